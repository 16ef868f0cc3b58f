package com.android.tuanlala.view.recycleview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * The lists' RecyclerView, with a back-to-top button: see GetToTop.
 */
public class CustomRecycleView extends RecyclerView {

    public CustomRecycleView(Context context) {
        super(context);
    }

    public CustomRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Hides the button until the list has been scrolled further than its own height, and shows it
     * from then on until the list is back near the top. A tap on it returns to the first row:
     * type 1 scrolls there smoothly, type 0 jumps.
     */
    public void GetToTop(final ImageView top, final int type) {
        top.setVisibility(View.GONE);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                boolean far = computeVerticalScrollOffset() > getHeight();
                top.setVisibility(far ? View.VISIBLE : View.GONE);
            }
        });
        top.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    smoothScrollToPosition(0);
                } else {
                    scrollToPosition(0);
                }
                top.setVisibility(View.GONE);
            }
        });
    }
}
