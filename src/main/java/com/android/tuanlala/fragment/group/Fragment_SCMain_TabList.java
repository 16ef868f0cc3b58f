/*
 * Shows a group-buy home page for the id given to newInstance. The page has a header, with an
 * auto-scrolling banner, two rows of category tiles and up to four ad images, above a paged goods
 * list that splices thematic-activity rows into every fourth position. initData, pull-to-refresh
 * and the retry button each reset page to 1 and send three independent HTTP requests: the thematic
 * inserts, the index that fills the header, and the first goods page. Load-more advances page, and
 * failures step it back through rollBackPage. A "location_change" broadcast reruns initData; the
 * receiver is registered in initUI and unregistered in onDestroy.
 */
package com.android.tuanlala.fragment.group;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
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
import com.android.tuanlala.activity.GoodsStoreActivity;
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.MainTabData;
import com.android.tuanlala.model.detail.Banner;
import com.android.tuanlala.model.detail.BrandGoodsListData;
import com.android.tuanlala.model.group.CityGoodsData;
import com.android.tuanlala.model.group.CityGoodsDataCallback;
import com.android.tuanlala.model.group.MainThematicActivity_Insert;
import com.android.tuanlala.model.group.MainThematicActivity_InsertCallback;
import com.android.tuanlala.model.group.SameCityMainData;
import com.android.tuanlala.model.group.SameCityMainDataCallback;
import com.android.tuanlala.pojo.BannerUintPojo;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.JumpUtils;
import com.android.tuanlala.utils.LoginState;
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

public class Fragment_SCMain_TabList extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {
    /**
     * Bundle key under which newInstance stores the id and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.swipe_refresh_layout)
    VRefreshLayout mRefreshLayout;
    /**
     * Sent as "cid" by both the index and goods requests; stays null when the fragment has no
     * arguments.
     */
    private String id;
    private GridLayoutManager mGridLayoutManager;
    private LinearLayoutManager mLayoutManager;
    private ViewPagerIndicator viewPagerIndicator1;
    /**
     * Header tile rows: the first gets at most the first five nav entries, the second gets all the
     * rest.
     */
    private NestFullListView sort_grid1, sort_grid2;
    private BrandGoodsListData branddata = new BrandGoodsListData();
    private ArrayList<CityGoodsData.DataBean.ListBean> listdata = new ArrayList<>();
    private TextView refresh_textView;
    private boolean networkConnected;
    private View rootView;
    private LayoutInflater inflater;
    private FragmentActivity mcontext;
    /**
     * The same list instance is handed to AdaptList, so clearing and refilling it here changes
     * what the adapter reads when it binds rows.
     */
    private ArrayList<MainThematicActivity_Insert.DataBean.ListBean> ta_insert = new ArrayList<>();
    private ArrayList<MainTabData> griddata1 = new ArrayList<>();
    private ArrayList<MainTabData> griddata2 = new ArrayList<>();
    private ViewPager bannerpager;
    /**
     * One-based number of the goods page last requested; onLoadMoreRequested advances it before
     * the request, and rollBackPage undoes that on failure.
     */
    private int page;
    private ArrayList<Banner.Bannerdata> Bannerlist = new ArrayList<>();
    private View fragment_head;
    private MyReceiver receiver;
    private View inflate;
    private AdaptList adapter;
    private LinearLayout llthematic1;
    private ImageView thematic1, thematic2, thematic3, thematic4;
    private LinearLayout llthematic2;
    /**
     * Ads from the last successful index response; entries 0 to 3 back the thematic1 to thematic4
     * images and their clicks.
     */
    private List<SameCityMainData.DataBean.AdBean> adList;

    public Fragment_SCMain_TabList() {
        // Required empty public constructor
    }

    /**
     * Factory that stores the id in the arguments bundle, where it is kept with the fragment and
     * read back in onCreate.
     */
    public static Fragment_SCMain_TabList newInstance(String id) {
        Fragment_SCMain_TabList fragment = new Fragment_SCMain_TabList();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id = getArguments().getString(ARG_PARAM1);
        }
    }

    /**
     * Only installs the pull-to-refresh listener; the first load itself happens in initData.
     */
    @Override
    protected void initPrepare() {
        ReFreshData();
    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Online, page is reset to 1 and all three requests go out together, with no ordering between
     * their responses. Offline, no request is sent and GetDataNet is given state code 4 for the
     * retry and progress views.
     */
    @Override
    protected void initData() {
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        if (networkConnected) {
            page = 1;
            getMianThematic_Insert();
            GetSCMAIN();
            GetListData(page);
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
    }

    /**
     * The inflater and mcontext must be stored before initUI runs, because initUI inflates the
     * header with this inflater and builds the adapter and receiver with mcontext.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        rootView = inflater.inflate(R.layout.layout_recycle_scmainrefresh, container, false);
        ButterKnife.bind(this, rootView);
        this.mcontext = getActivity();
        initUI();
        return rootView;
    }

    /**
     * Reloads the whole page when the location broadcast arrives, but only once initView has
     * created rootView, so the views initData touches exist.
     */
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (rootView != null) {
                initData();
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // viewPagerIndicator1 is created in initUI during initView, which the fragment lifecycle
        // runs before onStart. It is marked visible from start or resume until pause.
        viewPagerIndicator1.setVisible(true);
    }

    /**
     * Paired with onPause, so the banner indicator is flagged visible only while the fragment is
     * in the foreground.
     */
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

    /**
     * Builds the header view, wires its tiles and ad images, creates the adapter over ta_insert
     * with no goods yet, and registers the location receiver. The header is inflated with no
     * parent because it is attached to the list through adapter.addHeaderView.
     */
    private void initUI() {
        fragment_head = inflater.inflate(R.layout.scmain_fragment3_header_banner, null, false);
        bannerpager = (ViewPager) fragment_head.findViewById(R.id.bannerpager_fragment);
        viewPagerIndicator1 = (ViewPagerIndicator) fragment_head.findViewById(R.id.viewPagerIndicator1);
        // Auto-scrolling of the banner pager runs through the child fragment manager, tying it to
        // this fragment.
        viewPagerIndicator1.autoScroll(getChildFragmentManager(), bannerpager, 1);
        sort_grid1 = (NestFullListView) fragment_head.findViewById(R.id.main_fragment_grid_sort1);
        sort_grid2 = (NestFullListView) fragment_head.findViewById(R.id.main_fragment_grid_sort2);
        sort_grid1.setAdapter(new NestFullListViewAdapter<MainTabData>(R.layout.item_grid_fragment_sort, griddata1) {
            @Override
            public void onBind(int pos, MainTabData pojo, NestFullViewHolder holder) {
                holder.setText(R.id.item_grid_fragment_sort_tv, pojo.getName());
                ObjectUtils.photo(mcontext, pojo.getImg(), holder.<ImageView>getView(R.id.item_grid_fragment_sort_img));
            }
        });
        sort_grid2.setAdapter(new NestFullListViewAdapter<MainTabData>(R.layout.item_grid_fragment_sort, griddata2) {
            @Override
            public void onBind(int pos, MainTabData pojo, NestFullViewHolder holder) {
                holder.setText(R.id.item_grid_fragment_sort_tv, pojo.getName());
                ObjectUtils.photo(mcontext, pojo.getImg(), holder.<ImageView>getView(R.id.item_grid_fragment_sort_img));
            }
        });
        // Each listener keeps the same list the tile adapter shows, so after GetSCMAIN clears and
        // refills griddata1 or griddata2, clicks resolve against the new entries.
        sort_grid1.setOnItemClickListener(new MainSortStartTo(griddata1));
        sort_grid2.setOnItemClickListener(new MainSortStartTo(griddata2));
        llthematic1 = (LinearLayout) fragment_head.findViewById(R.id.ll_thematic1);
        llthematic2 = (LinearLayout) fragment_head.findViewById(R.id.ll_thematic2);
        thematic1 = (ImageView) fragment_head.findViewById(R.id.thematic1);
        thematic2 = (ImageView) fragment_head.findViewById(R.id.thematic2);
        thematic3 = (ImageView) fragment_head.findViewById(R.id.thematic3);
        thematic4 = (ImageView) fragment_head.findViewById(R.id.thematic4);
        thematic1.setOnClickListener(this);
        thematic2.setOnClickListener(this);
        thematic3.setOnClickListener(this);
        thematic4.setOnClickListener(this);
        mRecyclerView.removeAllViewsInLayout();
        mRecyclerView.removeAllViews();
        // Item type 0 is the only registered type, and the header plus load-more footer are added
        // to this adapter before it is set on the RecyclerView.
        adapter = new AdaptList(mcontext, ta_insert, null, "0");

        adapter.addHeaderView(fragment_head);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mLayoutManager = new LinearLayoutManager(mcontext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.GetToTop((ImageView) rootView.findViewById(R.id.top), 0);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks the item up through the outer adapter field rather than the callback
                // parameter; a null result means no goods row was resolved and the click is
                // ignored.
                CityGoodsData.DataBean.ListBean listBean = Fragment_SCMain_TabList.this.adapter.getItem(position);
                if (listBean != null) {
                    ObjectUtils.ToDetailActivity(mcontext, 1, listBean.getId(), "");
                }
            }
        });
        // If initUI runs again, the earlier receiver is unregistered first, so at most one is
        // registered by this fragment at a time.
        if (receiver != null) {
            mcontext.unregisterReceiver(receiver);
        }
        receiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();    //创建一个添加事件监听器的对象
        intentFilter.addAction("location_change");      //添加一个事件
        mcontext.registerReceiver(receiver, intentFilter);   //配置一个接收事件的监听器
    }


    /**
     * Configures the pull-to-refresh layout and its listener; it does nothing if the ButterKnife
     * binding has not set mRefreshLayout.
     */
    private void ReFreshData() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setBackgroundColor(0);
            mRefreshLayout.setAutoRefreshDuration(400);
            mRefreshLayout.setRatioOfHeaderHeightToReach(1.5f);
            mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                    if (networkConnected) {
                        // After a 1000 ms delay the refresh animation is ended and the same three
                        // requests as initData are sent with page back at 1.
                        mRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRefreshLayout.refreshComplete();
                                page = 1;
                                getMianThematic_Insert();
                                GetSCMAIN();
                                GetListData(page);
                            }
                        }, 1000);
                    } else {
                        // Offline, only a toast is shown; refreshComplete is not called on this
                        // branch.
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
            case R.id.thematic1:
                jumpFromAD(0);
                break;
            case R.id.thematic2:
                jumpFromAD(1);
                break;
            case R.id.click_resetnetwork_refresh:
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                page = 1;
                getMianThematic_Insert();
                GetSCMAIN();
                GetListData(page);
                break;
            case R.id.thematic3:
                jumpFromAD(2);
                break;
            case R.id.thematic4:
                jumpFromAD(3);
                break;
            default:
                break;
        }
    }

    /**
     * Maps an ad image index to adList and hands its link and title to JumpUtils. The size check
     * keeps a click quiet when the last response had fewer ads, and if the jump reports false
     * nothing else happens.
     */
    private void jumpFromAD(int position) {
        if (adList != null && adList.size() > position) {
            BannerUintPojo Apojo = new BannerUintPojo();
            SameCityMainData.DataBean.AdBean adBean = adList.get(position);
            Apojo.return_type = adBean.getAnurl();
            Apojo.title = adBean.getTitle();
            if (JumpUtils.jumpToEveryWhere(getActivity(), Apojo, this)) {
                return;
            }
        }
    }

    /**
     * Example: with page at 1, page becomes 2 and page 2 is requested; if that request fails,
     * rollBackPage(2) sets page back to 1, so the next load-more asks for page 2 again.
     */
    @Override
    public void onLoadMoreRequested() {
        page++;
        GetListData(page);
    }

    /**
     * Steps back only when page still equals the failed page, so a refresh that reset page to 1
     * meanwhile is not undone. Example: failedPage 3 while page is 1 leaves page at 1. Page 1 is
     * never decremented, so page stays at least 1.
     */
    private void rollBackPage(int failedPage) {
        if (failedPage > 1 && page == failedPage) {
            page--;
        }
    }


    /**
     * Fetches the thematic rows with posid "2". On error the previous inserts are kept; on any
     * response, even a null one, they are cleared first.
     */
    private void getMianThematic_Insert() {
        String address = "https://www.groupbuy.example/api/home/getTA";
        HashMap<String, String> map = new HashMap<>();
        map.put("posid", "2");
        HttpUtils.get(address, map, new MainThematicActivity_InsertCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(MainThematicActivity_Insert response, int id) {
                ta_insert.clear();
                if (response != null) {
                    MainThematicActivity_Insert.DataBean data = response.getData();
                    if (data != null && ObjectUtils.listHasData(data.getList())) {
                        ta_insert.addAll(data.getList());
                        // Setting the layout manager and adapter again rebinds the visible rows,
                        // so the new inserts appear in rows that were already drawn.
                        mRecyclerView.setLayoutManager(mLayoutManager);
                        mRecyclerView.setAdapter(adapter);
                    }
                }
            }

        });
    }


    /**
     * Fetches the index for cid and fills the header: banner images, nav tiles and ad images. The
     * header is taken off the list whenever the response is null, has a non-zero code or has no
     * data, and it is put back on the next usable response.
     */
    private void GetSCMAIN() {
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());

        String address = "https://www.groupbuy.example/api/city/index";
        HashMap<String, String> map = new HashMap<>();

        map.put("cid", id);
        if (networkConnected) {
            HttpUtils.get(address, map, new SameCityMainDataCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    // On any failure of the city index, the banner, nav and ad header is taken off
                    // the list. A later successful response adds it back.
                    adapter.removeHeaderView(fragment_head);
                }

                @Override
                public void onResponse(SameCityMainData response, int id) {
                    // Both tile lists are emptied before the response is checked, so tiles from an
                    // earlier load do not mix with the new ones.
                    griddata1.clear();
                    griddata2.clear();
                    if (response == null) {

                        adapter.removeHeaderView(fragment_head);
                    } else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                        if (response.getCode() == 0) {
                            Bannerlist = new ArrayList<Banner.Bannerdata>();
                            SameCityMainData.DataBean data = response.getData();
                            if (data != null) {
                                // A detached header has no parent, so it is re-added only then,
                                // which keeps it from being added twice.
                                if (fragment_head.getParent() == null) {
                                    adapter.addHeaderView(fragment_head);
                                }
                                List<SameCityMainData.DataBean.ThumbBean> thumb = data.getThumb();
                                // With no thumbs the indicator is not updated, so the previous
                                // banner images stay on screen.
                                if (ObjectUtils.listHasData(thumb)) {
                                    for (int i = 0; i < thumb.size(); i++) {
                                        Banner.Bannerdata bannerdata = new Banner.Bannerdata();
                                        bannerdata.setThumb(thumb.get(i).getPath());
                                        bannerdata.setLink(thumb.get(i).getAnurl());
                                        bannerdata.setPath("");
                                        Bannerlist.add(bannerdata);
                                    }
                                    viewPagerIndicator1.setViewPager(Bannerlist);
                                    viewPagerIndicator1.setNotifyDataSetChanged();
                                }
                                List<SameCityMainData.DataBean.NavBean> nav = data.getNav();
                                if (ObjectUtils.listHasData(nav)) {
                                    // Example: 8 nav entries give size1 5 and size2 3, so the
                                    // first row gets entries 0 to 4 and the second row 5 to 7.
                                    // With 3 entries, size1 is 3, size2 is 0 and the second row
                                    // ends up empty.
                                    int size1, size2;
                                    if (nav.size() > 5) {
                                        size1 = 5;
                                        size2 = nav.size() - 5;
                                    } else {
                                        size1 = nav.size();
                                        size2 = 0;
                                    }
                                    for (int i = 0; i < size1; i++) {
                                        SameCityMainData.DataBean.NavBean navBean = nav.get(i);
                                        MainTabData pojo = new MainTabData(navBean.getTitle(), navBean.getId(), navBean.getImg().getPath(), navBean.getAnurl());
                                        griddata1.add(pojo);
                                    }
                                    for (int i = 5; i < 5 + size2; i++) {
                                        SameCityMainData.DataBean.NavBean navBean = nav.get(i);
                                        MainTabData pojo = new MainTabData(navBean.getTitle(), navBean.getId(), navBean.getImg().getPath(), navBean.getAnurl());
                                        griddata2.add(pojo);
                                    }
                                    sort_grid1.updateUI();
                                    sort_grid2.updateUI();
                                }
                                adList = data.getAd();
                                // Fewer than two ads hide both image rows; two or three show only
                                // the first row; four or more show both. With exactly three ads
                                // the third is not shown, because the second row needs four.
                                if (adList != null && adList.size() > 1) {
                                    llthematic1.setVisibility(View.VISIBLE);
                                    ObjectUtils.photo2(mcontext, adList.get(0).getPath(), thematic1);
                                    ObjectUtils.photo2(mcontext, adList.get(1).getPath(), thematic2);
                                    if (adList.size() > 3) {
                                        llthematic2.setVisibility(View.VISIBLE);
                                        ObjectUtils.photo2(mcontext, adList.get(2).getPath(), thematic3);
                                        ObjectUtils.photo2(mcontext, adList.get(3).getPath(), thematic4);
                                    } else {
                                        llthematic2.setVisibility(View.GONE);
                                    }
                                } else {
                                    llthematic1.setVisibility(View.GONE);
                                    llthematic2.setVisibility(View.GONE);
                                }
                            } else {
                                adapter.removeHeaderView(fragment_head);
                            }
                        } else {
                            adapter.removeHeaderView(fragment_head);
                        }

                    }

                }


            });

        } else {
            ObjectUtils.toast(getActivity(), "网络连接出现异常");

        }
    }

    /**
     * The page parameter shadows the field, so every callback branch, including rollBackPage,
     * works on the page number this request was sent for. Credentials from LoginState go in the
     * UID and UPSW headers, and the zone comes from getUserInfo with index 2.
     */
    private void GetListData(int page) {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address = "https://www.groupbuy.example/api/city/getCityGoods";
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            HashMap<String, String> header = new HashMap<>();
            header.put("UID", getid);
            header.put("UPSW", getpd);
            HashMap<String, String> map = new HashMap<>();
            String zone = LoginState.getInstance().getUserInfo(mcontext, 2);
            map.put("page", page + "");
            map.put("zone", zone);
            map.put("cid", id);
            HttpUtils.get(address, header, map, new CityGoodsDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed request reports state code 2, marks load-more as failed so the
                    // footer offers a retry, and undoes the page increment.
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    adapter.loadMoreFail();
                    rollBackPage(page);
                }

                @Override
                public void onResponse(CityGoodsData response, int id) {
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                        if (response.getCode() == 0) {
                            CityGoodsData.DataBean data = response.getData();
                            if (data != null && ObjectUtils.listHasData(data.getList())) {
                                noData.setVisibility(View.GONE);
                                List<CityGoodsData.DataBean.ListBean> list = data.getList();
                                // The first page replaces the adapter's data; later pages are
                                // appended and the load-more footer is released.
                                if (page == 1) {
                                    adapter.setNewData(list);
                                } else {
                                    adapter.addData(list);
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                // An empty list shows the no-data view on page 1 but ends
                                // load-more on later pages. The page counter is kept, so no
                                // further pages are requested.
                                if (page == 1) {
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        } else {
                            // A non-zero code on page 1 only shows the no-data view. On later
                            // pages it fails load-more, steps the page back and toasts the
                            // server's message.
                            if (page == 1) {
                                noData.setVisibility(View.VISIBLE);
                            } else {
                                adapter.loadMoreFail();
                                rollBackPage(page);
                                ObjectUtils.toast(mcontext, response.getMsg());
                            }
                        }
                    }
                }
            });
        } else {
            // Offline, the error state with code 2 is shown only for the first page, but load-more
            // is failed and the page is stepped back for any page.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            }
            ObjectUtils.toast(mcontext, "网络连接出现异常");
            adapter.loadMoreFail();
            rollBackPage(page);
        }
    }

    /**
     * Binds goods rows of the single item type 0. Every fourth row, counted through taposition,
     * can also show one thematic activity as a horizontal strip of its apply list with a "more"
     * link.
     */
    public class AdaptList extends BaseMultiItemQuickAdapter<CityGoodsData.DataBean.ListBean, BaseViewHolder> {
        private FragmentActivity mcontext;

        private ArrayList<MainThematicActivity_Insert.DataBean.ListBean> ta_insert;
        private String type;
        private int limitposition;

        /**
         * Registers only the layout for type 0; the fragment builds its adapter with the
         * four-argument constructor, which also sets mcontext, type and ta_insert.
         */
        public AdaptList(Context context, ArrayList<CityGoodsData.DataBean.ListBean> data, String type) {
            super(data);
            addItemType(0, R.layout.item_list_main);
        }

        public AdaptList(FragmentActivity context, ArrayList<MainThematicActivity_Insert.DataBean.ListBean> ta_insert, List<CityGoodsData.DataBean.ListBean> data, String type) {
            super(data);
            this.mcontext = context;
            this.type = type;
            this.ta_insert = ta_insert;
            addItemType(0, R.layout.item_list_main);
        }

        @Override
        protected void convert(BaseViewHolder holder, CityGoodsData.DataBean.ListBean mainlistdata) {
            switch (holder.getItemViewType()) {
                case 0:
                    holder.setVisible(R.id.main_list_item_go_kai, true);
                    TextView tv_before = (TextView) holder.getView(R.id.item_list_sort_aa_before);
                    // The existing paint flags are kept and strike-through is added to them.
                    tv_before.getPaint().setFlags(tv_before.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    ObjectUtils.photo2(mContext, mainlistdata.getThumb(), (ImageView) holder.getView(R.id.main_list_item_image));
                    holder.setText(R.id.main_list_item_tuannumber, mainlistdata.getTeam_num() + "人团");
                    holder.setText(R.id.ll_start_soon_num, mainlistdata.getTeam_num() + "人团");
                    holder.setText(R.id.ll_free_num, mainlistdata.getTeam_num() + "人团");
                    int sell = mainlistdata.getSell();
                    if (sell > 0) {
                        holder.setText(R.id.main_list_item_alltuannumber2, "已团" + sell + "件");
                    } else {
                        holder.setText(R.id.main_list_item_alltuannumber2, "");
                    }
                    holder.setText(R.id.main_list_item_title, mainlistdata.getName());
                    String price1 = mainlistdata.getTeam_price();
                    SpannableString msp = new SpannableString("￥" + price1);
                    msp.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Adapter positions count the header row while it is attached. Rows with
                    // taposition 4, 8 and so on, up to 4 times the number of inserts, show insert
                    // taposition/4 - 1. Example: with 2 inserts the limit is 8, so taposition 4
                    // shows ta_insert[0], 8 shows ta_insert[1], and 12 shows nothing.
                    final int taposition = holder.getAdapterPosition() + 1;
                    limitposition = ta_insert.size() * 4;
                    // Also false when mcontext is null; in that case the insert area keeps
                    // whatever visibility the recycled view last had.
                    if (mcontext instanceof FragmentActivity) {
                        if (taposition % 4 == 0 && taposition <= limitposition) {
                            holder.getView(R.id.ll_tainsert).setVisibility(View.VISIBLE);
                            holder.getView(R.id.progress_hot).setVisibility(View.INVISIBLE);
                            TextView more_tv = (TextView) holder.getView(R.id.more_tv);
                            NestFullListView tabrow = (NestFullListView) holder.getView(R.id.grid);
                            final DisplayMetrics metrics = new DisplayMetrics();
                            mcontext.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                            // Each strip card is two fifths of the screen width, so about two and
                            // a half cards are visible. Example: 1080 px gives a width of 432 px.
                            final int width = (int) (metrics.widthPixels / 2.5);
                            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
                            tabrow.setAdapter(new NestFullListViewAdapter<MainThematicActivity_Insert.DataBean.ListBean.ApplyBean>(R.layout.list_main_hor_adapter
                                    , ta_insert.get(taposition / 4 - 1).getApply_list()) {
                                @Override
                                public void onBind(int pos, MainThematicActivity_Insert.DataBean.ListBean.ApplyBean applyBean, NestFullViewHolder holder) {
                                    holder.getView(R.id.item_grid_detail_like_ll).setLayoutParams(params);
                                    TextView tv_before = (TextView) holder.getView(R.id.item_grid_detail_like_number_before);
                                    // Unlike the outer row, the flags here are replaced: only
                                    // strike-through and anti-aliasing stay set.
                                    tv_before.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                    String price1 = applyBean.getTeam_price();
                                    SpannableString msp = new SpannableString("￥" + price1);
                                    // Only the first character, the currency sign, is set to 10
                                    // dip, and the spanned text goes into the after-price view.
                                    msp.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    ((TextView) holder.getView(R.id.item_grid_detail_like_number_after)).setText(msp);
                                    holder.setText(R.id.item_grid_detail_like_number_before, "￥" + applyBean.getPrice());
                                    holder.setText(R.id.item_grid_detail_like_title, applyBean.getName());
                                    ObjectUtils.photo2(AdaptList.this.mcontext, applyBean.getImg_cover()
                                            , holder.<ImageView>getView(R.id.item_grid_detail_like_img));
                                }
                            });
                            tabrow.setOnItemClickListener(new NestFullListView.OnItemClickListener() {
                                @Override
                                public void onItemClick(NestFullListView nestFullListView, View view, int pos) {
                                }
                            });
                            more_tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(AdaptList.this.mcontext, BaseObject.class);
                                    // The index is checked again at click time, because a later
                                    // refresh can shrink ta_insert after this row was bound.
                                    if ((taposition / 4) - 1 >= ta_insert.size()) {
                                        return;
                                    }
                                    intent.putExtra("need_id", ta_insert.get((taposition / 4) - 1).getId());
                                    intent.putExtra("title", "专题活动");
                                    AdaptList.this.mcontext.startActivity(intent);
                                }
                            });
                        } else {
                            holder.getView(R.id.ll_tainsert).setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }

    }

    /**
     * Tile click handler; it first tries JumpUtils with the tile's link, title and id. If that
     * returns false, it opens GoodsStoreActivity with the tile id as "storeid". The switch has
     * only a default branch, so every name takes that path.
     */
    class MainSortStartTo implements NestFullListView.OnItemClickListener {
        ArrayList<MainTabData> griddata;

        public MainSortStartTo(ArrayList<MainTabData> griddata) {
            this.griddata = griddata;
        }

        @Override
        public void onItemClick(NestFullListView nestFullListView, View view, int pos) {
            MainTabData pojo = griddata.get(pos);
            BannerUintPojo Apojo = new BannerUintPojo();
            Apojo.return_type = pojo.getAnurl();
            Apojo.title = pojo.getName();
            Apojo.id = pojo.getId();
            if (!JumpUtils.jumpToEveryWhere(getActivity(), Apojo, Fragment_SCMain_TabList.this)) {
                switch (griddata.get(pos).getName()) {
                    default:
                        Intent intent = new Intent(mcontext, GoodsStoreActivity.class);
                        intent.putExtra("storeid", griddata.get(pos).getId());
                        startActivity(intent);
                        break;
                }
            }
        }
    }

    /**
     * Ends the registration made in initUI, and uses the same mcontext it was registered with.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mcontext.unregisterReceiver(receiver);
    }
}
