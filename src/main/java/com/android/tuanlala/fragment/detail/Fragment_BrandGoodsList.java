/*
 * Shows the goods of one hot brand as swipeable category tabs under a header advert image. The
 * brand id comes in through the newInstance arguments and is read in onCreate. initData then sends
 * it as the top query value of the brand goods request. A successful reply loads the header thumb
 * and fills brand_lists with an extra 全部 entry followed by the server's categories; the inner
 * pager adapter reads that same list to build one Fragment_TabBrandGoodsList per entry and to name
 * each tab. Failures, null replies and no network are shown through the reload and progress views
 * via ObjectUtils.GetDataNet.
 */
package com.android.tuanlala.fragment.detail;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tuanlala.R;
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.detail.BrandGoodsListData;
import com.android.tuanlala.model.detail.BrandGoodsListDataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * The protected initView, initPrepare, initData and onInvisible overrides are hooks that
 * BaseLazyFragment calls; this class only fills them.
 */
public class Fragment_BrandGoodsList extends BaseLazyFragment {

    // 品牌商品分类页面Fragment
    @BindView(R.id.tab)
    TabLayout tabLayout;          //分类栏的总布局
    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.bgoodslist_iv)
    ImageView bgoodslist_iv;      //头部广告
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;               //点击重新加载数据
    @BindView(R.id.no_data_tv)
    TextView noDataTv;                            //加载失败
    @BindView(R.id.no_data)
    RelativeLayout noData;                        //没有数据
    @BindView(R.id.progress)
    RelativeLayout progress;

    private View view;
    private FragmentActivity mcontext;
    private String top1;
    private boolean networkConnected;
    private StaggeredGridLayoutManager mLayoutManager;
    private GroupFragmentPagerAdapters pagerAdapter;

    /**
     * Shared with GroupFragmentPagerAdapters, which reads its size, ids and names on demand. It is
     * only rewritten just before a new adapter is set, so an existing adapter never sees its count
     * change.
     */
    private ArrayList<BrandGoodsListData.DataBean.Brand_list> brand_lists = new ArrayList<>();//品牌分类集合

    private int page = 1;
    /**
     * Bundle key written by newInstance and read back in onCreate; both must use the same key for
     * the brand id to arrive.
     */
    private static final String ARG_PARAM1 = "param1";
    private LayoutInflater inflater;

    public Fragment_BrandGoodsList() {

    }

    /**
     * Keeps the brand id in the fragment arguments rather than in a field, so the framework can
     * rebuild the fragment with it; onCreate copies it into top1.
     */
    public static Fragment_BrandGoodsList newInstance(String top1) {
        Fragment_BrandGoodsList fragment = new Fragment_BrandGoodsList();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, top1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If no arguments were set, top1 stays null.
            top1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        // The views are bound and mcontext is captured here. GetBrandGoodsList and its callbacks
        // use both, so this has to run before initData.
        view = inflater.inflate(R.layout.fragment_brandgoodslist, container, false);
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
        // The whole load runs from this one call, using the id read in onCreate.
        GetBrandGoodsList(top1);//获取品牌列表商品
    }

    /**
     * 获取热门品牌二级列表-----
     * @param top
     */
    private void GetBrandGoodsList(String top) {
        // Checked before every request; when offline no call is made and the else branch shows the
        // offline state instead.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address = "https://www.shop.example/api/goods/brand_goods";

            HashMap<String,String> map=new HashMap<>();
            // String concatenation turns the id into the query value, so a null id is sent as the
            // text null.
            map.put("top",""+top);
            HttpUtils.get(address, map, new BrandGoodsListDataCallback() {

                @Override
                public void onError(Call call, Exception e, int i) {
                    // A failed request only switches the reload and progress views, passing code
                    // 2; any tabs already built stay as they were.
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                }

                @Override
                public void onResponse(BrandGoodsListData response, int i) {
                    // A screen left before the answer came has no host to build its pages on.
                    if (getActivity() == null) {
                        return;
                    }
                    if (response == null) {
                        // A null body is reported with code 4, the same code this class uses when
                        // the device is offline.
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);//隐藏重新加载的按钮文字和提示信息
                        // Only code 0 builds the header and the tabs; any other code shows the
                        // server's msg text in the no-data view.
                        if (response.getCode() == 0) {
                            BrandGoodsListData.DataBean data = response.getData();
                            if (data != null) {
                                if(data.getRow() !=null){
                                    // The header advert loads only when both row and its thumb are
                                    // present; otherwise the image view is left unchanged.
                                    if(data.getRow().getThumb() !=null){
                                        ObjectUtils.photo2(mcontext,data.getRow().getThumb(),bgoodslist_iv);//加载顶部的广告
                                    }
                                }
                                List<BrandGoodsListData.DataBean.Brand_list> brand_list = data.getBrand_list();
                                // An empty or missing category list leaves brand_lists and the
                                // pager untouched. Otherwise the list is cleared first, so a
                                // repeated load does not stack duplicate tabs.
                                if(ObjectUtils.listHasData(brand_list)){
                                    //品牌分类标签
                                    brand_lists.clear();
                                    brand_lists.add(new BrandGoodsListData.DataBean.Brand_list(top1,"全部"));//第一个分类,id是热门品牌的id,catname是全部

                                    // With three server categories this gives four tabs: index 0
                                    // is the all tab carrying top1, and indexes 1 to 3 follow the
                                    // server order.
                                    brand_lists.addAll(brand_list);
                                    // The adapter is created only after brand_lists is complete,
                                    // because it reads the list directly. The child fragment
                                    // manager makes the tab fragments belong to this fragment.
                                    pagerAdapter=new GroupFragmentPagerAdapters(getChildFragmentManager());
                                    viewPager.setAdapter(pagerAdapter);
                                    // Links the tab bar to the pager, so the tab titles come from
                                    // getPageTitle and selecting a tab changes the page.
                                    tabLayout.setupWithViewPager(viewPager);

                                }
                            }
                        } else {
                            noData.setVisibility(View.VISIBLE);
                            noDataTv.setText(response.getMsg());
                            noDataTv.setVisibility(View.VISIBLE);
                        }

                    }
                }
            });
        } else {
            // Offline: no request is sent, code 4 is shown and a toast reports the connection
            // problem.
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            ObjectUtils.toast(mcontext, "连接连接出现异常");
        }

    }

    private void initUI(){

    }

    /**
     * Fragment的Adapter,用来处理FragmentManager的Fragment对象
     */
    private class GroupFragmentPagerAdapters extends FragmentPagerAdapter{
        /**
         * The outer fragment passes its child manager, which then holds the page fragments.
         */
        public GroupFragmentPagerAdapters(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Builds the page at position i from the id at that index; for i = 0 this is top1 from
            // the all entry. FragmentPagerAdapter calls this only when it does not already hold a
            // fragment for that position.
            return Fragment_TabBrandGoodsList.newInstance(brand_lists.get(i).getId());//这个品牌列表的分类catId
        }

        @Override
        public int getCount() {
            // Read live from the shared list, so the count is the number of server categories plus
            // one.
            return brand_lists.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Index 0 returns the 全部 name added in the response handler; the other indexes return
            // the server's category names.
            return brand_lists.get(position).getCatname(); //返回每个fragment的标题
        }
    }


}
