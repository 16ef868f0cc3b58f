/*
 * Shows one tab per category from a remote listing, each tab backed by a Fragment_SALC_TabList
 * page. newInstance stores an id (nid) and a start position (differ) as arguments, and onCreate
 * reads them back. initView inflates the layout and binds the views, and initData starts
 * GetSeaAmoyLCMain. That method checks the network and requests the categories; on success it
 * refills cat_list, builds a new pager adapter over it and links the tab bar to the pager, while
 * failures show the retry or no-data views instead.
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
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.R;
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.fragment.detail.Fragment_SALC_TabList;
import com.android.tuanlala.model.group.SeaAmoyListData;
import com.android.tuanlala.model.group.SeaAmoyListDataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 普通的Fragment，主要是讲groupfragment的list数据进行显示，
 * 然后进行不同分类的张示。
 */
public class Fragment_SeaAmoyLClIST extends BaseLazyFragment {
    /**
     * Argument keys: ARG_PARAM1 carries nid and ARG_PARAM2 carries differ, written in newInstance
     * and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private boolean networkConnected;
    private View view;
    private LayoutInflater inflater;
    private int lastPosition;
    /**
     * differ is passed to setCurrentItem, so it is the index of the tab selected when the pages
     * are first built.
     */
    private int differ;//用于查看Viewpager的不同位置
    private String nid;

    private FragmentActivity mcontext;
    private GroupFragmentPagerAdapters pagerAdapter;
   @BindView(R.id.pager)
    ViewPager sortViewpager;
    @BindView(R.id.sort_tab)
    TabLayout tabLayout;
    @BindView(R.id.no_data_tv) TextView noDataTv;
    @BindView(R.id.click_resetnetwork) LinearLayout clickResetnetwork;
    @BindView(R.id.progress) RelativeLayout progress;
    @BindView(R.id.no_data) RelativeLayout noData;
    @BindView(R.id.gridView_sort)
    GridView gridView_sort;//筛选数据显示
    @BindView(R.id.pop_sort)
    LinearLayout popSort;

    private StaggeredGridLayoutManager mLayoutManager;


    /**
     * For example, newInstance(2, nid) opens on the third category tab once the list has loaded.
     */
    public static Fragment_SeaAmoyLClIST newInstance( int differ, String nid) {
        Fragment_SeaAmoyLClIST fragment = new Fragment_SeaAmoyLClIST();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, nid);
        args.putInt(ARG_PARAM2, differ);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, nid stays null and differ stays 0, so the first tab is the one
        // selected.
        if (getArguments() != null) {
            nid = getArguments().getString(ARG_PARAM1);
            differ = getArguments().getInt(ARG_PARAM2);
        }

    }

    /**
     * The binding class forwards taps on these three IDs here. Both close views hide the popSort
     * panel, and the retry view reruns the whole load.
     */
    @OnClick({R.id.click_resetnetwork_refresh, R.id.close_img, R.id.close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_img:
                popSort.setVisibility(View.GONE);
                break;
            case R.id.close:
                popSort.setVisibility(View.GONE);
                break;
            case R.id.click_resetnetwork_refresh:
                GetSeaAmoyLCMain();
                break;
        }
    }
    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_seaamoylcmain, container, false);
        mcontext = getActivity();
        // The callback in GetSeaAmoyLCMain writes to the bound pager, tab bar and state views, so
        // they must be bound before that answer arrives.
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
        GetSeaAmoyLCMain();
    }

    private void initUI() {}

    private void GetSeaAmoyLCMain() {
        // When offline, only a toast is shown. The state views are left as they are and nothing
        // retries on its own.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected){
            String address = "https://shop.example/api/goods/nation_goods";
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("id", nid);
            map.put("top", nid);
            // The error path and both response branches update the retry and progress views
            // through ObjectUtils.GetDataNet, each passing its own code.
            HttpUtils.get(address, map, new SeaAmoyListDataCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    ObjectUtils.GetDataNet(clickResetnetwork,progress,2);
                }

                @Override
                public void onResponse(SeaAmoyListData response, int id) {
                    // A screen left before the answer came has no host to build its pages on.
                    if (getActivity() == null) {
                        return;
                    }
                    if (response == null){
                        ObjectUtils.GetDataNet(clickResetnetwork,progress,4);
                    }else {
                        ObjectUtils.GetDataNet(clickResetnetwork,progress,1);
                        // Only code 0 with a data block counts as success. Any other code, or
                        // missing data, shows the no-data panel with the server's message. A
                        // success whose category list is empty changes nothing more.
                        if (response.getCode() == 0 && response.getData() != null){
                            SeaAmoyListData.DataBean dataBean = response.getData();
                            List<SeaAmoyListData.DataBean.Cat_listBean> list = dataBean.getCat_list();
                            if (ObjectUtils.listHasData(list)){
                                // Clearing first keeps a retry from adding a second copy of the
                                // categories. The list is filled before the adapter is made
                                // because the adapter reads cat_list directly for its count,
                                // titles and pages.
                                cat_list.clear();
                                cat_list.addAll(list);
                                // This is the child fragment manager, so the page fragments
                                // are attached to this fragment, not to the activity.
                                pagerAdapter = new GroupFragmentPagerAdapters(getChildFragmentManager());
                                sortViewpager.setAdapter(pagerAdapter);
                                // ViewPager clamps the index to the page range, so with 5
                                // categories and differ 7 the last tab opens.
                                sortViewpager.setCurrentItem(differ);
                                // setupWithViewPager builds the tabs from the adapter's page
                                // titles, so it must run after the adapter is set.
                                tabLayout.setupWithViewPager(sortViewpager);
                            }
                        }else {
                            noData.setVisibility(View.VISIBLE);
                            noDataTv.setVisibility(View.VISIBLE);
                            noDataTv.setText(response.getMsg());
                        }
                    }
                }
            });
        }else {
            ObjectUtils.toast(mcontext,"网络未连接");
        }
    }

    /**
     * Shared between the network callback, which replaces its contents, and the pager adapter,
     * which reads it by position, so entry i is tab i.
     */
    private ArrayList<SeaAmoyListData.DataBean.Cat_listBean> cat_list = new ArrayList<>();
    //ViewPager的适配器,最重要的部位，是切换的主要原理
    private class GroupFragmentPagerAdapters extends FragmentPagerAdapter {
        public GroupFragmentPagerAdapters(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter asks for a page only when the fragment manager holds none for that
         * position, so each category's page is created with its id once and then reused.
         */
        @Override
        public Fragment getItem(int position) {//获取显示的fragment
            return Fragment_SALC_TabList.newInstance(cat_list.get(position).getId());
        }

        @Override
        public int getCount() {
            return cat_list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {//获取导航的名称
            return cat_list.get(position).getCatname();
        }
    }


}
