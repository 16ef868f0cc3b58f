/*
 * Shows a paged, pull-to-refresh list of group goods for one category picked from the intent
 * extras, with an optional header of banner and thematic ad images. The category is found by
 * matching the RETURN_TYPE extra against EJumpStatus patterns, or from the sorttitle extra when
 * RETURN_TYPE is null or matches none. That choice decides whether the header is added, which ad
 * slots are requested and which typeid the list query carries. GetTypeData is the one loading
 * path: on create, pull refresh and retry it runs with page 1 and also fetches the header ads,
 * while load-more advances page and fetches only the list. List responses replace or append
 * adapter data depending on the page, and the page field is rolled back when a later page fails.
 */
package com.android.tuanlala.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.R;
import com.android.tuanlala.activity.mine.TransparentActivity;
import com.android.tuanlala.adapt.MainlistAdapt;
import com.android.tuanlala.app.BaseActivity;
import com.android.tuanlala.enums.EJumpStatus;
import com.android.tuanlala.model.group.AdPictureData;
import com.android.tuanlala.model.group.AdPictureDataCallback;
import com.android.tuanlala.model.group.MainList;
import com.android.tuanlala.model.group.MainListCallback;
import com.android.tuanlala.pojo.BannerUintPojo;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.JumpUtils;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.utils.ReleaseManager;
import com.android.tuanlala.view.group.VRefreshLayout;
import com.android.tuanlala.view.recycleview.CustomLoadMoreView;
import com.android.tuanlala.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class MainRecommendType extends BaseActivity
        implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {
    /**
     * Self reference used as the Context for helpers, intents and the adapter, including inside
     * the anonymous callbacks.
     */
    private MainRecommendType mcontext;
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.main_top_share)
    ImageView main_top_share;
    /**
     * Page number of the next list request. It is 1-based, reset to 1 on refresh or retry,
     * incremented before each load-more and put back when that page fails.
     */
    private int page = 1;
    @BindView(R.id.swipe_refresh_layout)
    VRefreshLayout mRefreshLayout;
    /**
     * Header view inflated once in initUI; it holds the banner image and, for the new-user
     * category, the two thematic images. The ad requests remove it from the adapter when they fail
     * or return no ads.
     */
    private View head;
    private ImageView bannerView;
    private ImageView thematic1;
    private ImageView thematic2;
    private LinearLayout llthematic1;
    private GridLayoutManager mGridLayoutManager;
    private LinearLayoutManager mLayoutManager;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.click_resetnetwork_msg)
    TextView clickResetnetworkMsg;
    @BindView(R.id.click_resetnetwork_refresh)
    TextView clickResetnetworkRefresh;
    private String sorttitle;
    private String shareurl;
    /**
     * Thumbnail handed to the share screen; the banner response and each list page overwrite it,
     * so it holds whichever arrived last, and it is null if neither has arrived.
     */
    private String sharethumb;
    private String sharecontent = "";
    /**
     * Banner ads from the latest GetDataBanner success; null until then, so a banner click before
     * that does nothing.
     */
    private List<AdPictureData.DataBean.AdBean> bannerList;
    /**
     * Thematic ads from getADData; index 0 backs thematic1 and index 1 backs thematic2.
     */
    private List<AdPictureData.DataBean.AdBean> adList;
    private MainlistAdapt adapter;
    /**
     * Item-type code set from the title in onCreate (2, 5, 6 or 1) and passed to the adapter; the
     * result child click checks it to choose the screen title.
     */
    private String type;
    private boolean networkConnected;
    /**
     * Raw RETURN_TYPE extra; when non-null it is matched against EJumpStatus patterns and takes
     * priority over sorttitle in every method that branches on category.
     */
    private String return_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recycle_refresh);
        ButterKnife.bind(this);
        mcontext = this;
        // sorttitle must be present in the intent, since the switch below throws
        // NullPointerException on a null String.
        sorttitle = getIntent().getStringExtra("sorttitle");//参数
        type = getIntent().getStringExtra("sortlink");//参数
        return_type = getIntent().getStringExtra("RETURN_TYPE");
        // Every branch assigns type, so it depends only on the title; any title not listed maps to
        // 1.
        switch (sorttitle) {
            case "免费试用":
            case "试用团":
                type = "2";
                break;
            case "每日抽奖":
            case "抽奖团":
                type = "5";
                break;
            case "邻居团":
            case "AA团":
                type = "6";
                break;
            default:
                type = "1";
                break;
        }
        initTitle(0, sorttitle);
        // When offline no request is made and GetDataNet gets code 4 instead; initUI still runs so
        // the adapter and refresh listener exist for a later retry.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        initUI();
        if (networkConnected) {
            GetTypeData(true);
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }

    }

    private void initRecycle() {
        // Adapter starts with no data and is attached to the RecyclerView only when the first page
        // arrives in GetListData.
        adapter = new MainlistAdapt(mcontext, null, type);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mLayoutManager = new LinearLayoutManager(mcontext);
        // Both managers are built up front; GetListData picks one from the server's list_type on
        // page 1.
        mGridLayoutManager = new GridLayoutManager(mcontext, 2);
        mRecyclerView.GetToTop((ImageView) findViewById(R.id.top), 0);            //设置置顶图标
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Lottery and free-test items (matched by RETURN_TYPE, or by title when it is
                // null) open the detail screen in a mode computed by getShowId; all other items
                // open in mode 1.
                if (return_type != null) {
                    if (JumpUtils.IsRegmatch(return_type, EJumpStatus.ELottery.getRegmatch())) {
                        int showId = getShowId(position);
                        ObjectUtils.ToDetailActivity(mcontext, showId, MainRecommendType.this.adapter.getItem(position).getId(), "");
                    } else if (JumpUtils.IsRegmatch(return_type, EJumpStatus.EnumFreeTest.getRegmatch())) {
                        int showId = getShowId(position);
                        ObjectUtils.ToDetailActivity(mcontext, showId, MainRecommendType.this.adapter.getItem(position).getId(), "");
                    } else {
                        ObjectUtils.ToDetailActivity(mcontext, 1, MainRecommendType.this.adapter.getItem(position).getId(), "");
                    }
                } else {
                    switch (MainRecommendType.this.sorttitle) {
                        case "每日抽奖":
                        case "抽奖团":
                        case "免费试用":
                        case "试用团":
                            int showId = getShowId(position);
                            ObjectUtils.ToDetailActivity(mcontext, showId, MainRecommendType.this.adapter.getItem(position).getId(), "");
                            break;
                        default:
                            ObjectUtils.ToDetailActivity(mcontext, 1, MainRecommendType.this.adapter.getItem(position).getId(), "");
                            break;
                    }
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Child buttons open the detail screen in a fixed mode (1 for the join buttons, 3
                // for not-started) or open the results screen; any other child id does nothing.
                switch (view.getId()) {
                    case R.id.ll_free:
                    case R.id.main_list_item_go_kai:
                        ObjectUtils.ToDetailActivity(mcontext, 1, MainRecommendType.this.adapter.getItem(position).getId(), "");
                        break;
                    case R.id.ll_start_soon:
                        ObjectUtils.ToDetailActivity(mcontext, 3, MainRecommendType.this.adapter.getItem(position).getId(), "");
                        break;
                    case R.id.ll_result:
                        Intent intent = new Intent(mcontext, BaseObject.class);
                        // Result title depends on type: 2 and 5 each set a title, other types
                        // start the screen without one.
                        if (type.equals("2")) {
                            intent.putExtra("title", "试用结果");
                        } else if (type.equals("5")) {
                            intent.putExtra("title", "中奖名单");
                        }
                        intent.putExtra("need_id", MainRecommendType.this.adapter.getItem(position).getId());
                        startActivity(intent);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Maps an item's timing to a detail mode by comparing run time with the parsed start and end.
     * Example with start 100 and end 200: run 250 gives 5, run 150 gives 1, run 50 gives 3, and
     * run exactly 100 or 200 falls through to 1. Start and end arrive as strings, so a non-numeric
     * value makes Integer.parseInt throw NumberFormatException.
     */
    private int getShowId(int position) {
        int showId = 0;
        int end = Integer.parseInt(adapter.getItem(position).getEnd_time());
        int start = Integer.parseInt(adapter.getItem(position).getStart_time());
        int run = adapter.getItem(position).getRun_time();
        if (run > end && run > start) {
            showId = 5;
        } else if (run > start && run < end) {
            showId = 1;
        } else if (run < start) {
            showId = 3;
        } else {
            showId = 1;
        }
        return showId;
    }

    private void initUI() {
        // Header is built before initRecycle but added to the adapter only for categories that
        // show ads; its message row is always hidden.
        head = getLayoutInflater().inflate(R.layout.item_list_sort_dapai, null, false);
        head.findViewById(R.id.ll_msg).setVisibility(View.GONE);
        bannerView = (ImageView) head.findViewById(R.id.item_list_sort_dapai_img);
        bannerView.setOnClickListener(this);
        initRecycle();
        // RETURN_TYPE patterns are tried first and return early after adding the header; otherwise
        // the title decides. The new-user case also wires the thematic images that getADData later
        // fills. Refresh runs on every path.
        if (return_type != null) {
            if (JumpUtils.IsRegmatch(return_type, EJumpStatus.EnumFreeTest.getRegmatch())) {
                adapter.addHeaderView(head);
                Refresh();
                return;
            } else if (JumpUtils.IsRegmatch(return_type, EJumpStatus.ELottery.getRegmatch())) {
                adapter.addHeaderView(head);
                Refresh();
                return;
            } else if (JumpUtils.IsRegmatch(return_type, EJumpStatus.EnumNew.getRegmatch())) {
                adapter.addHeaderView(head);
                findTicView();
                Refresh();
                return;
            }
        }
        switch (sorttitle) {
            case "品牌折扣":
                break;
            case "每日抽奖":
            case "抽奖团":

                adapter.addHeaderView(head);
                break;
            case "免费试用":
            case "试用团":

                adapter.addHeaderView(head);
                break;
            case "新人专享":
            case "新专团":
                adapter.addHeaderView(head);
                findTicView();
                break;
        }
        Refresh();

    }

    /**
     * Called only where the header is added for the new-user category; llthematic1 stays null
     * otherwise, and getADData, which writes to it, is requested only for that same category.
     */
    private void findTicView() {
        llthematic1 = (LinearLayout) head.findViewById(R.id.ll_thematic1);
        thematic1 = (ImageView) head.findViewById(R.id.thematic1);
        thematic2 = (ImageView) head.findViewById(R.id.thematic2);
        thematic1.setOnClickListener(this);
        thematic2.setOnClickListener(this);
    }

    private void Refresh() {
        // Each call adds another listener; initUI calls it once, so one listener is installed.
        if (mRefreshLayout != null) {
            mRefreshLayout.setBackgroundColor(0);
            mRefreshLayout.setAutoRefreshDuration(400);
            mRefreshLayout.setRatioOfHeaderHeightToReach(1.5f);//设置松开刷新的距离, 是下拉头高度的倍数

            mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Connectivity is re-checked at pull time and offline only toasts. Online, the
                    // reload waits 1000 ms, then resets page to 1, reloads with header ads, and
                    // calls refreshComplete right after GetTypeData returns.
                    networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                    if (networkConnected) {
                        //延迟后重新获取网络数据
                        mRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                page = 1;
                                GetTypeData(true);
                                mRefreshLayout.refreshComplete();                            //下拉刷新结束时，更新UI
                            }
                        }, 1000);
                    } else {
                        ObjectUtils.toast(mcontext,"网络连接出现异常");
                    }
                }
            });

        }
    }

    @Override
    @OnClick({R.id.item_list_sort_dapai_img, R.id.click_resetnetwork_refresh})
    public void onClick(View view) {
        // Reached through @OnClick for the banner and retry button, and through setOnClickListener
        // on the banner in initUI and on the thematic images in findTicView.
        switch (view.getId()) {
            case R.id.item_list_sort_dapai_img:
                jumpFromAD(bannerList, 0);
                break;
            case R.id.thematic1:
                jumpFromAD(adList, 0);
                break;
            case R.id.thematic2:
                jumpFromAD(adList, 1);
                break;
            case R.id.main_top_share:
                Intent share = new Intent(mcontext, TransparentActivity.class);
                share.putExtra("show_type", 1);
                share.putExtra("share_content", "这么划算真的不来抢吗");
                // Only the promote category, by RETURN_TYPE or by title, passes the intent on to
                // promoteToShare, which starts it.
                if (return_type != null) {
                    if (JumpUtils.IsRegmatch(return_type, EJumpStatus.EnumPromote.getRegmatch())) {
                        promoteToShare(share);
                    }
                } else {
                    switch (sorttitle) {
                        case "推广团":
                            promoteToShare(share);
                            break;
                    }
                }
                break;
            // Retry passes code 3 to GetDataNet, then reloads from the first page with header ads.
            case R.id.click_resetnetwork_refresh:
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                page = 1;
                GetTypeData(true);
                break;
        }
    }

    private void promoteToShare(Intent share) {
        // Share title is the app name, a tilde and sharecontent, which stays empty in this class;
        // the thumbnail is whatever sharethumb holds at click time.
        shareurl = "https://www.groupshop.example/goods/index/?typeid=8";
        String appName = getResources().getString(R.string.app_name);
        share.putExtra("share_title", appName + "~" + sharecontent);
        share.putExtra("share_imgurl", sharethumb);
        share.putExtra("share_link", shareurl);
        mcontext.startActivity(share);
    }

    private void jumpFromAD(List<AdPictureData.DataBean.AdBean> list, int index) {
        // A null list or one too short for the index does nothing, for example a single ad when
        // thematic2 asks for index 1. The ad's anurl is passed as return_type to the shared jump
        // helper.
        if (list != null && list.size() > index) {
            BannerUintPojo Apojo = new BannerUintPojo();
            AdPictureData.DataBean.AdBean adBean = list.get(index);
            Apojo.return_type = adBean.getAnurl();
            Apojo.title = "";
            if (JumpUtils.jumpToEveryWhere(mcontext, Apojo, null)) {
            }
        }
    }

    //上拉加载
    @Override
    public void onLoadMoreRequested() {
        // The field is advanced before the request; GetListData rolls it back if that page fails.
        // Passing false skips the banner and ad requests so only the list is fetched.
        page++;
        GetTypeData(false);
    }

    /**
     * RETURN_TYPE patterns are tested in a fixed order and the first match returns; the title
     * switch runs only when RETURN_TYPE is null or matches none. A title not listed there issues
     * no request. isloadhead is true on first load, refresh and retry, so ads are refetched only
     * then.
     */
    private void GetTypeData(boolean isloadhead) {
        if (return_type != null) {
            if (JumpUtils.IsRegmatch(return_type, EJumpStatus.EnumPromote.getRegmatch())) {
                // Promote category also reveals the share button and loads no banner.
                main_top_share.setVisibility(View.VISIBLE);
                GetListData(page, "&typeid=8");
                return;
            }
            if (JumpUtils.IsRegmatch(return_type, EJumpStatus.ELottery.getRegmatch())) {
                if (isloadhead) {
                    GetDataBanner("6");
                }
                GetListData(page, "&typeid=6&order=lottery");
                return;
            }
            if (JumpUtils.IsRegmatch(return_type, EJumpStatus.EnumFreeTest.getRegmatch())) {
                if (isloadhead) {
                    GetDataBanner("5");
                }
                GetListData(page, "&typeid=5&order=lottery");
                return;
            }
            // New-user category requests two ad slots, 7 for the banner and 8 for the thematic
            // pair, while its list uses typeid 2.
            if (JumpUtils.IsRegmatch(return_type, EJumpStatus.EnumNew.getRegmatch())) {
                ReleaseManager.printLog("GetListData", return_type);
                if (isloadhead) {
                    GetDataBanner("7");
                    getADData("8");
                }
                GetListData(page, "&typeid=2");
                return;
            }
            if (JumpUtils.IsRegmatch(return_type, EJumpStatus.EnumNeighbor.getRegmatch())) {
                GetListData(page, "&typeid=7");
                return;
            }
            if (JumpUtils.IsRegmatch(return_type, EJumpStatus.EnumLadder.getRegmatch())) {
                GetListData(page, "&typeid=10");
                return;
            }
            if (JumpUtils.IsRegmatch(return_type, EJumpStatus.EnumSelf.getRegmatch())) {
                GetListData(page, "&typeid=9");
                return;
            }
        }
        switch (sorttitle) {
            case "免费试用":
            case "试用团":
            case "助享免单":
                if (isloadhead) {
                    GetDataBanner("5");
                }
                GetListData(page, "&typeid=5&order=lottery");
                break;
            case "每日抽奖":
            case "抽奖团":
                if (isloadhead) {
                    GetDataBanner("6");
                }
                GetListData(page, "&typeid=6&order=lottery");

                break;
            case "新人专享":
            case "新专团":
                if (isloadhead) {
                    GetDataBanner("7");
                    getADData("8");
                }
                GetListData(page, "&typeid=2");
                break;
            case "推广团":
                main_top_share.setVisibility(View.VISIBLE);
                GetListData(page, "&typeid=8");
                break;
            case "邻居团":
            case "AA团":
                GetListData(page, "&typeid=7");
                break;
            case "阶梯团":
            // Numeric strings 10 and 9 are accepted as titles alongside the named ones and give
            // the same typeid.
            case "10":
                GetListData(page, "&typeid=10");
                break;
            case "自选团":
            case "9":
                GetListData(page, "&typeid=9");
                break;
        }
    }

    /**
     * With at least one ad, the first ad's path is loaded into bannerView and kept as share
     * thumbnail. On network error, null response or empty ad list the whole header is removed,
     * thematic images included.
     */
    private void GetDataBanner(final String typeid) {
        final String address = "https://www.groupshop.example/api/home/getAd";
        MyLog.e("地址", address);
        HashMap<String, String> map = new HashMap<>();
        map.put("typeid", typeid);
        HttpUtils.get(address, map, new AdPictureDataCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                adapter.removeHeaderView(head);
            }

            @Override
            public void onResponse(AdPictureData response, int id) {
                if (response == null) {
                    adapter.removeHeaderView(head);
                } else {
                    AdPictureData.DataBean data = response.getData();
                    if (data != null && ObjectUtils.listHasData(data.getAd())) {
                        bannerList = data.getAd();
                        ObjectUtils.photo2(mcontext, bannerList.get(0).getPath(), bannerView);
                        sharethumb = data.getAd().get(0).getPath();
                    } else {
                        adapter.removeHeaderView(head);
                    }
                }
            }
        });
    }

    /**
     * Unlike the banner request, a null response here passes code 4 to GetDataNet instead of
     * removing the header; an error removes the whole header, and an empty list only hides the
     * thematic row. With one ad only thematic1 gets an image.
     */
    private void getADData(String typeid) {
        final String address = "https://www.groupshop.example/api/home/getAd";
        HashMap<String, String> map = new HashMap<>();
        map.put("typeid", typeid);
        HttpUtils.get(address, map, new AdPictureDataCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                adapter.removeHeaderView(head);
            }

            @Override
            public void onResponse(AdPictureData response, int id) {
                if (response == null) {
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                } else {
                    AdPictureData.DataBean data = response.getData();
                    if (data != null && ObjectUtils.listHasData(data.getAd())) {
                        adList = data.getAd();
                        if (ObjectUtils.listHasData(adList)) {
                            llthematic1.setVisibility(View.VISIBLE);
                            ObjectUtils.photo2(mcontext, adList.get(0).getPath(), thematic1);
                            if (adList.size() > 1) {
                                ObjectUtils.photo2(mcontext, adList.get(1).getPath(), thematic2);
                            }
                        }
                    } else {
                        llthematic1.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * The page parameter shadows the field: the callbacks read the parameter for the request's
     * page and write MainRecommendType.this.page to roll back. Example: page is 2, load-more makes
     * it 3, the request fails, the field returns to 2 so the next load-more asks for 3 again.
     */
    private void GetListData(int page, String linktype) {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            final String address = "https://www.groupshop.example/api/goods/lists?page=" + page + linktype;
            MyLog.e("地址", address);
            HttpUtils.get(address, null, new MainListCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed first page only passes code 2 to GetDataNet; later pages also roll
                    // back and mark the adapter's load-more as failed.
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    if (page > 1) {
                        MainRecommendType.this.page--;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(MainList response, int id) {
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                        // Only code 0 is handled as success; each item is tagged with the
                        // response's list_type so the adapter can choose its row layout.
                        if (response.getCode() == 0) {
                            MainList.MainListdata data = response.getData();
                            if (data != null && ObjectUtils.listHasData(data.getList())) {
                                List<MainList.MainListdata.Mainlistdata> list = data.getList();
                                ArrayList<MainList.MainListdata.Mainlistdata> listdata = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    MainList.MainListdata.Mainlistdata mainlistdata = list.get(i);
                                    mainlistdata.setItemType(data.getList_type());
                                    listdata.add(mainlistdata);
                                }
                                // Page 1 picks the layout from list_type (0 gives a single column,
                                // anything else a two-column grid), attaches the adapter and
                                // replaces the data, which also serves refresh since page was
                                // reset to 1. Later pages append and end the loading footer.
                                if (page == 1) {
                                    if (data.getList_type() == 0) {
                                        mRecyclerView.setLayoutManager(mLayoutManager);
                                        mRecyclerView.setAdapter(adapter);
                                    } else {
                                        mRecyclerView.setLayoutManager(mGridLayoutManager);
                                        mRecyclerView.setAdapter(adapter);
                                    }
                                    noData.setVisibility(View.GONE);
                                    adapter.setNewData(listdata);
                                } else {
                                    adapter.addData(listdata);
                                    adapter.loadMoreComplete();
                                }
                                // Share thumbnail follows the first item of the latest page,
                                // replacing the banner path.
                                sharethumb = list.get(0).getThumb();
                            } else {
                                // An empty list on page 1 shows the no-data view; on later pages
                                // it marks loading as ended.
                                if (page == 1) {
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    adapter.loadMoreEnd();   //数据加载完毕
                                }
                            }
                        } else {
                            // A non-zero code on page 1 shows the no-data view; on later pages it
                            // rolls back, fails the footer and toasts the server message.
                            if (page == 1) {
                                noData.setVisibility(View.VISIBLE);
                            } else {
                                MainRecommendType.this.page--;
                                adapter.loadMoreFail();
                                ObjectUtils.toast(mcontext, response.getMsg());
                            }

                        }
                    }
                }
            });
        } else {
            // Offline: page 1 passes code 2 to GetDataNet, later pages roll back the field. The
            // toast and failed footer follow in both cases.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            } else {
                MainRecommendType.this.page--;
            }
            ObjectUtils.toast(mcontext,"网络连接出现异常");
            adapter.loadMoreFail();
        }
    }
}
