/*
 * Creates the binding object for a Fragment_NewProduct, whose constructor looks up the views and
 * wires the click handler.
 */
package com.android.tuanlala.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_NewProduct_ViewBinder implements ViewBinder<Fragment_NewProduct> {
  @Override
  public Unbinder bind(Finder finder, Fragment_NewProduct target, Object source) {
    return new Fragment_NewProduct_ViewBinding<>(target, finder, source);
  }
}
