/*
 * Shows a tabbed ViewPager screen whose tabs and page fragments depend on the "tabsort_type"
 * intent extra, covering group-buy lists and the member's orders, teams, favorites and coupons.
 * onCreate sets the title and then calls GETSortData. GETSortData fills the tab source for the
 * chosen mode from the disk cache, from a fixed list of name/id pairs or from a network request,
 * and then calls initUI. initUI installs a new MyFragmentPagerAdapter and links the TabLayout to
 * it. The adapter reads tabsort_type and the same lists on every call, so the lists must be filled
 * before initUI runs, or initUI must run again, as the category request does on success.
 */
package com.android.tuanlala.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.R;
import com.android.tuanlala.app.BaseActivity;
import com.android.tuanlala.cache.DiskLruCacheHelper;
import com.android.tuanlala.fragment.group.Fragment_DisAndSell;
import com.android.tuanlala.fragment.group.Fragment_LTSecondKill;
import com.android.tuanlala.fragment.group.Fragment_TabBrandList;
import com.android.tuanlala.fragment.group.Fragment_TabNationList;
import com.android.tuanlala.fragment.group.Fragment_TabSearchList;
import com.android.tuanlala.fragment.member.Fragment_Mine_CollectGoods;
import com.android.tuanlala.fragment.member.Fragment_Mine_CollectStore;
import com.android.tuanlala.fragment.member.Fragment_Mine_Coupon;
import com.android.tuanlala.fragment.member.Fragment_Mine_Order;
import com.android.tuanlala.fragment.member.Fragment_Mine_OrderRefound;
import com.android.tuanlala.fragment.member.Fragment_Mine_Team;
import com.android.tuanlala.model.MainTabData;
import com.android.tuanlala.model.group.MainGoodsCatDataTwo;
import com.android.tuanlala.model.group.MainGoodsCatDataTwoCallback;
import com.android.tuanlala.model.group.MainSearchDataTotal;
import com.android.tuanlala.model.group.MainSearchSortData;
import com.android.tuanlala.model.group.SortBrandData;
import com.android.tuanlala.model.group.SortNationData;
import com.android.tuanlala.utils.GsonUtils;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class MainTab extends BaseActivity {
    private MainTab mcontext;
    //排序界面
    @BindView(R.id.sort_tab)
    TabLayout sortTab;
    @BindView(R.id.sort_viewpager)
    ViewPager sortViewpager;
    private MyFragmentPagerAdapter pagerAdapter;
    @BindView(R.id.sort_list)
    ImageView sortList;
    @BindView(R.id.pop_sort)
    LinearLayout popSort;
    @BindView(R.id.gridView_sort)
    GridView gridView_sort;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.click_resetnetwork_msg)
    TextView clickResetnetworkMsg;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    /**
     * Selects which of the modes 0 to 9 this screen shows; it is read once in onCreate and checked
     * by GETSortData and by every adapter method.
     */
    private int tabsort_type;
    /**
     * Index of the page to select first, taken from the "tabsort_id" extra; initUI passes it to
     * setCurrentItem each time the adapter is rebuilt.
     */
    private int haitaocity;
    /**
     * This list and the next two are the tab sources for modes 0, 1 and 2; each element's catname
     * becomes the tab title and its id goes to the page fragment.
     */
    public ArrayList<SortBrandData.DataBean.ListBean> mSortListdata_dapai = new ArrayList<>();

    public ArrayList<SortNationData.Nationdata> mSortListdata_nation = new ArrayList<>();

    public ArrayList<MainGoodsCatDataTwo.DataBean.Cat_ListBean> mSortListdata_search = new ArrayList<>();

    private List<MainSearchSortData.DataBean> mListSort = new ArrayList<>();//二级分类list
    /**
     * Name/id pairs for modes 3 to 9, appended in GETSortData; the name is the tab title and the
     * id is passed unchanged to the page fragment.
     */
    private ArrayList<MainTabData> names = new ArrayList<>();

    /**
     * Set in onCreate to the newest instance and public, so code outside this class can reach the
     * current screen.
     */
    public static MainTab intance = null;
    /**
     * When true, the back button and key presses finish the screen with RESULT_OK; it starts false
     * and is only read in this class.
     */
    public boolean isupdate;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintab);
        ButterKnife.bind(this);
        mcontext = this;
        intance = this;
        // A missing extra gives 0, which opens the brand mode.
        tabsort_type = getIntent().getIntExtra("tabsort_type", 0);
        //tab 所跳转到的地址
        haitaocity = getIntent().getIntExtra("tabsort_id", 0);
        title = getIntent().getStringExtra("title");
        // Each known mode gets a default title; any other value sets none here.
        switch (tabsort_type) {
            case 0://品牌团
                initTitle(0, "品牌团");
                break;
            case 1://海淘团
                initTitle(0, "海淘团");
                break;
            case 2://分类中跳转到此
                initTitle(0, "商品列表");
                break;
            case 3://秒杀团
                initTitle(0, "秒杀团");
                break;
            case 4://我的->订单详情
                initTitle(0, "我的订单");
                break;
            case 5://我的->团
                initTitle(0, "我的团");
                break;
            case 6://我的->收藏
                initTitle(0, "我的收藏");
                break;
            case 7://我的-优惠券
                initTitle(0, "我的优惠券");
                break;
            case 8://分销团
                initTitle(0, "分销团");
                break;
            case 9://限时秒杀 对应->秒杀团列表
                initTitle(0, "限时秒杀");
                break;
        }
        // Runs after the switch, so a non-empty "title" extra replaces the default title of any
        // mode.
        if (!TextUtils.isEmpty(title))
            initTitle(0, title);
        //获取数据
        GETSortData();
    }

    /**
     * 根据缓存获取，排序需要加载的数据
     */
    private void GETSortData() {
        // If the cache helper throws IOException, the trace is printed and initUI is skipped, so
        // the pager gets no adapter and the progress view stays as it was.
        try {
            DiskLruCacheHelper mDiskLruCacheHelper = new DiskLruCacheHelper(mcontext);
            switch (tabsort_type) {
                case 0://品牌团
                    sortTab.setTabMode(TabLayout.MODE_SCROLLABLE);
                    // Clearing first keeps a repeated call from duplicating tabs; when the cached
                    // string is empty the list stays empty, the pager gets zero pages and progress
                    // stays visible.
                    mSortListdata_dapai.clear();
                    String cache_dapai = mDiskLruCacheHelper.getAsString("cache_home_sortdata_dapai");
                    if (!TextUtils.isEmpty(cache_dapai)) {
                        SortBrandData banner = GsonUtils.parseJSON(cache_dapai, SortBrandData.class);
                        mSortListdata_dapai.addAll(banner.getData().getList());
                        progress.setVisibility(View.GONE);
                    }
                    break;
                case 1://海淘团
                    sortTab.setTabMode(TabLayout.MODE_SCROLLABLE);
                    mSortListdata_nation.clear();
                    String cache_nation = mDiskLruCacheHelper.getAsString("cache_home_sortdata_nation");
                    if (!TextUtils.isEmpty(cache_nation)) {
                        SortNationData banner = GsonUtils.parseJSON(cache_nation, SortNationData.class);
                        mSortListdata_nation.addAll(banner.getData());
                        progress.setVisibility(View.GONE);
                    }
                    break;
                case 2://商品列表
                    sortTab.setTabMode(TabLayout.MODE_SCROLLABLE);
                    // GetSortData returns before its response arrives, so initUI below first
                    // builds an empty pager; the success callback fills the list and builds the
                    // pager again.
                    String id = getIntent().getStringExtra("sort_type");
                    GetSortData(id);
                    progress.setVisibility(View.GONE);
                    break;
                // Modes 3 and 9 share two tabs, and Fragment_LTSecondKill receives the tab
                // position (0 or 1), not the pair's id.
                case 3://秒杀团
                case 9://限时秒杀
                    progress.setVisibility(View.GONE);
                    sortTab.setTabMode(TabLayout.MODE_FIXED);
                    names.add(new MainTabData("正在抢购", "0"));
                    names.add(new MainTabData("即将开始", "1"));
                    break;
                case 4://我的->订单详情
                    progress.setVisibility(View.GONE);
                    sortTab.setTabMode(TabLayout.MODE_SCROLLABLE);
                    names.add(new MainTabData("全部", "0"));
                    names.add(new MainTabData("待付款", "100"));
                    names.add(new MainTabData("待发货", "101"));
                    names.add(new MainTabData("待收货", "102"));
                    names.add(new MainTabData("待评价", "110"));
                    // This last order tab has an empty id; getItem sends position 5 to
                    // Fragment_Mine_OrderRefound instead of Fragment_Mine_Order.
                    names.add(new MainTabData("退款/售后", ""));
                    break;
                case 5://我的->团
                    progress.setVisibility(View.GONE);
                    sortTab.setTabMode(TabLayout.MODE_FIXED);
                    names.add(new MainTabData("全部", "0"));
                    names.add(new MainTabData("拼团中", "1"));
                    names.add(new MainTabData("已成团", "10"));
                    names.add(new MainTabData("拼团失败", "2"));
                    break;
                case 6://我的->收藏
                    progress.setVisibility(View.GONE);
                    sortTab.setTabMode(TabLayout.MODE_FIXED);
                    names.add(new MainTabData("商品", "0"));
                    names.add(new MainTabData("店铺", "1"));
                    break;
                case 7://我的-优惠券
                    progress.setVisibility(View.GONE);
                    sortTab.setTabMode(TabLayout.MODE_FIXED);
                    names.add(new MainTabData("未使用", "1"));
                    names.add(new MainTabData("已使用/已过期", "2|3"));
                    break;
                case 8://分销团
                    progress.setVisibility(View.GONE);
                    sortTab.setTabMode(TabLayout.MODE_FIXED);
                    names.add(new MainTabData("高佣金", "0"));
                    names.add(new MainTabData("高销量", "1"));
                    break;
            }
            // Runs for every mode, including unknown ones; for those, getCount falls back to
            // names, which is empty, so the pager has zero pages.
            initUI();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by the page-change listener and GridSearchSortAdapt: the listener writes the current
     * page while scrolling, and the grid adapter highlights the row at this index.
     */
    private int lastPosition = 0;

    private void initUI() {
        // Each call makes a new adapter, so the pager asks getCount and getPageTitle again against
        // the current lists.
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        sortViewpager.setAdapter(pagerAdapter);
        // Builds one tab per page title from the pager's current adapter, so it comes after
        // setAdapter.
        sortTab.setupWithViewPager(sortViewpager);
        // ViewPager clamps the index to the page range; for example, a tabsort_id of 3 with two
        // pages selects page 1.
        sortViewpager.setCurrentItem(haitaocity);
        // This setter replaces any listener set earlier, so repeated initUI calls do not stack
        // listeners.
        sortViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Reports the leftmost visible page, so while swiping from page 1 to page 2 this
                // stays 1 until page 2 fills the screen.
                lastPosition = position;
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Both close buttons hide the sort panel and sort_list shows it. The retry button re-requests
     * the category list with the "sort_type" extra whatever the current mode is.
     */
    @OnClick({R.id.close, R.id.click_resetnetwork_refresh, R.id.close_img, R.id.sort_list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                popSort.setVisibility(View.GONE);
                break;
            case R.id.close_img:
                popSort.setVisibility(View.GONE);
                break;
            case R.id.click_resetnetwork_refresh:
                GetSortData(getIntent().getStringExtra("sort_type"));
                break;
            case R.id.sort_list:
                popSort.setVisibility(View.VISIBLE);
                break;

        }
    }

    //商品二级分类
    private void GetSortData(String id) {
        // The same category id is sent as both the "id" and the "top" request parameter.
        String address = "https://www.groupbuy.example/api/goods/getGoodsCat";
        //项目相关参数
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("top", id);
        MyLog.e("地址", address);
        HttpUtils.get(address, map, new MainGoodsCatDataTwoCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // GetDataNet gets a distinct code for a network error, a null response and a
                // received response; what each code does is left to ObjectUtils.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            }

            @Override
            public void onResponse(MainGoodsCatDataTwo response, int id) {
                if (response == null) {
                    //数据错误
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                } else {
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                    // Only code 0 with a non-empty cat_list fills the tabs; any other code, or a
                    // missing or empty list, shows the no-data panel with the server's msg text.
                    if (response.getCode() == 0) {
                        // Clearing before adding makes a retry replace the tabs rather than append
                        // to them; initUI then rebuilds the pager so the new categories appear.
                        mSortListdata_search.clear();
                        MainGoodsCatDataTwo.DataBean data = response.getData();
                        if (data != null && ObjectUtils.listHasData(data.getCat_list())) {
                            List<MainGoodsCatDataTwo.DataBean.Cat_ListBean> catListBeen = data.getCat_list();
                            mSortListdata_search.addAll(catListBeen);
                            initUI();
                        } else {
                            noData.setVisibility(View.VISIBLE);
                            noDataTv.setText(response.getMsg());
                            noDataTv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        noData.setVisibility(View.VISIBLE);
                        noDataTv.setText(response.getMsg());
                        noDataTv.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }


    /**
     * Builds one fragment per tab. All three overrides switch on tabsort_type and read the same
     * list, so getCount must match the list that getItem and getPageTitle index into.
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment mFragment = null;
            // Unknown modes would return null here, but getCount gives them zero pages, so getItem
            // is not asked for them.
            switch (tabsort_type) {
                case 0://品牌团
                    mFragment = Fragment_TabBrandList.newInstance(mSortListdata_dapai.get(position).getId(), mSortListdata_dapai.get(position).getEnd_time());
                    break;
                case 1://海淘团
                    mFragment = Fragment_TabNationList.newInstance(mSortListdata_nation.get(position).getId(), mSortListdata_nation.get(position).getThumb());
                    break;
                case 2://二级分类跳转此
                    mFragment = Fragment_TabSearchList.newInstance(false, mSortListdata_search.get(position).getId(), null);
                    break;
                case 3://秒杀团
                case 9://限时秒杀
                    // The second-kill time and category id are read from the intent on each call,
                    // while the page position picks the tab.
                    int time = getIntent().getIntExtra("second_kill_time", 0);
                    String sortID = getIntent().getStringExtra("id");
                    mFragment = Fragment_LTSecondKill.newInstance(time, position, sortID);
                    break;
                case 4://我的->订单详情
                    // Position 5 is the after-sale tab with the empty id.
                    if (position == 5)
                        mFragment = Fragment_Mine_OrderRefound.newInstance(names.get(position).getId());//退款-售后
                    else
                        mFragment = Fragment_Mine_Order.newInstance(names.get(position).getId());
                    break;
                case 5://我的->团
                    mFragment = Fragment_Mine_Team.newInstance(names.get(position).getId());
                    break;
                case 6://我的->收藏
                    // In favorites, position 0 is goods and any other position is stores.
                    if (position == 0)
                        mFragment = Fragment_Mine_CollectGoods.newInstance();
                    else
                        mFragment = Fragment_Mine_CollectStore.newInstance();
                    break;
                case 7://我的-优惠券
                    mFragment = Fragment_Mine_Coupon.newInstance(names.get(position).getId());
                    break;
                case 8://分销团
                    mFragment = Fragment_DisAndSell.newInstance(names.get(position).getId());
                    break;
            }
            return mFragment;
        }

        @Override
        public int getCount() {
            // The starting value is overwritten in every branch.
            int size = 1;
            switch (tabsort_type) {
                case 0:
                    size = mSortListdata_dapai.size();
                    break;
                case 1:
                    size = mSortListdata_nation.size();
                    break;
                case 2:
                    size = mSortListdata_search.size();
                    break;
                default:
                    size = names == null ? 0 : names.size();
                    break;
            }
            return size;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same branches as getCount: catname for modes 0 to 2 and the pair's
            // name for all others.
            String title = "";
            switch (tabsort_type) {
                case 0:
                    title = mSortListdata_dapai.get(position).getCatname();
                    break;
                case 1:
                    title = mSortListdata_nation.get(position).getCatname();
                    break;
                case 2:
                    title = mSortListdata_search.get(position).getCatname();
                    break;
                default:
                    title = names.get(position).getName();
                    break;
            }
            return title;
        }
    }

    //申请二级分类GridView
    private class GridSearchSortAdapt extends BaseAdapter {
        /**
         * Lists second-level sort entries in a grid; the highlighted row follows the activity's
         * shared lastPosition rather than state of its own.
         */
        private ArrayList<MainSearchDataTotal> listdata = null;

        public GridSearchSortAdapt(ArrayList<MainSearchDataTotal> listdata) {
            this.listdata = listdata;
        }

        /**
         * Writes the activity's lastPosition, which the pager listener also overwrites while pages
         * scroll.
         */
        public void setSeclection(int position) {
            lastPosition = position;
        }

        public int getCount() {
            return this.listdata.size();
        }

        public Object getItem(int position) {
            // getItem and getItemId return no data; getView reads listdata directly by position.
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row and does not reuse convertView.
            View view = getLayoutInflater().inflate(R.layout.item_main_type_sort, null);
            TextView tv_sort = (TextView) view.findViewById(R.id.tv_sort);
            tv_sort.setText(listdata.get(position).getCatname());
            // Only the row whose index equals lastPosition gets the first color; for example,
            // lastPosition 2 colors just the third row.
            if (lastPosition == position)
                tv_sort.setTextColor(Color.parseColor("#FF2741"));
            else
                tv_sort.setTextColor(Color.parseColor("#5a5a5a"));

            return view;
        }
    }

    /**
     * The back button finishes with RESULT_OK only when isupdate is true; otherwise this handler
     * does nothing.
     */
    @OnClick(R.id.back)
    public void onClick() {
        if (isupdate) {
            Intent data = new Intent();
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When isupdate is true, any key press, not only back, finishes with RESULT_OK and is
        // consumed by returning true; otherwise the default key handling applies.
        if (isupdate) {
            Intent data = new Intent();
            setResult(RESULT_OK, data);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
