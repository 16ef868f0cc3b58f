/*
 * Returns a Fragment_Mine_Express_ViewBinding built from the finder, target fragment and source
 * view, which acts as the Unbinder for it.
 */
package com.android.tuanlala.fragment.member;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_Mine_Express_ViewBinder implements ViewBinder<Fragment_Mine_Express> {
  @Override
  public Unbinder bind(Finder finder, Fragment_Mine_Express target, Object source) {
    return new Fragment_Mine_Express_ViewBinding<>(target, finder, source);
  }
}
