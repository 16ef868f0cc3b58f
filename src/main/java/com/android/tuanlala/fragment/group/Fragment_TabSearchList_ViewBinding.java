/*
 * Connects a Fragment_TabSearchList to its layout: the constructor looks up eight views by id,
 * stores them in the fragment's fields, and routes clicks on the retry view to the fragment's
 * onClick. unbind undoes both and may run only once.
 */
package com.android.tuanlala.fragment.group;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.R;
import com.android.tuanlala.view.group.VRefreshLayout;
import com.android.tuanlala.view.recycleview.CustomRecycleView;

public class Fragment_TabSearchList_ViewBinding<T extends Fragment_TabSearchList> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener, because the retry view has no field on
     * the fragment.
     */
    private View clickResetnetworkRefreshView;

    public Fragment_TabSearchList_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup fails with an error naming the field when the id is missing or the view has
        // another type, so the layout must contain every one of these ids.
        target.mainTopBg = finder.findRequiredViewAsType(source, R.id.main_top_bg, "field 'mainTopBg'", Toolbar.class);
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", CustomRecycleView.class);
        target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", VRefreshLayout.class);
        target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
        target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
        target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
        target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
        target.progressLoading = finder.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", FrameLayout.class);

        View view;
        view = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
        clickResetnetworkRefreshView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mainTopBg = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.clickResetnetwork = null;
        target.progress = null;
        target.noDataTv = null;
        target.noData = null;
        target.progressLoading = null;

        // Removing the listener drops the view's reference to the anonymous listener, which holds
        // the fragment.
        clickResetnetworkRefreshView.setOnClickListener(null);
        clickResetnetworkRefreshView = null;

        this.target = null;
    }
}
