/*
 * Implements ButterKnife's ViewBinder for Fragment_SACountryTCList; each bind call returns a new
 * Fragment_SACountryTCList_ViewBinding built from the target, finder and source.
 */
package com.android.tuanlala.fragment.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_SACountryTCList_ViewBinder implements ViewBinder<Fragment_SACountryTCList> {
  @Override
  public Unbinder bind(Finder finder, Fragment_SACountryTCList target, Object source) {
    return new Fragment_SACountryTCList_ViewBinding<>(target, finder, source);
  }
}
