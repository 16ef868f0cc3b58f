package com.android.tuanlala.view.group;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh container around one content child, built on the support SwipeRefreshLayout.
 * Several listeners can be added; each pull calls all of them, and refreshComplete hides the
 * spinner again.
 */
public class VRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final List<OnRefreshListener> listeners = new ArrayList<>();
    /**
     * How long, in ms, the spinner stays after refreshComplete.
     */
    private long autoRefreshDuration;

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setRefreshing(false);
        }
    };

    public VRefreshLayout(Context context) {
        this(context, null);
    }

    public VRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A copy, so a listener may add another while being called.
                for (OnRefreshListener listener : new ArrayList<>(listeners)) {
                    listener.onRefresh();
                }
            }
        });
    }

    public void addOnRefreshListener(OnRefreshListener listener) {
        listeners.add(listener);
    }

    /**
     * Ends the refresh: the spinner goes away after the auto refresh duration.
     */
    public void refreshComplete() {
        removeCallbacks(hide);
        if (autoRefreshDuration > 0) {
            postDelayed(hide, autoRefreshDuration);
        } else {
            setRefreshing(false);
        }
    }

    public void setAutoRefreshDuration(long duration) {
        autoRefreshDuration = duration;
    }

    /**
     * The pull needed to start a refresh, as a multiple of the spinner's height. 1.5 means one
     * and a half spinner heights.
     */
    public void setRatioOfHeaderHeightToReach(float ratio) {
        setDistanceToTriggerSync((int) (ratio * getProgressCircleDiameter()));
    }
}
