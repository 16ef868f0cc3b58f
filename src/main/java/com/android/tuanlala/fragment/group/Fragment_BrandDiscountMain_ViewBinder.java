/*
 * Lets ButterKnife bind a Fragment_BrandDiscountMain by creating its ViewBinding, which finds the
 * views and returns the Unbinder that clears them.
 */
package com.android.tuanlala.fragment.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_BrandDiscountMain_ViewBinder implements ViewBinder<Fragment_BrandDiscountMain> {
  @Override public Unbinder bind(Finder finder, Fragment_BrandDiscountMain target, Object source) {
    return new Fragment_BrandDiscountMain_ViewBinding<>(target, finder, source);
  }
}
