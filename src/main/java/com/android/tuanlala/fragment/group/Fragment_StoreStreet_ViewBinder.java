/*
 * Creates the view binding for a Fragment_StoreStreet from a finder and a source view.
 */
package com.android.tuanlala.fragment.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_StoreStreet_ViewBinder implements ViewBinder<Fragment_StoreStreet> {
  @Override public Unbinder bind(Finder finder, Fragment_StoreStreet target, Object source) {
    return new Fragment_StoreStreet_ViewBinding<>(target, finder, source);
  }
}
