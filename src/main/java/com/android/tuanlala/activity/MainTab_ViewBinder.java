/*
 * Lets ButterKnife bind a MainTab by returning a new MainTab_ViewBinding built from the given
 * target, finder and source.
 */
package com.android.tuanlala.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainTab_ViewBinder implements ViewBinder<MainTab> {
  @Override
  public Unbinder bind(Finder finder, MainTab target, Object source) {
    return new MainTab_ViewBinding<>(target, finder, source);
  }
}
