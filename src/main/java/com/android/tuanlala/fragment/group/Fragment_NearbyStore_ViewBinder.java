/*
 * Gives ButterKnife its entry point for the nearby-store fragment: bind returns a
 * Fragment_NearbyStore_ViewBinding for it.
 */
package com.android.tuanlala.fragment.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_NearbyStore_ViewBinder implements ViewBinder<Fragment_NearbyStore> {
  @Override public Unbinder bind(Finder finder, Fragment_NearbyStore target, Object source) {
    return new Fragment_NearbyStore_ViewBinding<>(target, finder, source);
  }
}
