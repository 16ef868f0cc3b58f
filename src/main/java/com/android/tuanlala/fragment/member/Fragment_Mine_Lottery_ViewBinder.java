/*
 * Creates a Fragment_Mine_Lottery_ViewBinding for the target; the binding attaches the views when
 * it is constructed and is returned as the Unbinder that releases them.
 */
package com.android.tuanlala.fragment.member;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_Mine_Lottery_ViewBinder implements ViewBinder<Fragment_Mine_Lottery> {
  @Override
  public Unbinder bind(Finder finder, Fragment_Mine_Lottery target, Object source) {
    return new Fragment_Mine_Lottery_ViewBinding<>(target, finder, source);
  }
}
