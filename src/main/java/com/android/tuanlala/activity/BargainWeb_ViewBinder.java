/*
 * Factory that Butter Knife calls to bind a BargainWeb; it builds a BargainWeb_ViewBinding, whose
 * returned Unbinder later releases the bound views.
 */
package com.android.tuanlala.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BargainWeb_ViewBinder implements ViewBinder<BargainWeb> {
  @Override
  public Unbinder bind(Finder finder, BargainWeb target, Object source) {
    return new BargainWeb_ViewBinding<>(target, finder, source);
  }
}
