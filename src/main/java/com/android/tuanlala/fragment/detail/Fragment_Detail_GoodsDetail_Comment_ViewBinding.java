/*
 * Connects a Fragment_Detail_GoodsDetail_Comment to its layout and disconnects it again. The
 * constructor fills seven view fields by required, typed id lookups. It also wires the
 * click_resetnetwork_refresh view to the fragment's onClick through a debouncing listener. unbind
 * clears those fields, removes the listener and drops the target; a second unbind throws
 * IllegalStateException.
 */
package com.android.tuanlala.fragment.detail;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.R;
import com.android.tuanlala.view.group.VRefreshLayout;
import com.android.tuanlala.view.recycleview.CustomRecycleView;

/**
 *
 * 商品详情对应的fragment = Fragment_Detail_GoodsDetail_Comment的id注解实例
 */

public class Fragment_Detail_GoodsDetail_Comment_ViewBinding<T extends Fragment_Detail_GoodsDetail_Comment>
    implements Unbinder
    {
    protected T target;
    /**
     * Kept only so that unbind can remove the click listener set on it.
     */
    private View clickResetnetworkRefreshView;

    public Fragment_Detail_GoodsDetail_Comment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mRecyclerView=  finder.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", CustomRecycleView.class);
        target.mRefreshLayout =finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", VRefreshLayout.class);
        target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
        target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
        target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
        target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
        target.mainTopBg=finder.findRequiredViewAsType(source, R.id.main_top_bg, "field 'mainTopBg'", Toolbar.class);

        View view ;
        // A required lookup, so a layout without this id fails at bind time rather than on the
        // first tap.
        view=finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
        clickResetnetworkRefreshView=view;
        // The debouncing listener ignores further clicks until it re-enables itself, so a quick
        // double tap starts only one reload through the fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
                   }
               });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.clickResetnetwork=null;
        target.progress=null;
        target.noDataTv=null;
        target.noData=null;
        target.mainTopBg=null;

        // Removing the listener stops the view from keeping the fragment reachable through the
        // anonymous listener class.
        clickResetnetworkRefreshView.setOnClickListener(null);
        clickResetnetworkRefreshView=null;

        this.target = null;
    }
}
