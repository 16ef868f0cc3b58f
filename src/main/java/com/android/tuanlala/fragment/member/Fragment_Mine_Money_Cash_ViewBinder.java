/*
 * ButterKnife ViewBinder for Fragment_Mine_Money_Cash, which binds its views through
 * Fragment_Mine_Money_Cash_ViewBinding.
 */
package com.android.tuanlala.fragment.member;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_Mine_Money_Cash_ViewBinder implements ViewBinder<Fragment_Mine_Money_Cash> {
  @Override
  public Unbinder bind(Finder finder, Fragment_Mine_Money_Cash target, Object source) {
    return new Fragment_Mine_Money_Cash_ViewBinding<>(target, finder, source);
  }
}
