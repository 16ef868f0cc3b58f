/*
 * Looks up MainRecommendType's views in the source by id and stores them in its fields. It also
 * attaches click listeners to the reset-network refresh text and the share image, and both forward
 * to target.onClick. unbind reverses this by nulling the fields, detaching the two listeners and
 * dropping the target, so it can run only once.
 */
package com.android.tuanlala.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.R;
import com.android.tuanlala.view.group.VRefreshLayout;
import com.android.tuanlala.view.recycleview.CustomRecycleView;

public class MainRecommendType_ViewBinding<T extends MainRecommendType> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from the same view instance it was set on; the share
   * view field below serves the same purpose.
   */
  private View clickResetnetworkRefreshView;

  private View mainTopShareView;

  public MainRecommendType_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup fails with an error naming the field from the description string when the
    // id is missing or the view has a different type.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", CustomRecycleView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", VRefreshLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.clickResetnetworkMsg = finder.findRequiredViewAsType(source, R.id.click_resetnetwork_msg, "field 'clickResetnetworkMsg'", TextView.class);
    View view;
    // One lookup serves both the field cast and the listener, so the description names both.
    view = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "field 'clickResetnetworkRefresh' and method 'onClick'");
    target.clickResetnetworkRefresh = finder.castView(view, R.id.click_resetnetwork_refresh, "field 'clickResetnetworkRefresh'", TextView.class);
    clickResetnetworkRefreshView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so rapid taps reach
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.main_top_share, "field 'main_top_share' and method 'onClick'");
    target.main_top_share = finder.castView(view, R.id.main_top_share, "field 'main_top_share'", ImageView.class);
    mainTopShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws because the first call nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.progress = null;
    target.noDataTv = null;
    target.noData = null;
    target.clickResetnetworkMsg = null;
    target.clickResetnetworkRefresh = null;
    target.main_top_share = null;
    target.clickResetnetwork = null;

    // Removing the listeners means the views no longer reach the target through the anonymous
    // listener classes.
    clickResetnetworkRefreshView.setOnClickListener(null);
    clickResetnetworkRefreshView = null;
    mainTopShareView.setOnClickListener(null);
    mainTopShareView = null;

    this.target = null;
  }
}
