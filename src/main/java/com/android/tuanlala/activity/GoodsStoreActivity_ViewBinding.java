/*
 * Stores GoodsStoreActivity's seven state and list views in the target's fields. It then attaches
 * debounced click listeners to the store detail, contact and retry views, each forwarding to the
 * target's onClick with the clicked view. Those three views are kept in this binding's own fields
 * so that unbind can detach their listeners after clearing the target's fields. unbind runs once:
 * afterwards the target is null and a repeat call throws IllegalStateException.
 */
package com.android.tuanlala.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.R;
import com.android.tuanlala.view.recycleview.CustomRecycleView;

/**
 * Binds GoodsStoreActivity's list, refresh and state views, and sends the store detail, contact and
 * retry clicks to onClick. Every lookup is required. unbind clears the fields and listeners.
 */
public class GoodsStoreActivity_ViewBinding<T extends GoodsStoreActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener. The target itself has no field for this view.
   */
  private View storeDetailView;

  private View storeContactView;

  private View clickResetnetworkRefreshView;

  public GoodsStoreActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup uses findRequiredViewAsType. A layout missing one of these ids, or holding a
    // view of a different type, fails at bind time rather than later on use.
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", CustomRecycleView.class);
    target.progressLoading = finder.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", FrameLayout.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.store_detail, "method 'onClick'");
    storeDetailView = view;
    // The debounced listener swallows a repeat tap that arrives before the earlier click has
    // finished dispatching. The target's onClick tells the three views apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_contact, "method 'onClick'");
    storeContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
    clickResetnetworkRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. Calling it twice is treated as an error rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progress = null;
    target.clickResetnetwork = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.progressLoading = null;
    target.noData = null;
    target.noDataTv = null;

    // Listeners are detached before the references are dropped, so a late tap cannot reach a
    // screen whose fields are already null.
    storeDetailView.setOnClickListener(null);
    storeDetailView = null;
    storeContactView.setOnClickListener(null);
    storeContactView = null;
    clickResetnetworkRefreshView.setOnClickListener(null);
    clickResetnetworkRefreshView = null;

    this.target = null;
  }
}
