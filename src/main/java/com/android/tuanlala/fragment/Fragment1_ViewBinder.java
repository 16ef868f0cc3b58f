/*
 * ButterKnife's entry point for Fragment1: bind passes the target and view source to a
 * Fragment1_ViewBinding, which also serves as the Unbinder.
 */
package com.android.tuanlala.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment1_ViewBinder implements ViewBinder<Fragment1> {
  @Override
  public Unbinder bind(Finder finder, Fragment1 target, Object source) {
    return new Fragment1_ViewBinding<>(target, finder, source);
  }
}
