/*
 * Binds the fragment's @BindView fields and @OnClick handler by returning a new binding for the
 * target, finder and source view.
 */
package com.android.tuanlala.fragment.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_SeaAmoyTCList_ViewBinder implements ViewBinder<Fragment_SeaAmoyTCList> {
  @Override
  public Unbinder bind(final Finder finder, final Fragment_SeaAmoyTCList target, Object source) {
    return new Fragment_SeaAmoyTCList_ViewBinding<>(target, finder, source);
  }
}
