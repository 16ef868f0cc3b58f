/*
 * Connects a Fragment_SStreet_TabList to its inflated layout. The constructor looks up each view
 * by ID in source, checks its class and stores it in the matching fragment field, then sends taps
 * on the retry view to the fragment's onClick. unbind undoes this in reverse: it clears the
 * fields, detaches the listener and drops the target, so it can run only once per binding.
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

public class Fragment_SStreet_TabList_ViewBinding<T extends Fragment_SStreet_TabList> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on this view, since the fragment has no
   * field for it.
   */
  private View view2131690395;

  /**
   * Each required lookup throws if the ID is missing from source or the view has another class, so
   * a layout change that drops or retypes one of these views fails here.
   */
  public Fragment_SStreet_TabList_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mainTopBg = finder.findRequiredViewAsType(source, R.id.main_top_bg, "field 'mainTopBg'", Toolbar.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", CustomRecycleView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", VRefreshLayout.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.progressLoading = finder.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", FrameLayout.class);
    view2131690395 = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
    // A debouncing listener ignores a tap that comes too soon after the previous one, so a fast
    // double tap on retry reaches onClick once.
    view2131690395.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null only at the end of unbind, and that is how a repeated call is
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainTopBg = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.clickResetnetwork = null;
    target.progress = null;
    target.noDataTv = null;
    target.noData = null;
    target.progressLoading = null;

    // The listener captures target, so leaving it attached would keep the fragment reachable from
    // the view after unbind.
    view2131690395.setOnClickListener(null);
    view2131690395 = null;

    this.target = null;
  }
}
