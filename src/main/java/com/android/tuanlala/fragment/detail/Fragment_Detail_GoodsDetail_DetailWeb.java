/*
 * Renders an HTML description string in a WebView, or a no-data label when the string is empty.
 * newInstance stores the text in the fragment's arguments and onCreate copies it into content, so
 * it survives recreation by the framework. initPrepare makes a WebChromeClient drive the progress
 * overlay, and initData either shows the empty state or loads the page. Both use views bound in
 * initView, so that must run first.
 */
package com.android.tuanlala.fragment.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tuanlala.R;
import com.android.tuanlala.fragment.BaseLazyFragment;

/**
 * 商品详情-详情：the goods' HTML description (MainDetail's content) in a WebView, or the no-data
 * text when there is none.
 */
public class Fragment_Detail_GoodsDetail_DetailWeb extends BaseLazyFragment {
    /**
     * Key shared by newInstance and onCreate; if the two disagree, content stays null.
     */
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.web_nodata)
    TextView nodata;

    private String content;

    public Fragment_Detail_GoodsDetail_DetailWeb() {
    }

    public static Fragment_Detail_GoodsDetail_DetailWeb newInstance(String content) {
        Fragment_Detail_GoodsDetail_DetailWeb fragment = new Fragment_Detail_GoodsDetail_DetailWeb();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            content = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_web, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initPrepare() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Any value under 100 keeps the overlay shown: for reports of 10, 60 and 100 it
                // hides only on the third.
                progress.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void initData() {
        // True for null (no arguments set) and for an empty string; the overlay is hidden here
        // because no load will ever report 100.
        if (TextUtils.isEmpty(content)) {
            progress.setVisibility(View.GONE);
            nodata.setVisibility(View.VISIBLE);
            return;
        }
        // Images are kept within the page width, as on the goods detail page.
        String html = "<style>img{max-width:100%;height:auto}</style>" + content;
        // A null base URL gives relative src or href values in content nothing to resolve against.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    protected void onInvisible() {
    }
}
