/*
 * Shows an about screen with the installed app's version name, read locally, and a content text
 * and phone number fetched from the server's contact endpoint. initView inflates the layout,
 * caches the host activity and binds the views. initPrepare fills the version label and initData
 * starts the fetch, so both need initView to have run first. GetData checks connectivity, then
 * passes each outcome (offline, request error, null body, success) to ObjectUtils.GetDataNet as a
 * state number; a non-zero code or missing data shows the no-data overlay with the server message.
 * The refresh button reruns the fetch, and the update button opens UpVersionDialog.
 */
package com.android.tuanlala.fragment.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.R;
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.member.AboutUs;
import com.android.tuanlala.model.member.AboutUsCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.utils.update.UpVersionDialog;

import okhttp3.Call;

public class Fragment_Mine_AboutUs extends BaseLazyFragment {

    private LayoutInflater inflater;
    private View view;
    private FragmentActivity mcontext;
    @BindView(R.id.aboutus_content)
    TextView aboutusContent;
    @BindView(R.id.aboutus_phone)
    TextView aboutusPhone;
    @BindView(R.id.aboutus_version)
    TextView aboutusVersion;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    private boolean networkConnected;

    public Fragment_Mine_AboutUs() {
    }

    /**
     * The Bundle is always empty, and onCreate reads nothing from it.
     */
    public static Fragment_Mine_AboutUs newInstance() {
        Fragment_Mine_AboutUs fragment = new Fragment_Mine_AboutUs();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    protected void initPrepare() {
        initUI();
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        GetData();
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_mine_aboutus, container, false);
        // Cached host activity, used as the Context for the version lookup, the connectivity
        // check, toasts and the dialog's FragmentManager.
        mcontext = getActivity();
        // Fills every @BindView field from the inflated view, so this must happen before initUI or
        // GetData touches any of them.
        ButterKnife.bind(this, view);
        return view;
    }

    private void initUI() {
        // The value comes from getVersionName and is appended right after the 当前版本 prefix with no
        // separator.
        String versionCode = ObjectUtils.getVersionName(mcontext);
        aboutusVersion.setText("当前版本" + versionCode);
    }

    @OnClick({R.id.aboutus_update, R.id.click_resetnetwork_refresh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aboutus_update://检查更新
                UpVersionDialog upVersionDialog = new UpVersionDialog();
                // Shown through the activity's framework FragmentManager, not the support one, so
                // show here takes an android.app.FragmentManager.
                upVersionDialog.show(mcontext.getFragmentManager(), "upVersionDialog");
                break;
            case R.id.click_resetnetwork_refresh:
                // Passes state 3 before refetching; GetData later moves the views to state 1, 2 or
                // 4 once the outcome is known.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                GetData();
                break;
        }
    }

    private void GetData() {
        // Offline skips the request entirely and goes straight to state 4 plus a toast.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address = "https://www.appserver.example/api/home/contactUs";
            // The null argument means no request parameters; AboutUsCallback parses the body into
            // an AboutUs.
            HttpUtils.get(address, null, new AboutUsCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                }

                @Override
                public void onResponse(AboutUs response, int id) {
                    // A null body gets state 4, the same state used when the device is offline.
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else {
                        // Any non-null body gets state 1 before the code is checked, so a
                        // server-side error still leaves the network views in their loaded state
                        // and is reported through the no-data overlay instead.
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                        AboutUs.DataBean data = response.getData();
                        // Content and phone are filled only when the code is 0 and data is
                        // present; code 0 with null data falls to the no-data branch just like a
                        // non-zero code.
                        if (response.getCode() == 0 && data != null) {
                            aboutusContent.setText(data.getContent());
                            aboutusPhone.setText(data.getTel());
                        } else {
                            noData.setVisibility(View.VISIBLE);
                            noDataTv.setVisibility(View.VISIBLE);
                            noDataTv.setText(response.getMsg());
                        }
                    }
                }
            });
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            ObjectUtils.toast(mcontext, "网络连接出现异常");
        }
    }
}
