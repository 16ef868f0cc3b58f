/*
 * Returns a Fragment_Mine_Fans_ViewBinding built from the finder, target fragment and source view,
 * which acts as the Unbinder for it.
 */
package com.android.tuanlala.fragment.member;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_Mine_Fans_ViewBinder implements ViewBinder<Fragment_Mine_Fans> {
  @Override
  public Unbinder bind(Finder finder, Fragment_Mine_Fans target, Object source) {
    return new Fragment_Mine_Fans_ViewBinding<>(target, finder, source);
  }
}
