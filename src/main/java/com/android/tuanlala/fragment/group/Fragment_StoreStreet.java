/*
 * Shows a tab strip of store categories over a view pager, with one page per category. After the
 * lazy base class inflates and binds the layout through initView, initData fetches the category
 * list. A successful reply refills cat_list with a leading "全部" entry and attaches a fresh pager
 * adapter. That adapter reads cat_list for its count, its titles and the category id it hands to
 * each Fragment_SStreet_TabList page. Request failures are shown through ObjectUtils.GetDataNet
 * state codes, and a non-zero reply code shows the server message in the no-data view.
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
import com.android.tuanlala.model.group.StoreStreetData;
import com.android.tuanlala.model.group.StoreStreetDataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class Fragment_StoreStreet extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private static final String ARG_PARAM1 = "param1";
    private FragmentActivity mcontext;
    private View view;
    private LayoutInflater inflater;
    private boolean networkConnected;
    /**
     * Backs the pager adapter. After a successful reply, index 0 is the "全部" entry with an empty
     * id, followed by the server's categories in order.
     */
    private ArrayList<StoreStreetData.DataBean.Cat_ListBean> cat_list = new ArrayList<>();
    /**
     * Sent as the request's page parameter. It starts at 1 and only grows, through
     * onLoadMoreRequested.
     */
    private int page = 1;
    private StaggeredGridLayoutManager mLayoutManager;
    private GroupFragmentPagerAdapters pagerAdapter;

    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;

    @BindView(R.id.pager)
    ViewPager viewPager;

    public Fragment_StoreStreet() {
        // Required empty public constructor
    }

    /**
     * The arguments are an empty bundle, and onCreate reads nothing from them.
     */
    public static Fragment_StoreStreet newInstance() {
        Fragment_StoreStreet fragment = new Fragment_StoreStreet();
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
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_storestreet, container, false);
        mcontext = getActivity();
        // Binding must follow inflation so the @BindView fields point into this view before any
        // request callback touches them.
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
        GetSSMain();
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is raised before the request, so the call sends the next page number; for
        // example, from 1 it sends "2".
        page++;
        GetSSMain();
    }


    private void initUI() {
    }

    private void GetSSMain() {
        // The connection is checked on every call, so one lost after the first load is caught
        // before any request is made.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address = "https://www.groupbuy.example/api/store/lists";
            HashMap<String, String> map = new HashMap<>();
            map.put("page", "" + page);
            HttpUtils.get(address, map, new StoreStreetDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed request shows the network-error state (code 2) on the reset view.
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                }

                @Override
                public void onResponse(StoreStreetData response, int id) {
                    // A screen left before the answer came has no host to build its pages on.
                    if (getActivity() == null) {
                        return;
                    }
                    // A null reply shows state code 4. Any non-null reply first clears the loading
                    // state with code 1, even when the server reports an error.
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                        if (response.getCode() == 0 && response.getData() != null) {
                            StoreStreetData.DataBean data = response.getData();
                            //分类
                            List<StoreStreetData.DataBean.Cat_ListBean> catList = data.getCat_list();
                            // Clearing before refilling keeps repeated replies from stacking
                            // categories. The added first entry has an empty id, which the first
                            // page receives as its category.
                            cat_list.clear();
                            cat_list.add(new StoreStreetData.DataBean.Cat_ListBean("", "全部"));
                            // Only a non-empty server list builds the pager. With none, cat_list
                            // holds just the "全部" entry and no adapter is attached, so no tabs
                            // appear.
                            if (ObjectUtils.listHasData(catList)) {
                                cat_list.addAll(catList);
                                // A new adapter on each reply makes the pager read its count and
                                // pages again from the refilled cat_list. setupWithViewPager then
                                // rebuilds the tabs from the page titles.
                                pagerAdapter = new GroupFragmentPagerAdapters(getChildFragmentManager());
                                viewPager.setAdapter(pagerAdapter);
                                tabLayout.setupWithViewPager(viewPager);
                            }
                        } else {
                            // Reached when the code is non-zero or data is null, and shows the
                            // server's msg as the no-data text.
                            noData.setVisibility(View.VISIBLE);
                            noDataTv.setVisibility(View.VISIBLE);
                            noDataTv.setText(response.getMsg());
                        }
                    }
                }
            });
        } else {
            // Only the first page swaps in the network-error view; later pages keep the list on
            // screen and just show the toast.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            }
            ObjectUtils.toast(mcontext, "网络未连接");
        }
    }

    /**
     * Pages map one-to-one onto cat_list, so each page's count, title and id come from the same
     * index.
     */
    private class GroupFragmentPagerAdapters extends FragmentPagerAdapter {

        public GroupFragmentPagerAdapters(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // For example, with three server categories the count is 4. Position 0 gets the empty
            // id of the "全部" entry, and position 1 gets the first server category's id.
            return  Fragment_SStreet_TabList.newInstance(position, cat_list.get(position).getId());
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
