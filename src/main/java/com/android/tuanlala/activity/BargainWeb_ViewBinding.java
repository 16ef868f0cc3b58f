/*
 * Binds a BargainWeb screen to its layout. The web view, progress container and share icon are
 * looked up by id and stored on the target, and the share icon gets a debounced listener that
 * forwards to target.onClick. unbind() detaches that listener, nulls the fields and throws if it
 * is run twice.
 */
package com.android.tuanlala.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.tuanlala.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class BargainWeb_ViewBinding<T extends BargainWeb> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind() can remove the share icon's listener after the target's field is cleared.
     */
    private View mainTopShareView;

    public BargainWeb_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
        target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
        // Fetched as a plain View so the same instance can be cast to ImageView for the field and
        // also receive the listener.
        view = finder.findRequiredView(source, R.id.main_top_share, "field 'shareImgV' and method 'onClick'");
        target.shareImgV = finder.castView(view, R.id.main_top_share, "field 'shareImgV'", ImageView.class);
        mainTopShareView = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.webView = null;
        target.progress = null;
        target.shareImgV = null;

        mainTopShareView.setOnClickListener(null);
        mainTopShareView = null;

        this.target = null;
    }
}
