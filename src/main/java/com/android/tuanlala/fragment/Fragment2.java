/*
 * Hot-search tab: it sets the title and colors, then builds two fixed tabs, "大家都在买" and "最新", each
 * backed by a Fragment_TabRecommendList made from that tab's query string. initUI fills names
 * before it sets the adapter, and the adapter reads the list by position for page count, titles
 * and pages.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tuanlala.R;
import com.android.tuanlala.fragment.group.Fragment_TabRecommendList;
import com.android.tuanlala.model.MainTabData;

import java.util.ArrayList;

public class Fragment2 extends Fragment {
    @BindView(R.id.main_top_title)
    TextView mainTopTitle;
    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
    @BindView(R.id.tab_hot)
    TabLayout tabLayout;
    @BindView(R.id.pager_hot)
    ViewPager viewPager;
    private FragmentActivity mcontext;
    private View view;
    private ArrayList<MainTabData> names = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_fragment2, container, false);
        mcontext = getActivity();
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    private void initUI() {
        mainTopTitle.setText("热搜");
        mainTopTitle.setTextColor(Color.parseColor("#ffffff"));
        mainTopBg.setBackgroundColor(Color.parseColor("#FF2741"));
        // Cleared before adding so that when onCreateView runs again for this same fragment
        // instance the list stays at two entries instead of growing to four.
        names.clear();
        // The second value is a query-string piece starting with "&", handed to the page through
        // getId: tab 0 orders by sales and tab 1 by new, both with sort=DESC.
        names.add(new MainTabData("大家都在买","&order=sales&sort=DESC"));
        names.add(new MainTabData("最新","&order=new&sort=DESC"));
        // Uses this fragment's child fragment manager, so the pages follow this fragment's lifecycle.
        HotFragmentPagerAdapter pagerAdapter = new HotFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }
    private class HotFragmentPagerAdapter extends FragmentPagerAdapter {

        private HotFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // Position 0 gets the sales query and position 1 the new query.
            return Fragment_TabRecommendList.newInstance(names.get(position).getId());
        }

        @Override
        public int getCount() {
            // Always 2 here, since initUI adds exactly two entries after clearing.
            return names.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return names.get(position).getName();
        }
    }
}
