/*
 * Shows one country's goods as swipeable tabs, with one tab per category. The country id comes in
 * through the arguments. initUI first attaches a pager adapter over whatever cat_list holds.
 * GetBCMain then fetches that country's categories, refills cat_list and calls initUI again so the
 * tabs are rebuilt. The pager adapter reads cat_list on every call, so the list decides both the
 * number of pages and their titles. Each page is a Fragment_SACountryTCList for one category id
 * plus the same country id.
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
import com.android.tuanlala.model.group.SeaAmoyListData;
import com.android.tuanlala.model.group.SeaAmoyListDataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class Fragment_SACountry extends BaseLazyFragment{

    /**
     * Bundle key shared by newInstance and onCreate; the two must agree or country_id stays null.
     */
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    private View view;
    private FragmentActivity mcontext;
    private LayoutInflater inflater;
    private GroupFragmentPagerAdapters pagerAdapter;
    private int page=1;
    //是否有网
    private boolean networkConnected;
    private String country_id;

    /**
     * Ordered category list, where index i gives both the title and the child fragment of tab i.
     * Only GetBCMain writes it, and only by full replacement.
     */
    private ArrayList<SeaAmoyListData.DataBean.Cat_listBean> cat_list=new ArrayList<>();

    private StaggeredGridLayoutManager mLayoutManager;




    public Fragment_SACountry() {
    }

    /**
     * The id goes into the arguments bundle, which Android keeps when it recreates the fragment,
     * and onCreate reads it back into country_id.
     */
    public static Fragment_SACountry newInstance(String need_id) {
        Fragment_SACountry fragment = new Fragment_SACountry();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, need_id);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            country_id = getArguments().getString(ARG_PARAM1);
        }

    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_sacountrymain, container, false);
        // GetBCMain uses mcontext for its network check and toast, so it depends on this
        // assignment having happened.
        mcontext=getActivity();
        // Binding fills the @BindView fields; initUI and the response handler both use them, so
        // this must come before either runs.
        ButterKnife.bind(this,view);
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

    /**
     * Builds a fresh adapter on each call instead of notifying the old one, and setupWithViewPager
     * then recreates the tabs from getPageTitle. The first call normally sees an empty cat_list
     * and so makes zero tabs; the call after a successful load makes one tab per category.
     */
    private void initUI() {
        pagerAdapter=new GroupFragmentPagerAdapters(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }



    private class GroupFragmentPagerAdapters extends FragmentPagerAdapter {
        public GroupFragmentPagerAdapters(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Children are created under getChildFragmentManager, so they belong to this fragment.
            // For example, position 0 holding a category with id "5" yields a goods list for
            // category "5" in this country.
            return Fragment_SACountryTCList.newInstance(cat_list.get(position).getId(),country_id);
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




    private void GetBCMain() {
        // The result is stored in the field; when offline no request is sent and only a toast
        // appears.
        networkConnected= ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected){
            String address= "https://api.shop.example/api/goods/nation_goods";
            HashMap<String,String> map=new HashMap<>();
            map.put("country_id",country_id);
            HttpUtils.get(address, map, new SeaAmoyListDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // The same helper is called with 2 on a failed request, 4 on an empty response
                    // and 1 on any response; what each code shows is decided in ObjectUtils.
                    ObjectUtils.GetDataNet(clickResetnetwork,progress,2);
                }

                @Override
                public void onResponse(SeaAmoyListData response, int id) {
                    // A screen left before the answer came has no host to build its pages on.
                    if (getActivity() == null) {
                        return;
                    }
                    if (response==null){
                        ObjectUtils.GetDataNet(clickResetnetwork,progress,4);
                    }else {
                        ObjectUtils.GetDataNet(clickResetnetwork,progress,1);
                        // A code of 0 with a missing or empty category list changes nothing, so
                        // earlier tabs stay. Any other code shows the no-data view with the
                        // server's message.
                        if (response.getCode()==0){
                            SeaAmoyListData.DataBean data = response.getData();
                            if (data!=null&&ObjectUtils.listHasData(data.getCat_list())){
                                // Clearing and refilling keeps the same list object the adapter
                                // reads, so the adapter built by initUI sees only the fresh
                                // categories.
                                cat_list.clear();
                                cat_list.addAll(data.getCat_list());
                                initUI();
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


}
