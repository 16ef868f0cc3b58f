/*
 * Supplies ButterKnife's binder for Fragment_Mine_OrderRefound: bind returns a new
 * Fragment_Mine_OrderRefound_ViewBinding, which does the lookups, as the Unbinder.
 */
package com.android.tuanlala.fragment.member;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_Mine_OrderRefound_ViewBinder implements ViewBinder<Fragment_Mine_OrderRefound> {
  @Override
  public Unbinder bind(Finder finder, Fragment_Mine_OrderRefound target, Object source) {
    return new Fragment_Mine_OrderRefound_ViewBinding<>(target, finder, source);
  }
}
