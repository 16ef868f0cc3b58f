/*
 * Sets the tab list fragment's view fields and its retry click handler from a bound layout, and
 * clears them again on unbind. The constructor looks up each required view by id. ButterKnife's
 * finder throws when a view is absent or has the wrong type, so the layout must contain every
 * listed id. unbind may run only once, because a second call finds target null and throws.
 */
package com.android.tuanlala.fragment.group;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.R;
import com.android.tuanlala.view.group.VRefreshLayout;
import com.android.tuanlala.view.recycleview.CustomRecycleView;

public class Fragment_NearbyStore_TabList_ViewBinding<T extends Fragment_NearbyStore_TabList> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listener it set.
   */
  private View viewClickResetnetworkRefresh;

  public Fragment_NearbyStore_TabList_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mainTopBg = finder.findRequiredViewAsType(source, R.id.main_top_bg, "field 'mainTopBg'", Toolbar.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", CustomRecycleView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", VRefreshLayout.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.progressLoading = finder.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", FrameLayout.class);
    // Required view whose clicks are forwarded to the fragment's onClick; the description string
    // only appears in the error message.
    View view = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
    viewClickResetnetworkRefresh = view;
    // DebouncingOnClickListener drops further clicks until the current one has been dispatched, so
    // a quick double tap triggers only one retry.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainTopBg = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.clickResetnetwork = null;
    target.progress = null;
    target.noDataTv = null;
    target.noData = null;
    target.progressLoading = null;

    // Removing the listener stops the view from calling onClick on the fragment after unbind.
    viewClickResetnetworkRefresh.setOnClickListener(null);
    viewClickResetnetworkRefresh = null;

    this.target = null;
  }
}
