package com.android.tuanlala.adapt;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A WebChromeClient that hands the page's file-chooser requests to its OpenFileChooserCallBack,
 * which must answer the given callback once (null when nothing was picked).
 */
public class ReWebChomeClient extends WebChromeClient {

    public interface OpenFileChooserCallBack {
        /**
         * Old WebViews ask for one file.
         */
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        /**
         * Newer WebViews ask for a list of files.
         */
        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);
    }

    private OpenFileChooserCallBack mOpenFileChooserCallBack;

    public ReWebChomeClient(OpenFileChooserCallBack openFileChooserCallBack) {
        mOpenFileChooserCallBack = openFileChooserCallBack;
    }

    // Called by the old WebViews, which look the method up by name; not an override.
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        mOpenFileChooserCallBack.showFileChooserCallBack(filePathCallback);
        return true;
    }
}
