/*
 * Gives ButterKnife a binder for Fragment_SeaAmoy: bind creates a Fragment_SeaAmoy_ViewBinding,
 * which does the lookups and later undoes them.
 */
package com.android.tuanlala.fragment.member;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_SeaAmoy_ViewBinder implements ViewBinder<Fragment_SeaAmoy> {
  @Override
  public Unbinder bind(Finder finder, Fragment_SeaAmoy target, Object source) {
    return new Fragment_SeaAmoy_ViewBinding<>(target, finder, source);
  }
}
