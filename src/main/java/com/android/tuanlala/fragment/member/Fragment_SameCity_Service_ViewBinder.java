/*
 * Gives ButterKnife a binder for Fragment_SameCity_Service: bind builds a
 * Fragment_SameCity_Service_ViewBinding, which does the view lookups and returns itself to undo
 * them.
 */
package com.android.tuanlala.fragment.member;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_SameCity_Service_ViewBinder implements ViewBinder<Fragment_SameCity_Service> {
  @Override
  public Unbinder bind(Finder finder, Fragment_SameCity_Service target, Object source) {
    return new Fragment_SameCity_Service_ViewBinding<>(target, finder, source);
  }
}
