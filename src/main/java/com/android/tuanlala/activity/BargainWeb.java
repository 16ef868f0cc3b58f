/*
 * Hosts a BridgeWebView that loads a fixed bargain page with JavaScript enabled. The page's load
 * progress drives the progress overlay, and its reported title replaces the title bar text. The
 * share action reads the title and address the web view shows at that moment and passes them to
 * TransparentActivity. Back walks the web history before the screen closes.
 */
package com.android.tuanlala.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tuanlala.R;
import com.android.tuanlala.activity.mine.TransparentActivity;
import com.android.tuanlala.app.BaseActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * 砍价：the bargain web page (opened by JumpUtils for a logged-in user), with a share button that
 * opens the share panel for the page shown.
 */
public class BargainWeb extends BaseActivity {

    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.main_top_share)
    ImageView shareImgV;

    private TextView mainTopTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bargain_web);
        ButterKnife.bind(this);
        initTitle(0, "砍价");
        mainTopTitle = (TextView) findViewById(R.id.main_top_title);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this web view instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The overlay stays visible for any progress below 100. For example, 40 shows it
                // and 100 hides it, so each new page load brings it back.
                progress.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each page's own title replaces the initial 砍价 as soon as the page reports one.
                mainTopTitle.setText(title);
            }
        });
        webView.loadUrl("https://www.shop.example/bargain/index");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_top_share:
                Intent share = new Intent(this, TransparentActivity.class);
                share.putExtra("show_type", 1);
                // Title and URL are read at click time, so they belong to whatever page is shown
                // after any in-page navigation, not to the start page.
                share.putExtra("share_title", webView.getTitle());
                share.putExtra("share_link", webView.getUrl());
                startActivity(share);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
