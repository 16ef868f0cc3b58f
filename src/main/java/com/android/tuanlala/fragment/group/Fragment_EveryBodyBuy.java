/*
 * Shows two tabs over a ViewPager, each page a Fragment_TabRecommendList. initView inflates and
 * binds the layout, and initPrepare then hides the toolbar and fills the tab list. Each
 * MainTabData pairs a tab title with a query fragment. The pager adapter passes the query to the
 * page it creates and shows the title on the tab.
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
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tuanlala.R;
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.MainTabData;

import java.util.ArrayList;

// 大家都在买
public class Fragment_EveryBodyBuy extends BaseLazyFragment {
    private View view;
    @BindView(R.id.tab_hot)
    TabLayout tabLayout;
    @BindView(R.id.pager_hot)
    ViewPager viewPager;
    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
    @BindView(R.id.main_top_title)
    TextView mainTopTitle;
    private FragmentActivity mcontext;
    /**
     * The pager adapter reads this list for its count, titles and page fragments, so it must be
     * filled before the adapter is set.
     */
    private ArrayList<MainTabData> names = new ArrayList<>();
    public static Fragment_EveryBodyBuy newInstance(){
        Fragment_EveryBodyBuy fragment = new Fragment_EveryBodyBuy();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fragment2, container, false);
        mcontext = getActivity();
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

    }

    private void initUI() {
        mainTopBg.setVisibility(View.GONE);
        // List order sets tab order: this entry is position 0 and becomes the first tab.
        names.add(new MainTabData("大家都在买","&order=sales&sort=DESC"));
        names.add(new MainTabData("最新","&order=new&sort=DESC"));

        // The child fragment manager is used because the pages are nested inside this fragment
        // rather than in the activity.
        HotFragmentPagerAdapter pagerAdapter = new HotFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The tabs are created from the adapter's page titles, and selecting a tab switches the
        // page.
        tabLayout.setupWithViewPager(viewPager);
    }



    private class HotFragmentPagerAdapter extends FragmentPagerAdapter {
        private HotFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // For example, position 1 creates a page given "&order=new&sort=DESC".
            return Fragment_TabRecommendList.newInstance(names.get(position).getId());
        }

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return names.get(position).getName();
        }
    }
}
