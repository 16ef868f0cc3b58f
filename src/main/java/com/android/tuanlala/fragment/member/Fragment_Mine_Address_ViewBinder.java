/*
 * ButterKnife entry point: builds a Fragment_Mine_Address_ViewBinding for the target and source,
 * and returns it as the Unbinder that releases the bindings.
 */
package com.android.tuanlala.fragment.member;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_Mine_Address_ViewBinder implements ViewBinder<Fragment_Mine_Address> {
  @Override public Unbinder bind(Finder finder, Fragment_Mine_Address target, Object source) {
    return new Fragment_Mine_Address_ViewBinding<>(target, finder, source);
  }
}
