/*
 * Shows one store's details: its note, zone, creation date as yyyy-MM-dd, a QR-code image and a
 * set of brand logos. newInstance stores the store id in the fragment arguments, and onCreate
 * reads it into mParam1. onCreateView binds the views with ButterKnife and then calls
 * GetDataListData, which checks connectivity, requests the store info by that id and fills the
 * views in the HTTP callback. A click on the refresh view reruns the request. A click on the QR
 * row opens a MainMsg dialog with the name and qrcode saved from the last successful response.
 */
package com.android.tuanlala.fragment.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.R;
import com.android.tuanlala.model.detail.StoreInfo;
import com.android.tuanlala.model.detail.StoreInfoCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.dialog.MainMsg;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * A simple {@link Fragment} subclass.
 */
public class Fragment_Store_Info extends Fragment {
    private LayoutInflater inflater;

    private static final String ARG_PARAM1 = "param1";
    /**
     * Activity captured in onCreateView; used as the context for connectivity checks, image
     * loading, toasts and the dialog.
     */
    private FragmentActivity mcontext;
    private View view;
    /**
     * Store id read from the arguments; sent as the bid query parameter on the first load and on
     * every refresh.
     */
    private String mParam1;

    /**
     * The fields below are filled by ButterKnife in onCreateView and are null before that.
     */
    @BindView(R.id.img_qrcode)
    ImageView imgQrcode;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.info_img)
    LinearLayout info_img;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    private boolean networkConnected;
    /**
     * Brand strings from the latest response, each passed to ObjectUtils.photo as an image source;
     * emptied at the start of every response.
     */
    ArrayList<String> listdata = new ArrayList<>();
    /**
     * Set only from a response with code 0 and a business object; stays null until then.
     */
    private String qrcode;
    private String name;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment Fragment_Store_Info.
     */
    public static Fragment_Store_Info newInstance(String param1) {
        // The id goes into the arguments Bundle rather than a field, so it survives the framework
        // recreating the fragment.
        Fragment_Store_Info fragment = new Fragment_Store_Info();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through this no-argument constructor, so all state must
     * come from the arguments.
     */
    public Fragment_Store_Info() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built directly instead of through newInstance;
        // mParam1 then stays null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        this.inflater = inflater;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_store_layout_info, container, false);
        mcontext = getActivity();
        // Binding must come before GetDataListData, because its callbacks write into the bound
        // views.
        ButterKnife.bind(this, view);
        GetDataListData(mParam1);
        return view;
    }

    private void GetDataListData(String id) {
        // Without a connection no request is made: GetDataNet runs with mode 4 and a toast is
        // shown.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address = "https://www.shop-app.example/api/store/info?bid=" + id;
            MyLog.e("地址", address);
            HttpUtils.get(address, null, new StoreInfoCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A request failure shows GetDataNet mode 2 on the reset and progress views.
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                }

                @Override
                public void onResponse(StoreInfo response, int id) {
                    // Clearing first means a refresh replaces the brand list rather than appending
                    // to it.
                    listdata.clear();
                    // A null response gets the same mode 4 as the no-network path.
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else if (response.getCode() == 0) {
                        StoreInfo.DataBean data = response.getData();
                        if (data != null) {
                            if (data.getBusiness() != null) {
                                StoreInfo.DataBean.BusinessBean business = data.getBusiness();
                                tvNote.setText(business.getNote());
                                tvCity.setText(business.getZone());
                                qrcode = business.getQrcode();
                                name = business.getName();
                                ObjectUtils.photo(mcontext, qrcode, imgQrcode);
                                String intTime = business.getC_time();
                                // c_time is passed as a string to getStrTime with the pattern
                                // yyyy-MM-dd.
                                String strTime = ObjectUtils.getStrTime(intTime, "yyyy-MM-dd");
                                tvTime.setText(strTime);
                                // With a null brand list, initTab is not called and no logos are
                                // added.
                                if (business.getBrand() != null) {
                                    List<String> brand = business.getBrand();
                                    listdata.addAll(brand);
                                    initTab();
                                }
                                // The progress view is hidden here only when a business object is
                                // present; the mode 1 call below runs after any code-0 response,
                                // even when data or business is null.
                                progress.setVisibility(View.GONE);
                            }
                        }
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                    } else {
                        noData.setVisibility(View.VISIBLE);
                        noDataTv.setText(response.getMsg());
                        noDataTv.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            //无网络
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            ObjectUtils.toast(mcontext, "网络未连接");
        }

    }

    /**
     * Does nothing if the fragment is detached. Each brand gets one inflated logo item with a
     * fixed width of a third of the screen and the full parent height, for example 360 px on a
     * 1080 px wide screen.
     */
    private void initTab() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        LinearLayout.LayoutParams cw = new LinearLayout.LayoutParams(dm.widthPixels / 3, LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < listdata.size(); i++) {
            // The item is inflated with a null parent, so the root's XML layout params are not
            // applied; cw is set explicitly instead.
            LinearLayout item_home_grid = (LinearLayout) LayoutInflater.from(mcontext).inflate(
                    R.layout.store_logo_grid, null);
            item_home_grid.setLayoutParams(cw);
            ImageView imglogo = (ImageView) item_home_grid.findViewById(R.id.imglogo);
            ObjectUtils.photo(activity, listdata.get(i), imglogo);
            info_img.addView(item_home_grid);
        }

    }

    /**
     * One handler serves both clickable views and tells them apart by id.
     */
    @OnClick({R.id.ll_qrcode, R.id.click_resetnetwork_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_qrcode:
                MainMsg mainMsg = new MainMsg(mcontext);
                mainMsg.show(mcontext.getWindow().getDecorView(), 4, name, qrcode);
                break;
            case R.id.click_resetnetwork_refresh:
                // Mode 3 is applied to the reset and progress views before the same id is
                // requested again.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                GetDataListData(mParam1);
                break;

        }
    }
}
