/*
 * Creates a Fragment_Mine_Rank_ViewBinding for each bind request, so the rank fragment's views get
 * bound and can later be released through the returned Unbinder.
 */
package com.android.tuanlala.fragment.member;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_Mine_Rank_ViewBinder implements ViewBinder<Fragment_Mine_Rank> {
  @Override public Unbinder bind(Finder finder, Fragment_Mine_Rank target, Object source) {
    return new Fragment_Mine_Rank_ViewBinding<>(target, finder, source);
  }
}
