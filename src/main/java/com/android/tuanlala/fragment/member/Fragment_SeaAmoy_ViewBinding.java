/*
 * Fills the eight @BindView fields of Fragment_SeaAmoy from its inflated layout and wires the
 * refresh button, then clears them all in unbind. The constructor must run before the fragment
 * touches any bound field, so Fragment_SeaAmoy calls ButterKnife.bind right after inflating.
 * Lookups go through Finder, which throws if a required id is absent or holds the wrong view type.
 * The binding keeps the target and the refresh view until unbind, and unbind may be called only
 * once.
 */
package com.android.tuanlala.fragment.member;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.R;

public class Fragment_SeaAmoy_ViewBinding<T extends Fragment_SeaAmoy> implements Unbinder {
  protected T target;

  private View view2131690395;

  public Fragment_SeaAmoy_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    // The top-bar title and toolbar are bound like the rest, and onCreateView colours them right
    // after binding.
    target.mainTopTitle = finder.findRequiredViewAsType(source, R.id.main_top_title, "field 'mainTopTitle'", TextView.class);
    target.mainTopBg = finder.findRequiredViewAsType(source, R.id.main_top_bg, "field 'mainTopBg'", Toolbar.class);
    // The refresh view is kept so that unbind can detach its listener; its clicks reach
    // target.onClick, whose switch handles only this id.
    view2131690395 = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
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
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noData = null;
    target.noDataTv = null;
    target.progress = null;
    target.clickResetnetwork = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.mainTopTitle = null;
    target.mainTopBg = null;

    // Detaching the listener breaks the link from the view back to the fragment through the
    // anonymous class.
    view2131690395.setOnClickListener(null);
    view2131690395 = null;

    this.target = null;
  }
}
