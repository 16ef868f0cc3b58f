/*
 * The factory ButterKnife uses for Fragment_SStreet_TabList. bind returns a
 * Fragment_SStreet_TabList_ViewBinding, the Unbinder that ties the fragment's annotated views and
 * later releases them.
 */
package com.android.tuanlala.fragment.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_SStreet_TabList_ViewBinder implements ViewBinder<Fragment_SStreet_TabList> {
  @Override
  public Unbinder bind(Finder finder, Fragment_SStreet_TabList target, Object source) {
    return new Fragment_SStreet_TabList_ViewBinding<>(target, finder, source);
  }
}
