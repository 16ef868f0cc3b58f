/*
 * Shows same-city service categories as swipeable tabs, with one child list fragment for each
 * category. initView inflates the layout, binds the views, registers a receiver for the
 * location_change broadcast and attaches the pager adapter to the tab strip. initData checks
 * connectivity and requests the category list. A successful response refills cat_list, which the
 * adapter reads for its page count, titles and child arguments. A location broadcast or a tap on
 * the refresh view sends the request again, and onDestroy unregisters the receiver.
 */
package com.android.tuanlala.fragment.member;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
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
import com.android.tuanlala.fragment.group.Fragment_SCMain_TabList;
import com.android.tuanlala.model.group.SameCityMainData;
import com.android.tuanlala.model.group.SameCityMainDataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 分类
 */

public class Fragment_SameCity_Service extends BaseLazyFragment {

    private static final String ARG_PARAM1 = "param1";
    private View view;
    private LayoutInflater inflater;
    private GroupFragmentPagerAdapter pagerAdapter;
    private FragmentActivity mcontext;
    private MyReceiver receiver;
    private boolean networkConnected;
    /**
     * Shared with GroupFragmentPagerAdapter, which uses it for page count, titles and child ids.
     * After a code 0 response with data, its first entry is the locally built one with id "0".
     */
    private ArrayList<SameCityMainData.DataBean.Cat_ListBean> cat_list = new ArrayList<>();
    private int page = 1;

    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;

    public Fragment_SameCity_Service() {
        // Required empty public constructor
    }

    public static Fragment_SameCity_Service newInstance() {
        Fragment_SameCity_Service fragment = new Fragment_SameCity_Service();
        // The arguments bundle is left empty, and the fragment reads no arguments.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        // Checked here and again inside GetSCMain; when offline, the else branch updates only the
        // status views and sends no request.
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        if (networkConnected) {
            GetSCMain();
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_samecitymain, container, false);
        mcontext = getActivity();
        // Must run before initUI, which uses the bound viewPager and tabLayout.
        ButterKnife.bind(this, view);

        receiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("location_change");
        // Registered on the activity and unregistered in onDestroy. Each location_change broadcast
        // reloads the categories through initData.
        mcontext.registerReceiver(receiver, intentFilter);

        initUI();

        return view;
    }

    private void initUI() {
        // The child fragment manager ties the tab fragments to this fragment. cat_list is still
        // empty here, so the pager starts with no pages.
        pagerAdapter = new GroupFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles and rebuilds them when
        // the adapter reports a change, so the notifyDataSetChanged in GetSCMain also refreshes
        // the tab strip.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick({R.id.click_resetnetwork_refresh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.click_resetnetwork_refresh://网络异常、无数据，刷新界面
                // The status views are updated before the request is sent, and the response or
                // error callback updates them again.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                GetSCMain();
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 同城家政--切换定位后 加载对应的地址上面的数据
     */
    private void GetSCMain() {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        String address;
        address = "https://www.shop.example/api/city/index";
        if (networkConnected) {
            HashMap<String, String> map = new HashMap<>();
            // cid is always sent as "0", and the categories the server returns become the tabs.
            map.put("cid", "0");
            HttpUtils.get(address, map, new SameCityMainDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                }

                @Override
                public void onResponse(SameCityMainData response, int id) {
                    // A null response updates only the status views and leaves cat_list and the
                    // tabs unchanged.
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                        // Only code 0 counts as success. Any other code shows the no-data view and
                        // leaves cat_list and the tabs as they were.
                        if (response.getCode() == 0) {
                            // Cleared before the data check. A code 0 response with null data
                            // therefore empties the list, and the notify below removes all tabs
                            // while noData keeps its previous visibility.
                            cat_list.clear();
                            SameCityMainData.DataBean data = response.getData();
                            if (data != null) {
                                noData.setVisibility(View.GONE);
                                List<SameCityMainData.DataBean.Cat_ListBean> catListBeen = data.getCat_list();

                                // Example: if the server returns two categories, cat_list ends
                                // with three entries. The local one sits at position 0 with id
                                // "0", followed by the two from the server in their order, and tab
                                // 0 opens Fragment_SCMain_TabList with id "0".
                                cat_list.add(new SameCityMainData.DataBean.Cat_ListBean("0", "同城到家"));
                                // When listHasData is false, only the local entry remains, so the
                                // pager still shows one tab.
                                if (ObjectUtils.listHasData(data.getCat_list())) {
                                    cat_list.addAll(catListBeen);
                                }
                            }
                            // FragmentPagerAdapter reuses a fragment it has already created for a
                            // position, so getItem runs only for positions that have none. This
                            // notify updates the page count and the titles.
                            pagerAdapter.notifyDataSetChanged();
                        } else {
                            noData.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            ObjectUtils.toast(mcontext, "连接连接出现异常");
        }

    }

    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Goes through initData, so each broadcast repeats the connectivity check before the
            // request is sent.
            initData();
        }
    }

    /**
     * An inner class, so it reads the enclosing fragment's cat_list directly. Positions index
     * straight into that list, so the page count, items and titles all come from the same source.
     */
    private class GroupFragmentPagerAdapter extends FragmentPagerAdapter {

        public GroupFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return Fragment_SCMain_TabList.newInstance(cat_list.get(position).getId());
        }

        @Override
        public int getCount() {
            return cat_list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return cat_list.get(position).getCatname();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, which was made on the same activity, mcontext.
        mcontext.unregisterReceiver(receiver);

    }

}
