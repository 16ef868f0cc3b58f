/*
 * Shows web content in a WebView on a screen with a close button: a remote page from webUrl or,
 * when webUrl is empty, an HTML snippet from detail_content with images scaled to the view width.
 * onAttach casts the host activity to CallBackValue, and initPrepare enables JavaScript and hands
 * the bound WebView to that activity. initData checks the network, ties the progress views to load
 * progress and loads the content. For file choosing, it stores the pending ValueCallback, shows a
 * dialog, and answers the callback in onActivityResult, or with null when the dialog is cancelled.
 */
package com.android.tuanlala.fragment.group;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.R;
import com.android.tuanlala.adapt.ReWebChomeClient;
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.utils.ObjectUtils;

import java.io.File;

public class Fragment_Main_WebView extends BaseLazyFragment implements ReWebChomeClient.OpenFileChooserCallBack {


    @BindView(R.id.progressBar_h)
    ProgressBar progressBarH;
    @BindView(R.id.webView1)
    WebView webView1;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;

    /**
     * Finishes the host activity, so the whole screen closes, not only this fragment.
     */
    @OnClick(R.id.close)
    public void onClick() {
        mcontext.finish();
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Both request codes take the same branch in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 0;
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;

    /**
     * Host activity as cast in onAttach; it must implement CallBackValue, or the cast throws
     * ClassCastException when the fragment attaches.
     */
    CallBackValue callBackValue;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callBackValue = (CallBackValue) getActivity();
    }

    /**
     * Lets the host activity receive this fragment's WebView after its settings are applied.
     */
    public interface CallBackValue {
        void SendMessageValue(WebView webView);
    }

    /**
     * Remote address; an empty string selects the HTML snippet in detail_content instead.
     */
    private String webUrl;
    private String detail_content;

    private View view;
    /**
     * Pending chooser callbacks, one for the single-Uri form and one for the array form; each is
     * answered at most once and then set to null, so a used callback is not answered again.
     */
    private ValueCallback<Uri> mUploadMsg;
    private ValueCallback<Uri[]> mUploadMsg5Plus;
    private Intent mSourceIntent;


    private FragmentActivity mcontext;

    public Fragment_Main_WebView() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param web_content Parameter 2.
     * @return A new instance of fragment Fragment_Main_WebView.
     */
    public static Fragment_Main_WebView newInstance(String param1, String web_content) {
        Fragment_Main_WebView fragment = new Fragment_Main_WebView();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        // An empty first argument makes initData load web_content as HTML instead of a URL.
        args.putString(ARG_PARAM2, web_content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            webUrl = getArguments().getString(ARG_PARAM1);
            detail_content = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initPrepare() {
        initUI();
    }

    private void initUI() {
        // Needs the views bound in initView and callBackValue set in onAttach.
        // setSavePassword(false) stops the WebView from offering to store form passwords.
        WebSettings s = webView1.getSettings();
        s.setJavaScriptEnabled(true);
        s.setSavePassword(false);
        callBackValue.SendMessageValue(webView1);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        // When offline, nothing is loaded; the retry view gets state 4 and a toast is shown.
        boolean networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (!networkConnected) {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            ObjectUtils.toast(mcontext, "网络连接出现异常");
        } else {
            // Loading an empty document first replaces whatever the WebView showed before.
            webView1.loadData("", "text/html", null);
            webView1.loadUrl("javascript：alert(injectedObject.toString())");
            // Progress example: at 0 both progress views are shown, at 45 the bar shows 45, and at
            // 100 both are hidden; a load whose first report is above 0 leaves visibility
            // unchanged.
            webView1.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress == 0) {
                        progress.setVisibility(View.VISIBLE);
                        progressBarH.setVisibility(View.VISIBLE);
                    }
                    progressBarH.setProgress(newProgress);
                    progress.postInvalidate();
                    progressBarH.postInvalidate();
                    if (newProgress == 100) {
                        progress.setVisibility(View.GONE);
                        progressBarH.setVisibility(View.GONE);
                    }
                }
            });

            if (webUrl.equals("")) {
                // With neither a URL nor HTML there is nothing to show, so the host activity is
                // finished and a toast is shown.
                if (detail_content == null || detail_content.equals("")) {
                    mcontext.finish();
                    progress.setVisibility(View.GONE);
                    ObjectUtils.toast(mcontext, "无内容");
                } else {
                    // The style block is prepended so images in the snippet shrink to the view
                    // width and keep their aspect ratio.
                    String content = "<style>\n" +
                            "img{\n" +
                            " max-width:100%;\n" +
                            "height:auto\n" +
                            "}\n" +
                            "</style>" + detail_content;
                    // A null base URL makes the WebView load the snippet as about:blank, decoded
                    // as UTF-8.
                    webView1.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                }
            } else {
                // With a WebViewClient set, links opened in the page load inside webView1 instead
                // of being handed to another app.
                webView1.setWebViewClient(new MyWebViewClient());
                if (!"".equals(webUrl)) {
                    webView1.loadUrl(webUrl);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result is handled; other result codes leave the pending callbacks as
        // they are.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PICK_IMAGE:
                case REQUEST_CODE_IMAGE_CAPTURE:
                    try {
                        if (mUploadMsg != null || mUploadMsg5Plus != null) {
                            String sourcePath = "";
                            if (TextUtils.isEmpty(sourcePath) || !new File(sourcePath).exists()) {
                                Log.w("ddd", "sourcePath empty or not exists.");
                                break;
                            }
                            Uri uri = Uri.fromFile(new File(sourcePath));
                            // The single-Uri callback is answered first; the array form is
                            // answered, with a one-element array, only when the single-Uri one is
                            // absent.
                            if (mUploadMsg != null) {
                                mUploadMsg.onReceiveValue(uri);
                                mUploadMsg = null;
                            } else {
                                mUploadMsg5Plus.onReceiveValue(new Uri[]{uri});
                                mUploadMsg5Plus = null;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg,
                                        String acceptType) {
        // acceptType is not used, so every chooser request shows the same dialog.
        mUploadMsg = uploadMsg;
        showOptions();
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
        mUploadMsg5Plus = filePathCallback;
        showOptions();
    }

    private void fixDirPath() {
        String path = " ";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * The dialog carries only a title; its cancel listener is what answers the pending callbacks
     * when the user dismisses it.
     */
    public void showOptions() {
        final AlertDialog.Builder mbuilder = new AlertDialog.Builder(
                getActivity());
        mbuilder.setOnCancelListener(new ReOnCancelListener());
        mbuilder.setTitle("图片");
        mbuilder.show();
    }

    private class ReOnCancelListener implements
            DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            // Answering with null tells the WebView the choice was cancelled, so it can take a
            // later chooser request.
            if (mUploadMsg != null) {
                mUploadMsg.onReceiveValue(null);
                mUploadMsg = null;
            }
            if (mUploadMsg5Plus != null) {
                mUploadMsg5Plus.onReceiveValue(null);
                mUploadMsg5Plus = null;
            }
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_main_webview, container, false);
        // mcontext is assigned here, so it is set only once the view has been created.
        mcontext = getActivity();
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Only delegates to the WebViewClient defaults; installing it is what keeps navigation inside
     * webView1.
     */
    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }
    }
}
