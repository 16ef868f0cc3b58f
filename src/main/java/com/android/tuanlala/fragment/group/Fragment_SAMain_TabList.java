/*
 * Builds a shopping tab with a header of banner ads, category icons, country icons and topic ad
 * images, above a paged list of group-buy goods. initView inflates the layout, and initUI builds
 * the header, giving each icon grid one of five data lists and giving the list an AdaptList.
 * initData, a pull-to-refresh or the retry button then sends two requests: one for the header and
 * one for page 1 of the goods. The header callback refills the five lists and redraws the grids.
 * The list callback replaces or appends goods depending on the shared page counter, which
 * load-more raises and failures roll back.
 */
package com.android.tuanlala.fragment.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.R;
import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.activity.MainTab;
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.MainTabData;
import com.android.tuanlala.model.detail.Banner;
import com.android.tuanlala.model.detail.BrandGoodsListData;
import com.android.tuanlala.model.group.MainThematicActivity_Insert;
import com.android.tuanlala.model.member.SeaAmoyMain;
import com.android.tuanlala.model.member.SeaAmoyMainCallback;
import com.android.tuanlala.model.member.TopicGoodsData;
import com.android.tuanlala.model.member.TopicGoodsDataCallback;
import com.android.tuanlala.pojo.BannerUintPojo;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.JumpUtils;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.group.VRefreshLayout;
import com.android.tuanlala.view.group.ViewPagerIndicator;
import com.android.tuanlala.view.recycleview.CustomLoadMoreView;
import com.android.tuanlala.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Lazy-loading fragment that serves as its own load-more listener for the goods list and its own
 * click listener for the four topic images and the retry button.
 */
public class Fragment_SAMain_TabList extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {


    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    VRefreshLayout mRefreshLayout;

    private static final String ARG_PARAM1 = "param1";

    /**
     * Activity captured in initView; grid adapters, click handlers and the list callback all use
     * it for images, toasts and intents.
     */
    private FragmentActivity mcontext;
    private View rootView;
    private AdaptList adapter;
    private LinearLayoutManager mLayoutManager;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Page of goods last requested. At 1 the list callback replaces the list; at any higher value
     * it appends. onLoadMoreRequested raises it, a failed later page lowers it again, and
     * initData, refresh and retry reset it to 1.
     */
    private int page = 1;//当前为第一页
    /**
     * Banner entries rebuilt from the header response's ad list and handed to the banner
     * indicator; cleared only when a response carries code 0.
     */
    private ArrayList<Banner.Bannerdata> Bannerlist = new ArrayList<>();
    private FrameLayout fragment_banner;
    private LinearLayout llthematic1, llthematic2;
    private ViewPager bannerpager;
    private ViewPagerIndicator viewPagerIndicator1;
    private BrandGoodsListData branddata = new BrandGoodsListData();
    private ArrayList<MainThematicActivity_Insert.DataBean.ListBean> ta_insert = new ArrayList<>();
    private NestFullListView sort_grid1, sort_grid2, country_grid1, country_grid2, country_grid3;
    private View fragment_head;
    private ImageView thematic1, thematic2, thematic3, thematic4;
    private TextView refresh_textView;
    /**
     * Kept from initView because initUI inflates the list header with it.
     */
    private LayoutInflater inflater;
    private boolean networkConnected;

    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.progress)
    RelativeLayout progress;
    /**
     * Data for the five icon grids. griddata1 and griddata2 hold the first five and the remaining
     * category entries; griddata3 to griddata5 hold country entries, four per row. These list
     * objects are passed to the grid adapters and click handlers and are only cleared and
     * refilled, never reassigned.
     */
    private ArrayList<MainTabData> griddata1 = new ArrayList<>();
    private ArrayList<MainTabData> griddata2 = new ArrayList<>();
    private ArrayList<MainTabData> griddata3 = new ArrayList<>();
    private ArrayList<MainTabData> griddata4 = new ArrayList<>();
    private ArrayList<MainTabData> griddata5 = new ArrayList<>();
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;
    private View inflate;
    /**
     * Cleared after the first banner data arrives, so the header callback restarts auto-scrolling
     * only once per fragment instance.
     */
    private boolean isFirstRun = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance always attaches a Bundle, so fragments built through it take this branch and
        // start at page 1.
        if (getArguments() != null) {
            this.page = 1;
        }
    }

    /**
     * Factory that attaches an empty argument Bundle; no values are passed in.
     */
    public static Fragment_SAMain_TabList newInstance() {
        Fragment_SAMain_TabList fragment = new Fragment_SAMain_TabList();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        // Runs when the lazy-load base asks for data. With a connection it sends the header
        // request and then the page-1 list request without waiting between them; otherwise it
        // passes step 4 to ObjectUtils.GetDataNet.
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        if (networkConnected) {
            this.page = 1;
            GetSAMAIN();//获得海淘购轮播图+分类+其他
            GetListData(page);//获得列表
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
    }

    @Nullable
    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        rootView = inflater.inflate(R.layout.layout_recycle_samainrefresh, container, false);
        // Binding must happen before initUI, which uses the bound recycler view and refresh
        // layout.
        ButterKnife.bind(this, rootView);
        mcontext = getActivity();
        initUI();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner indicator is turned on in onStart and onResume and off in onPause.
        viewPagerIndicator1.setVisible(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        viewPagerIndicator1.setVisible(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        viewPagerIndicator1.setVisible(false);
    }

    private void initUI() {
        // The header is inflated without a parent because it is later added to the adapter as a
        // header view, so it scrolls with the goods list.
        fragment_head = inflater.inflate(R.layout.samain_frament3_head_banner, null, false);
        fragment_banner = (FrameLayout) fragment_head.findViewById(R.id.FrameLayout_seaamoy);
        bannerpager = (ViewPager) fragment_head.findViewById(R.id.bannerpager_fragment);
        viewPagerIndicator1 = (ViewPagerIndicator) fragment_head.findViewById(R.id.viewPagerIndicator1);
        // Auto-scroll starts here, before any banner data exists; the header callback calls it
        // once more when the first banner list arrives.
        viewPagerIndicator1.autoScroll(getFragmentManager(), bannerpager, 1);
        /*
            分类  +  国家馆
         */
        sort_grid1 = (NestFullListView) fragment_head.findViewById(R.id.main_fragment_grid_sort1);
        sort_grid2 = (NestFullListView) fragment_head.findViewById(R.id.main_fragment_grid_sort2);
        country_grid1 = (NestFullListView) fragment_head.findViewById(R.id.country_grid1);
        country_grid2 = (NestFullListView) fragment_head.findViewById(R.id.country_grid2);
        country_grid3 = (NestFullListView) fragment_head.findViewById(R.id.country_grid3);
        // The header callback clears and refills the list given here, then calls updateUI on this
        // grid to redraw it; the four other grids are set up the same way with their own lists.
        sort_grid1.setAdapter(new NestFullListViewAdapter<MainTabData>(R.layout.item_grid_fragment_sort, griddata1) {
            @Override
            public void onBind(int pos, MainTabData testBean, NestFullViewHolder holder) {
                holder.setText(R.id.item_grid_fragment_sort_tv, testBean.getName());
                ObjectUtils.photo(mcontext, testBean.getImg(), (ImageView) holder.getView(R.id.item_grid_fragment_sort_img));
            }
        });
        sort_grid2.setAdapter(new NestFullListViewAdapter<MainTabData>(R.layout.item_grid_fragment_sort, griddata2) {
            @Override
            public void onBind(int pos, MainTabData testBean, NestFullViewHolder holder) {
                holder.setText(R.id.item_grid_fragment_sort_tv, testBean.getName());
                ObjectUtils.photo(mcontext, testBean.getImg(), (ImageView) holder.getView(R.id.item_grid_fragment_sort_img));
            }
        });
        country_grid1.setAdapter(new NestFullListViewAdapter<MainTabData>(R.layout.item_grid_fragment_sort, griddata3) {
            @Override
            public void onBind(int pos, MainTabData testBean, NestFullViewHolder holder) {
                holder.setText(R.id.item_grid_fragment_sort_tv, testBean.getName());
                ObjectUtils.photo(mcontext, testBean.getImg(), (ImageView) holder.getView(R.id.item_grid_fragment_sort_img));
            }
        });
        country_grid2.setAdapter(new NestFullListViewAdapter<MainTabData>(R.layout.item_grid_fragment_sort, griddata4) {
            @Override
            public void onBind(int pos, MainTabData testBean, NestFullViewHolder holder) {
                holder.setText(R.id.item_grid_fragment_sort_tv, testBean.getName());
                ObjectUtils.photo(mcontext, testBean.getImg(), (ImageView) holder.getView(R.id.item_grid_fragment_sort_img));
            }
        });
        country_grid3.setAdapter(new NestFullListViewAdapter<MainTabData>(R.layout.item_grid_fragment_sort, griddata5) {
            @Override
            public void onBind(int pos, MainTabData testBean, NestFullViewHolder holder) {
                holder.setText(R.id.item_grid_fragment_sort_tv, testBean.getName());
                ObjectUtils.photo(mcontext, testBean.getImg(), (ImageView) holder.getView(R.id.item_grid_fragment_sort_img));
            }
        });
        // Each click handler gets the same list object as its grid's adapter, so a clicked
        // position picks the entry drawn at that position.
        sort_grid1.setOnItemClickListener(new MainSortStartTo(griddata1));
        sort_grid2.setOnItemClickListener(new MainSortStartTo(griddata2));
        country_grid1.setOnItemClickListener(new MainSortStartTo(griddata3));
        country_grid2.setOnItemClickListener(new MainSortStartTo(griddata4));
        country_grid3.setOnItemClickListener(new MainSortStartTo(griddata5));
        /*
            主题特卖
         */
        llthematic1 = (LinearLayout) fragment_head.findViewById(R.id.ll_thematic1);
        llthematic2 = (LinearLayout) fragment_head.findViewById(R.id.ll_thematic2);
        thematic1 = (ImageView) fragment_head.findViewById(R.id.thematic1);
        thematic2 = (ImageView) fragment_head.findViewById(R.id.thematic2);
        thematic3 = (ImageView) fragment_head.findViewById(R.id.thematic3);
        thematic4 = (ImageView) fragment_head.findViewById(R.id.thematic4);
        // All four topic images go to onClick, which maps them to positions 0 to 3 in
        // ad_list_topic.
        thematic1.setOnClickListener(this);
        thematic2.setOnClickListener(this);
        thematic3.setOnClickListener(this);
        thematic4.setOnClickListener(this);
        /*
            列表
         */
        mRecyclerView.removeAllViewsInLayout();
        mRecyclerView.removeAllViews();
        // The adapter starts with null data; goods arrive later through setNewData or addData in
        // topicGoodsDataCallback.
        adapter = new AdaptList(mcontext, ta_insert, null, "0");
        adapter.addHeaderView(fragment_head);
        adapter.setLoadMoreView(new CustomLoadMoreView());  //加载更多的loading动画
        adapter.setOnLoadMoreListener(this, mRecyclerView);//设置加载更多的监听
        mLayoutManager = new LinearLayoutManager(mcontext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.GetToTop((ImageView) rootView.findViewById(R.id.top), 0);//一键回顶部
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item is cast to a goods entry, and its id opens the detail screen
                // together with the fixed arguments 1 and an empty string.
                ObjectUtils.ToDetailActivity(mcontext, 1, ((TopicGoodsData.DataBean.ListBean) adapter.getItem(position)).getId(), "");//跳转到商品详情
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                }
                return false;
            }
        });
        ReFreshData();//刷新监听

    }

    /*
     刷新
    */
    private void ReFreshData() {
        // The view is bound by ButterKnife, so this guard only skips setup when the layout lacks
        // it.
        if (mRefreshLayout != null) {
            mRefreshLayout.setBackgroundColor(Color.TRANSPARENT);//背景色
            mRefreshLayout.setAutoRefreshDuration(400);//头部停留时间设定
            mRefreshLayout.setRatioOfHeaderHeightToReach(1.5f);//下拉刷新最大高度/触发刷新距离
            // On pull, the refresh header stays for one second before both reloads are sent.
            // Without a connection only a toast is shown and nothing is reloaded.
            mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                    if (networkConnected) {
                        mRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRefreshLayout.refreshComplete();
                                // The counter is reset before GetListData so the list callback
                                // replaces rather than appends, and GetListData's page check drops
                                // replies to older load-more requests still in flight.
                                page = 1;
                                GetSAMAIN();//获得海淘购轮播图+分类+其他
                                GetListData(page);//获得列表
                            }
                        }, 1000);//1s后关闭刷新
                    } else {
                        ObjectUtils.toast(mcontext, "网络连接出现异常");
                    }
                }
            });
        }
    }

    @Override
    @OnClick({R.id.click_resetnetwork_refresh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.thematic1://专题1
                jumpFromAD(0);
                break;
            case R.id.thematic2://专题2
                jumpFromAD(1);
                break;
            case R.id.click_resetnetwork_refresh://重试
                // Step 3 is passed before reloading; the reload then starts from page 1, as in
                // initData.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);//步骤3
                page = 1;
                GetSAMAIN();//获得海淘购轮播图+分类+其他
                GetListData(page);//获得列表
                break;
            case R.id.thematic3://专题3
                jumpFromAD(2);
                break;
            case R.id.thematic4://专题4
                jumpFromAD(3);
                break;
        }
    }

    //专题广告跳转
    private void jumpFromAD(int position) {
        // Ignores the click when no header response has set the list yet or when it holds fewer
        // ads than the slot. For example, with two ads, thematic3 (position 2) does nothing.
        if (ad_list_topic != null && ad_list_topic.size() > position) {
            BannerUintPojo Apojo = new BannerUintPojo();
            SeaAmoyMain.DataBean.Ad_List_TopicBean ad_list_topicBean = ad_list_topic.get(position);
            // Only the ad's link and title are passed; the router's boolean result has no effect
            // here.
            Apojo.return_type = ad_list_topicBean.getAnurl();
            Apojo.title = ad_list_topicBean.getTitle();
            if (JumpUtils.jumpToEveryWhere(getActivity(), Apojo, Fragment_SAMain_TabList.this)) {
            }
        }
    }

    //加载更多
    @Override
    public void onLoadMoreRequested() {
        // The counter is raised before the request. GetListData or the list callback lowers it
        // again if this page fails, so the next load-more asks for the same page.
        page++;
        GetListData(page);
    }

    //分类及国家馆点击
    class MainSortStartTo implements NestFullListView.OnItemClickListener {
        ArrayList<MainTabData> griddata;

        public MainSortStartTo(ArrayList<MainTabData> griddata) {
            this.griddata = griddata;
        }

        @Override
        public void onItemClick(NestFullListView nestFullListView, View view, int position) {
            // The clicked entry's fields go to JumpUtils first; the switch below runs only when
            // jumpToEveryWhere returns false.
            MainTabData pojo = griddata.get(position);
            BannerUintPojo Apojo = new BannerUintPojo();
            Apojo.return_type = pojo.getAnurl();
            Apojo.title = pojo.getName();
            Apojo.id = pojo.getId();
            if (JumpUtils.jumpToEveryWhere(getActivity(), Apojo, Fragment_SAMain_TabList.this)) {
            } else {
                // The fallback switches on the entry's getName() result. Some numeric strings open
                // BaseObject or MainTab screens, and the listed country labels open the country
                // page with the entry's id and name. Any other value makes the click do nothing.
                switch (griddata.get(position).getName()) {
                    case "2":
                        Intent intent_bd = new Intent(mcontext, BaseObject.class);
                        intent_bd.putExtra("title", "品牌折扣");
                        startActivity(intent_bd);
                        break;
                    case "5":
                        Intent intent_address = new Intent(mcontext, BaseObject.class);
                        intent_address.putExtra("title", griddata.get(position).getName());
                        startActivity(intent_address);
                        break;
                    case "1":
                        Intent intent_tab = new Intent(mcontext, MainTab.class);
                        intent_tab.putExtra("tabsort_id", 0);
                        // MainTab receives sort id 0 with type 3 here, and type 8 in the case for
                        // "3".
                        intent_tab.putExtra("tabsort_type", 3);
                        startActivity(intent_tab);
                        break;
                    case "美国馆":
                    case "德国馆":
                    case "港台馆":
                    case "美国":
                    case "德国":
                    case "港台":
                    case "法国":
                    case "新西兰":
                    case "意大利":
                    case "英国":
                    case "韩国":
                    case "新加坡":
                    case "荷兰":
                    case "日本":
                    case "澳洲":
                    case "澳大利亚":
                    case "其他":
                        Intent intent_country = new Intent(mcontext, BaseObject.class);
                        intent_country.putExtra("title", "国家馆");
                        intent_country.putExtra("need_id", griddata.get(position).getId());
                        intent_country.putExtra("country_name", griddata.get(position).getName());
                        startActivity(intent_country);
                        break;
                    case "3":
                        Intent intent_tabs = new Intent(mcontext, MainTab.class);
                        intent_tabs.putExtra("tabsort_id", 0);
                        intent_tabs.putExtra("tabsort_type", 8);
                        startActivity(intent_tabs);
                        break;
                    case "9":
                        Intent intentss = new Intent(mcontext, BaseObject.class);
                        intentss.putExtra("title", "店铺街");
                        startActivity(intentss);
                        break;
                }
            }
        }
    }


    /*
        获得海淘购数据
     */
    private void GetSAMAIN() {
        // Without a connection only a toast appears, and the header keeps what it last showed.
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        if (networkConnected) {
            String address = "https://www.groupmall.example/api/goods/nation";
            HttpUtils.get(address, null, seaAmoyMainCallback);
        } else {
            ObjectUtils.toast(getActivity(), "网络连接出现异常");
        }
    }

    /**
     * Topic ads from the latest header response that had data. jumpFromAD reads it, so a click
     * indexes the same list whose images were loaded.
     */
    private List<SeaAmoyMain.DataBean.Ad_List_TopicBean> ad_list_topic;

    SeaAmoyMainCallback seaAmoyMainCallback = new SeaAmoyMainCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            // A failed header request shows the network error page via step 2, and the grids keep
            // their current icons.
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);//步骤2 调用用户网络链接异常页面
        }

        @Override
        public void onResponse(SeaAmoyMain response, int id) {
            // All five grids are emptied and redrawn before the response is checked, so any reply,
            // including a null or failed one, clears the previous icons.
            griddata1.clear();
            griddata2.clear();
            griddata3.clear();
            griddata4.clear();
            griddata5.clear();
            sort_grid1.updateUI();
            sort_grid2.updateUI();
            country_grid1.updateUI();
            country_grid2.updateUI();
            country_grid3.updateUI();
            if (response == null) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);//步骤4 调用空白页面
            } else {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);//步骤1 撤销blankView
                // Code 0 marks success; any other code shows the server message in the no-data
                // view.
                if (response.getCode() == 0) {
                    Bannerlist.clear();
                    SeaAmoyMain.DataBean data = response.getData();
                    if (data != null) {
                        // Hidden when data arrives, removing a message left by an earlier failed
                        // reply.
                        noData.setVisibility(View.GONE);
                        List<SeaAmoyMain.DataBean.Ad_ListBean> ad_list = data.getAd_list();
                        if (ObjectUtils.listHasData(ad_list)) {
                            fragment_banner.setVisibility(View.VISIBLE);
                            // Each ad becomes a banner entry whose thumb is the ad's image path
                            // and whose link is its anurl; the path field is set to an empty
                            // string.
                            for (int i = 0; i < ad_list.size(); i++) {
                                Banner.Bannerdata BD = new Banner.Bannerdata();
                                BD.setThumb(ad_list.get(i).getPath());
                                BD.setLink(ad_list.get(i).getAnurl());
                                BD.setPath("");
                                Bannerlist.add(BD);
                            }
                            // The indicator receives the rebuilt list and is told to refresh;
                            // auto-scroll is restarted only on the first successful load.
                            viewPagerIndicator1.setViewPager(Bannerlist);
                            viewPagerIndicator1.setNotifyDataSetChanged();
                            if (isFirstRun) {
                                isFirstRun = false;
                                //自动轮播
                                viewPagerIndicator1.autoScroll(getFragmentManager(), bannerpager, 1);
                            }
                        } else {
                            fragment_banner.setVisibility(View.GONE);
                        }
                        //分类数据
                        List<SeaAmoyMain.DataBean.Nav_TopBean> nav_top = data.getNav_top();
                        // Each edge is the exclusive end index of one row's loop; the start
                        // indexes 5, 4 and 8 are fixed. With 7 categories, oneedge is 5 and
                        // twoedge is 7, so entries 0-4 fill griddata1 and 5-6 fill griddata2. With
                        // 4, only griddata1 gets 0-3, and the second loop, running from 5 to 0,
                        // adds nothing.
                        int oneedge = 0, twoedge = 0, threeedge = 0;
                        if (ObjectUtils.listHasData(nav_top)) {
                            if (nav_top.size() > 5) {
                                oneedge = 5;
                                twoedge = nav_top.size();
                            } else {
                                oneedge = nav_top.size();
                            }
                            for (int i = 0; i < oneedge; i++) {
                                SeaAmoyMain.DataBean.Nav_TopBean Nav_TopBean = nav_top.get(i);
                                // The id stored for each category is its 1-based position as a
                                // string; for example, the third entry gets "3".
                                griddata1.add(new MainTabData(Nav_TopBean.getName(), (i + 1) + "", Nav_TopBean.getImg(), Nav_TopBean.getAnurl()));
                            }
                            for (int i = 5; i < twoedge; i++) {
                                SeaAmoyMain.DataBean.Nav_TopBean Nav_TopBean = nav_top.get(i);
                                griddata2.add(new MainTabData(Nav_TopBean.getName(), (i + 1) + "", Nav_TopBean.getImg(), Nav_TopBean.getAnurl()));
                            }
                            sort_grid1.updateUI();
                            sort_grid2.updateUI();
                        }
                        //国家馆数据
                        List<SeaAmoyMain.DataBean.Country_list> country_list = data.getCountry_list();
                        if (ObjectUtils.listHasData(country_list)) {
                            // Countries are laid out four per row, up to 12 in all. 3 entries give
                            // rows of 3/0/0, 6 give 4/2/0, 10 give 4/4/2, and 15 give 4/4/4, so
                            // entries from index 12 on are not shown. Each branch overwrites the
                            // edge values left over from the category step.
                            int CData = country_list.size();
                            if (CData < 5) {
                                oneedge = CData;
                                twoedge = threeedge = 0;
                            }
                            else if (CData < 9) {
                                oneedge = 4;
                                twoedge = CData;
                            } else {
                                oneedge = 4;
                                twoedge = 8;
                                if (CData > 12) {
                                    threeedge = 12;
                                } else {
                                    threeedge = CData;
                                }
                            }
                            for (int i = 0; i < oneedge; i++) {
                                SeaAmoyMain.DataBean.Country_list Country_list = country_list.get(i);
                                griddata3.add(new MainTabData(Country_list.getCatname(), Country_list.getId(), Country_list.getThumb(), Country_list.getAnurl()));
                            }
                            for (int i = 4; i < twoedge; i++) {
                                SeaAmoyMain.DataBean.Country_list Country_list = country_list.get(i);
                                griddata4.add(new MainTabData(Country_list.getCatname(), Country_list.getId(), Country_list.getThumb(), Country_list.getAnurl()));
                            }
                            for (int i = 8; i < threeedge; i++) {
                                SeaAmoyMain.DataBean.Country_list Country_list = country_list.get(i);
                                griddata5.add(new MainTabData(Country_list.getCatname(), Country_list.getId(), Country_list.getThumb(), Country_list.getAnurl()));
                            }
                            country_grid1.updateUI();
                            country_grid2.updateUI();
                            country_grid3.updateUI();
                        }

                        //广告区域
                        ad_list_topic = data.getAd_list_topic();
                        // The first topic row needs at least two ads and the second at least four;
                        // with three ads, only thematic1 and thematic2 get images.
                        if (ObjectUtils.listHasData(ad_list_topic) && ad_list_topic.size() > 1) {
                            llthematic1.setVisibility(View.VISIBLE);
                            ObjectUtils.photo2(mcontext, ad_list_topic.get(0).getPath(), thematic1);
                            ObjectUtils.photo2(mcontext, ad_list_topic.get(1).getPath(), thematic2);
                            if (ad_list_topic.size() > 3) {
                                llthematic2.setVisibility(View.VISIBLE);
                                ObjectUtils.photo2(mcontext, ad_list_topic.get(2).getPath(), thematic3);
                                ObjectUtils.photo2(mcontext, ad_list_topic.get(3).getPath(), thematic4);
                            }
                        }
                    } else {
                        // A success code with no data body shows the server message in the no-data
                        // view.
                        noData.setVisibility(View.VISIBLE);
                        noDataTv.setVisibility(View.VISIBLE);
                        noDataTv.setText(response.getMsg());
                    }
                } else {
                    noData.setVisibility(View.VISIBLE);
                    noDataTv.setVisibility(View.VISIBLE);
                    noDataTv.setText(response.getMsg());
                }
            }
        }
    };

    /*
        获得列表
     */
    private void GetListData(int page) {
        // Each request records its page in requestPage, and its result goes on to
        // topicGoodsDataCallback only if page still holds that value. For example, if a refresh
        // sets page back to 1 while page 3 is loading, the page-3 reply is dropped.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address = "https://www.groupmall.example/api/topic/getTopicGoods";
            HashMap<String, String> map = new HashMap<>();
            map.put("page", page + "");
            map.put("typeid", "3");
            final int requestPage = page;
            HttpUtils.get(address, map, new TopicGoodsDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (requestPage == Fragment_SAMain_TabList.this.page) {
                        topicGoodsDataCallback.onError(call, e, id);
                    }
                }

                @Override
                public void onResponse(TopicGoodsData response, int id) {
                    if (requestPage == Fragment_SAMain_TabList.this.page) {
                        topicGoodsDataCallback.onResponse(response, id);
                    }
                }
            });
        } else {
            // Without a connection nothing is sent. On page 1 the error page appears; on a later
            // page the increment from onLoadMoreRequested is undone, so the same page is requested
            // next time.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);//步骤2 调用用户网络链接异常页面
            } else {
                this.page--;
            }
            ObjectUtils.toast(mcontext, "网络连接出现异常");
            adapter.loadMoreFail();
        }
    }

    /**
     * Shared result handler. It reads the field page, which the wrapper in GetListData has just
     * matched against the request's page.
     */
    TopicGoodsDataCallback topicGoodsDataCallback = new TopicGoodsDataCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            // The network error page is requested for every failure. Only load-more failures also
            // roll the counter back and stop the load-more footer; page 1 stays at 1.
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);//步骤2 调用用户网络链接异常页面
            if (page != 1) {
                page--;
                adapter.loadMoreFail();
            }
        }

        @Override
        public void onResponse(TopicGoodsData response, int id) {
            // A null reply shows the blank page via step 4 and leaves page and the list unchanged.
            if (response == null) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);//步骤4 调用空白页面
            } else {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);//步骤1 撤销blankView
                if (response.getCode() == 0) {
                    TopicGoodsData.DataBean data = response.getData();
                    if (data != null) {
                        if (ObjectUtils.listHasData(data.getList())) {
                            List<TopicGoodsData.DataBean.ListBean> list = data.getList();
                            // Page 1 replaces the whole list, as after a refresh; later pages are
                            // appended and the load-more footer is cleared.
                            if (page == 1) {
                                adapter.setNewData(list);
                            } else {
                                adapter.addData(list);
                                adapter.loadMoreComplete();
                            }
                        } else {
                            // An empty later page tells the adapter there is nothing more to load;
                            // an empty page 1 leaves the current list in place.
                            if (page != 1) {
                                adapter.loadMoreEnd();
                            }
                        }
                    } else if (page != 1) {
                        adapter.loadMoreEnd();
                    }
                } else if (page != 1) {
                    // A non-zero code on a later page counts as a failure, so the counter goes
                    // back and the server message is shown; on page 1 nothing changes.
                    page--;
                    adapter.loadMoreFail();
                    ObjectUtils.toast(mcontext, response.getMsg());
                }
            }
        }
    };

    /*
    列表的Apater
     */
    public class AdaptList extends BaseMultiItemQuickAdapter<TopicGoodsData.DataBean.ListBean, BaseViewHolder> {

        private FragmentActivity mcontext;
        private ArrayList<MainThematicActivity_Insert.DataBean.ListBean> ta_insert;
        private int limitposition;
        private String type;

        public AdaptList(Context context, ArrayList<TopicGoodsData.DataBean.ListBean> data, String type) {
            super(data);
            addItemType(0, R.layout.item_list_main);
        }

        /**
         * Constructor used by initUI. It stores the activity, type and insert list, and registers
         * item_list_main as the layout for view type 0.
         */
        public AdaptList(FragmentActivity context, ArrayList<MainThematicActivity_Insert.DataBean.ListBean> ta_insert, List<TopicGoodsData.DataBean.ListBean> data, String type) {
            super(data);
            this.mcontext = context;
            this.type = type;
            this.ta_insert = ta_insert;
            addItemType(0, R.layout.item_list_main);
        }

        @Override
        protected void convert(BaseViewHolder holder, TopicGoodsData.DataBean.ListBean mainlistdata) {
            // Only view type 0 is drawn; the item's team size is written to three separate text
            // views.
            switch (holder.getItemViewType()) {
                case 0:
                    TextView Before_money = (TextView) holder.getView(R.id.item_list_sort_aa_before);  //中划线
                    // The existing paint flags are kept and strike-through is added to them.
                    Before_money.getPaint().setFlags(Before_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    ObjectUtils.photo2(mContext, mainlistdata.getThumb(), (ImageView) holder.getView(R.id.main_list_item_image));
                    holder.setText(R.id.main_list_item_tuannumber, mainlistdata.getTeam_num() + "人团");    //X人团
                    holder.setText(R.id.ll_start_soon_num, mainlistdata.getTeam_num() + "人团");    //X人团
                    holder.setText(R.id.ll_free_num, mainlistdata.getTeam_num() + "人团");    //X人团
                    holder.setText(R.id.main_list_item_title, mainlistdata.getName());              //标题
                    String sellNum = mainlistdata.getSell_num();      //已团X件
                    // The sold count appears as 已团N件 only when it is non-empty and not "0".
                    // Otherwise the view is cleared, which matters because recycled rows keep
                    // their old text.
                    if (!TextUtils.isEmpty(sellNum) && !sellNum.equals("0")) {
                        holder.setText(R.id.main_list_item_alltuannumber2, "已团" + sellNum + "件");
                    } else {
                        holder.setText(R.id.main_list_item_alltuannumber2, "");
                    }
                    String price1 = mainlistdata.getTeam_price();      //团购价
                    SpannableString msp = new SpannableString("￥" + price1);
                    // The span covers index 0 to 1, the currency sign only, and sets it to 13 dip.
                    // For example, ￥39.9 shows a 13-dip ￥ followed by 39.9 at the layout's own
                    // text size.
                    msp.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.main_list_item_money_after, msp);
                    break;
            }
        }
    }
}
