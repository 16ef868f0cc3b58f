/*
 * Gives ButterKnife a Fragment_TabNationList_ViewBinding for a fragment and its view source.
 */
package com.android.tuanlala.fragment.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_TabNationList_ViewBinder implements ViewBinder<Fragment_TabNationList> {
  @Override public Unbinder bind(Finder finder, Fragment_TabNationList target, Object source) {
    return new Fragment_TabNationList_ViewBinding<>(target, finder, source);
  }
}
