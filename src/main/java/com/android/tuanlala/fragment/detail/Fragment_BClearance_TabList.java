/*
 * Shows a paged, pull-to-refresh list of sale goods. Above the list is a header with an
 * hours/minutes/seconds countdown and up to three ad images, and a topic block is folded into
 * every third row. newInstance stores the countdown seconds, cid and sort; initView reads them
 * once and starts a thread that posts one message per second to handler1, which redraws the
 * countdown and lowers time while it is above zero, and onDestroy ends that loop. initData and
 * pull-to-refresh reset page to 1 and fire three requests, for topics, ads and goods. Their
 * callbacks fill the lists the inner AdaptList reads, and load-more appends later pages.
 */
package com.android.tuanlala.fragment.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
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
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.detail.BrandGoodsListData;
import com.android.tuanlala.model.detail.BrandGoodsListDataCallback;
import com.android.tuanlala.model.group.AdPictureData;
import com.android.tuanlala.model.group.AdPictureDataCallback;
import com.android.tuanlala.model.group.BrandClearanceCallback;
import com.android.tuanlala.model.group.BrandClearanceData;
import com.android.tuanlala.model.group.MainThematicActivity_Insert;
import com.android.tuanlala.model.group.MainThematicActivity_InsertCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.group.VRefreshLayout;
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
 * Fragment hosting the list; it implements the adapter's load-more listener, so reaching the end
 * of the list calls onLoadMoreRequested.
 */
public class Fragment_BClearance_TabList extends BaseLazyFragment implements BaseQuickAdapter
        .RequestLoadMoreListener {
    private BrandGoodsListData branddata = new BrandGoodsListData();



    /**
     * Argument keys: param1 holds the countdown seconds, param2 the cid and param3 the sort value
     * sent with each goods request.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    /**
     * Countdown seconds left; formatted into the header labels and lowered by one on each tick
     * while above zero.
     */
    private int time;
    private String cid;
    private String sort;


    private FragmentActivity mcontext;
    private View fragment_head;
    private TextView kill_hour;
    private TextView kill_minute;
    private TextView kill_second;
    private GridLayoutManager mGridLayoutManager;

    private View rootView;
    /**
     * Backing list of the adapter: page 1 refills it in place and later pages append through the
     * adapter, so it holds every goods row shown.
     */
    private ArrayList<BrandClearanceData.DataBean.ListBean> listdata = new ArrayList<>();
    /**
     * Topic blocks from the topic request; the adapter is handed this same list, so clearing and
     * refilling it here changes what convert reads.
     */
    private ArrayList<MainThematicActivity_Insert.DataBean.ListBean> ta_insert = new
            ArrayList<>();
    private AdaptList adapter;
    private LinearLayoutManager mLayoutManager;
    private LayoutInflater inflater;
    private boolean networkConnected;
    /**
     * Last page loaded successfully; set to 1 on each full reload and raised only when a later
     * page returns rows.
     */
    private int page;
    private TextView refresh_textView;
    private LinearLayout bclearance_head_banner;
    private ImageView bclearance_head_banner_iv1;
    private ImageView bclearance_head_banner_iv2;
    private ImageView bclearance_head_banner_iv3;
    private View inflate;
    @BindView(R.id.swipe_refresh_layout)
    VRefreshLayout mRefreshLayout;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    private int coming_count = 0;

    public Fragment_BClearance_TabList() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Puts the values in the argument Bundle; initView reads them back only once per instance, so
     * they stay fixed for the fragment's life.
     */
    public static Fragment_BClearance_TabList newInstance(int time, String cid, String sort) {
        Fragment_BClearance_TabList fragment = new Fragment_BClearance_TabList();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, time);
        args.putString(ARG_PARAM2, cid);
        args.putString(ARG_PARAM3, sort);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPrepare() {
        ReFreshData();
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        // Network state is checked once here. Offline, no request is made but initRecycle still
        // runs, so the header and adapter exist for a later pull-to-refresh.
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        if (networkConnected) {
            page = 1;
            getMianThematic_Insert();
            GetDataAdPic();
            GetListData(page);
            initRecycle();
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            initRecycle();
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        this.inflater = inflater;
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        // ButterKnife fills the @BindView fields from rootView, so those fields stay null until
        // this line runs.
        rootView = inflater.inflate(R.layout.layout_recycle_bdmainrefresh, container, false);
        ButterKnife.bind(this, rootView);

        mcontext = getActivity();
        // The header is inflated without a parent because initRecycle attaches it later through
        // adapter.addHeaderView.
        fragment_head = inflater.inflate(R.layout.bclearance_tablist_head_banner, null, false);
        // The countdown labels are looked up here rather than in initRecycle because the ticker
        // started below drives handler1, which writes to them.
        kill_hour = (TextView) fragment_head.findViewById(R.id.kill_hour);
        kill_minute = (TextView) fragment_head.findViewById(R.id.kill_minute);
        kill_second = (TextView) fragment_head.findViewById(R.id.kill_second);
        // tickerStarted lives on the fragment instance, so if the view is created again the
        // arguments are not reread and no second ticker thread starts. Two threads would each post
        // a tick per second and the countdown would drop two seconds per second.
        if (getArguments() != null && !tickerStarted) {
            tickerStarted = true;
            time = getArguments().getInt(ARG_PARAM1);
            cid = getArguments().getString(ARG_PARAM2);
            sort = getArguments().getString(ARG_PARAM3);
            // Countdown ticker: posts one tick per second until the fragment is destroyed
            new Thread() {
                public void run() {
                    while (isRunning) {
                        // Sleeps before posting, so the first tick arrives one second after start;
                        // the labels are changed in handler1 on its looper, not on this background
                        // thread.
                        SystemClock.sleep(1000);
                        handler1.sendEmptyMessage(1);
                    }
                }
            }.start();
        }
        // Hides the toolbar of the shared layout; this tab shows no top bar.
        mainTopBg.setVisibility(View.GONE);
        return rootView;
    }

    private void initRecycle() {
        // Draws the starting countdown: for time 3725, 3725 / 3600 = 1 hour, 3725 % 3600 = 125,
        // 125 / 60 = 2 minutes and 125 % 60 = 5 seconds, shown as 01:02:05.
        String hour = String.format("%02d", time / 3600);
        String minute = String.format("%02d", (time % 3600) / 60);
        String second = String.format("%02d", (time % 3600) % 60);
        kill_hour.setText(hour);
        kill_minute.setText(minute);
        kill_second.setText(second);

        // The ad image views are cached in fields for the GetDataAdPic callback, which fills them.
        bclearance_head_banner = (LinearLayout) fragment_head.findViewById(R.id
                .bclearance_head_banner);
        bclearance_head_banner_iv1 = (ImageView) fragment_head.findViewById(R.id
                .bclearance_head_banner_iv1);
        bclearance_head_banner_iv2 = (ImageView) fragment_head.findViewById(R.id
                .bclearance_head_banner_iv2);
        bclearance_head_banner_iv3 = (ImageView) fragment_head.findViewById(R.id
                .bclearance_head_banner_iv3);

        // The adapter is built over listdata and ta_insert directly, so the request callbacks
        // update it by changing these lists.
        adapter = new AdaptList(mcontext, ta_insert, listdata, "0");
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Ties load-more to mRecyclerView; reaching the end calls onLoadMoreRequested on this
        // fragment.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // As a header, fragment_head takes adapter position 0 and pushes goods rows to positions
        // starting at 1; convert relies on that offset when it picks rows for topic blocks.
        adapter.addHeaderView(fragment_head);
        mLayoutManager = new LinearLayoutManager(mcontext);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.GetToTop((ImageView) rootView.findViewById(R.id.top), 0);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the goods id of the tapped row.
                ObjectUtils.ToDetailActivity(mcontext, 1,
                        Fragment_BClearance_TabList.this.adapter.getItem(position).getId(), "");
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                return false;
            }
        });

    }

    private void ReFreshData() {
        // mRefreshLayout is bound in initView; while it is still null the refresh setup is
        // skipped.
        if (mRefreshLayout != null) {
            mRefreshLayout.setBackgroundColor(0);
            mRefreshLayout.setAutoRefreshDuration(400);
            mRefreshLayout.setRatioOfHeaderHeightToReach(1.5f);
            mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                    if (networkConnected) {
                        // The reload waits one second after the pull, then closes the refresh
                        // indicator and refetches topics, ads and page 1 with page reset to 1.
                        mRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRefreshLayout.refreshComplete();
                                page = 1;
                                getMianThematic_Insert();
                                GetDataAdPic();
                                GetListData(page);
                            }
                        }, 1000);
                    } else {
                        // Offline, nothing is reloaded and only a toast is shown.
                        ObjectUtils.toast(mcontext, "网络连接出现异常");
                    }
                }
            });
        }
    }

    /**
     * isRunning keeps the ticker loop alive until onDestroy clears it; tickerStarted limits each
     * fragment instance to one ticker thread.
     */
    private boolean isRunning = true;
    private boolean tickerStarted;
    /**
     * Created when the fragment's fields are initialised, so it runs on the looper of the thread
     * that constructs the fragment and applies each tick to the labels there.
     */
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Draws the current value, then lowers it: time 61 draws 00:01:01 and becomes 60.
                // Once time is 0 nothing more is drawn, and the labels keep the last value shown.
                if (time > 0) {
                    String hour = String.format("%02d", time / 3600);
                    String minute = String.format("%02d", (time % 3600) / 60);
                    String second = String.format("%02d", (time % 3600) % 60);
                    kill_hour.setText(hour);
                    kill_minute.setText(minute);
                    kill_second.setText(second);
                    time--;
                }
            }
        }
    };

    @OnClick({R.id.click_resetnetwork})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.click_resetnetwork_refresh:
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                page = 1;
                getMianThematic_Insert();
                GetDataAdPic();
                GetListData(page);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page counter is advanced only once the next page arrives, so a failed load-more
        // requests the same page again on retry.
        GetListData(page + 1);
    }

    //**获取ta活动列表
    private void getMianThematic_Insert() {
        String address = "https://www.groupbuy.example/api/home/getTA";
        HashMap<String, String> map = new HashMap<>();
        map.put("posid", "5");
        // A failed request reaches the empty onError and leaves the current topics and blocks as
        // they were.
        HttpUtils.get(address, map, new MainThematicActivity_InsertCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(MainThematicActivity_Insert response, int id) {
                // Cleared before any check, so a null response, null data or an empty list all end
                // with no topics and no topic blocks.
                ta_insert.clear();
                if (response != null) {
                    MainThematicActivity_Insert.DataBean data = response.getData();
                    if (data != null) {
                        if (ObjectUtils.listHasData(data.getList())) {
                            ta_insert.addAll(data.getList());
                        }
                    }
                }
                // Recomputes limitposition from the refilled or emptied list, and re-setting the
                // adapter rebinds every row so topic blocks appear on, or leave, rows that were
                // already drawn.
                adapter.setTa_insert(ta_insert);
                // The layout manager is attached here and on GetListData's first-page path, not in
                // initRecycle.
                mRecyclerView.setLayoutManager(mLayoutManager);
                mRecyclerView.setAdapter(adapter);
            }
        });
    }

    //*获取广告图
    private void GetDataAdPic() {
        String address = "https://www.groupbuy.example/api/home/getAd";
        MyLog.e("地址", address);
        HashMap<String, String> map = new HashMap<>();
        map.put("typeid", "15");
        HttpUtils.get(address, map, new AdPictureDataCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(AdPictureData response, int id) {
                // A null response or null data leaves the banner's visibility as it was.
                if (response != null) {
                    AdPictureData.DataBean data = response.getData();
                    if (data != null) {
                        if (ObjectUtils.listHasData(data.getAd())) {
                            List<AdPictureData.DataBean.AdBean> adBeen = data.getAd();
                            bclearance_head_banner.setVisibility(View.VISIBLE);
                            // Fills up to three image views in order and ignores extra ads; with
                            // two ads, iv1 and iv2 get new images while iv3 keeps whatever it
                            // showed before.
                            int size = adBeen.size();
                            if (size > 0) {
                                ObjectUtils.photo2(mcontext, adBeen.get(0).getPath(),
                                        bclearance_head_banner_iv1);
                                if (size > 1) {
                                    ObjectUtils.photo2(mcontext, adBeen.get(1).getPath(),
                                            bclearance_head_banner_iv2);
                                    if (size > 2) {
                                        ObjectUtils.photo2(mcontext, adBeen.get(2).getPath(),
                                                bclearance_head_banner_iv3);
                                    }
                                }
                            } else {
                                bclearance_head_banner.setVisibility(View.GONE);
                            }
                        } else {
                            bclearance_head_banner.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * *获取品牌商品列表
     */
    private void GetBrandGoodsList(final String top) {

        networkConnected = ObjectUtils.isNetworkConnected(mcontext);

        String address = "https://www.groupbuy.example/api/goods/brand_goods";
        HashMap<String, String> map = new HashMap<>();
        map.put("top", top + "");
        if (networkConnected) {
            HttpUtils.get(address, map, new BrandGoodsListDataCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                }

                @Override
                public void onResponse(BrandGoodsListData response, int id) {
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                        if (response.getCode() == 0) {
                            BrandGoodsListData.DataBean data = response.getData();
                            if (data != null) {
                                if (ObjectUtils.listHasData(data.getBrand_list())) {
                                    Intent intent_bd = new Intent(mcontext, BaseObject.class);
                                    intent_bd.putExtra("title", "品牌商品列表");
                                    intent_bd.putExtra("catname", data.getRow().getCatname());
                                    intent_bd.putExtra("top", top);
                                    startActivity(intent_bd);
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
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            ObjectUtils.toast(mcontext, "连接连接出现异常");
        }
    }

    /**
     * Loads one page of goods. The parameter shadows the page field, so the field changes only at
     * the explicit assignment on the later-page path.
     */
    private void GetListData(final int page) {
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        if (networkConnected) {
            String address = "https://www.groupbuy.example/api/goods/brand_kill";
            HashMap<String, String> map = new HashMap<>();
            // Sends the page number plus the sort and cid taken from the arguments, ordered by
            // goods_id.
            map.put("page", page + "");
            map.put("sort", sort);
            map.put("order", "goods_id");
            map.put("cid", cid);
            HttpUtils.get(address, map, new BrandClearanceCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    // Only later pages tell the adapter the load failed, which lets it offer a
                    // retry; a first-page failure only switches to the reset-network view.
                    if (page > 1) {
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(BrandClearanceData response, int id) {
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                        // Code 0 counts as success. Any other code shows the no-data view on page
                        // 1, or fails the load-more and toasts the server message on later pages.
                        if (response.getCode() == 0) {
                            BrandClearanceData.DataBean data = response.getData();
                            if (data != null) {
                                if (ObjectUtils.listHasData(data.getList())) {
                                    List<BrandClearanceData.DataBean.ListBean> list = data.getList();
                                    // Page 1 replaces the whole list. Later pages append
                                    // through the adapter, which holds listdata itself.
                                    if (page == 1) {
                                        noData.setVisibility(View.GONE);
                                        listdata.clear();
                                        listdata.addAll(list);
                                        adapter.setNewData(listdata);
                                        mRecyclerView.setLayoutManager(mLayoutManager);
                                        mRecyclerView.setAdapter(adapter);
                                    } else {
                                        adapter.addData(list);
                                        // Recorded after the rows are added; the next load-more
                                        // then asks for this value plus one, for example page 3
                                        // once page 2 has arrived.
                                        Fragment_BClearance_TabList.this.page = page;
                                        // Marks the load finished so the adapter can trigger the
                                        // next load-more when the end is reached again.
                                        adapter.loadMoreComplete();
                                    }
                                } else {
                                    // An empty page means the end: page 1 shows the no-data view,
                                    // while later pages call loadMoreEnd so no further page is
                                    // requested.
                                    if (page == 1) {
                                        noData.setVisibility(View.VISIBLE);
                                    } else {
                                        adapter.loadMoreEnd();
                                    }
                                }
                            } else {
                                if (page == 1) {
                                    noData.setVisibility(View.VISIBLE);

                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        } else {
                            if (page == 1) {
                                noData.setVisibility(View.VISIBLE);
                            } else {
                                adapter.loadMoreFail();
                                ObjectUtils.toast(mcontext, response.getMsg());
                            }
                        }
                    }
                }
            });
        } else {
            ObjectUtils.toast(getActivity(), "网络连接出现异常");
            // Offline, only a first-page request shows the reset-network view; a load-more request
            // just gets the toast.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            }
            // adapter is assigned in initRecycle, which initData runs whether or not a network was
            // present at start.
            adapter.loadMoreFail();

        }
    }

    /**
     * Binds each goods row and, on rows chosen by adapter position, an inserted topic block with
     * its own horizontal list of goods cards.
     */
    public class AdaptList extends BaseMultiItemQuickAdapter<BrandClearanceData.DataBean
            .ListBean, BaseViewHolder> {
        private ArrayList<MainThematicActivity_Insert.DataBean.ListBean> ta_insert;
        /**
         * Highest adapter position allowed to carry a topic block.
         */
        private int limitposition;

        public AdaptList(Context context, ArrayList<MainThematicActivity_Insert.DataBean
                .ListBean> ta_insert, ArrayList<BrandClearanceData.DataBean.ListBean>
                                 data, String type) {
            super(data);
            this.ta_insert = ta_insert;
            // Only view type 0 is registered, with item_list_main, and convert binds that type
            // alone, so rows of any other type receive no data.
            addItemType(0, R.layout.item_list_main);

        }

        public ArrayList<MainThematicActivity_Insert.DataBean.ListBean> getTa_insert() {
            return ta_insert;
        }

        public void setTa_insert(ArrayList<MainThematicActivity_Insert.DataBean.ListBean>
                                         ta_insert) {
            this.ta_insert = ta_insert;
            // The topic block is drawn only at positions up to size * 3. With three topics the
            // limit is 9, so rows 3, 6 and 9 carry topics 0, 1 and 2. Until this setter runs the limit
            // stays 0 and no topic block appears.
            limitposition = ta_insert.size() * 3;
        }

        @Override
        protected void convert(BaseViewHolder holder, BrandClearanceData.DataBean.ListBean
                mainlistdata) {
            switch (holder.getItemViewType()) {
                case 0:
                    TextView item_list_sort_aa_before = (TextView) holder.getView(R.id
                            .item_list_sort_aa_before);
                    // Strike-through with anti-aliasing marks the original price as crossed out.
                    item_list_sort_aa_before.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    ObjectUtils.photo2(mContext, mainlistdata.getImg_src(), (ImageView) holder
                            .getView(R.id.main_list_item_image));
                    // The team size goes into three views of the layout, each with the same text.
                    holder.setText(R.id.main_list_item_tuannumber, mainlistdata.getTeam_num() +
                            "人团");
                    holder.setText(R.id.ll_start_soon_num, mainlistdata.getTeam_num() + "人团");
                    holder.setText(R.id.ll_free_num, mainlistdata.getTeam_num() + "人团");
                    int sell = mainlistdata.getSell();
                    // Rows without sales get an empty string so a recycled view does not keep a
                    // previous row's count.
                    if (sell > 0) {
                        holder.setText(R.id.main_list_item_alltuannumber2, "已团" + sell + "件");
                    } else {
                        holder.setText(R.id.main_list_item_alltuannumber2, "");
                    }
                    holder.setText(R.id.main_list_item_title, mainlistdata.getName());
                    String price1 = mainlistdata.getTeam_price();

                    // Only the first character, the currency sign, is sized to 13dp; the price
                    // digits keep the layout's text size.
                    SpannableString msp = new SpannableString("￥" + price1);
                    msp.setSpan(new AbsoluteSizeSpan(13, true), 0, 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.main_list_item_money_after, msp);
                    // The adapter position counts the header, so goods rows start at 1 and
                    // positions 3, 6 and 9 are every third goods row.
                    final int taposition = holder.getAdapterPosition();
                    // mcontext is declared as FragmentActivity, so this check fails only while it
                    // is null, and then the topic area keeps whatever state it had.
                    if (mcontext instanceof FragmentActivity) {
                        // Every third row (after the header) shows one inserted topic block
                        if (taposition % 3 == 0 && taposition <= limitposition && ta_insert.size()
                                > 0) {
                            holder.getView(R.id.ll_tainsert).setVisibility(View.VISIBLE);
                            holder.getView(R.id.progress_hot).setVisibility(View.INVISIBLE);
                            TextView more_tv = (TextView) holder.getView(R.id.more_tv);
                            TextView hotactivity_title = (TextView) holder.getView(R.id
                                    .hotactivity_title);
                            hotactivity_title.setText(ta_insert.get(taposition / 3 - 1).getName());

                            NestFullListView tabrow = (NestFullListView) holder.getView(R.id.grid);

                            DisplayMetrics metrics = new DisplayMetrics();
//                                                     第一步获取窗口管理器
                            mcontext.getWindowManager().getDefaultDisplay().getMetrics(metrics);
//                                                     第二步获取宽度
                            int width = (int) (metrics.widthPixels / 2.5);
                            // Each card is widthPixels / 2.5 wide, for example 432 px on a 1080 px
                            // screen, so two cards and part of a third fit across. This one
                            // LayoutParams object is shared by every card in the block.
                            final LinearLayout.LayoutParams params = new LinearLayout
                                    .LayoutParams(width, LinearLayout.LayoutParams
                                    .MATCH_PARENT);
                            // The card list is rebuilt from this topic's apply list on every bind,
                            // so a recycled row never shows another topic's cards.
                            tabrow.setAdapter(new NestFullListViewAdapter<MainThematicActivity_Insert
                                    .DataBean.ListBean.ApplyBean>(R.layout
                                    .list_main_hor_adapter, ta_insert.get(taposition / 3 - 1)
                                    .getApply_list()) {
                                @Override
                                public void onBind(int pos, MainThematicActivity_Insert.DataBean
                                        .ListBean.ApplyBean testBean, NestFullViewHolder holder) {
                                    holder.getView(R.id.item_grid_detail_like_ll).setLayoutParams
                                            (params);
                                    TextView oldtv = (TextView) holder.getView(R.id
                                            .item_grid_detail_like_number_before);
                                    // Same paint flag replacement as the main row's original
                                    // price, striking through the card's old price.
                                    oldtv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint
                                            .ANTI_ALIAS_FLAG);

                                    String price_after = testBean.getTeam_price();
                                    SpannableString msp = new SpannableString("￥" + price_after);
                                    // On cards only the currency sign is shrunk, to 10dp.
                                    msp.setSpan(new AbsoluteSizeSpan(10, true), 0, 1,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    ((TextView) holder.getView(R.id
                                            .item_grid_detail_like_number_after)).setText(msp);
                                    holder.setText(R.id.item_grid_detail_like_number_before, "￥"
                                            + testBean.getPrice());
                                    holder.setText(R.id.item_grid_detail_like_title, testBean
                                            .getName());
                                    String img_cover = testBean.getImg_cover();
                                    ObjectUtils.photo2(mcontext, img_cover, (ImageView) holder
                                            .getView(R.id.item_grid_detail_like_img));

                                }
                            });
                            // The listeners capture taposition at bind time and are set again on
                            // every bind, so the captured index matches the row's current topic.
                            // Here position is the card's index in the apply list, mapped to its
                            // goods id.
                            tabrow.setOnItemClickListener(new NestFullListView.OnItemClickListener() {
                                @Override
                                public void onItemClick(NestFullListView parent, View view, int
                                        position) {
                                    ObjectUtils.ToDetailActivity(mcontext, 1, ta_insert
                                            .get(taposition / 3 - 1).getApply_list().get
                                            (position).getGoods_id(), "");
                                }
                            });
                            more_tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the topic screen for this block's topic id.
                                    Intent intent = new Intent(mcontext, BaseObject.class);
                                    intent.putExtra("need_id", ta_insert.get(taposition / 3 - 1)
                                            .getId());
                                    intent.putExtra("title", "专题活动");
                                    mcontext.startActivity(intent);
                                }
                            });
                        } else {
                            // A recycled holder may still show a block from an earlier position,
                            // so rows that do not qualify hide it explicitly.
                            holder.getView(R.id.ll_tainsert).setVisibility(View.GONE);
                        }
                    }
                    // Registers these four child views with the adapter's child-click callback.
                    holder.addOnClickListener(R.id.main_list_item_go_kai);
                    holder.addOnClickListener(R.id.ll_free);
                    holder.addOnClickListener(R.id.ll_start_soon);
                    holder.addOnClickListener(R.id.ll_result);


                    break;
            }

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the ticker loop; the thread notices after its current sleep, so at most one more
        // tick is posted.
        isRunning = false;
    }
}
