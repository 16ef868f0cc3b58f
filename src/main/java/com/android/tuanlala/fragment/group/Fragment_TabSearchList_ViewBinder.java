/*
 * Hooks Fragment_TabSearchList into ButterKnife: each bind call creates a
 * Fragment_TabSearchList_ViewBinding for the target, finder and source and returns it as the
 * Unbinder.
 */
package com.android.tuanlala.fragment.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_TabSearchList_ViewBinder implements ViewBinder<Fragment_TabSearchList> {
  @Override public Unbinder bind(Finder finder, Fragment_TabSearchList target, Object source) {
    return new Fragment_TabSearchList_ViewBinding<>(target, finder, source);
  }
}
