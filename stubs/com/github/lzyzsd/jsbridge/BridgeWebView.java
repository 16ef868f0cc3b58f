/*
 * Stand-in for JsBridge's BridgeWebView (com.github.lzyzsd.jsbridge, not served), written from
 * this project's callers: they use it as a plain WebView from a layout, so it is one (no bridge
 * handlers are called).
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BridgeWebView extends WebView {

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
