/*
 * Makes the ViewBinder for SignActivity, which creates a SignActivity_ViewBinding for the given
 * target and source.
 */
package com.android.tuanlala.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignActivity_ViewBinder implements ViewBinder<SignActivity> {
  @Override public Unbinder bind(Finder finder, SignActivity target, Object source) {
    return new SignActivity_ViewBinding<>(target, finder, source);
  }
}
