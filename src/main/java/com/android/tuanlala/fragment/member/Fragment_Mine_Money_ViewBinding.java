/*
 * Binds Fragment_Mine_Money's toolbar, list, refresh layout, status panels, bottom bar and top
 * image to views found in a source through ButterKnife's Finder, and releases them in unbind. The
 * constructor assigns each required view to its target field. ll_bottom_cash and
 * click_resetnetwork_refresh also get a debouncing listener that passes the clicked View to
 * target.onClick(View), and those two views are kept so unbind can detach the listeners. After
 * unbind the target reference is null, and calling unbind again throws.
 */
package com.android.tuanlala.fragment.member;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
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

public class Fragment_Mine_Money_ViewBinding<T extends Fragment_Mine_Money> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View view2131690318;

  private View view2131690395;

  public Fragment_Mine_Money_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mainTopBg = finder.findRequiredViewAsType(source, R.id.main_top_bg, "field 'mainTopBg'", Toolbar.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", CustomRecycleView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", VRefreshLayout.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.progressLoading = finder.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", FrameLayout.class);
    // ll_bottom_cash is fetched once as a View, cast into llBottomCash, and then given the
    // listener, so the field and the click source are the same object.
    view = finder.findRequiredView(source, R.id.ll_bottom_cash, "field 'llBottomCash' and method 'onClick'");
    target.llBottomCash = finder.castView(view, R.id.ll_bottom_cash, "field 'llBottomCash'", LinearLayout.class);
    view2131690318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.top = finder.findRequiredViewAsType(source, R.id.top, "field 'top'", ImageView.class);
    // This view is bound for its click only; there is no field for it on the target.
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
    // A second unbind throws here instead of dereferencing the already nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainTopBg = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.clickResetnetwork = null;
    target.progress = null;
    target.noData = null;
    target.noDataTv = null;
    target.progressLoading = null;
    target.llBottomCash = null;
    target.top = null;

    // Listeners are detached before the references are dropped, so these views stop calling into
    // the target.
    view2131690318.setOnClickListener(null);
    view2131690318 = null;
    view2131690395.setOnClickListener(null);
    view2131690395 = null;

    this.target = null;
  }
}
