/*
 * Fills Fragment2's four @BindView fields from the view source and sets them back to null in
 * unbind. Each lookup is required and names its field in the error ButterKnife raises when the
 * view is missing or has the wrong type. There are no click bindings, so unbind only clears
 * fields.
 */
package com.android.tuanlala.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.tuanlala.R;

public class Fragment2_ViewBinding<T extends Fragment2> implements Unbinder {
  protected T target;

  public Fragment2_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab_hot, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.pager_hot, "field 'viewPager'", ViewPager.class);
    target.mainTopTitle = finder.findRequiredViewAsType(source, R.id.main_top_title, "field 'mainTopTitle'", TextView.class);
    target.mainTopBg = finder.findRequiredViewAsType(source, R.id.main_top_bg, "field 'mainTopBg'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.mainTopTitle = null;
    target.mainTopBg = null;

    this.target = null;
  }
}
