/*
 * Gives ButterKnife a binder for the collect-goods fragment: each bind call creates a ViewBinding
 * that fills the fragment's view fields and is returned as the Unbinder.
 */
package com.android.tuanlala.fragment.member;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_Mine_CollectGoods_ViewBinder implements ViewBinder<Fragment_Mine_CollectGoods> {
  @Override
  public Unbinder bind(Finder finder, Fragment_Mine_CollectGoods target, Object source) {
    return new Fragment_Mine_CollectGoods_ViewBinding<>(target, finder, source);
  }
}
