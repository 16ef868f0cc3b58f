package com.android.tuanlala.fragment.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands the finder, target fragment and source to a new Fragment_SALC_TabList_ViewBinding and
 * returns that binding as the Unbinder.
 */
public final class Fragment_SALC_TabList_ViewBinder implements ViewBinder<Fragment_SALC_TabList> {
  @Override
  public Unbinder bind(Finder finder, Fragment_SALC_TabList target, Object source) {
    return new Fragment_SALC_TabList_ViewBinding<>(target, finder, source);
  }
}
