/*
 * Lets Butter Knife create a ScoreSignInActivity_ViewBinding for a target and source, returning it
 * as the Unbinder that later releases those bindings.
 */
package com.android.tuanlala.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScoreSignInActivity_ViewBinder implements ViewBinder<ScoreSignInActivity> {
  @Override
  public Unbinder bind(Finder finder, ScoreSignInActivity target, Object source) {
    return new ScoreSignInActivity_ViewBinding<>(target, finder, source);
  }
}
