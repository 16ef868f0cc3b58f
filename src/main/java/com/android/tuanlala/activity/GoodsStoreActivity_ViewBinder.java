/*
 * Lets ButterKnife bind views on a GoodsStoreActivity by creating a GoodsStoreActivity_ViewBinding
 * for the given target, finder and source.
 */
package com.android.tuanlala.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsStoreActivity_ViewBinder implements ViewBinder<GoodsStoreActivity> {
  @Override
  public Unbinder bind(Finder finder, GoodsStoreActivity target, Object source) {
    return new GoodsStoreActivity_ViewBinding<>(target, finder, source);
  }
}
