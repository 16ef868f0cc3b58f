/*
 * Lets ButterKnife bind a Fragment_BrandClearance by creating its ViewBinding, which finds the
 * views and returns the Unbinder that clears them.
 */
package com.android.tuanlala.fragment.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_BrandClearance_ViewBinder implements ViewBinder<Fragment_BrandClearance> {
  @Override public Unbinder bind(Finder finder, Fragment_BrandClearance target, Object source) {
    return new Fragment_BrandClearance_ViewBinding<>(target, finder, source);
  }
}
