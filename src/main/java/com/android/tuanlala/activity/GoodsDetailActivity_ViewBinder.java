/*
 * Hands each bind call to a new GoodsDetailActivity_ViewBinding, whose constructor does the
 * binding; the returned Unbinder later undoes it.
 */
package com.android.tuanlala.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsDetailActivity_ViewBinder implements ViewBinder<GoodsDetailActivity> {
  @Override public Unbinder bind(Finder finder, GoodsDetailActivity target, Object source) {
    return new GoodsDetailActivity_ViewBinding<>(target, finder, source);
  }
}
