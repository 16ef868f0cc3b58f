/*
 * Supplies ButterKnife with a new view binding for the given target, built from the finder and
 * source; the returned Unbinder later clears those bindings.
 */
package com.android.tuanlala.fragment.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_BClearance_TabList_ViewBinder implements ViewBinder<Fragment_BClearance_TabList> {
  @Override
  public Unbinder bind(Finder finder, Fragment_BClearance_TabList target, Object source) {
    return new Fragment_BClearance_TabList_ViewBinding<>(target, finder, source);
  }
}
