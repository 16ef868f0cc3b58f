/*
 * Gives ButterKnife a factory that binds a Fragment_TabKillList by constructing a
 * Fragment_TabKillList_ViewBinding for the given finder and source.
 */
package com.android.tuanlala.fragment.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_TabKillList_ViewBinder implements ViewBinder<Fragment_TabKillList> {
  @Override public Unbinder bind(Finder finder, Fragment_TabKillList target, Object source) {
    return new Fragment_TabKillList_ViewBinding<>(target, finder, source);
  }
}
