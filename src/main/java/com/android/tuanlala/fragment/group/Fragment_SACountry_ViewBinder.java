/*
 * Gives ButterKnife a factory for Fragment_SACountry: bind builds a
 * Fragment_SACountry_ViewBinding, whose constructor does the lookups and whose unbind reverses
 * them.
 */
package com.android.tuanlala.fragment.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_SACountry_ViewBinder implements ViewBinder<Fragment_SACountry> {
  @Override
  public Unbinder bind(Finder finder, Fragment_SACountry target, Object source) {
    return new Fragment_SACountry_ViewBinding<>(target, finder, source);
  }
}
