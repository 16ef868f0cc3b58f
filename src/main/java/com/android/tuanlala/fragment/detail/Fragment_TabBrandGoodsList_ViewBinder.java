/*
 * Butter Knife entry point that creates a Fragment_TabBrandGoodsList_ViewBinding for the target,
 * passing the finder and source through unchanged.
 */
package com.android.tuanlala.fragment.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_TabBrandGoodsList_ViewBinder
        implements ViewBinder<Fragment_TabBrandGoodsList> {
    @Override
    public Unbinder bind(final Finder finder, final Fragment_TabBrandGoodsList target, Object source) {
        return new Fragment_TabBrandGoodsList_ViewBinding<>(target, finder, source);
    }
}
