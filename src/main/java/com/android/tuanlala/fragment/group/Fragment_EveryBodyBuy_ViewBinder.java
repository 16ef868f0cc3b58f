/*
 * Builds a Fragment_EveryBodyBuy_ViewBinding for a fragment and view source; that binding fills
 * the bound fields and serves as the Unbinder that clears them.
 */
package com.android.tuanlala.fragment.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_EveryBodyBuy_ViewBinder implements ViewBinder<Fragment_EveryBodyBuy> {
  @Override
  public Unbinder bind(Finder finder, Fragment_EveryBodyBuy target, Object source) {
    return new Fragment_EveryBodyBuy_ViewBinding<>(target, finder, source);
  }
}
