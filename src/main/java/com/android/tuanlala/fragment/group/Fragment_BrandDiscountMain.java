/*
 * Shows a tabbed pager of brand categories fetched from the brand endpoint, led by a fixed tab
 * with id "0". initData or a load-more request calls GetBDMain, which checks connectivity and
 * sends a GET with only the page number. A good reply rebuilds cat_list with the fixed entry first
 * and installs a new GroupFragmentPagerAdapters, whose tab fragments get their position and
 * category id. Failed or empty replies switch the progress, retry and no-data views instead, and
 * the callback relies on the views that ButterKnife binds in initView.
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
import com.android.tuanlala.fragment.detail.Fragment_BDMain_TabList;
import com.android.tuanlala.model.group.BrandDiscountMainData;
import com.android.tuanlala.model.group.BrandDiscountMainDataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class Fragment_BrandDiscountMain extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private static final String ARG_PARAM1 = "param1";
    private FragmentActivity mcontext;
    private View view;
    private LayoutInflater inflater;
    /**
     * Backs the tabs in order; once filled, index 0 is the fixed entry added in the reply handler,
     * so server categories start at position 1.
     */
    private ArrayList<BrandDiscountMainData.DataBean.Cat_list> cat_list = new ArrayList<>();
    /**
     * Starts at 1 and grows by one per load-more request; it is the only request parameter.
     */
    private int page = 1;
    private GroupFragmentPagerAdapters pagerAdapter;
    private boolean networkConnected;
    private StaggeredGridLayoutManager mLayoutManager;
    @BindView(R.id.tab) TabLayout tabLayout;
    @BindView(R.id.pager) ViewPager viewPager;
    @BindView(R.id.progress) RelativeLayout progress;
    @BindView(R.id.click_resetnetwork) LinearLayout clickResetnetwork;
    @BindView(R.id.no_data)RelativeLayout noData;
    @BindView(R.id.no_data_tv)TextView noDataTv;

    /**
     * Stores an empty Bundle, so onCreate finds arguments but reads nothing from them.
     */
    public static Fragment_BrandDiscountMain newInstance() {
        Fragment_BrandDiscountMain fragment = new Fragment_BrandDiscountMain();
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
        view = inflater.inflate(R.layout.fragment_branddiscountmain, container, false);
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
        GetBDMain();
    }

    @Override
    public void onLoadMoreRequested() {
        // The next request sends the raised page, yet its reply still rebuilds cat_list from
        // scratch.
        page++;
        GetBDMain();
    }

    private void initUI() {
    }

    private void GetBDMain() {
        // When offline, no request is sent and the final else branch handles the case.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if(networkConnected) {
            String address = "https://www.shop.example/api/goods/brand";
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("page", "" + page);
            HttpUtils.get(address, map, new BrandDiscountMainDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed call sets state 2, as the offline branch does on page 1.
                    ObjectUtils.GetDataNet( clickResetnetwork, progress,2);
                }

                @Override
                public void onResponse(BrandDiscountMainData response, int id) {
                    // A screen left before the answer came has no host to build its pages on.
                    if (getActivity() == null) {
                        return;
                    }
                    if (response != null) {
                        // State 1 follows any non-null reply, before its code is looked at.
                        ObjectUtils.GetDataNet(clickResetnetwork, progress,1);
                        if (response.getCode() == 0) {
                            BrandDiscountMainData.DataBean temdata = response.getData();
                            // Only a null list is rejected; an empty one still yields the single
                            // fixed tab.
                            if(temdata!=null&&temdata.getCat_list()!=null){
                                cat_list.clear();
                                // The fixed entry goes first, so with three server categories the
                                // pager has four tabs, at positions 0 to 3.
                                cat_list.add(new BrandDiscountMainData.DataBean.Cat_list("0","全部"));
                                cat_list.addAll(temdata.getCat_list());
                                // A new adapter per reply makes the pager re-read the rebuilt
                                // list, using this fragment's child fragment manager.
                                pagerAdapter = new GroupFragmentPagerAdapters(getChildFragmentManager());
                                viewPager.setAdapter(pagerAdapter);
                                // Called after setAdapter so the tab titles come from the new
                                // adapter.
                                tabLayout.setupWithViewPager(viewPager);
                            }else {
                                noData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            noData.setVisibility(View.VISIBLE);
                            noDataTv.setVisibility(View.VISIBLE);
                            // A non-zero code shows the server's message.
                            noDataTv.setText(response.getMsg());
                        }
                    }else {
                        // A null reply sets state 4.
                        ObjectUtils.GetDataNet(clickResetnetwork, progress,4);
                    }
                }
            });
        }else{
            // Later pages get only the toast when offline, and the tabs already shown stay.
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
            // The position is passed along with the id, so the fixed first tab is told it is
            // position 0.
            return Fragment_BDMain_TabList.newInstance(position,cat_list.get(position).getId());
        }

        @Override
        public long getItemId(int position) {
            // Keyed by the hash of the id's string rather than by position, so
            // FragmentPagerAdapter caches each tab's fragment under its category.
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
