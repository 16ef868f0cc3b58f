/*
 * Connects a Fragment_SACountryTCList to the views of its layout and later detaches it. The
 * constructor finds each required view by id through the Finder, stores it in the target's
 * matching field, and sets a debounced click listener on the refresh button that forwards to
 * target.onClick. unbind reverses all of it once and throws on a second call.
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

public class Fragment_SACountryTCList_ViewBinding<T extends Fragment_SACountryTCList> implements Unbinder {
  /**
   * Held until unbind, after which null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept so unbind can take the listener off the same view it was put on.
   */
  private View view2131690395;

  public Fragment_SACountryTCList_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A lookup throws if source lacks the id or the view has another class; the quoted text just
    // names the field in that error.
    target.mainTopBg = finder.findRequiredViewAsType(source, R.id.main_top_bg, "field 'mainTopBg'", Toolbar.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", CustomRecycleView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", VRefreshLayout.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.progressLoading = finder.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
    view2131690395 = view;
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

    // The listener goes before the reference, since it holds the target and the view would
    // otherwise keep the fragment reachable.
    view2131690395.setOnClickListener(null);
    view2131690395 = null;

    this.target = null;
  }
}
