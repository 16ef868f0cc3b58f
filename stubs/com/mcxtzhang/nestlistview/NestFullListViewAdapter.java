/*
 * Stand-in for NestFullListView's adapter (com.mcxtzhang.nestlistview, not served), written from
 * this project's callers: the row layout, the list (kept, not copied) and onBind for each row.
 */
package com.mcxtzhang.nestlistview;

import java.util.List;

public abstract class NestFullListViewAdapter<T> {
    private final int mItemLayoutId;
    private final List<T> mDatas;

    public NestFullListViewAdapter(int mItemLayoutId, List<T> mDatas) {
        this.mItemLayoutId = mItemLayoutId;
        this.mDatas = mDatas;
    }

    public int getItemLayoutId() {
        return mItemLayoutId;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public abstract void onBind(int pos, T t, NestFullViewHolder holder);
}
