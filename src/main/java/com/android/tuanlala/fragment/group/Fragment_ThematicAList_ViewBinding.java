/*
 * Connects a Fragment_ThematicAList to its layout: the constructor looks up nine views by id and
 * stores them in the fragment's fields, and unbind sets the same fields back to null. No click
 * handlers are bound here.
 */
package com.android.tuanlala.fragment.group;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.tuanlala.R;
import com.android.tuanlala.view.recycleview.CustomRecycleView;

public class Fragment_ThematicAList_ViewBinding<T extends Fragment_ThematicAList> implements Unbinder {
    protected T target;

    public Fragment_ThematicAList_ViewBinding(T target, Finder finder, Object source) {
        // The target is kept so unbind can clear its fields, and it becomes null again after
        // unbind.
        this.target = target;

        // Each required lookup fails with an error naming the field if the layout lacks the id or
        // the view has another type, so the fragment's layout must hold all nine ids.
        target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
        target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
        target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
        target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
        target.single_talist_fragment = finder.findRequiredViewAsType(source, R.id.single_talist_fragment, "field 'single_talist_fragment'", FrameLayout.class);
        target.twocascade_talist_fragment = finder.findRequiredViewAsType(source, R.id.twocascade_talist_fragment, "field 'twocascade_talist_fragment'", FrameLayout.class);
        target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
        target.viewPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
        target.listview = finder.findRequiredViewAsType(source, R.id.ta_onecascade_listview, "field 'listview'", CustomRecycleView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.noData = null;
        target.noDataTv = null;
        target.progress = null;
        target.clickResetnetwork = null;
        target.single_talist_fragment = null;
        target.twocascade_talist_fragment = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.listview = null;

        // Releases the fragment so this binding no longer keeps it reachable.
        this.target = null;
    }
}
