/*
 * Lets ButterKnife bind MainRecommendType's views by creating a MainRecommendType_ViewBinding from
 * the given target, finder and source.
 */
package com.android.tuanlala.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainRecommendType_ViewBinder implements ViewBinder<MainRecommendType> {
  @Override
  public Unbinder bind(Finder finder, MainRecommendType target, Object source) {
    return new MainRecommendType_ViewBinding<>(target, finder, source);
  }
}
