/*
 * Creates a Fragment_ChoiceTopic_ViewBinding for a fragment, which fills its @BindView fields from
 * the given source and returns it as the Unbinder.
 */
package com.android.tuanlala.fragment.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_ChoiceTopic_ViewBinder implements ViewBinder<Fragment_ChoiceTopic> {
  @Override public Unbinder bind(Finder finder, Fragment_ChoiceTopic target, Object source) {
    return new Fragment_ChoiceTopic_ViewBinding(target, finder, source);
  }
}
