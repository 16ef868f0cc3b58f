/*
 * Creates the Fragment3_ViewBinding for a Fragment3 target from the finder and source, and returns
 * it as the Unbinder.
 */
package com.android.tuanlala.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class Fragment3_ViewBinder implements ViewBinder<Fragment3> {
  @Override
  public Unbinder bind(Finder finder, Fragment3 target, Object source) {
    return new Fragment3_ViewBinding<>(target, finder, source);
  }
}
