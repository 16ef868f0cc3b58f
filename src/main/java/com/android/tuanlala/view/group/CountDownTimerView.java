package com.android.tuanlala.view.group;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A running countdown shown as HH:MM:SS. setTime takes the seconds left, as the team and brand
 * data give them; start ticks once a second until the end time is reached and then stays at
 * 00:00:00. Hours do not wrap at 24.
 */
public class CountDownTimerView extends TextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Seconds left as set by setTime, before start fixes the end time.
     */
    private long seconds;
    /**
     * The end time on the elapsed-realtime clock, 0 while not started.
     */
    private long endAt;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = secondsLeft();
            show(left);
            if (left > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public CountDownTimerView(Context context) {
        super(context);
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the seconds left and shows them; a running countdown stops until start is called.
     */
    public void setTime(long seconds) {
        handler.removeCallbacks(tick);
        this.seconds = Math.max(seconds, 0);
        endAt = 0;
        show(this.seconds);
    }

    public void start() {
        handler.removeCallbacks(tick);
        endAt = SystemClock.elapsedRealtime() + seconds * 1000;
        tick.run();
    }

    // Rounded up, so 2.5 s left still shows 00:00:03.
    private long secondsLeft() {
        long ms = endAt - SystemClock.elapsedRealtime();
        return ms <= 0 ? 0 : (ms + 999) / 1000;
    }

    private void show(long left) {
        setText(String.format("%02d:%02d:%02d", left / 3600, left % 3600 / 60, left % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A started countdown picks up where the clock is now.
        if (endAt != 0) {
            handler.removeCallbacks(tick);
            tick.run();
        }
    }
}
