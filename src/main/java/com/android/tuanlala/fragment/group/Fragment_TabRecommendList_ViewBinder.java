/*
 * Gives ButterKnife's binder lookup a way to create a Fragment_TabRecommendList_ViewBinding for a
 * target fragment and view source.
 */
package com.android.tuanlala.fragment.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_TabRecommendList_ViewBinder implements ViewBinder<Fragment_TabRecommendList> {
  @Override
  public Unbinder bind(Finder finder, Fragment_TabRecommendList target, Object source) {
    return new Fragment_TabRecommendList_ViewBinding<>(target, finder, source);
  }
}
