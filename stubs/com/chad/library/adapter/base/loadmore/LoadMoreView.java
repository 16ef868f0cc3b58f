/*
 * Stand-in for BaseRecyclerViewAdapterHelper's LoadMoreView (com.chad.library, not served),
 * written from this project's callers: the last row of a BaseQuickAdapter that loads more. A
 * subclass names the row's layout and its loading, fail and end views; the adapter sets the status
 * and convert shows the matching view.
 */
package com.chad.library.adapter.base.loadmore;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    /** Shows the view of the current status: loading (also while waiting to load), fail or end. */
    public void convert(BaseViewHolder holder) {
        boolean fail = mLoadMoreStatus == STATUS_FAIL;
        boolean end = mLoadMoreStatus == STATUS_END;
        show(holder, getLoadingViewId(), !fail && !end);
        show(holder, getLoadFailViewId(), fail);
        show(holder, getLoadEndViewId(), end);
    }

    private void show(BaseViewHolder holder, int viewId, boolean visible) {
        if (viewId != 0) {
            holder.setVisible(viewId, visible);
        }
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
