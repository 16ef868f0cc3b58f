/*
 * Loads nearby-store categories for the stored location and turns them into tabs: a leading
 * all-stores tab, then one tab list page per category. initView inflates the layout, binds views
 * and reads longitude and latitude from the userthreedata preferences. initData then calls
 * GetSSMain, which sends the page number and the coordinates to the nearby-store endpoint. On a
 * successful response the category list is rebuilt. When the server sent categories, a new pager
 * adapter is also set and the tab strip is tied to the pager. The inner adapter reads cat_list
 * directly, so the response handler and every pager query share that list.
 */
package com.android.tuanlala.fragment.group;

import android.app.Activity;
import android.content.SharedPreferences;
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

import com.android.tuanlala.R;
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.group.StoreStreetData;
import com.android.tuanlala.model.group.StoreStreetDataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class Fragment_NearbyStore extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private LayoutInflater inflater;
    private View view;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    private boolean networkConnected;
    private FragmentActivity mcontext;
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;
    /**
     * Backing list for the pager adapter's count, titles and tab fragments. After each code-0
     * response with data, index 0 holds the placeholder added in GetSSMain.
     */
    private ArrayList<StoreStreetData.DataBean.Cat_ListBean> cat_list = new ArrayList<>();
    /**
     * Page number sent to the server; it starts at 1, and only onLoadMoreRequested raises it.
     */
    private int page = 1;
    private GroupFragmentPagerAdapters pagerAdapter;
    /**
     * Kept as strings and sent unchanged as query values; holds "0" when nothing was stored under
     * the key.
     */
    private String longitude;
    private String latitude;

    public Fragment_NearbyStore() {
    }

    public static Fragment_NearbyStore newInstance() {
        Fragment_NearbyStore fragment = new Fragment_NearbyStore();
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
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_storestreet, container, false);
        mcontext = getActivity();
        ButterKnife.bind(this, view);
        // Coordinates come from stored preferences rather than a live location lookup, and a
        // missing key yields "0".
        SharedPreferences sp = mcontext.getSharedPreferences("userthreedata", Activity.MODE_PRIVATE);
        longitude = sp.getString("longitude", "0");
        latitude = sp.getString("latitude", "0");
        return view;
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
        // GetSSMain reads mcontext, longitude and latitude, all set in initView, so it relies on
        // initView having run first.
        GetSSMain();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raising page before the request makes the next call ask for the following page; no path
        // in this class lowers it again, even when the request fails.
        page++;
        GetSSMain();
    }

    private void initUI() {

    }

    private void GetSSMain() {
        // Connectivity is checked before each request, and no request is sent while offline.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected){
            String address = "https://www.shopmall.example/api/store/nearby";
            HashMap<String, String> map = new HashMap<>();
            map.put("page", page + "");
            map.put("longitude", longitude);
            map.put("latitude", latitude);
            HttpUtils.get(address, map, new StoreStreetDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Uses the same state code 2 as the offline first-page path further down.
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                }

                @Override
                public void onResponse(StoreStreetData response, int id) {
                    // A screen left before the answer came has no host to build its pages on.
                    if (getActivity() == null) {
                        return;
                    }
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                        int code = response.getCode();
                        // Code 0 with a data object counts as success. Any other code, or a
                        // missing data object, shows the no-data panel with the server's message.
                        if (code == 0 && response.getData() != null) {
                            StoreStreetData.DataBean data = response.getData();
                            List<StoreStreetData.DataBean.Cat_ListBean> cat_list = data.getCat_list();
                            Fragment_NearbyStore.this.cat_list.clear();
                            // The placeholder has an empty id and goes first, so it becomes tab 0,
                            // and the tab list fragment sends no cid for position 0. Example:
                            // three server categories give four tabs, and tab 2 shows the server's
                            // second category.
                            Fragment_NearbyStore.this.cat_list.add(new StoreStreetData.DataBean.Cat_ListBean("", "全部"));
                            // When the server sends no categories, cat_list holds only the
                            // placeholder and no adapter is set here.
                            if (ObjectUtils.listHasData(cat_list)) {
                                Fragment_NearbyStore.this.cat_list.addAll(cat_list);
                                // A new adapter is created on every successful response with
                                // categories, using this fragment's child fragment manager.
                                pagerAdapter = new GroupFragmentPagerAdapters(getChildFragmentManager());
                                viewPager.setAdapter(pagerAdapter);
                                tabLayout.setupWithViewPager(viewPager);
                            }
                        } else {
                            noData.setVisibility(View.VISIBLE);
                            noDataTv.setVisibility(View.VISIBLE);
                            noDataTv.setText(response.getMsg());
                        }
                    }
                }
            });
        }else {
            // Only the first page reports through the state view; the toast appears on every
            // offline attempt.
            if (page == 1)ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            ObjectUtils.toast(mcontext,"网络未连接");
        }
    }

    /**
     * Pager adapter that reads cat_list on every call rather than keeping its own copy, so it sees
     * whatever the last response left in that list.
     */
    private class GroupFragmentPagerAdapters extends FragmentPagerAdapter {
        public GroupFragmentPagerAdapters(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when its fragment manager has no fragment for
            // the position yet. Each new fragment gets its position and its category id, and
            // together these decide whether cid is sent.
            return Fragment_NearbyStore_TabList.newInstance(position, cat_list.get(position).getId());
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

}
