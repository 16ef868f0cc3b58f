/*
 * Creates the Fragment_FreePostage_ViewBinding for a target and its view source; the returned
 * Unbinder is what later undoes that binding.
 */
package com.android.tuanlala.fragment.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_FreePostage_ViewBinder implements ViewBinder<Fragment_FreePostage> {
  @Override
  public Unbinder bind(Finder finder, Fragment_FreePostage target, Object source) {
    return new Fragment_FreePostage_ViewBinding<>(target, finder, source);
  }
}
