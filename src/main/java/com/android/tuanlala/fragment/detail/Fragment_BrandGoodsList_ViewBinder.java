/*
 * Lets ButterKnife bind Fragment_BrandGoodsList by returning a new
 * Fragment_BrandGoodsList_ViewBinding, which does the view lookups and serves as the Unbinder.
 */
package com.android.tuanlala.fragment.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 *
 *Fragment_BrandGoodsList 注解绑定
 */

public final class Fragment_BrandGoodsList_ViewBinder
    implements ViewBinder<Fragment_BrandGoodsList>
    {
        @Override
        public Unbinder bind(Finder finder, Fragment_BrandGoodsList target, Object source) {
            return new Fragment_BrandGoodsList_ViewBinding<>(target, finder, source);
        }
    }
