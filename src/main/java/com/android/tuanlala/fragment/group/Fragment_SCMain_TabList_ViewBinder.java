/*
 * The factory ButterKnife calls to bind a Fragment_SCMain_TabList. The returned
 * Fragment_SCMain_TabList_ViewBinding is the Unbinder that later releases its views.
 */
package com.android.tuanlala.fragment.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_SCMain_TabList_ViewBinder implements ViewBinder<Fragment_SCMain_TabList> {
  @Override
  public Unbinder bind(Finder finder, Fragment_SCMain_TabList target, Object source) {
    return new Fragment_SCMain_TabList_ViewBinding<>(target, finder, source);
  }
}
