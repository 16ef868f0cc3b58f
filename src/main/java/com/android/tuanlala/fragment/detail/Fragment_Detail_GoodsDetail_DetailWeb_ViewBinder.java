/*
 * Lets ButterKnife bind Fragment_Detail_GoodsDetail_DetailWeb by returning a new
 * Fragment_Detail_GoodsDetail_DetailWeb_ViewBinding, which does the lookups and serves as the
 * Unbinder.
 */
package com.android.tuanlala.fragment.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 商品详情Fragment_Detail_GoodsDetail_DetailWeb的View控件注解绑定
 */

public final class Fragment_Detail_GoodsDetail_DetailWeb_ViewBinder
    implements ViewBinder<Fragment_Detail_GoodsDetail_DetailWeb>
     {
    @Override
    public Unbinder bind(Finder finder, Fragment_Detail_GoodsDetail_DetailWeb target, Object source) {
        return new Fragment_Detail_GoodsDetail_DetailWeb_ViewBinding<>(target, finder, source);
    }
}
