/*
 * Stand-in for NestFullListView (com.mcxtzhang.nestlistview, not served), written from this
 * project's callers: a LinearLayout that shows every item of its adapter as one inflated row
 * (vertical unless the layout XML gives an orientation). updateUI rebuilds the rows from the
 * adapter's list, so changes to that list show after it. A tap on a row goes to the
 * OnItemClickListener with the row's position.
 */
package com.mcxtzhang.nestlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

public class NestFullListView extends LinearLayout {
    private NestFullListViewAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(NestFullListView parent, View view, int position);
    }

    public NestFullListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public NestFullListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestFullListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }

    public void setAdapter(NestFullListViewAdapter adapter) {
        mAdapter = adapter;
        updateUI();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /** Inflates and binds one row per item of the adapter's list, in place of the old rows. */
    @SuppressWarnings("unchecked")
    public void updateUI() {
        removeAllViews();
        if (mAdapter == null || mAdapter.getDatas() == null) {
            return;
        }
        List datas = mAdapter.getDatas();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < datas.size(); i++) {
            View row = inflater.inflate(mAdapter.getItemLayoutId(), this, false);
            mAdapter.onBind(i, datas.get(i), new NestFullViewHolder(row));
            final int position = i;
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(NestFullListView.this, v, position);
                    }
                }
            });
            addView(row);
        }
    }
}
