/*
 * Shows a shopping screen whose tabs come from a category list fetched from the server.
 * onCreateView inflates the layout, binds the views, colours the top bar and calls GetSAMain,
 * which checks the network and requests the list. A successful answer rebuilds cat_list as a fixed
 * first entry followed by the server's categories, and then initUI puts a new pager adapter on the
 * ViewPager and links the TabLayout to it. The adapter reads cat_list on every call, so the list
 * must be filled before initUI runs. Each outcome, and the refresh button, goes through
 * ObjectUtils.GetDataNet with a state code, and refresh simply repeats GetSAMain.
 */
package com.android.tuanlala.fragment.member;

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
import com.android.tuanlala.fragment.group.Fragment_SAMain_TabList;
import com.android.tuanlala.fragment.group.Fragment_SeaAmoyTCList;
import com.android.tuanlala.model.member.SeaAmoyMain;
import com.android.tuanlala.model.member.SeaAmoyMainCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Fragment_SeaAmoy extends Fragment {


    private static final String ARG_PARAM1 = "param1";
    private View view;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;
    private GroupFragmentPagerAdapter pagerAdapter;
    /**
     * Tab source shared with the adapter: once loaded, index 0 is the fixed entry added in
     * GetSAMain and the later indexes are server categories in server order.
     */
    private ArrayList<SeaAmoyMain.DataBean.Cat_list> cat_list = new ArrayList<>();
    private String country_id = "";
    private int page = 1;
    private FragmentActivity mcontext;
    private boolean networkConnected;
    private LayoutInflater inflater;
    @BindView(R.id.main_top_title)
    TextView mainTopTitle;
    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;

    public Fragment_SeaAmoy() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_seaamoymain, container, false);
        mcontext = getActivity();
        // Binding must come before any use of the @BindView fields here and in the network
        // callbacks.
        ButterKnife.bind(this, view);
        mainTopTitle.setText("全球购");
        mainTopTitle.setTextColor(Color.parseColor("#ffffff"));
        mainTopBg.setBackgroundColor(Color.parseColor("#FF2741"));

        // The first fetch starts here; the pager has no adapter until a fetch succeeds.
        GetSAMain();
        return view;
    }

    /**
     * Each call makes a fresh adapter on the child fragment manager, so a reload after refresh
     * replaces the old adapter rather than updating it.
     */
    private void initUI() {

        pagerAdapter = new GroupFragmentPagerAdapter(getChildFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick({R.id.click_resetnetwork_refresh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.click_resetnetwork_refresh:
                // Passes state code 3 to GetDataNet before fetching again; the other outcomes
                // below pass 1, 2 or 4 to the same helper.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                GetSAMain();
                break;
        }
    }

    //获取全球购列表信息
    private void GetSAMain() {
        // With no network the request is skipped, and only state code 4 and a toast are shown.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address = "https://www.mall.example/api/goods/nation";
            // The answer arrives in SeaAmoyMainCallback, and onResponse treats a null result as a
            // failure.
            HttpUtils.get(address, null, new SeaAmoyMainCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                }

                @Override
                public void onResponse(SeaAmoyMain response, int id) {
                    // A screen left before the answer came has no host to build its pages on.
                    if (getActivity() == null) {
                        return;
                    }
                    // A null result gets the same code 4 as the no-network branch.
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                        // Code 0 counts as success; any other code shows the server's message in
                        // the no-data view and leaves the pager as it was.
                        if (response.getCode() == 0) {
                            // Clearing first stops a reload from stacking duplicate categories
                            // behind the fixed first tab.
                            cat_list.clear();
                            cat_list.add(new SeaAmoyMain.DataBean.Cat_list("0", "全部"));
                            SeaAmoyMain.DataBean data = response.getData();
                            if (data != null) {
                                // A missing data block or an empty list still leaves the one fixed
                                // tab, so the pager shows a single page.
                                if (ObjectUtils.listHasData(data.getCat_list())) {
                                    List<SeaAmoyMain.DataBean.Cat_list> catLists = data.getCat_list();
                                    cat_list.addAll(catLists);
                                }
                            }
                            initUI();
                        } else {
                            noData.setVisibility(View.VISIBLE);
                            noDataTv.setVisibility(View.VISIBLE);
                            noDataTv.setText(response.getMsg());
                        }
                    }
                }
            });
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            ObjectUtils.toast(mcontext, "连接连接出现异常");
        }
    }

    //内部类
    private class GroupFragmentPagerAdapter extends FragmentPagerAdapter {
        FragmentManager fm;

        public GroupFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 ignores the fixed entry's id and shows the general list, while other
            // positions pass their category id; with cat_list [fixed, A, B], position 2 opens
            // Fragment_SeaAmoyTCList for B's id.
            return position == 0 ? Fragment_SAMain_TabList.newInstance() : Fragment_SeaAmoyTCList.newInstance(cat_list.get(position).getId());
        }

        @Override
        public int getCount() {
            // The count follows cat_list's current size, which is at least one after any
            // successful load.
            return cat_list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return cat_list.get(position).getCatname();
        }
    }

}
