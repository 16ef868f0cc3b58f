/*
 * Fills the view fields of a Fragment_BrandGoodsList from its layout and clears them again. The
 * constructor looks up seven views by id in source through the Finder, each as a required view of
 * a fixed type, and assigns them to the target. A layout that lacks any of these ids fails at bind
 * time. unbind nulls the same seven fields and drops the target.
 */
package com.android.tuanlala.fragment.detail;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.tuanlala.R;

/**
 *
 *Fragment_BrandGoodsList 注解实例
 */

public class Fragment_BrandGoodsList_ViewBinding<T extends Fragment_BrandGoodsList> implements Unbinder
   {
    /**
     * Held until unbind; a null value afterwards marks the bindings as cleared.
     */
    protected T target;

    public Fragment_BrandGoodsList_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
        target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
        target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
        target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
        target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
        target.bgoodslist_iv= finder.findRequiredViewAsType(source, R.id.bgoodslist_iv, "field 'bgoodslist_iv'", ImageView.class);
        target.viewPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind: the first call set target to null, so calling again
        // throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.noData=null;
        target.noDataTv=null;
        target.progress=null;
        target.clickResetnetwork=null;
        target.tabLayout = null ;
        target.bgoodslist_iv=null;
        target.viewPager=null;

        this.target=null;
    }
}
