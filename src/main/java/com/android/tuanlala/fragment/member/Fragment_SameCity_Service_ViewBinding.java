/*
 * Fills the view fields of a Fragment_SameCity_Service from its inflated layout and later clears
 * them. The constructor looks up six required views by id, stores each in the target's field, and
 * hooks the refresh button to the target's onClick. The binding keeps the target and the refresh
 * view so that unbind can reverse this, and unbind may run only once.
 */
package com.android.tuanlala.fragment.member;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.R;

public class Fragment_SameCity_Service_ViewBinding<T extends Fragment_SameCity_Service> implements Unbinder {
  protected T target;

  private View view2131690395;

  public Fragment_SameCity_Service_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is missing or the view has another type,
    // and the quoted text names the field in that error.
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    // Only the refresh view is kept in a field, because unbind must remove its listener later.
    view2131690395 = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
    // The debouncing listener drops clicks that come too soon after one it already passed on, and
    // forwards the rest to target.onClick.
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
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noData = null;
    target.noDataTv = null;
    target.progress = null;
    target.clickResetnetwork = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listener ends the anonymous class's hold on the target.
    view2131690395.setOnClickListener(null);
    view2131690395 = null;

    this.target = null;
  }
}
