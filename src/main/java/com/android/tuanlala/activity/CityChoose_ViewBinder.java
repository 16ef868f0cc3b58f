/*
 * Creates the binding object that wires CityChoose's annotated views and its click handler when
 * ButterKnife binds the activity.
 */
package com.android.tuanlala.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CityChoose_ViewBinder implements ViewBinder<CityChoose> {
  @Override public Unbinder bind(Finder finder, CityChoose target, Object source) {
    return new CityChoose_ViewBinding<>(target, finder, source);
  }
}
