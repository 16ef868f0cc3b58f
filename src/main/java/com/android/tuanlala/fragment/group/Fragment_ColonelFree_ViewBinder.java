/*
 * ButterKnife binder that creates a Fragment_ColonelFree_ViewBinding to fill the fragment's
 * annotated view fields.
 */
package com.android.tuanlala.fragment.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_ColonelFree_ViewBinder implements ViewBinder<Fragment_ColonelFree> {
  @Override public Unbinder bind(Finder finder, Fragment_ColonelFree target, Object source) {
    return new Fragment_ColonelFree_ViewBinding<>(target, finder, source);
  }
}
