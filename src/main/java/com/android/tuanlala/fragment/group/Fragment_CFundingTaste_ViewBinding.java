/*
 * Fills the fragment's five @BindView fields from a source view and clears them again on unbind.
 * The constructor does every lookup at once, and unbind nulls each field and drops the target
 * reference.
 */
package com.android.tuanlala.fragment.group;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.tuanlala.R;
import com.android.tuanlala.view.recycleview.CustomRecycleView;

public class Fragment_CFundingTaste_ViewBinding<T extends Fragment_CFundingTaste> implements Unbinder {
    protected T target;

    public Fragment_CFundingTaste_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted field name labels that error.
        target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field \'noData\'", RelativeLayout.class);
        target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field \'noDataTv\'", TextView.class);
        target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field \'progress\'", RelativeLayout.class);
        target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field \'clickResetnetwork\'", LinearLayout.class);
        target.listview = finder.findRequiredViewAsType(source, R.id.listView, "field \'listview\'", CustomRecycleView.class);
    }

    public void unbind() {
        T target = this.target;
        // After a first unbind, target is null, so calling unbind again throws instead of silently
        // doing nothing.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.noData = null;
            target.noDataTv = null;
            target.progress = null;
            target.clickResetnetwork = null;
            target.listview = null;
            this.target = null;
        }
    }
}
