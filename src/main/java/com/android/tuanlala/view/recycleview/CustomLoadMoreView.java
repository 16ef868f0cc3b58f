package com.android.tuanlala.view.recycleview;

import com.android.tuanlala.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The lists' load-more row: a spinner while loading, a tap-to-retry line after a failure and a
 * "no more" line at the end (layout view_load_more).
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.view_load_more_loading;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.view_load_more_fail;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.view_load_more_end;
    }
}
