/*
 * Creates a Fragment_Mine_Order_ViewBinding for each bind request, so the order fragment's views
 * get bound and can later be released through the returned Unbinder.
 */
package com.android.tuanlala.fragment.member;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_Mine_Order_ViewBinder implements ViewBinder<Fragment_Mine_Order> {
  @Override public Unbinder bind(Finder finder, Fragment_Mine_Order target, Object source) {
    return new Fragment_Mine_Order_ViewBinding<>(target, finder, source);
  }
}
