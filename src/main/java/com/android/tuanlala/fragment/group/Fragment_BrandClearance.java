/*
 * Shows a tabbed pager of product categories fetched from the brand_kill endpoint, with one tab
 * per category. The fragment reads a sort value from its arguments. initData or a load-more
 * request calls GetBCMain, which checks connectivity and sends a GET with page, sort and order. A
 * good reply refills cat_list, keeps the reply's etime in time and installs a new
 * GroupFragmentPagerAdapters, which builds each tab's list fragment from cat_list, time and sort.
 * Failed or empty replies switch the progress, retry and no-data views instead, and the callback
 * needs the views that ButterKnife binds in initView.
 */
package com.android.tuanlala.fragment.group;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.android.tuanlala.fragment.detail.Fragment_BClearance_TabList;
import com.android.tuanlala.model.group.BrandClearanceCallback;
import com.android.tuanlala.model.group.BrandClearanceData;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class Fragment_BrandClearance extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener{
    /**
     * Bundle key shared by newInstance, which stores the value, and onCreate, which reads it back
     * into sort.
     */
    private static final String ARG_PARAM1 = "param1";
    private FragmentActivity mcontext;
    private View view;
    /**
     * Null when no arguments were set; sent as the "sort" query value and handed to every tab
     * fragment.
     */
    private String sort;
    private LayoutInflater inflater;
    /**
     * Backs the tabs: the adapter reads it by position on every call, so its order is the tab
     * order.
     */
    private ArrayList<BrandClearanceData.DataBean.Cat_listBean> cat_list = new ArrayList<>();
    /**
     * Starts at 1 and only grows, by one per load-more request.
     */
    private int page = 1;
    private GroupFragmentPagerAdapters pagerAdapter;
    /**
     * Holds the reply's etime and stays 0 until a reply with data arrives; each tab fragment gets
     * the value current when it is created.
     */
    private int time = 0;
    private boolean networkConnected;
    private StaggeredGridLayoutManager mLayoutManager;

    @BindView(R.id.tab) TabLayout tabLayout;
    @BindView(R.id.pager) ViewPager viewPager;
    @BindView(R.id.progress) RelativeLayout progress;
    @BindView(R.id.click_resetnetwork) LinearLayout clickResetnetwork;
    @BindView(R.id.no_data)RelativeLayout noData;
    @BindView(R.id.no_data_tv)TextView noDataTv;

    public static Fragment_BrandClearance newInstance(String need_id) {
        Fragment_BrandClearance fragment = new Fragment_BrandClearance();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, need_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sort = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_brandclearance, container, false);
        mcontext = this.getActivity();
        ButterKnife.bind(this, view);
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
        GetBCMain();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raises page before fetching, so the first load-more sends page=2, but the reply still
        // replaces cat_list and the adapter.
        page++;
        GetBCMain();
    }
    private void initUI() {
    }

    private void GetBCMain() {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if(networkConnected) {
            String address = "https://www.shop.example/api/goods/brand_kill";
            HashMap<String, String> map = new HashMap<String, String>();
            // Sent as a decimal string, e.g. page 3 becomes "3".
            map.put("page", "" + page);
            map.put("sort",sort);
            map.put("order","goods_id");
            HttpUtils.get(address, map, new BrandClearanceCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed call sets state 2, the same state the offline branch uses on the
                    // first page.
                    ObjectUtils.GetDataNet( clickResetnetwork, progress,2);
                }

                @Override
                public void onResponse(BrandClearanceData response, int id) {
                    // A screen left before the answer came has no host to build its pages on.
                    if (getActivity() == null) {
                        return;
                    }
                    if (response != null) {
                        // State 1 is set for any non-null reply, before its code is checked.
                        ObjectUtils.GetDataNet(clickResetnetwork, progress,1);
                        if (response.getCode() == 0) {
                            BrandClearanceData.DataBean temdata = response.getData();
                            if (temdata != null) {
                                // Updated even when the category list turns out to be empty.
                                time = temdata.getEtime();
                            }
                            // Without category data the old tabs are kept and only the no-data
                            // view is shown.
                            if(temdata!=null&&ObjectUtils.listHasData(temdata.getCat_list())){
                                cat_list.clear();
                                cat_list.addAll(temdata.getCat_list());
                                // A fresh adapter is built for every reply so the pager and tabs
                                // re-read the new cat_list; it uses this fragment's child fragment
                                // manager.
                                pagerAdapter = new GroupFragmentPagerAdapters(getChildFragmentManager());
                                viewPager.setAdapter(pagerAdapter);
                                // Runs after setAdapter so the tabs are rebuilt from the new
                                // adapter's titles.
                                tabLayout.setupWithViewPager(viewPager);
                            }else {
                                noData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            noData.setVisibility(View.VISIBLE);
                            noDataTv.setVisibility(View.VISIBLE);
                            // A non-zero code shows the server's message in the no-data view.
                            noDataTv.setText(response.getMsg());
                        }
                    }else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress,4);
                    }
                }
            });
        }else{
            // Offline on a later page, only the toast appears and the loaded tabs stay in place.
            if(page==1){
                ObjectUtils.GetDataNet(clickResetnetwork, progress,2);
            }
            ObjectUtils.toast(mcontext,"网络未连接");
        }
    }

    private class GroupFragmentPagerAdapters extends FragmentPagerAdapter {

        public GroupFragmentPagerAdapters(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each tab fragment gets the category id plus the current time and sort.
            return Fragment_BClearance_TabList.newInstance(time,cat_list.get(position).getId(),sort);
        }

        @Override
        public long getItemId(int position) {
            // Ids come from the hash of the category id's string, not from the position, so the
            // FragmentPagerAdapter tags its cached fragments by category.
            return String.valueOf(cat_list.get(position).getId()).hashCode();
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
