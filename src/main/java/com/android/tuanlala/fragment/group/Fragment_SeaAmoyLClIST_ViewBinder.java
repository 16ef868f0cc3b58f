/*
 * Creates a Fragment_SeaAmoyLClIST_ViewBinding for the given target and view source, and returns
 * it as the Unbinder that later clears those bindings.
 */
package com.android.tuanlala.fragment.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_SeaAmoyLClIST_ViewBinder implements ViewBinder<Fragment_SeaAmoyLClIST> {
  @Override
  public Unbinder bind(Finder finder, Fragment_SeaAmoyLClIST target, Object source) {
    return new Fragment_SeaAmoyLClIST_ViewBinding<>(target, finder, source);
  }
}
