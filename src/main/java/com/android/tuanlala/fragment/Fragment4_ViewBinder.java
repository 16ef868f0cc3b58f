/*
 * Creates the Fragment4_ViewBinding for a Fragment4 target from the finder and source, and returns
 * it as the Unbinder that clears it later.
 */
package com.android.tuanlala.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class Fragment4_ViewBinder implements ViewBinder<Fragment4> {
  @Override
  public Unbinder bind(Finder finder, Fragment4 target, Object source) {
    return new Fragment4_ViewBinding<>(target, finder, source);
  }
}
