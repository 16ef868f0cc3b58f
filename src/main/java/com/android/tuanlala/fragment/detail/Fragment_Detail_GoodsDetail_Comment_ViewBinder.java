/*
 * Lets ButterKnife bind Fragment_Detail_GoodsDetail_Comment by returning a new
 * Fragment_Detail_GoodsDetail_Comment_ViewBinding, which does the view lookups and click wiring
 * and serves as the Unbinder.
 */
package com.android.tuanlala.fragment.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 *
 * 商品详情对应的fragment = Fragment_Detail_GoodsDetail_Comment的id注解绑定
 */

public final class Fragment_Detail_GoodsDetail_Comment_ViewBinder
        implements ViewBinder<Fragment_Detail_GoodsDetail_Comment>
    {
    @Override
    public Unbinder bind(Finder finder, Fragment_Detail_GoodsDetail_Comment target, Object source) {
        return new Fragment_Detail_GoodsDetail_Comment_ViewBinding<>(target, finder, source);
    }
}
