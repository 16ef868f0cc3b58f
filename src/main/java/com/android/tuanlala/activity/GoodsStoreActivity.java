/*
 * Shows one store's page. It reads the store id from the launching intent, fills a header view
 * with the store's name, sales, logo, ad image, follow state and coupons, and shows the store's
 * goods in a two-column grid that loads page by page. A logged-in user can follow or unfollow the
 * store and claim coupons; a logged-out user is sent to the login screen instead. GetData fills
 * the header and GetListData fills the grid, and the two requests run independently. The shared
 * field page holds the last goods page asked for: load-more raises it, a failed load lowers it
 * again, and refresh or retry resets it to 1.
 */
package com.android.tuanlala.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.R;
import com.android.tuanlala.activity.mine.LoginActivity;
import com.android.tuanlala.adapt.MainlistAdapt;
import com.android.tuanlala.app.BaseActivity;
import com.android.tuanlala.model.data;
import com.android.tuanlala.model.dataCallback;
import com.android.tuanlala.model.detail.StoreGood;
import com.android.tuanlala.model.detail.StoreGoodCallback;
import com.android.tuanlala.model.detail.StoreMessage;
import com.android.tuanlala.model.detail.StoreMessageCallback;
import com.android.tuanlala.model.group.MainList;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.LoginState;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.recycleview.CustomLoadMoreView;
import com.android.tuanlala.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * The adapter calls onLoadMoreRequested through this interface when the grid is scrolled to its
 * end.
 */
public class GoodsStoreActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private GoodsStoreActivity mcontext;

    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    private boolean networkConnected;
    /**
     * This is the 1-based number of the newest goods page requested. It is raised before the
     * request is sent, so a failure has to lower it again through loadMoreFailed.
     */
    private int page = 1;
    private MainlistAdapt adapter;
    private String storeid;
    private View head;
    private TextView store_collect;
    /**
     * This holds the same value as storeid. It is read only to build the fallback chat address for
     * the contact button.
     */
    private String bid;
    private NestFullListView list_coupon;
    /**
     * The coupon adapter is built once over this list, so the list must be changed in place (clear
     * and addAll) and never reassigned, or the adapter would keep showing the old data.
     */
    private List<StoreMessage.DataBean.CouponBean> tj_list = new ArrayList<>();
    /**
     * The chat address returned by the store request. It stays null until GetData succeeds, and
     * while it is null or empty the contact button falls back to a chat address built from bid.
     */
    private String kf_online;
    private int goods_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doods_store);
        // The views must be bound before initUI runs, because initUI uses mRecyclerView and the
        // other @BindView fields.
        ButterKnife.bind(this);
        mcontext = this;
        //获取上个界面传过来的店铺id
        Intent intent = getIntent();
        storeid = intent.getStringExtra("storeid");

        initTitle(0, "店铺详情");
        initUI();
        // The header request and the first goods page are sent together, and neither waits for the
        // other.
        GetData(storeid);
        bid = storeid;
        GetListData(page, "?bid=" + storeid);
    }

    /**
     * 初始化view
     */
    private void initUI() {
        //HeadView布局
        head = getLayoutInflater().inflate(R.layout.activity_doods_store_head, null);
        // These views live in the inflated header, not in the activity layout, so they are looked
        // up on head; ButterKnife does not bind them.
        store_collect = (TextView) head.findViewById(R.id.store_collect);
        list_coupon = (NestFullListView) head.findViewById(R.id.list_coupon);
        //设置收藏点击
        store_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to the login screen, and the follow action is not run
                // again after logging in.
                if (LoginState.getInstance().isLogin(mcontext)) {
                    CollectStore(storeid);
                } else {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                }
            }
        });
        // The adapter starts with no data; GetListData later fills it through setNewData or
        // addData. The third argument is passed on unchanged.
        adapter = new MainlistAdapt(mcontext, null, "0");
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // This ties the load-more trigger to this recycler view; the adapter then calls
        // onLoadMoreRequested on this activity.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // The header must be added before setAdapter so that it scrolls as the first row above the
        // goods.
        adapter.addHeaderView(head);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mcontext, 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Opens the detail screen for the clicked goods item, using its id with type 1.
                ObjectUtils.ToDetailActivity(mcontext, 1, adapter.getItem(position).getId(), "");
            }
        });
        // The coupon list is bound while tj_list is still empty; GetData fills it later and calls
        // updateUI.
        initTab(tj_list);
        ReFreshData();
    }

    /**
     * 设置刷新
     */
    private void ReFreshData() {
        // 设置进度条的颜色主题
        mRefreshLayout.setColorSchemeResources(R.color.app_title);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Connectivity is checked again on every pull. When offline, no request is sent
                // that could stop the spinner, so it is stopped here.
                networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                if (networkConnected) {
                    // Resetting page to 1 makes the goods response replace the grid through
                    // setNewData instead of appending to it.
                    page = 1;
                    GetData(storeid);
                    GetListData(page, "?bid=" + storeid);
                } else {
                    ObjectUtils.toast(mcontext, "网络连接出现异常");
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 优惠券的展示
     *
     * @param tj_list
     */
    private void initTab(List<StoreMessage.DataBean.CouponBean> tj_list) {

        list_coupon.setAdapter(new NestFullListViewAdapter<StoreMessage.DataBean.CouponBean>(R.layout.item_grid_store_coupon,
                tj_list) {
            @Override
            public void onBind(int pos, StoreMessage.DataBean.CouponBean testBean
                    , NestFullViewHolder holder) {
                // An is_has of "0" draws the coupon in red with "领取" (claim). Any other value
                // draws it in gray with "已领" (claimed).
                if (testBean.getIs_has().equals("0")) {
                    holder.setBackgroundRes(R.id.coupon_bg_right, R.mipmap.store_coupon_red_right);
                    holder.setBackgroundRes(R.id.coupon_bg_left, R.mipmap.store_coupon_red_left);
                    holder.setText(R.id.coupon_bg_right, "领取");
                } else {
                    holder.setBackgroundRes(R.id.coupon_bg_right, R.mipmap.store_coupon_gray_right);
                    holder.setBackgroundRes(R.id.coupon_bg_left, R.mipmap.store_coupon_gray_left);
                    holder.setText(R.id.coupon_bg_right, "已领");
                }
                holder.setText(R.id.coupon_tv1, testBean.getAmount());
                // A need_amount of "0" shows "全场通用" (valid on all goods). Otherwise the minimum
                // spend is shown; for example, "100" gives "满100元立减".
                if (testBean.getNeed_amount().equals("0")) {
                    holder.setText(R.id.coupon_tv2, "全场通用");
                } else {
                    holder.setText(R.id.coupon_tv2, "满" + testBean.getNeed_amount() + "元立减");
                }
                // The date is formatted before the check, but it is used only when end_time is not
                // "0". An end_time of "0" shows "有效期不限" (no expiry).
                String globalDate = ObjectUtils.getStrTime(testBean.getEnd_time(), "yyyy-MM-dd");
                if (testBean.getEnd_time().equals("0")) {
                    holder.setText(R.id.coupon_tv3, "有效期不限");
                } else {
                    holder.setText(R.id.coupon_tv3, "有限期至" + globalDate);
                }
            }
        });
        list_coupon.setOnItemClickListener(new NestFullListView.OnItemClickListener() {
            @Override
            public void onItemClick(NestFullListView parent, View view, int pos) {
                if (LoginState.getInstance().isLogin(mcontext)) {
                    // pos indexes tj_list, the same list the adapter draws, so the right coupon id
                    // is sent. The item view is passed so it can be turned gray on success without
                    // rebuilding the list.
                    getcoupon(tj_list.get(pos).getId(), view);
                } else {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                }
            }
        });

    }

    /**
     * 数据请求
     */
    private void GetData(String storeid) {
        // networkConnected is a shared field that every request method overwrites, so its value
        // only matters inside the current call.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        String url = "https://www.groupbuy.example/api/store/index?bid=" + storeid;
        MyLog.e("地址", url + "");
        if (networkConnected) {

            HttpUtils.get(url, null, new
                    StoreMessageCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                        }

                        @Override
                        public void onResponse(StoreMessage response, int id) {
                            // A null response is shown with the same progress state (4) as the
                            // offline branch below.
                            if (response == null) {
                                ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                            } else {
                                ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                                // The header is filled only when the code is 0 and data is
                                // present. Otherwise the no-data panel shows the server's message.
                                if (response.getCode() == 0 && response.getData() != null) {
                                    noData.setVisibility(View.GONE);
                                    StoreMessage.DataBean data = response.getData();
                                    kf_online = data.getKf_online();
                                    StoreMessage.DataBean.BusinessBean business = data.getBusiness();
                                    if (business != null) {
                                        ((TextView) head.findViewById(R.id.store_name)).setText(business.getName());
                                        ((TextView) head.findViewById(R.id.store_sell)).setText("销量：" + business.getSell_total());
                                        ObjectUtils.photo(mcontext, business.getLogo(), (ImageView) head.findViewById(R.id.store_logo));
                                        //店铺广告图
                                        ImageView headImgView = (ImageView) head.findViewById(R.id.store_ad_img);
                                        List<String> ad = business.getAd();
                                        if (ObjectUtils.listHasData(ad)) {
                                            // Only the first ad image is shown. With no ad images,
                                            // the image view is hidden instead.
                                            ObjectUtils.photo(mcontext, ad.get(0), headImgView);
                                        } else {
                                            headImgView.setVisibility(View.GONE);
                                        }
                                    }
                                    ((TextView) head.findViewById(R.id.store_goods)).setText("全部商品(" + data.getGoods_total() + ")");
                                    //收藏(关注)的设置
                                    if (LoginState.getInstance().isLogin(mcontext)) {
                                        // The value is turned into text and parsed, so only the
                                        // text "true" (in any case) counts as followed. For
                                        // example, true gives "true" and so true, while 1 gives
                                        // "1" and so false.
                                        boolean isFollow = Boolean.parseBoolean(data.isIs_fav() + "");
                                        if (isFollow) {
                                            store_collect.setBackgroundResource(R.mipmap.detail_collect_store);
                                            store_collect.setText("已关注");
                                        } else {
                                            store_collect.setBackgroundResource(R.mipmap.detail_uncollect_store);
                                            store_collect.setText("关注店铺");
                                        }
                                    } else {
                                        store_collect.setBackgroundResource(R.mipmap.detail_uncollect_store);
                                        store_collect.setText("关注店铺");
                                    }
                                    //优惠券数据
                                    tj_list.clear();
                                    List<StoreMessage.DataBean.CouponBean> coupon = data.getCoupon();
                                    if (ObjectUtils.listHasData(coupon)) {
                                        tj_list.addAll(coupon);
                                        head.findViewById(R.id.store_coupon_nodata).setVisibility(View.GONE);
                                    } else {
                                        head.findViewById(R.id.store_coupon_nodata).setVisibility(View.VISIBLE);
                                    }
                                    // updateUI runs in both branches, so an empty coupon list also
                                    // removes the coupon rows drawn earlier.
                                    list_coupon.updateUI();
                                } else {
                                    //显示无数据
                                    noData.setVisibility(View.VISIBLE);
                                    noDataTv.setVisibility(View.VISIBLE);
                                    noDataTv.setText(response.getMsg());
                                }
                            }
                        }
                    });
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            ObjectUtils.toast(mcontext, "网络未连接");
        }
    }

    /**
     * 收藏(关注)店铺接口
     *
     * @param storeid
     */
    private void CollectStore(String storeid) {
        // The same request both follows and unfollows the store, and the server's reply message
        // decides which state the button shows.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String url = "https://www.groupbuy.example/api/store/guanzhu?bid=" + storeid;
            progressLoading.setVisibility(View.VISIBLE);

            // The stored login id and password are sent as the UID and UPSW headers on every
            // request made for a logged-in user.
            String uid = LoginState.getInstance().getid(this);
            String psw = LoginState.getInstance().getpd(this);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("UID", uid);
            headers.put("UPSW", psw);
            HttpUtils.get(url, headers, null, new dataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    progressLoading.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(data response, int id) {
                    progressLoading.setVisibility(View.GONE);
                    if (response != null) {
                        if (response.getCode() == 0) {
                            // With code 0, the button changes only for the exact texts "关注成功"
                            // (followed) or "取消成功" (unfollowed); any other message leaves it as it
                            // is.
                            if (response.getMsg().equals("关注成功")) {
                                store_collect.setBackgroundResource(R.mipmap.detail_collect_store);
                                store_collect.setText("已关注");
                            } else if (response.getMsg().equals("取消成功")) {
                                store_collect.setBackgroundResource(R.mipmap.detail_uncollect_store);
                                store_collect.setText("关注店铺");
                            }
                        } else {
                            // When the code is not 0, the server's message is shown as a toast and
                            // the button is not changed.
                            ObjectUtils.toast(mcontext, response.getMsg());
                        }

                    }
                }
            });
        } else {
            ObjectUtils.toast(mcontext, "网络未连接");
        }
    }

    /**
     * 优惠券领取接口
     *
     * @param couponid
     */
    private void getcoupon(String couponid, View itemview) {
        // This claims one coupon for the logged-in user and, on success, turns the clicked item
        // gray in place.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String url = "https://www.groupbuy.example/api/store/coupon_get?id=" + couponid;
            progressLoading.setVisibility(View.VISIBLE);

            String uid = LoginState.getInstance().getid(mcontext);
            String psw = LoginState.getInstance().getpd(mcontext);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("UID", uid);
            headers.put("UPSW", psw);
            HttpUtils.get(url, headers, null, new dataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    progressLoading.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(data response, int id) {
                    if (response != null) {
                        progressLoading.setVisibility(View.GONE);
                        final String msg = response.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            ObjectUtils.toast(mcontext, msg);
                            // Only the exact text "领取成功" (claimed) turns the item gray. tj_list is
                            // not changed, so the claimed state comes back from the server on the
                            // next GetData.
                            if (msg.equals("领取成功")) {
                                itemview.findViewById(R.id.coupon_bg_right)
                                        .setBackgroundResource(R.mipmap.store_coupon_gray_right);
                                itemview.findViewById(R.id.coupon_bg_left)
                                        .setBackgroundResource(R.mipmap.store_coupon_gray_left);
                                ((TextView) itemview.findViewById(R.id.coupon_bg_right)).setText("已领");
                            }
                        }
                    }
                }
            });

        } else {
            ObjectUtils.toast(mcontext, "网络连接出现异常");
        }
    }

    /**
     * 商品数据列表请求
     *
     * @param page
     */
    private void GetListData(final int page, String type) {
        // type is a query string that begins with "?", so the page is appended with "&". For
        // example, storeid "12" and page 2 give "?bid=12&page=2". The callbacks capture the page
        // parameter, not the field, so each one acts on the page it requested.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String url = "https://www.groupbuy.example/api/store/goods" + type + "&page=" + page;
            MyLog.e("地址", url + "");
            HttpUtils.get(url, null, new
                    StoreGoodCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The refresh spinner is stopped on every outcome, whether or not the
                            // request came from a pull-to-refresh.
                            mRefreshLayout.setRefreshing(false);
                            // Only a failure on the first page switches the screen to the network
                            // error state. A failure on a later page only marks load-more as
                            // failed.
                            if (page == 1) {
                                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                            }
                            // For page 1, loadMoreFailed does not change the page counter; it only
                            // marks the load-more footer as failed.
                            loadMoreFailed(page);
                        }

                        @Override
                        public void onResponse(StoreGood response, int id) {
                            mRefreshLayout.setRefreshing(false);
                            if (response == null) {
                                ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                            } else {
                                ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                                if (response.getCode() == 0) {
                                    StoreGood.DataBean data = response.getData();
                                    List<MainList.MainListdata.Mainlistdata> mListdata;
                                    if (data != null && ObjectUtils.listHasData(data.getList())) {
                                        mListdata = new ArrayList<>();
                                        List<StoreGood.DataBean.ListBean> list = data.getList();
                                        for (int i = 0; i < list.size(); i++) {
                                            StoreGood.DataBean.ListBean listBean = list.get(i);
                                            // Each store goods item is copied into the shared
                                            // list-item type the adapter uses. The leading 1 is
                                            // passed through unchanged.
                                            MainList.MainListdata.Mainlistdata mainlistdata = new MainList.MainListdata.Mainlistdata(1, listBean.getId(),
                                                    listBean.getTypeid(), listBean.getName(),
                                                    listBean.getPrice(), listBean.getTeam_price(),
                                                    listBean.getDiscount_price(), listBean.getThumb(),
                                                    listBean.getTeam_num(), listBean.getTeam_people_num(),
                                                    listBean.getLuck_num(), listBean.getEnd_time(), listBean.getStart_time(),
                                                    listBean.getRun_time());
                                            mListdata.add(mainlistdata);
                                        }
                                        // Page 1 replaces the grid, which is what makes refresh
                                        // and retry work. Later pages are appended, and
                                        // loadMoreComplete lets the next load-more fire.
                                        if (page == 1) {
                                            adapter.setNewData(mListdata);
                                        } else {
                                            adapter.addData(mListdata);
                                            adapter.loadMoreComplete();
                                        }
                                    } else {
                                        // An empty page clears the grid only on page 1.
                                        // loadMoreEnd stops further load-more calls; for example,
                                        // an empty page 3 ends paging and page stays 3.
                                        if (page == 1) {
                                            adapter.setNewData(new ArrayList<MainList.MainListdata.Mainlistdata>());
                                        }
                                        adapter.loadMoreEnd();
                                    }
                                } else {
                                    // A nonzero server code counts as a failed page, so the
                                    // counter is rolled back before the message is shown.
                                    loadMoreFailed(page);
                                    ObjectUtils.toast(mcontext, response.getMsg());
                                }
                            }
                        }
                    });
        } else {
            // Offline is handled like a request error: the network error state on page 1, and a
            // rollback on later pages.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            }
            ObjectUtils.toast(mcontext, "网络连接出现异常");
            loadMoreFailed(page);
        }
    }

    /**
     * Lowers page so the next load-more asks for the failed page again. For example, if page 3
     * fails while page is 3, page becomes 2 and the next scroll requests 3 again. The page ==
     * failedPage check keeps a late failure from lowering page after a refresh has already reset
     * it to 1.
     */
    private void loadMoreFailed(int failedPage) {
        if (failedPage > 1 && page == failedPage) {
            page = failedPage - 1;
        }
        adapter.loadMoreFail();
    }

    /**
     * ButterKnife binds these click ids from the activity layout. The header's follow button has
     * its own listener set in initUI.
     */
    @OnClick({R.id.store_detail, R.id.store_contact, R.id.click_resetnetwork_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.store_detail:
                // BaseObject opens with a title and the store id under "need_id".
                Intent intent = new Intent(mcontext, BaseObject.class);
                intent.putExtra("title", "店铺详情");
                intent.putExtra("need_id", storeid);
                startActivity(intent);
                break;
            case R.id.store_contact://客服内容
                Intent intents = new Intent(mcontext, BaseObject.class);
                intents.putExtra("title", "客服");
                // The chat address from the store response is used first. Without it, the chat
                // address carries bid when bid is set, and has no query when bid is null or empty.
                if (TextUtils.isEmpty(kf_online)) {
                    if (bid != null && !bid.equals("")) {
                        intents.putExtra("web_url", "https://www.groupbuy.example/chat?bid=" + bid);
                    } else {
                        intents.putExtra("web_url", "https://www.groupbuy.example/chat");
                    }
                } else {
                    intents.putExtra("web_url", kf_online);
                }
                startActivity(intents);
                break;
            case R.id.click_resetnetwork_refresh:
                // Retry resets page to 1 and sends both the header and the first-page requests
                // again, just as pull-to-refresh does.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                page = 1;
                GetData(storeid);
                GetListData(page, "?bid=" + storeid);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is raised before the request is sent; loadMoreFailed lowers it again if that
        // page fails.
        page++;
        GetListData(page, "?bid=" + storeid);
    }
}
