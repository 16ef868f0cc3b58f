/*
 * Supplies the Butterknife binder for RefundDetailActivity: bind builds a
 * RefundDetailActivity_ViewBinding over target, finder and source and returns it as the Unbinder.
 */
package com.android.tuanlala.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RefundDetailActivity_ViewBinder implements ViewBinder<RefundDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, RefundDetailActivity target, Object source) {
    return new RefundDetailActivity_ViewBinding<>(target, finder, source);
  }
}
