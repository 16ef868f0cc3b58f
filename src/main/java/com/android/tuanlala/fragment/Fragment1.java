/*
 * Home tab: it fetches the goods categories, puts a fixed "首页" entry first, and shows one pager
 * page per entry with tabs above them. onCreateView binds the views, stores this instance in a
 * static field for setViewPager callers, and starts GetSortData. Only an answer with code 0 fills
 * mListSort and then builds the adapter, so the adapter always reads a list the callback has just
 * filled. The loading and error area is driven through ObjectUtils.GetDataNet: 1 on a response, 2
 * on a request error, 4 on a null response or no network, and 3 when retrying.
 */
package com.android.tuanlala.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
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
import com.android.tuanlala.fragment.group.Fragment_Group;
import com.android.tuanlala.fragment.group.Fragment_TabSearchList;
import com.android.tuanlala.model.group.MainGoodsCatData;
import com.android.tuanlala.model.group.MainGoodsCatDataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Fragment1 extends Fragment {
    @BindView(R.id.main_top_title)
    TextView mainTopTitle;
    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;

    private boolean networkConnected;
    private FragmentActivity mcontext;
    /**
     * Set by every onCreateView and never cleared, so getInstent returns the most recently created
     * instance, or null before any view was created.
     */
    public static Fragment1 fragment1;
    private View view;
    /**
     * Index 0 is always the home entry, and later indexes hold server categories in answer order;
     * pager positions equal these indexes.
     */
    private List<MainGoodsCatData.DataBean.Cat_ListBean> mListSort = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_fragment1, container, false);
        mcontext = getActivity();
        ButterKnife.bind(this, view);

        String name = getResources().getString(R.string.app_name);
        mainTopTitle.setText(name);
        mainTopTitle.setTextColor(Color.parseColor("#ffffff"));
        mainTopBg.setBackgroundColor(Color.parseColor("#FF2741"));
        fragment1 = this;
        GetSortData();
        return view;
    }

    private void initUI() {
        GroupFragmentPagerAdapter pagerAdapter = new GroupFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The retry button passes 3 to GetDataNet and then repeats the request.
     */
    @OnClick(R.id.click_resetnetwork_refresh)
    public void onClick() {
        ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
        GetSortData();
    }


    private void GetSortData() {
        // Checked once per request; when offline, no call is made and the error area plus a toast
        // are shown.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            //获取数据
            String url = "https://www.groupbuy.example/api/goods/getGoodsCat";
            MyLog.e("地址", url);
            HttpUtils.get(url, null, new MainGoodsCatDataCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                }

                @Override
                public void onResponse(MainGoodsCatData response, int i) {
                    // A screen left before the answer came has no host to build its pages on.
                    if (getActivity() == null) {
                        return;
                    }
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                        if (response.getCode() == 0) {
                            // Cleared first so a retry does not add a second home entry or
                            // duplicate the categories.
                            mListSort.clear();
                            MainGoodsCatData.DataBean list = response.getData();
                            // The home entry is added even when the server sends no categories, so
                            // after code 0 the pager always has at least one page.
                            mListSort.add(new MainGoodsCatData.DataBean.Cat_ListBean("","首页"));
                            if (list != null && ObjectUtils.listHasData(list.getCat_list())) {
                                List<MainGoodsCatData.DataBean.Cat_ListBean> listBeen = list.getCat_list();
                                mListSort.addAll(listBeen);
                            }
                            // A new adapter is built each time, so a retry rebuilds every page
                            // from the refreshed list.
                            initUI();
                        } else {
                            // A non-zero code shows the server's msg and leaves the pager as it
                            // was.
                            noData.setVisibility(View.VISIBLE);
                            noDataTv.setText(response.getMsg());
                            noDataTv.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            ObjectUtils.toast(mcontext, "连接连接异常");
        }
    }

    private class GroupFragmentPagerAdapter extends FragmentPagerAdapter {

        public GroupFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gets the Fragment_Group page; every other position gets a
            // Fragment_TabSearchList for that category's id and name, with true as its first
            // argument.
            return position == 0 ? Fragment_Group.newInstance() : Fragment_TabSearchList.newInstance(true, mListSort.get(position).getId(), mListSort.get(position).getCatname());
        }

        @Override
        public int getCount() {
            // Follows mListSort, which changes only just before a new adapter is set.
            return mListSort.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mListSort.get(position).getCatname();
        }
    }

    public static Fragment1 getInstent() {
        return fragment1;
    }

    /**
     * Selects the page whose category id equals pos; the loop does not stop at a match, so with
     * duplicate ids the last one wins. For example, with [home, "7", "9"] and pos "9", page 2 is
     * shown. Before categories load the list is empty and nothing happens, and a null pos throws
     * on equals.
     */
    public void setViewPager(String pos) {
        //切换到指定的分类
        for (int i = 0; i < mListSort.size(); i++) {
            MainGoodsCatData.DataBean.Cat_ListBean bean = mListSort.get(i);
            if (bean != null) {
                String id = bean.getId();
                if (pos.equals(id)) {
                    viewPager.setCurrentItem(i);
                }
            }
        }
    }
}
