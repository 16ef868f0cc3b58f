/*
 * Gives ButterKnife its entry point for the tab list fragment: bind builds a
 * Fragment_NearbyStore_TabList_ViewBinding that wires that fragment's views.
 */
package com.android.tuanlala.fragment.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_NearbyStore_TabList_ViewBinder implements ViewBinder<Fragment_NearbyStore_TabList> {
  @Override public Unbinder bind(Finder finder, Fragment_NearbyStore_TabList target, Object source) {
    return new Fragment_NearbyStore_TabList_ViewBinding<>(target, finder, source);
  }
}
