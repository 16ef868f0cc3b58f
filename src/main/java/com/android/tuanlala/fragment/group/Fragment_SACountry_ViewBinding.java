/*
 * Fills the six view fields of a Fragment_SACountry from its layout and clears them again. The
 * constructor resolves each id through the Finder and fails on any missing or wrongly typed view.
 * unbind nulls the same fields and the target, and throws if it runs a second time. No click
 * listeners are attached, so nothing else has to be undone.
 */
package com.android.tuanlala.fragment.group;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.tuanlala.R;

public class Fragment_SACountry_ViewBinding<T extends Fragment_SACountry> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated call is detected.
   */
  protected T target;

  public Fragment_SACountry_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noData = null;
    target.noDataTv = null;
    target.progress = null;
    target.clickResetnetwork = null;
    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
