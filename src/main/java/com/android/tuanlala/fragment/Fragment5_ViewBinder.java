/*
 * Gives ButterKnife a ViewBinder for Fragment5 that passes each bind call to a new
 * Fragment5_ViewBinding.
 */
package com.android.tuanlala.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment5_ViewBinder implements ViewBinder<Fragment5> {
  @Override
  public Unbinder bind(Finder finder, Fragment5 target, Object source) {
    return new Fragment5_ViewBinding<>(target, finder, source);
  }
}
