/*
 * Builds a Fragment_DisAndSell_ViewBinding for a fragment and view source; that binding fills the
 * fragment's bound fields and serves as the Unbinder that clears them.
 */
package com.android.tuanlala.fragment.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_DisAndSell_ViewBinder implements ViewBinder<Fragment_DisAndSell> {
  @Override
  public Unbinder bind(Finder finder, Fragment_DisAndSell target, Object source) {
    return new Fragment_DisAndSell_ViewBinding<>(target, finder, source);
  }
}
