/*
 * Loads the "web_url" extra into a JavaScript-enabled WebView and lets each loaded page set the
 * title bar text. Back steps through the page history before the screen closes. Without a
 * "web_url" extra, the view stays blank and the title stays empty.
 */
package com.android.tuanlala.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.android.tuanlala.R;
import com.android.tuanlala.app.BaseActivity;

/**
 * 网页：shows the "web_url" extra under the title bar; the title is the page's own title.
 */
public class BaseWeb extends BaseActivity {

    private WebView webView;
    private TextView mainTopTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        // Starts with an empty title, which onReceivedTitle fills once the page reports its own.
        initTitle(0, "");
        mainTopTitle = (TextView) findViewById(R.id.main_top_title);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mainTopTitle.setText(title);
            }
        });
        String web_url = getIntent().getStringExtra("web_url");
        // With no "web_url" extra, nothing is loaded and canGoBack stays false, so Back simply
        // closes the screen.
        if (web_url != null) {
            webView.loadUrl(web_url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page's history first.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
