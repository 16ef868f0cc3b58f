/*
 * Makes the ViewBinder for TransparentActivity, which returns a new
 * TransparentActivity_ViewBinding for the given target and source.
 */
package com.android.tuanlala.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TransparentActivity_ViewBinder implements ViewBinder<TransparentActivity> {
  @Override public Unbinder bind(Finder finder, TransparentActivity target, Object source) {
    return new TransparentActivity_ViewBinding<>(target, finder, source);
  }
}
