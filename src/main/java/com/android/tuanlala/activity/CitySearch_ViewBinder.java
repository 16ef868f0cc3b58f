/*
 * Creates the binding object that wires CitySearch's annotated views and its cancel handler when
 * ButterKnife binds the activity.
 */
package com.android.tuanlala.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CitySearch_ViewBinder implements ViewBinder<CitySearch> {
  @Override public Unbinder bind(Finder finder, CitySearch target, Object source) {
    return new CitySearch_ViewBinding<>(target, finder, source);
  }
}
