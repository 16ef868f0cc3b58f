/*
 * Factory that ButterKnife calls to create the view binding for a Fragment_LTSecondKill from a
 * finder and a source.
 */
package com.android.tuanlala.fragment.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_LTSecondKill_ViewBinder implements ViewBinder<Fragment_LTSecondKill> {
  @Override public Unbinder bind(Finder finder, Fragment_LTSecondKill target, Object source) {
    return new Fragment_LTSecondKill_ViewBinding<>(target, finder, source);
  }
}
