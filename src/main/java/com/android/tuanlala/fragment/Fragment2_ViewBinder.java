/*
 * ButterKnife's entry point for Fragment2: bind passes the target and view source to a
 * Fragment2_ViewBinding, which also serves as the Unbinder.
 */
package com.android.tuanlala.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment2_ViewBinder implements ViewBinder<Fragment2> {
  @Override
  public Unbinder bind(Finder finder, Fragment2 target, Object source) {
    return new Fragment2_ViewBinding<>(target, finder, source);
  }
}
