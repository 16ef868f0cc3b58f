/*
 * Implements ButterKnife's ViewBinder hook for Fragment_TabBrandList: each bind call builds a new
 * Fragment_TabBrandList_ViewBinding, which does the view lookups and is returned as the Unbinder.
 */
package com.android.tuanlala.fragment.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_TabBrandList_ViewBinder implements ViewBinder<Fragment_TabBrandList> {
  @Override
  public Unbinder bind(Finder finder, Fragment_TabBrandList target, Object source) {
    return new Fragment_TabBrandList_ViewBinding<>(target, finder, source);
  }
}
