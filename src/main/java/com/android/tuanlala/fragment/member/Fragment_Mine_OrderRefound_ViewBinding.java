/*
 * Binds Fragment_Mine_OrderRefound's list, refresh layout, status panels, toolbar and top image to
 * views found in a source through ButterKnife's Finder, and releases them in unbind. The
 * constructor assigns each required view to the fragment field of the same name. Only
 * click_resetnetwork_refresh gets a click listener, and its view is kept so unbind can detach it.
 * After unbind the target is null, and another unbind throws.
 */
package com.android.tuanlala.fragment.member;

import android.support.v7.widget.Toolbar;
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

public class Fragment_Mine_OrderRefound_ViewBinding<T extends Fragment_Mine_OrderRefound> implements Unbinder {
  protected T target;

  /**
   * Holds the retry view so unbind can remove its listener.
   */
  private View view2131690395;

  public Fragment_Mine_OrderRefound_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", CustomRecycleView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", VRefreshLayout.class);
    target.top = finder.findRequiredViewAsType(source, R.id.top, "field 'top'", ImageView.class);
    target.clickResetnetworkMsg = finder.findRequiredViewAsType(source, R.id.click_resetnetwork_msg, "field 'clickResetnetworkMsg'", TextView.class);
    // The retry view is both the clickResetnetworkRefresh field and the click source: it is
    // fetched once, cast for the field, and then given the listener.
    view = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "field 'clickResetnetworkRefresh' and method 'onClick'");
    target.clickResetnetworkRefresh = finder.castView(view, R.id.click_resetnetwork_refresh, "field 'clickResetnetworkRefresh'", TextView.class);
    view2131690395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls the fragment's no-argument onClick(), which is marked @OnClick for this id,
        // so the clicked View is not passed on.
        target.onClick();
      }
    });
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noDataImg = finder.findRequiredViewAsType(source, R.id.no_data_img, "field 'noDataImg'", ImageView.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.mainTopBg = finder.findRequiredViewAsType(source, R.id.main_top_bg, "field 'mainTopBg'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Refuses a repeated unbind instead of touching the already cleared view field below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.top = null;
    target.clickResetnetworkMsg = null;
    target.clickResetnetworkRefresh = null;
    target.clickResetnetwork = null;
    target.progress = null;
    target.noDataImg = null;
    target.noDataTv = null;
    target.noData = null;
    target.mainTopBg = null;

    // The listener is removed so the retry view no longer calls the fragment once the bindings are
    // released.
    view2131690395.setOnClickListener(null);
    view2131690395 = null;

    this.target = null;
  }
}
