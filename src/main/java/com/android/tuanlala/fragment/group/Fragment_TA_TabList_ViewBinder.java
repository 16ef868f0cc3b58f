/*
 * Implements ButterKnife's ViewBinder hook for Fragment_TA_TabList: each bind call builds a new
 * Fragment_TA_TabList_ViewBinding, which does the view lookups and is returned as the Unbinder.
 */
package com.android.tuanlala.fragment.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_TA_TabList_ViewBinder implements ViewBinder<Fragment_TA_TabList> {
  @Override
  public Unbinder bind(Finder finder, Fragment_TA_TabList target, Object source) {
    return new Fragment_TA_TabList_ViewBinding<>(target, finder, source);
  }
}
