/*
 * Runs the group-buying home screen: a RecyclerView whose header holds a banner pager, an ad
 * image, a two-line bulletin ticker, five promotion tiles with a countdown, four grid menu rows
 * and a horizontal hot list, followed by paged goods rows with topic blocks every fourth row.
 * initView binds views, starts a one-second countdown thread and requests topic blocks, then
 * initUI builds the header and adapter. initData, refresh and the retry tap each fire the HTTP
 * requests, and each callback fills its own shared list and refreshes only its own views. The page
 * field is shared by load-more, refresh, retry and the list callbacks.
 */
package com.android.tuanlala.fragment.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.MainActivity;
import com.android.tuanlala.R;
import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.activity.BaseWeb;
import com.android.tuanlala.activity.MainRecommendType;
import com.android.tuanlala.activity.MainTab;
import com.android.tuanlala.activity.mine.LoginActivity;
import com.android.tuanlala.enums.EJumpStatus;
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.MainTabData;
import com.android.tuanlala.model.detail.Banner;
import com.android.tuanlala.model.group.AdPictureData;
import com.android.tuanlala.model.group.AdPictureDataCallback;
import com.android.tuanlala.model.group.MainList;
import com.android.tuanlala.model.group.MainListCallback;
import com.android.tuanlala.model.group.MainSpreadData;
import com.android.tuanlala.model.group.MainSpreadDataCallback;
import com.android.tuanlala.model.group.MainTab_Nav;
import com.android.tuanlala.model.group.MainTab_NavCallback;
import com.android.tuanlala.model.group.MainThematicActivity_Insert;
import com.android.tuanlala.model.group.MainThematicActivity_InsertCallback;
import com.android.tuanlala.model.member.TopicGoodsData;
import com.android.tuanlala.model.member.TopicGoodsDataCallback;
import com.android.tuanlala.pojo.BannerUintPojo;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.JumpUtils;
import com.android.tuanlala.utils.LoginState;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.AutoVerticalScrollTextView;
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

/*
* 组团页面
* */
public class Fragment_Group extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    /**
     * The list adapter holds the paged goods and has the inflated head view as its header, so
     * adapter position 0 is always the header and goods start at position 1.
     */
    private AdaptList adapter;
    private VRefreshLayout mRefreshLayout;
    private CustomRecycleView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
    private ViewPager bannerpager;
    private ViewPagerIndicator viewPagerIndicator1;
    private AutoVerticalScrollTextView bulletintitle;
    private AutoVerticalScrollTextView bulletincontent;
    private ImageView main_ad_iv;


    private LayoutInflater inflater;
    private View view;
    private FragmentActivity mcontext;
    /**
     * Rewritten by a connectivity check just before each batch of requests and read straight after
     * it, so it never carries an old result into a later decision.
     */
    private boolean networkConnected;
    private GridLayoutManager mGridLayoutManager;
    private RelativeLayout progress;
    private LinearLayout llHotList;

    /**
     * Jump target of the first ad returned for typeid 17. It stays null until that answer arrives,
     * and TextUtils.isEmpty treats null as empty, so taps on the ad image do nothing before then.
     */
    private String adAnurl;
    /**
     * Label of the grid item tapped last. MainSortStartTo sets it before jumping, and
     * onActivityResult reads it for request code 1 to title the page it opens.
     */
    private String nextName;
    /**
     * Seconds left on the kill countdown. The spread callback sets it from getEtime, handler1
     * lowers it by one per tick, and toMainTab passes the current value as second_kill_time.
     */
    private int retlen;
    /**
     * Backs the tabrow adapter as the same list object, so it must be cleared and refilled in
     * place followed by tabrow.updateUI. Assigning a new list would leave the adapter showing the
     * old one.
     */
    private ArrayList<MainList.MainListdata.Mainlistdata> listdatahot = new ArrayList<MainList.MainListdata.Mainlistdata>();
    /**
     * Each of the four lists backs one sort_grid adapter and the MainSortStartTo on that row, so
     * the nav callback refills them in place and position in a row maps to the item shown there.
     */
    private ArrayList<MainTabData> griddata1 = new ArrayList<MainTabData>();
    private ArrayList<MainTabData> griddata2 = new ArrayList<MainTabData>();
    private ArrayList<MainTabData> griddata3 = new ArrayList<MainTabData>();
    private ArrayList<MainTabData> griddata4 = new ArrayList<MainTabData>();
    /**
     * Topic blocks read by AdaptList.convert by row position. Topic i is shown on adapter position
     * 4 * (i + 1), so the list order decides which row shows which topic.
     */
    private ArrayList<MainThematicActivity_Insert.DataBean.ListBean> ta_insert = new ArrayList<>();
    /**
     * These start as empty beans, so the tile click handlers have an object to read before the
     * spread answer arrives. The spread callback then replaces them with the objects from the
     * answer.
     */
    private MainSpreadData.DataBean.Kill kill = new MainSpreadData.DataBean.Kill();
    private MainSpreadData.DataBean.Spread2 spread2 = new MainSpreadData.DataBean.Spread2();
    private MainSpreadData.DataBean.Spread3 spread3 = new MainSpreadData.DataBean.Spread3();
    private MainSpreadData.DataBean.Spread4 spread4 = new MainSpreadData.DataBean.Spread4();
    private MainSpreadData.DataBean.Spread5 spread5 = new MainSpreadData.DataBean.Spread5();
    /**
     * Banner entries handed to viewPagerIndicator1.setViewPager. The banner callback clears this
     * list on every non-null answer and refills it from the ads.
     */
    private ArrayList<Banner.Bannerdata> Bannerlist = new ArrayList<>();
    /**
     * Current goods page, starting at 1. onLoadMoreRequested raises it, refresh and retry reset it
     * to 1, and the failure paths lower it again, so it always names the page last asked for.
     */
    private int page = 1;
    private LinearLayout ll_brandclearance_desc;
    private LinearLayout ll_crowdfunding_desc;
    private LinearLayout ll_freeopengroup_desc;
    private LinearLayout ll_globalshopping_desc;
    private LinearLayout ll_kill_desc;
    private LinearLayout brandclearance_ll;
    private LinearLayout crowdfunding_ll;
    private LinearLayout freeopengroup_ll;
    private LinearLayout globalshopping_ll;
    private LinearLayout secondkill_ll;
    private TextView brandclearance_desc;
    private TextView brandclearance_title;
    private TextView crowdfunding_desc;
    private TextView crowdfunding_title;
    private TextView freeopen_desc;
    private TextView freeopen_title;
    private TextView global_desc;
    private TextView global_title;
    private TextView kill_Title;
    private TextView kill_desc;
    private TextView kill_hour;
    private TextView kill_minute;
    private TextView kill_second;
    private ImageView crowfunding_iv;
    private ImageView freeopengroup_iv;
    private ImageView globalshopping_iv;
    private ImageView kill_iv;

    private TextView progress_hot_tv;
    private View progress_hot;
    private LinearLayout ll_bullet;
    private LinearLayout main_spread;
    private ImageView sale_iv;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.click_resetnetwork_msg)
    TextView clickResetnetworkMsg;
    @BindView(R.id.click_resetnetwork_refresh)
    TextView clickResetnetworkRefresh;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    private TextView refresh_textView;
    /**
     * Counts bulletin ticks. Its remainder by bulletinsize picks the square entry shown on each
     * tick.
     */
    private int number1 = 0;
    private NestFullListView sort_grid1;
    private NestFullListView sort_grid2;
    private NestFullListView sort_grid3;
    private NestFullListView sort_grid4;
    /**
     * Loop flag for both background threads. onDestroy clears it, and each thread leaves its loop
     * after its current sleep, so at most one more message is posted per thread.
     */
    private boolean isRunning = true;
    private NestFullListView tabrow;
    private String topicId = "";
    /**
     * Makes sure the bulletin thread starts only once, although getMainSpread runs again on every
     * refresh and retry.
     */
    private boolean isFirstStart = true;
    /**
     * Bulletin entries from the last good spread answer. The ticker handler reads whatever list is
     * held at each tick, so a refresh changes the entries without restarting the thread.
     */
    private List<MainSpreadData.DataBean.SquareBean> square;
    /**
     * Lets the banner callback call autoScroll only on its first answer that has ads; later
     * answers only swap the data.
     */
    private boolean isFirstRun = true;
    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates the fragment. The bulletin thread sends message 1 every 5 seconds.
     */
    private Handler handler = new Handler() {
        private int index;

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Both views advance on the same tick, so the title and the goods name always come
                // from the same square entry.
                bulletintitle.next();
                bulletincontent.next();
                number1++;
                // Example with 3 entries: entry 0 is set by the spread callback, and ticks 1, 2, 3
                // and 4 then show entries 1, 2, 0 and 1.
                index = number1 % bulletinsize;
                // Entries are set only while square holds the index, so a tick before any answer,
                // or after a shorter list arrives, leaves the text as it is instead of throwing.
                if (square != null && square.size() > index) {
                    MainSpreadData.DataBean.SquareBean squareBean = square.get(index);
                    bulletintitle.setText(squareBean.getSquare_desc());
                    bulletintitle.setTag(squareBean.getCommon_id());
                    bulletincontent.setText(squareBean.getGoods_name());
                    bulletincontent.setTag(squareBean.getGoods_id());
                }

            }
        }
    };
    /**
     * Size of square at the last good spread answer with entries. It is the modulus for picking
     * the ticker entry.
     */
    private int bulletinsize;
    /**
     * Receives message 1 once a second from the countdown thread started in initView.
     */
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // While retlen is 0 the tick does nothing. This covers ticks that arrive before
                // the spread answer and before initUI has bound the kill views.
                if (retlen > 0) {
                    // Example: retlen 3725 gives 3725 / 3600 = 1 hour, 3725 % 3600 / 60 = 2
                    // minutes and 3725 % 60 = 5 seconds, shown as 01, 02 and 05. The hour field is
                    // not capped, so 360000 shows 100.
                    String hour = String.format("%02d", retlen / 3600);
                    String minute = String.format("%02d", retlen % 3600 / 60);
                    String second = String.format("%02d", retlen % 60);

                    kill_hour.setText(hour);
                    kill_minute.setText(minute);
                    kill_second.setText(second);
                    // The value is lowered only after it is shown, so the last value shown is
                    // 00:00:01, and the text then stays there.
                    retlen--;
                }
            }
        }
    };

    /**
     * Passes an empty argument bundle, and onCreate reads nothing from it.
     */
    public static Fragment_Group newInstance() {
        Fragment_Group fragment = new Fragment_Group();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * One listener serves the ad image, both ticker lines and the five tiles. Each target first
     * tries JumpUtils.jumpToEveryWhere with the server's link and uses a local destination only
     * when that call returns false.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_ad_iv:
                // The ad has no local fallback, so a false result from the jump does nothing.
                if (!TextUtils.isEmpty(adAnurl)) {
                    BannerUintPojo ApojoAD = new BannerUintPojo();
                    ApojoAD.return_type = adAnurl;
                    if (JumpUtils.jumpToEveryWhere(getActivity(), ApojoAD, this)) {
                    } else {
                    }
                }
                break;
            case R.id.bulletintitle:
                // The tag holds the common id of the entry now shown. The spread callback and the
                // ticker handler write it together with the text.
                String common_id = (String) bulletintitle.getTag();
                Intent intent_tuan = new Intent(mcontext, BaseObject.class);
                intent_tuan.putExtra("title", "团详情");
                intent_tuan.putExtra("need_id", "" + common_id);
                mcontext.startActivity(intent_tuan);
                break;
            case R.id.bulletincontent:
                String goods_id = (String) bulletincontent.getTag();
                // The goods detail opens only when the tag holds an id, so taps before the first
                // spread answer do nothing.
                if (!TextUtils.isEmpty(goods_id)) {
                    ObjectUtils.ToDetailActivity(mcontext, 1, goods_id, "");
                }
                break;
            case R.id.secondkill_ll:
                BannerUintPojo Apojo = new BannerUintPojo();
                Apojo.return_type = kill.getAnurl();
                Apojo.title = kill.getTp_name();
                Apojo.id = kill.getId();
                if (JumpUtils.jumpToEveryWhere(getActivity(), Apojo, this)) {

                } else {
                    // The fallback opens MainTab with type 9 and the kill id. toMainTab also sends
                    // the countdown seconds left at the moment of the tap.
                    toMainTab(0, 9, kill.getTp_name(), "" + kill.getId());
                }
                break;
            case R.id.globalshopping_ll:
                BannerUintPojo Apojo2 = new BannerUintPojo();
                Apojo2.return_type = spread2.getAnurl();
                Apojo2.title = spread2.getTp_name();
                if (JumpUtils.jumpToEveryWhere(getActivity(), Apojo2, this)) {

                } else {
                    // This tile's fallback switches the host activity's tab to 2 instead of
                    // opening a screen, so its id is never sent.
                    changeTab(2);
                }


                break;
            case R.id.freeopengroup_ll:
                BannerUintPojo Apojo3 = new BannerUintPojo();
                Apojo3.return_type = spread3.getAnurl();
                Apojo3.title = spread3.getTp_name();
                Apojo3.id = spread3.getId();
                if (JumpUtils.jumpToEveryWhere(getActivity(), Apojo3, this)) {

                } else {
                    // The freeopen, crowdfunding and brand clearance tiles all fall back to
                    // BaseObject, titled with the tile name and given the tile id.
                    toObject(spread3.getTp_name(), spread3.getId());
                }
                break;
            case R.id.crowdfunding_ll:
                BannerUintPojo Apojo4 = new BannerUintPojo();
                Apojo4.return_type = spread4.getAnurl();
                Apojo4.title = spread4.getTp_name();
                Apojo4.id = spread4.getId();
                if (JumpUtils.jumpToEveryWhere(getActivity(), Apojo4, this)) {

                } else {
                    toObject(spread4.getTp_name(), spread4.getId());
                }

                break;
            case R.id.brandclearance_ll:
                BannerUintPojo Apojo5 = new BannerUintPojo();
                Apojo5.return_type = spread5.getAnurl();
                Apojo5.title = spread5.getTp_name();
                Apojo5.id = spread5.getId();
                if (JumpUtils.jumpToEveryWhere(getActivity(), Apojo5, this)) {

                } else {
                    toObject(spread5.getTp_name(), spread5.getId());
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    protected void initPrepare() {
        // Requests the topic blocks again; initView already requested them once when the view was
        // built.
        ininData();
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        // Connectivity is checked once for the whole batch. When online, six requests go out
        // together, their answers may come back in any order, and each callback touches only its
        // own views. When offline, GetDataNet gets status 4.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            getMainTab_Nav();

            GetDataListData(page);
            GetDataBanner();
            GetDataAdPic();
            GetHotListData();
            getMainSpread();

        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater is kept because initUI inflates the header with it.
        this.inflater = inflater;
        view = inflater.inflate(R.layout.layout_recycle_refresh, container, false);
        // ButterKnife must bind before mainTopBg is used on the next lines, and mcontext must be
        // set before initUI, because the adapters and image loading read it.
        ButterKnife.bind(this, view);
        mcontext = getActivity();
        mainTopBg.setVisibility(View.GONE);
        // Countdown ticker: it sleeps one second, then posts message 1 to handler1, and repeats
        // until isRunning is cleared in onDestroy.
        new Thread() {
            public void run() {
                while (isRunning) {
                    SystemClock.sleep(1000);
                    handler1.sendEmptyMessage(1);
                }
            }
        }.start();

        // Topic blocks are requested here and again in initPrepare; the other requests go out from
        // initData.
        ininData();


        initUI();
        return view;
    }

    private void ininData() {
        getMianThematic_Insert();
    }

    /**
     * Inflates the header, finds its views, wires the tile, ticker and grid listeners and
     * adapters, then builds the list around that header and sets up pull-to-refresh.
     */
    private void initUI() {

        /**
         * 刷新
         */
        mRefreshLayout = (VRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = (CustomRecycleView) view.findViewById(R.id.listView);
        progress = (RelativeLayout) view.findViewById(R.id.progress);

        View fragment_head = inflater.inflate(R.layout.main_fragment1_head_banner, null, false);
        bannerpager = (ViewPager) fragment_head.findViewById(R.id.bannerpager_fragment);
        viewPagerIndicator1 = (ViewPagerIndicator) fragment_head.findViewById(R.id.viewPagerIndicator1);
        // autoScroll runs here with no banner data yet. The banner callback calls it again on the
        // first answer that has ads.
        viewPagerIndicator1.autoScroll(getFragmentManager(), bannerpager, 1);
        main_ad_iv = (ImageView) fragment_head.findViewById(R.id.main_ad_iv);

        kill_hour = (TextView) fragment_head.findViewById(R.id.kill_hour);
        kill_minute = (TextView) fragment_head.findViewById(R.id.kill_minute);
        kill_second = (TextView) fragment_head.findViewById(R.id.kill_second);
        kill_desc = (TextView) fragment_head.findViewById(R.id.spread_kill_desc);
        kill_Title = (TextView) fragment_head.findViewById(R.id.spread_kill_title);
        global_title = (TextView) fragment_head.findViewById(R.id.spread_global_title);
        global_desc = (TextView) fragment_head.findViewById(R.id.spread_global_desc);
        freeopen_title = (TextView) fragment_head.findViewById(R.id.spread_freeopen_title);
        freeopen_desc = (TextView) fragment_head.findViewById(R.id.spread_freeopen_desc);
        crowdfunding_title = (TextView) fragment_head.findViewById(R.id.spread_crowdfunding_title);
        crowdfunding_desc = (TextView) fragment_head.findViewById(R.id.spread_crowdfunding_desc);
        brandclearance_title = (TextView) fragment_head.findViewById(R.id.spread_brandclearance_title);
        brandclearance_desc = (TextView) fragment_head.findViewById(R.id.spread_brandclearance_desc);

        ll_kill_desc = (LinearLayout) fragment_head.findViewById(R.id.ll_kill_desc);
        ll_globalshopping_desc = (LinearLayout) fragment_head.findViewById(R.id.ll_globalshopping_desc);
        ll_freeopengroup_desc = (LinearLayout) fragment_head.findViewById(R.id.ll_freeopengroup_desc);
        ll_crowdfunding_desc = (LinearLayout) fragment_head.findViewById(R.id.ll_crowdfunding_desc);
        ll_brandclearance_desc = (LinearLayout) fragment_head.findViewById(R.id.ll_brandclearance_desc);
        kill_iv = (ImageView) fragment_head.findViewById(R.id.kill_iv);
        globalshopping_iv = (ImageView) fragment_head.findViewById(R.id.globalshopping_iv);
        freeopengroup_iv = (ImageView) fragment_head.findViewById(R.id.freeopengroup_iv);
        crowfunding_iv = (ImageView) fragment_head.findViewById(R.id.crowfunding_iv);
        sale_iv = (ImageView) fragment_head.findViewById(R.id.sale_iv);

        freeopengroup_ll = (LinearLayout) fragment_head.findViewById(R.id.freeopengroup_ll);
        crowdfunding_ll = (LinearLayout) fragment_head.findViewById(R.id.crowdfunding_ll);
        brandclearance_ll = (LinearLayout) fragment_head.findViewById(R.id.brandclearance_ll);
        secondkill_ll = (LinearLayout) fragment_head.findViewById(R.id.secondkill_ll);
        globalshopping_ll = (LinearLayout) fragment_head.findViewById(R.id.globalshopping_ll);

        main_spread = (LinearLayout) fragment_head.findViewById(R.id.main_spread);

        secondkill_ll.setOnClickListener(this);
        globalshopping_ll.setOnClickListener(this);
        freeopengroup_ll.setOnClickListener(this);
        crowdfunding_ll.setOnClickListener(this);
        brandclearance_ll.setOnClickListener(this);

        ll_bullet = (LinearLayout) fragment_head.findViewById(R.id.ll_bullet);
        bulletintitle = (AutoVerticalScrollTextView) fragment_head.findViewById(R.id.bulletintitle);
        bulletincontent = (AutoVerticalScrollTextView) fragment_head.findViewById(R.id.bulletincontent);

        bulletintitle.setOnClickListener(this);
        bulletincontent.setOnClickListener(this);


        /*
        * 九宫格菜单
        * */
        sort_grid1 = (NestFullListView) fragment_head.findViewById(R.id.main_fragment_grid_sort1);
        sort_grid2 = (NestFullListView) fragment_head.findViewById(R.id.main_fragment_grid_sort2);
        sort_grid3 = (NestFullListView) fragment_head.findViewById(R.id.main_fragment_grid_sort3);
        sort_grid4 = (NestFullListView) fragment_head.findViewById(R.id.main_fragment_grid_sort4);
        // Each row adapter wraps its own griddata list. Rows stay empty until the nav callback
        // fills the lists and calls updateUI.
        sort_grid1.setAdapter(new NestFullListViewAdapter<MainTabData>(R.layout.item_grid_fragment_sort, griddata1) {
            @Override
            public void onBind(int position, MainTabData testBean, NestFullViewHolder holder) {
                // Every row binds the same way: the item name as its label and its image loaded
                // through ObjectUtils.photo.
                holder.setText(R.id.item_grid_fragment_sort_tv, testBean.getName());
                ObjectUtils.photo(mcontext, testBean.getImg(), (ImageView) holder.getView(R.id.item_grid_fragment_sort_img));

            }
        });
        sort_grid2.setAdapter(new NestFullListViewAdapter<MainTabData>(R.layout.item_grid_fragment_sort, griddata2) {
            @Override
            public void onBind(int position, MainTabData testBean, NestFullViewHolder holder) {

                holder.setText(R.id.item_grid_fragment_sort_tv, testBean.getName());
                ObjectUtils.photo(mcontext, testBean.getImg(), (ImageView) holder.getView(R.id.item_grid_fragment_sort_img));

            }
        });
        sort_grid3.setAdapter(new NestFullListViewAdapter<MainTabData>(R.layout.item_grid_fragment_sort, griddata3) {
            @Override
            public void onBind(int position, MainTabData testBean, NestFullViewHolder holder) {

                holder.setText(R.id.item_grid_fragment_sort_tv, testBean.getName());
                ObjectUtils.photo(mcontext, testBean.getImg(), (ImageView) holder.getView(R.id.item_grid_fragment_sort_img));


            }
        });
        sort_grid4.setAdapter(new NestFullListViewAdapter<MainTabData>(R.layout.item_grid_fragment_sort, griddata4) {
            @Override
            public void onBind(int position, MainTabData testBean, NestFullViewHolder holder) {

                holder.setText(R.id.item_grid_fragment_sort_tv, testBean.getName());
                ObjectUtils.photo(mcontext, testBean.getImg(), (ImageView) holder.getView(R.id.item_grid_fragment_sort_img));


            }
        });
        // Each listener gets the same list object as its row's adapter, so a tapped position
        // resolves to the item shown at that spot.
        sort_grid1.setOnItemClickListener(new MainSortStartTo(griddata1));
        sort_grid2.setOnItemClickListener(new MainSortStartTo(griddata2));
        sort_grid3.setOnItemClickListener(new MainSortStartTo(griddata3));
        sort_grid4.setOnItemClickListener(new MainSortStartTo(griddata4));

        /**
         * 推荐
         */
        tabrow = (NestFullListView) fragment_head.findViewById(R.id.grid);


        llHotList = (LinearLayout) fragment_head.findViewById(R.id.ll_hot_list);
        progress_hot = fragment_head.findViewById(R.id.progress_hot);
        progress_hot_tv = (TextView) fragment_head.findViewById(R.id.progress_hot_tv);

        // initTab must run before the hot list answer calls tabrow.updateUI. initRecycle makes
        // fragment_head the adapter header, and ReFreshData needs mRefreshLayout, which was found
        // above.
        initTab();
        initRecycle(fragment_head);
        ReFreshData();
        main_ad_iv.setOnClickListener(this);
    }

    /**
     * 列表
     *
     * @param head
     */
    private void initRecycle(View head) {
        // The three-argument constructor is used, and it ignores the context and type. The adapter
        // starts with no goods; mCallback later fills it through setNewData or addData.
        adapter = new AdaptList(mcontext, (ArrayList<TopicGoodsData.DataBean.ListBean>) null, "0");
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter calls onLoadMoreRequested when the user reaches the end of the list and
        // shows CustomLoadMoreView while a page loads.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.addHeaderView(head);

        mLayoutManager = new LinearLayoutManager(mcontext);
        mGridLayoutManager = new GridLayoutManager(mcontext, 2);

        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.GetToTop((ImageView) view.findViewById(R.id.top), 1);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // Row taps and the join button both open the goods detail with mode 1 for the
                // item's id.
                ObjectUtils.ToDetailActivity(mcontext, 1, adapter.getItem(position).getId(), "");
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                switch (view.getId()) {
                    case R.id.main_list_item_go_kai:
                        ObjectUtils.ToDetailActivity(mcontext, 1, adapter.getItem(position).getId(), "");
                        break;
                }
                // Only the join button is handled; any other child click falls through, and false
                // is returned in every case.
                return false;
            }
        });
    }

    private void toWeb(String url) {
        Intent intent = new Intent(getActivity(), BaseWeb.class);
        // BaseWeb reads the address from the web_url extra.
        intent.putExtra("web_url", url);
        startActivity(intent);
    }


    private void changeTab(int position) {
        // The host activity must be a MainActivity, or this cast throws ClassCastException.
        MainActivity A = (MainActivity) getActivity();
        A.ChangeMainFragment(position);
    }

    /**
     * Opens BaseObject with the title and need_id extras. Grid callers pass an empty id and let
     * the title pick the page.
     */
    private void toObject(String title, String id) {
        Intent intent = new Intent(mcontext, BaseObject.class);
        intent.putExtra("title", title);
        intent.putExtra("need_id", id);
        startActivity(intent);
    }

    /**
     * Forwards an empty sort id.
     */
    private void toMainTab(int position, int type, String title) {
        toMainTab(position, type, title, "");
    }

    private void toMainTab(int position, int type, String title, String sortID) {
        Intent intent = new Intent(mcontext, MainTab.class);
        intent.putExtra("tabsort_id", position);
        intent.putExtra("tabsort_type", type);
        intent.putExtra("title", title);
        intent.putExtra("id", sortID);
        // Every MainTab start carries the current countdown, so the screen it opens begins from
        // the seconds left at the moment of the tap.
        intent.putExtra("second_kill_time", retlen);
        startActivity(intent);
    }

    //  回调方法，从第二个页面回来的时候会执行这个方法
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // requestCode是请求码，初始页面startActivityForResult启动页面时传入的请求码
        // resultCode是结果码，第二个页面回调数据给初始页面intent中传入的结果码
        switch (requestCode) {
            case 1:
                // After request code 1 returns, BaseObject titled nextName opens only if user info
                // field 2 is non-empty and not "0"; otherwise nothing happens.
                String zone = LoginState.getInstance().getUserInfo(mcontext, 2);
                if (!TextUtils.isEmpty(zone) && !zone.equals("0")) {
                    toObject(nextName, "");
                }
                break;
        }
    }

    private void initTab() {
        DisplayMetrics metrics = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Card width is the screen width divided by 2.5, so two and a half cards fit across.
        // Example: 1080 px gives 432 px.
        int width = (int) (metrics.widthPixels / 2.5);
        final ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                width, ViewGroup.LayoutParams.MATCH_PARENT);

        tabrow.setAdapter(new NestFullListViewAdapter<MainList.MainListdata.Mainlistdata>(R.layout.list_main_hor_adapter, listdatahot) {

            @Override
            public void onBind(int position, MainList.MainListdata.Mainlistdata testBean, NestFullViewHolder holder) {
                // One LayoutParams object is shared by every card, so all cards get the same
                // width.
                holder.getView(R.id.item_grid_detail_like_ll).setLayoutParams(params);
                ((TextView) holder.getView(R.id.item_grid_detail_like_number_before)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                String price = testBean.getTeam_price();
                SpannableString msp = new SpannableString("￥" + price);
                // Only the currency sign, index 0 to 1, is drawn at 10 dp; the boolean argument
                // makes the size density-independent.
                msp.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ((TextView) holder.getView(R.id.item_grid_detail_like_number_after)).setText(msp);
                holder.setText(R.id.item_grid_detail_like_number_before, "￥" + testBean.getPrice());
                holder.setText(R.id.item_grid_detail_like_title, testBean.getName());
                ObjectUtils.photo2(mcontext, testBean.getThumb(), (ImageView) holder.getView(R.id.item_grid_detail_like_img));
            }
        });
        tabrow.setOnItemClickListener(new NestFullListView.OnItemClickListener() {

            @Override
            public void onItemClick(NestFullListView nestFullListView, View view, int pos) {
                ObjectUtils.ToDetailActivity(mcontext, 1, listdatahot.get(pos).getId(), "");
            }
        });
    }

    private void ReFreshData() {
        // Pull-to-refresh is set up only when the layout holds the refresh view.
        if (mRefreshLayout != null) {

            mRefreshLayout.setBackgroundColor(0);
            mRefreshLayout.setAutoRefreshDuration(400);
            mRefreshLayout.setRatioOfHeaderHeightToReach(1.5f);


            mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                    if (networkConnected) {
                        // After a one-second delay the refresh animation ends, page goes back to
                        // 1, and six requests fire again. Topic blocks are not requested again
                        // here.
                        mRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRefreshLayout.refreshComplete();
                                // The page is reset before GetDataListData, so mCallback sees page
                                // 1 and replaces the list instead of appending to it.
                                page = 1;
                                GetDataBanner();
                                GetDataAdPic();
                                GetDataListData(page);
                                GetHotListData();
                                getMainTab_Nav();
                                getMainSpread();

                            }
                        }, 1000);
                    } else {
                        // When offline the refresh listener only shows a toast and sends no
                        // request.
                        ObjectUtils.toast(mcontext, "网络连接出现异常");
                    }
                }
            });


        }
    }

    @OnClick({R.id.click_resetnetwork})
    public void onClick() {
        // The retry tap passes status 3, resets the page and sends all seven requests, topic
        // blocks included.
        ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
        page = 1;
        getMianThematic_Insert();
        GetDataBanner();
        GetDataAdPic();
        GetDataListData(page);
        GetHotListData();
        getMainTab_Nav();
        getMainSpread();
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before the request, so mCallback sees the new value and appends. A failed
        // page lowers it again, so a retry asks for the same page.
        page += 1;
        GetDataListData(page);
    }


    /**
     * Uses one view type, 0. Each row is a goods card, and rows at adapter positions divisible by
     * 4 also show a topic block from ta_insert while topics remain.
     */
    public class AdaptList extends BaseMultiItemQuickAdapter<TopicGoodsData.DataBean.ListBean, BaseViewHolder> {

        private FragmentActivity mcontet;
        private String type;
        private int limitposition;

        public AdaptList(Context conetext, ArrayList<TopicGoodsData.DataBean.ListBean> data, String type) {
            // Neither constructor keeps the context; this one also leaves type null.
            super(data);
            addItemType(0, R.layout.item_list_main);
        }

        public AdaptList(FragmentActivity conetext, ArrayList<MainThematicActivity_Insert.DataBean.ListBean> ta_insert, List<TopicGoodsData.DataBean.ListBean> data, String type) {
            super(data);
            this.type = type;
            addItemType(0, R.layout.item_list_main);

        }

        @Override
        protected void convert(BaseViewHolder holder, TopicGoodsData.DataBean.ListBean mainlistdata) {
            switch (holder.getItemViewType()) {
                case 0:
                    ((TextView) holder.getView(R.id.item_list_sort_aa_before)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    ObjectUtils.photo2(mContext, mainlistdata.getThumb(), (ImageView) holder.getView(R.id.main_list_item_image));
                    holder.setText(R.id.main_list_item_tuannumber, mainlistdata.getTeam_num() + "人团");
                    holder.setText(R.id.ll_start_soon_num, mainlistdata.getTeam_num() + "人团");
                    holder.setText(R.id.ll_free_num, mainlistdata.getTeam_num() + "人团");
                    // The join button is shown on every row.
                    holder.setVisible(R.id.main_list_item_go_kai, true);
                    String sellNum = mainlistdata.getSell_num();
                    // The sold count is written only when it is non-empty and not "0"; otherwise
                    // that text is left as it is.
                    if (!TextUtils.isEmpty(sellNum) && !sellNum.equals("0")) {
                        holder.setText(R.id.main_list_item_alltuannumber2, "已团" + sellNum + "件");
                    }
                    holder.setText(R.id.main_list_item_title, mainlistdata.getName());
                    String price1 = mainlistdata.getTeam_price();
                    SpannableString msp1 = new SpannableString("￥" + price1);
                    // The currency sign is drawn at 13 dp here, larger than on the hot list cards.
                    msp1.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.main_list_item_money_after, msp1);
                    // Captured as final so the click listeners below can find this row's topic
                    // after binding.
                    final int taposition = holder.getAdapterPosition();

                    // every fourth row carries a topic block while topics remain
                    limitposition = ta_insert.size() * 4;

                    // This tests the fragment's mcontext field, so the topic part runs only when
                    // the host activity is set.
                    if (mcontext instanceof FragmentActivity) {
                        // Example with 2 topics: limitposition is 8, so adapter positions 4 and 8
                        // show topics 4 / 4 - 1 = 0 and 8 / 4 - 1 = 1. Position 12 hides the
                        // block, as does every position not divisible by 4.
                        if (taposition % 4 == 0 && taposition <= limitposition) {
                            TextView hotactivity_title = (TextView) holder.getView(R.id.hotactivity_title);
                            hotactivity_title.setText(ta_insert.get(taposition / 4 - 1).getName());
                            holder.getView(R.id.ll_tainsert).setVisibility(View.VISIBLE);
                            holder.getView(R.id.progress_hot).setVisibility(View.INVISIBLE);
                            TextView more_tv = (TextView) holder.getView(R.id.more_tv);
                            NestFullListView tabrow = (NestFullListView) holder.getView(R.id.grid);

                            DisplayMetrics metrics = new DisplayMetrics();
                            mcontext.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                            int width = (int) (metrics.widthPixels / 2.5);
                            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    width, ViewGroup.LayoutParams.MATCH_PARENT);
                            // The nested row gets a new adapter on every bind, built over that
                            // topic's apply list, with cards sized like the hot list cards.
                            tabrow.setAdapter(new NestFullListViewAdapter<MainThematicActivity_Insert.DataBean.ListBean.ApplyBean>(R.layout.list_main_hor_adapter, ta_insert.get(taposition / 4 - 1).getApply_list()) {

                                @Override
                                public void onBind(int position, MainThematicActivity_Insert.DataBean.ListBean.ApplyBean testBean, NestFullViewHolder holder) {
                                    holder.getView(R.id.item_grid_detail_like_ll).setLayoutParams(params);
                                    ((TextView) holder.getView(R.id.item_grid_detail_like_number_before)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                    String price = testBean.getTeam_price();
                                    SpannableString msp = new SpannableString("￥" + price);
                                    msp.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    ((TextView) holder.getView(R.id.item_grid_detail_like_number_after)).setText(msp);
                                    holder.setText(R.id.item_grid_detail_like_number_before, "￥" + testBean.getPrice());
                                    holder.setText(R.id.item_grid_detail_like_title, testBean.getName());
                                    ObjectUtils.photo2(mcontext, testBean.getImg_cover(), ((ImageView) holder.getView(R.id.item_grid_detail_like_img)));

                                }

                            });
                            tabrow.setOnItemClickListener(new NestFullListView.OnItemClickListener() {

                                @Override
                                public void onItemClick(NestFullListView nestFullListView, View view, int pos) {
                                    // The topic is found again from the captured position, and the
                                    // detail opens for the tapped goods id.
                                    ObjectUtils.ToDetailActivity(mcontext, 1, ta_insert.get(taposition / 4 - 1).getApply_list().get(pos).getGoods_id(), "");
                                }

                            });

                            more_tv.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mcontext, BaseObject.class);
                                    // More opens BaseObject with the topic id and its name under
                                    // topicname.
                                    intent.putExtra("need_id", ta_insert.get(taposition / 4 - 1).getId());
                                    intent.putExtra("title", "专题活动");
                                    intent.putExtra("topicname", ta_insert.get(taposition / 4 - 1).getName());
                                    mcontext.startActivity(intent);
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

    @Override
    public void onStart() {
        super.onStart();
        // The banner indicator's visible flag is set when the fragment starts and cleared on
        // pause.
        viewPagerIndicator1.setVisible(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        viewPagerIndicator1.setVisible(false);
    }

    /**
     * Errors and null answers change nothing. A code-0 answer with data drives the bulletin ticker
     * and the spread tiles.
     */
    MainSpreadDataCallback spreadDataCallback = new MainSpreadDataCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(MainSpreadData response, int id) {
            if (response == null) {
            } else {
                if (response.getCode() == 0 && response.getData() != null) {
                    MainSpreadData.DataBean data = response.getData();
                    // square is replaced on each answer, and the ticker handler reads the new list
                    // on its next tick.
                    square = data.getSquare();
                    if (ObjectUtils.listHasData(square)) {
                        ll_bullet.setVisibility(View.VISIBLE);
                        bulletinsize = square.size();
                        MainSpreadData.DataBean.SquareBean squareBean = square.get(0);

                        bulletintitle.setText(squareBean.getSquare_desc());
                        bulletintitle.setTag(squareBean.getCommon_id());
                        bulletincontent.setText(squareBean.getGoods_name());
                        bulletincontent.setTag(squareBean.getGoods_id());

                        // The rotation thread starts only when there is more than one entry. With
                        // a single entry the first entry stays shown and no thread runs.
                        if (isFirstStart && square.size() > 1) {
                            isFirstStart = false;
                            new Thread() {
                                public void run() {
                                    while (isRunning) {
                                        SystemClock.sleep(5000);
                                        handler.sendEmptyMessage(1);
                                    }
                                }
                            }.start();
                        }
                    } else {
                        ll_bullet.setVisibility(View.GONE);
                    }

                    kill = data.getKill();
                    // A missing kill hides the whole spread panel, and spread2 to spread5 and
                    // retlen keep their earlier values.
                    if (kill == null) {
                        main_spread.setVisibility(View.GONE);
                    } else {
                        main_spread.setVisibility(View.VISIBLE);
                        // When kill is present, spread2 to spread5 are read without null checks,
                        // so the answer must carry all four.
                        spread2 = data.getSpread2();
                        spread3 = data.getSpread3();
                        spread4 = data.getSpread4();
                        spread5 = data.getSpread5();

                        // The countdown restarts from the server value. Example: etime 90 shows
                        // 00:01:30 on the next tick.
                        retlen = kill.getEtime();

                        String killId = kill.getId();
                        // Tile text is shown only for an id that is non-empty and not "0". Title
                        // and description are overwritten only when non-empty, so earlier text
                        // stays otherwise.
                        if (!TextUtils.isEmpty(killId) && !killId.equals("0")) {
                            ll_kill_desc.setVisibility(View.VISIBLE);
                            String tp_name = kill.getTp_name();
                            if (!TextUtils.isEmpty(tp_name)) {
                                kill_Title.setText(tp_name);
                            }
                            String tp_desc = kill.getTp_desc();
                            if (!TextUtils.isEmpty(tp_desc)) {
                                kill_desc.setText(tp_desc + "");
                            }
                        } else {
                            ll_kill_desc.setVisibility(View.GONE);
                        }

                        // The image loads whether or not the id is valid.
                        ObjectUtils.photo2(mcontext, kill.getThumbs(), kill_iv);

                        String spread2Id = spread2.getId();
                        if (!TextUtils.isEmpty(spread2Id) && !spread2Id.equals("0")) {
                            ll_globalshopping_desc.setVisibility(View.VISIBLE);
                            String tp_name = spread2.getTp_name();
                            if (!TextUtils.isEmpty(tp_name)) {
                                global_title.setText(tp_name);
                            }
                            String tp_desc = spread2.getTp_desc();
                            if (!TextUtils.isEmpty(tp_desc)) {
                                global_desc.setText(tp_desc + "");
                            }
                        } else {
                            ll_globalshopping_desc.setVisibility(View.GONE);
                        }

                        ObjectUtils.photo2(mcontext, spread2.getThumbs(), globalshopping_iv);

                        String spread3Id = spread3.getId();
                        if (!TextUtils.isEmpty(spread3Id) && !spread3Id.equals("0")) {
                            ll_freeopengroup_desc.setVisibility(View.VISIBLE);
                            String tp_name = spread3.getTp_name();
                            if (!TextUtils.isEmpty(tp_name)) {
                                freeopen_title.setText(tp_name);
                            }
                            String tp_desc = spread3.getTp_desc();
                            if (!TextUtils.isEmpty(tp_desc)) {
                                freeopen_desc.setText(tp_desc + "");
                            }
                        } else {
                            ll_freeopengroup_desc.setVisibility(View.GONE);
                        }

                        ObjectUtils.photo2(mcontext, spread3.getThumbs(), freeopengroup_iv);

                        String spread4Id = spread4.getId();
                        if (!TextUtils.isEmpty(spread4Id) && !spread4Id.equals("0")) {
                            ll_crowdfunding_desc.setVisibility(View.VISIBLE);
                            String tp_name = spread4.getTp_name();
                            if (!TextUtils.isEmpty(tp_name)) {
                                crowdfunding_title.setText(tp_name);
                            }
                            String tp_desc = spread4.getTp_desc();
                            if (!TextUtils.isEmpty(tp_desc)) {
                                crowdfunding_desc.setText(tp_desc + "");
                            }
                        } else {
                            ll_crowdfunding_desc.setVisibility(View.GONE);
                        }

                        ObjectUtils.photo2(mcontext, spread4.getThumbs(), crowfunding_iv);

                        String spread5Id = spread5.getId();
                        if (!TextUtils.isEmpty(spread5Id) && !spread5Id.equals("0")) {
                            ll_brandclearance_desc.setVisibility(View.VISIBLE);
                            String tp_name = spread5.getTp_name();
                            if (!TextUtils.isEmpty(tp_name)) {
                                brandclearance_title.setText(tp_name);
                            }
                            String tp_desc = spread5.getTp_desc();
                            if (!TextUtils.isEmpty(tp_desc)) {
                                brandclearance_desc.setText(tp_desc + "");
                            }
                        } else {
                            ll_brandclearance_desc.setVisibility(View.GONE);
                        }

                        ObjectUtils.photo2(mcontext, spread5.getThumbs(), sale_iv);
                    }

                }
            }
        }
    };

    /**
     * One listener per grid row. It maps a tap to the link jump or, when that fails, to a
     * destination picked by the item's label.
     */
    class MainSortStartTo implements NestFullListView.OnItemClickListener {

        ArrayList<MainTabData> griddata;

        public MainSortStartTo(ArrayList<MainTabData> griddata) {
            this.griddata = griddata;
        }

        @Override
        public void onItemClick(NestFullListView nestFullListView, View view, int position) {
            MainTabData pojo = griddata.get(position);
            // Stored before jumping, so onActivityResult can still title the page when the jump
            // returns with request code 1.
            nextName = pojo.getName();
            BannerUintPojo Apojo = new BannerUintPojo();
            Apojo.return_type = pojo.getAnurl();
            Apojo.title = pojo.getName();
            if (JumpUtils.jumpToEveryWhere(getActivity(), Apojo, Fragment_Group.this)) {
            } else {
                // Labels are matched exactly against the server titles, and several labels share
                // one branch. An item whose label matches no case reaches the default branch.
                switch (nextName) {
                    case "新品热销":
                        changeTab(1);
                        break;
                    case "秒杀团":
                    case "限时秒拼":
                        toMainTab(0, 3, nextName);
                        break;
                    case "海淘团":
                    case "全球购":
                        changeTab(2);
                        break;
                    case "店铺街":
                        toObject(nextName, "");
                        break;
                    case "9.9特卖":
                    case "9.9元包邮":
                    case "9.9包邮":
                        toObject(nextName, "");
                        break;
                    case "高佣推广":
                        toMainTab(0, 8, nextName);
                        break;
                    case "品质严选":
                        // This label has an empty branch, so tapping it does nothing when the jump
                        // fails.
                        break;
                    case "品牌团":
                        toObject(nextName, "");
                        break;
                    case "附近商家":
                        MainActivity mainactivity = (MainActivity) getActivity();
                        // Both same-city branches hand MainActivity the regmatch of an EJumpStatus
                        // constant together with the label.
                        mainactivity.JumptoSameCity(EJumpStatus.ENearbyStore.getRegmatch(), nextName);
                        break;
                    case "同城新零售":
                    case "同城":
                    case "同城购":
                    case "同城商品":
                        MainActivity mainActivity = (MainActivity) getActivity();
                        mainActivity.JumptoSameCity(EJumpStatus.EnumSameCity.getRegmatch(), nextName);
                        break;
                    case "地道中国":
                    case "特色中国":
                    case "品牌折扣":
                    case "热销榜":
                        toObject(nextName, "");
                        break;
                    case "优惠券":
                        // A logged-in user gets the coupon web page; anyone else gets the login
                        // screen, started without a request code.
                        if (LoginState.getInstance().isLogin(mcontext)) {
                            toWeb("https://www.groupbuy.example/coupon/receive_center");
                        } else {
                            startActivity(new Intent(mcontext, LoginActivity.class));
                        }
                        break;
                    default:
                        Intent intent = new Intent(mcontext, MainRecommendType.class);
                        intent.putExtra("sorttitle", griddata.get(position).getName());
                        // The id is the item's 1-based place across all four rows, set by the nav
                        // callback. Example: the seventh item sends "7".
                        intent.putExtra("sortlink", griddata.get(position).getId());
                        startActivity(intent);
                        break;
                }
            }
        }
    }

    private void getMianThematic_Insert() {

        String address = "https://www.groupbuy.example/api/home/getTA";
        HashMap<String, String> map = new HashMap<>();
        // Topic blocks are requested with posid 1. Errors are ignored and a null answer keeps the
        // earlier topics.
        map.put("posid", "1");


        HttpUtils.get(address, map, new MainThematicActivity_InsertCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(MainThematicActivity_Insert response, int id) {
                if (response == null) {
                } else {
                    // Topics are cleared before refilling, so a good answer with no list removes
                    // every topic block.
                    ta_insert.clear();
                    MainThematicActivity_Insert.DataBean data = response.getData();
                    if (data != null && ObjectUtils.listHasData(data.getList())) {
                        ta_insert.addAll(data.getList());
                    }
                    // Setting the adapter again forces every row to rebind, so rows already on
                    // screen pick up the new or removed topic blocks.
                    mRecyclerView.setLayoutManager(mLayoutManager);
                    mRecyclerView.setAdapter(adapter);

                }
            }
        });

    }

    private void getMainSpread() {
        String address = "https://www.groupbuy.example/api/home/getSpread";
        // The spread data is requested without parameters, and spreadDataCallback handles the
        // answer.
        HttpUtils.get(address, null, spreadDataCallback);
    }

    /*
    * 九宫格菜单
    * */
    private void getMainTab_Nav() {
        String address = "https://www.groupbuy.example/api/home/getNav";
        MyLog.e("地址", address);
        HashMap<String, String> map = new HashMap<>();
        // The grid menu is requested with typeid 1.
        map.put("typeid", "1");

        HttpUtils.get(address, map, mainTabNavCallback);


    }

    MainTab_NavCallback mainTabNavCallback = new MainTab_NavCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onResponse(MainTab_Nav response, int id) {
            // The rows are cleared before the null check, so a null or empty answer empties all
            // four rows; only onError keeps them.
            griddata1.clear();
            griddata2.clear();
            griddata3.clear();
            griddata4.clear();
            MainTab_Nav.DataBean data = response == null ? null : response.getData();
            if (response == null || data == null || !ObjectUtils.listHasData(data.getList())) {
            } else {
                List<MainTab_Nav.DataBean.ListBean> list = data.getList();
                int listSize = list.size();
                // size1 to size4 are exclusive end indices into list, not row counts, and each
                // loop starts at its row's first index. Example with 12 items: size1 5, size2 10,
                // size3 12 and size4 0 give rows of items 0 to 4, 5 to 9 and 10 to 11, with row
                // four empty. Beyond 20 items row four takes the rest, so 23 items put 8 there.
                int size1 = 0;
                int size2 = 0;
                int size3 = 0;
                int size4 = 0;
                // split the menu into rows of five
                if (listSize < 6) {
                    size1 = listSize;
                } else if (listSize < 11) {
                    size1 = 5;
                    size2 = listSize;
                } else if (listSize < 16) {
                    size1 = 5;
                    size2 = 10;
                    size3 = listSize;
                } else {
                    size1 = 5;
                    size2 = 10;
                    size3 = 15;
                    size4 = listSize;
                }

                for (int i = 0; i < size1; i++) {
                    MainTab_Nav.DataBean.ListBean listBean = list.get(i);
                    // The id is the item's 1-based overall position as a string; the default grid
                    // branch sends it as sortlink.
                    griddata1.add(new MainTabData(listBean.getTitle(), "" + (i + 1), listBean.getImg(), listBean.getAnurl()));
                }
                for (int i = 5; i < size2; i++) {
                    MainTab_Nav.DataBean.ListBean listBean = list.get(i);
                    griddata2.add(new MainTabData(listBean.getTitle(), "" + (i + 1), listBean.getImg(), listBean.getAnurl()));
                }
                for (int i = 10; i < size3; i++) {
                    MainTab_Nav.DataBean.ListBean listBean = list.get(i);
                    griddata3.add(new MainTabData(listBean.getTitle(), "" + (i + 1), listBean.getImg(), listBean.getAnurl()));
                }
                for (int i = 15; i < size4; i++) {
                    MainTab_Nav.DataBean.ListBean listBean = list.get(i);
                    griddata4.add(new MainTabData(listBean.getTitle(), "" + (i + 1), listBean.getImg(), listBean.getAnurl()));
                }
            }

            // All four rows are refreshed, including those left empty, so a shorter or empty menu
            // clears rows it no longer fills.
            sort_grid1.updateUI();
            sort_grid2.updateUI();
            sort_grid3.updateUI();
            sort_grid4.updateUI();
        }
    };

    private void GetDataBanner() {
        String address1 = "https://www.groupbuy.example/api/home/getAd";
        MyLog.e("地址", address1);

        HashMap<String, String> map = new HashMap<>();
        // Banner ads come from the ad endpoint with typeid 1. Errors are ignored.
        map.put("typeid", "1");

        HttpUtils.get(address1, map, new AdPictureDataCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(AdPictureData response, int id) {
                if (response == null) {
                } else {
                    Bannerlist.clear();
                    AdPictureData.DataBean data = response.getData();
                    if (data != null && ObjectUtils.listHasData(data.getAd())) {
                        List<AdPictureData.DataBean.AdBean> adBean = data.getAd();
                        for (int i = 0; i < adBean.size(); i++) {
                            // Each ad becomes a banner entry with its path as the thumb, its link
                            // as the link, and an empty path.
                            Banner.Bannerdata bannerdata = new Banner.Bannerdata();
                            bannerdata.setThumb(adBean.get(i).getPath());
                            bannerdata.setLink(adBean.get(i).getAnurl());
                            bannerdata.setPath("");
                            Bannerlist.add(bannerdata);
                        }
                        // The indicator gets new data only when the answer has ads; an answer with
                        // no ads leaves it as it was.
                        viewPagerIndicator1.setViewPager(Bannerlist);
                        viewPagerIndicator1.setNotifyDataSetChanged();
                        if (isFirstRun) {
                            isFirstRun = false;
                            viewPagerIndicator1.autoScroll(getFragmentManager(), bannerpager, 1);
                        }
                    }
                }
            }
        });




    }

    private void GetDataAdPic() {
        String address = "https://www.groupbuy.example/api/home/getAd";
        HashMap<String, String> map = new HashMap<>();
        // The single ad image uses typeid 17, and only the first ad returned is used.
        map.put("typeid", "17");


        HttpUtils.get(address, map, new AdPictureDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(AdPictureData response, int id) {
                    if (response == null) {
                    } else {
                        AdPictureData.DataBean data = response.getData();
                        if (data != null && ObjectUtils.listHasData(data.getAd())) {
                            ObjectUtils.photo2(mcontext, data.getAd().get(0).getPath(), main_ad_iv);
                            adAnurl = data.getAd().get(0).getAnurl();
                            if (adAnurl != null) {
                                // topicId is the second colon-separated part of the link. Example:
                                // "topic:42" gives "42". A link with no colon keeps the earlier
                                // topicId.
                                String[] split = adAnurl.split(":");
                                if (split != null && split.length > 1) {
                                    topicId = split[1];
                                }
                            }
                        }
                    }
                }
            });



    }

    /*
    * 主推荐
    * */
    private void GetDataListData(int page) {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address = "https://www.groupbuy.example/api/topic/getTopicGoods";
            HashMap<String, String> map = new HashMap<>();
            map.put("page", "" + page);
            map.put("typeid", "2");
            MyLog.e("address", address);
            // The page is captured so answers for a page no longer current are dropped. Example:
            // load-more raises page to 3, a refresh resets it to 1, and the late page-3 answer is
            // ignored.
            final int requestPage = page;
            HttpUtils.get(address, map, new TopicGoodsDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (requestPage == Fragment_Group.this.page) {
                        mCallback.onError(call, e, id);
                    }
                }

                @Override
                public void onResponse(TopicGoodsData response, int id) {
                    if (requestPage == Fragment_Group.this.page) {
                        mCallback.onResponse(response, id);
                    }
                }
            });
        } else {
            // Offline on the first page gives status 2. On a later page the raise made by
            // onLoadMoreRequested is undone so a retry asks for the same page. Both cases show a
            // toast and mark load-more failed.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            } else {
                Fragment_Group.this.page--;
            }
            ObjectUtils.toast(mcontext, "网络连接出现异常");
            adapter.loadMoreFail();
        }

    }

    TopicGoodsDataCallback mCallback = new TopicGoodsDataCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            // A first-page error gives status 2 and keeps the rows; a later-page error lowers page
            // and marks load-more failed so it can be retried.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            } else {
                page--;
                adapter.loadMoreFail();
            }
        }

        @Override
        public void onResponse(TopicGoodsData response, int id) {
            if (response == null) {
                // A null answer gives status 4. Any other answer gives status 1 before its code is
                // checked.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            } else {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                if (response.getCode() == 0) {
                    TopicGoodsData.DataBean data = response.getData();
                    if (data != null && ObjectUtils.listHasData(data.getList())) {
                        List<TopicGoodsData.DataBean.ListBean> list = data.getList();

                        // This reads the page field, not the request argument. GetDataListData
                        // drops any answer whose page no longer matches the field, so pages are
                        // not replaced or appended wrongly.
                        if (page == 1) {
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                            adapter.loadMoreComplete();
                        }
                    } else {
                        // An empty later page ends load-more; an empty first page leaves the
                        // current rows in place.
                        if (page != 1) {
                            adapter.loadMoreEnd();
                        }
                    }

                } else {
                    // A non-zero code on a later page lowers the page and shows the server
                    // message. On the first page nothing more happens.
                    if (page != 1) {
                        page--;
                        adapter.loadMoreFail();
                        ObjectUtils.toast(mcontext, response.getMsg());
                    }
                }
            }
        }
    };

    /*
    * 主推荐热销
    * */
    private void GetHotListData() {
        // Sent only when online, and offline it shows no toast. The address asks for the best ten
        // goods.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address = "https://www.groupbuy.example/api/goods/lists?best=1&size=10";
            MyLog.e("地址", address);


            HttpUtils.get(address, null, new MainListCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(MainList response, int id) {
                    if (response != null && response.getCode() == 0 && response.getData() != null) {
                        // The hot list is cleared only on a good response. The cards are rebuilt
                        // every time; other views change only when the new list has data.
                        listdatahot.clear();
                        List<MainList.MainListdata.Mainlistdata> list = response.getData().getList();
                        if (ObjectUtils.listHasData(list)) {
                            llHotList.setVisibility(View.VISIBLE);
                            listdatahot.addAll(list);
                            // The hot row and its section are shown and the loading view hidden
                            // once data arrives. An empty answer later does not hide them again.
                            tabrow.setVisibility(View.VISIBLE);
                            progress_hot.setVisibility(View.GONE);
                        }
                        tabrow.updateUI();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both background loops stop; each thread may post one last message after its current
        // sleep.
        isRunning = false;
    }

}
