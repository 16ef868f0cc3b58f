/*
 * Supplies ButterKnife's binder for Fragment_Mine_Money: bind returns a new
 * Fragment_Mine_Money_ViewBinding, whose constructor does all the lookups, as the Unbinder.
 */
package com.android.tuanlala.fragment.member;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_Mine_Money_ViewBinder implements ViewBinder<Fragment_Mine_Money> {
  @Override
  public Unbinder bind(Finder finder, Fragment_Mine_Money target, Object source) {
    return new Fragment_Mine_Money_ViewBinding<>(target, finder, source);
  }
}
