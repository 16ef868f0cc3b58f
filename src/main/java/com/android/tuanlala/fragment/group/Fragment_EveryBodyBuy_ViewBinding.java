/*
 * Fills Fragment_EveryBodyBuy's tab, pager and toolbar fields with views found by id in the
 * source; each lookup is required and typed. unbind nulls the fields and drops the target, and it
 * may run only once.
 */
package com.android.tuanlala.fragment.group;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.tuanlala.R;

public class Fragment_EveryBodyBuy_ViewBinding<T extends Fragment_EveryBodyBuy> implements Unbinder {
  protected T target;

  public Fragment_EveryBodyBuy_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab_hot, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.pager_hot, "field 'viewPager'", ViewPager.class);
    target.mainTopTitle = finder.findRequiredViewAsType(source, R.id.main_top_title, "field 'mainTopTitle'", TextView.class);
    target.mainTopBg = finder.findRequiredViewAsType(source, R.id.main_top_bg, "field 'mainTopBg'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.mainTopTitle = null;
    target.mainTopBg = null;

    this.target = null;
  }
}
