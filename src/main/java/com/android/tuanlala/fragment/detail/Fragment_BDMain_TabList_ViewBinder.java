/*
 * Gives ButterKnife a new view binding for the target built from finder and source; the returned
 * Unbinder later clears those view fields.
 */
package com.android.tuanlala.fragment.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_BDMain_TabList_ViewBinder implements ViewBinder<Fragment_BDMain_TabList> {
  @Override
  public Unbinder bind(Finder finder, Fragment_BDMain_TabList target, Object source) {
    return new Fragment_BDMain_TabList_ViewBinding<>(target, finder, source);
  }
}
