/*
 * Shows one brand's goods as a two-column staggered grid with a banner header, pull-to-refresh and
 * paged load-more. initView inflates the layout, binds views with Butter Knife, inflates the
 * header and builds the adapter. initData and the retry click reset page to 1 and fire two
 * independent requests: GetBrandBanner for the header image and GetBrandGoodsList for the rows.
 * The field page is shared by the refresh, retry and load-more paths. Load-more increments it
 * before requesting, and the failure paths step it back so the same page is asked for again. The
 * brand id bid comes from the arguments that newInstance sets.
 */
package com.android.tuanlala.fragment.detail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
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
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.detail.BrandGoodsListData;
import com.android.tuanlala.model.detail.BrandGoodsListDataCallback;
import com.android.tuanlala.model.detail.BrandGoodsListTCascadeCallback;
import com.android.tuanlala.model.detail.BrandGoodsListTCascadeData;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.group.VRefreshLayout;
import com.android.tuanlala.view.recycleview.CustomLoadMoreView;
import com.android.tuanlala.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link Fragment_TabBrandGoodsList#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Fragment_TabBrandGoodsList extends BaseLazyFragment implements
        BaseQuickAdapter.RequestLoadMoreListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Argument key under which newInstance stores the brand id; onCreate reads it back into bid.
     */
    private static final String ARG_PARAM3 = "param3"; // 品牌ID

    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    VRefreshLayout mRefreshLayout;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;

    // 上下文
    private FragmentActivity mcontext;
    private StaggeredGridLayoutManager smLayoutManager; // 网格
    private GridLayoutManager mGridLayoutManager; // 网格
    private LinearLayoutManager mLayoutManager; // 列表
    /**
     * Re-read from ObjectUtils.isNetworkConnected at the start of every request path, so it only
     * reflects the most recent check.
     */
    private boolean networkConnected;
    private TextView refresh_textView;
    private LayoutInflater inflater;
    private View rootView;
    /**
     * Last page requested, starting at 1; onLoadMoreRequested bumps it first and the error paths
     * in GetBrandGoodsList step it back so a retry asks for the same page.
     */
    private int page; // 当前页数
    /**
     * Rows fetched so far: cleared and refilled when page 1 arrives, appended to for later pages.
     */
    private ArrayList<BrandGoodsListTCascadeData.DataBean.ListBean> listdata = new ArrayList<>(); // 数据
    private AdaptList adapter;

    public Fragment_TabBrandGoodsList() {
        // required //
    }

    /**
     * Brand id sent as the top parameter of the banner request and as the bid parameter of the
     * list request; it stays null when the fragment was built without arguments.
     */
    private String bid;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of this fragment.
     */
    public static Fragment_TabBrandGoodsList newInstance(String bid) {
        Fragment_TabBrandGoodsList fragment = new Fragment_TabBrandGoodsList();
        Bundle args = new Bundle();
        // Only ARG_PARAM3 is set, and it is the only key onCreate reads back.
        args.putString(ARG_PARAM3, bid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bid = getArguments().getString(ARG_PARAM3);
        }

    }


    @Override
    protected void initPrepare() {
        // Only installs the pull-to-refresh listener; the data itself is loaded by initData.
        ReFreshData(); // 下拉刷新
    }

    private void initRecycle() {
        // head must already be inflated here, because it is added as the adapter's header below;
        // initView inflates it before calling this method.
        adapter = new AdaptList(mcontext, listdata, "0");


        adapter.setLoadMoreView(new CustomLoadMoreView()); // 设置自己的loading
        adapter.setOnLoadMoreListener(this, mRecyclerView); // 添加上拉加载，并绑定到mRecyclerView
        adapter.addHeaderView(head); // 添加头部
        mLayoutManager = new LinearLayoutManager(mcontext);
        // Two vertical columns; the adapter places head above the items, so the banner sits at the
        // top of the grid.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.GetToTop((ImageView) rootView.findViewById(R.id.top),0);


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the go_to_detail child is handled; it opens the detail screen for the
                // tapped item's id. The outer adapter field is reached through
                // Fragment_TabBrandGoodsList.this because the parameter named adapter shadows it.
                switch (view.getId()){
                    case R.id.go_to_detail:
                        ObjectUtils.ToDetailActivity(mcontext,1,Fragment_TabBrandGoodsList.this.adapter.getItem(position).getId(),"");
                        break;


                }
                return false;
            }
        });


    }

    @Override
    protected void onInvisible() {

    }


    @Override
    protected void initData() {
        // Checked once up front; when offline no request is sent and only the retry view state is
        // set through GetDataNet.
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        // 网络可用时加载数据
        if (networkConnected) {
            // A first load starts at page 1, so GetBrandGoodsList takes its replace-all branch.
            page = 1;
            GetBrandBanner(); // 获取头部
            GetBrandGoodsList(page); // 获取列表
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
    }

    /**
     * Banner header inflated in initView; GetBrandBanner removes it from the adapter when no thumb
     * can be shown.
     */
    private View head;
    private ImageView headIv;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        rootView = inflater.inflate(R.layout.layout_recycle_bdmainrefresh, container, false); // 通用布局
        // Must run right after inflation, before any @BindView field such as mainTopBg or
        // mRecyclerView is used below.
        ButterKnife.bind(this, rootView);
        mcontext = getActivity();

        mainTopBg.setVisibility(View.GONE); // 隐藏标题



        // inflate一个head布局
        head = inflater.inflate(R.layout.head_list_brand, null, false);
        headIv = (ImageView) head.findViewById(R.id.brand_head_iv);


        // Runs after head is inflated, since initRecycle attaches head to the adapter; it also
        // needs rootView for the back-to-top button lookup.
        initRecycle(); // 初始化RecycleView

        return rootView;
    }



    private void ReFreshData() {
        // 调用下拉刷新
        if (mRefreshLayout != null) {
            mRefreshLayout.setBackgroundColor(Color.TRANSPARENT);
            mRefreshLayout.setAutoRefreshDuration(400); // 自动刷新的时间
            mRefreshLayout.setRatioOfHeaderHeightToReach(1.5f); // 使得header在高度达到1.5倍的时候回弹
            mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                    if (networkConnected) {
                        // After a 1000 ms delay the spinner is closed first, then page 1 of both
                        // the banner and the list is requested again; when offline only a toast is
                        // shown.
                        mRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRefreshLayout.refreshComplete();
                                page = 1;
                                GetBrandBanner(); // 获取banner
                                GetBrandGoodsList(page); // 获取列表
                            }
                        }, 1000);
                    } else {
                        ObjectUtils.toast(mcontext, "网络连接出现异常");
                    }
                }
            });
        }
    }

    @OnClick({R.id.click_resetnetwork_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            // Retry after a network failure: resets to page 1 and repeats both requests, the same
            // sequence initData runs.
            case R.id.click_resetnetwork_refresh:
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                page = 1;
                GetBrandBanner();
                GetBrandGoodsList(page); // 获取列表
                break;
        }
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request and rolled back on failure. Example: page goes from
        // 2 to 3, the request fails, page returns to 2, so the next load-more asks for 3 again.
        page++;
        GetBrandGoodsList(page);
    }

    private void GetBrandBanner() {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            final String address = "https://www.shop.example/api/goods/brand_goods";
            HashMap<String, String> map = new HashMap<>();
            map.put("top", bid);
            // The header stays in the adapter unless this request fails, returns null, or succeeds
            // without a thumb; a non-zero code leaves the header in place with no image set.
            HttpUtils.get(address, map, new BrandGoodsListDataCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    adapter.removeHeaderView(head); // 移除头部
                }

                @Override
                public void onResponse(BrandGoodsListData response, int id) {
                    if (response == null) {
                        adapter.removeHeaderView(head); // 移除头部
                    } else {
                        if (response.getCode() == 0) {
                            BrandGoodsListData.DataBean data = response.getData();
                            if (data != null && data.getRow() != null && data.getRow().getThumb() != null) {
                                ObjectUtils.photo2(mcontext,data.getRow().getThumb(),headIv);
                            } else {
                                adapter.removeHeaderView(head); // 移除头部
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 获取商品列表数据
     *
     * @param page
     */
    private void GetBrandGoodsList(final int page) {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            final String address = "https://www.shop.example/api/goods/lists";
            final HashMap<String, String> map = new HashMap<>();
            map.put("bid", bid);
            map.put("page", page + "");
            // page is final so these callbacks can read it; inside them, page is the page this
            // request was for, while Fragment_TabBrandGoodsList.this.page is the shared counter,
            // which may have moved on.
            HttpUtils.get(address, map, new BrandGoodsListTCascadeCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    if (page > 1) {
                        // Rolls back only if no newer request has changed the counter: a late
                        // failure for page 2 after the counter has reached 3 leaves it at 3. Page
                        // 1 failures neither roll back nor call loadMoreFail.
                        if (Fragment_TabBrandGoodsList.this.page == page) Fragment_TabBrandGoodsList.this.page--;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(BrandGoodsListTCascadeData response, int id) {

                    if (response == null) { // 服務器異常
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                        if (page > 1) {
                            if (Fragment_TabBrandGoodsList.this.page == page) Fragment_TabBrandGoodsList.this.page--;
                            adapter.loadMoreFail();
                        }
                    } else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                        if (response.getCode() == 0) {
                            BrandGoodsListTCascadeData.DataBean data = response.getData();
                            if (data != null && ObjectUtils.listHasData(data.getList())) { // 有数据
                                List<BrandGoodsListTCascadeData.DataBean.ListBean> newData = data.getList();
                                // Page 1 (first load, refresh or retry) replaces all rows; later
                                // pages append them and tell the adapter that the load-more has
                                // finished.
                                if (page == 1) {
                                    noData.setVisibility(View.GONE);
                                    listdata.clear();
                                    listdata.addAll(newData);
                                    adapter.setNewData(newData);
                                } else {
                                    listdata.addAll(newData);
                                    adapter.addData(newData);
                                    adapter.loadMoreComplete();
                                }
                            } else { // 无数据 无更多
                                // An empty page 1 clears the grid and shows the no-data view; an
                                // empty later page ends load-more, and page is not rolled back
                                // here.
                                if (page == 1) { // 无数据
                                    listdata.clear();
                                    adapter.setNewData(new ArrayList<BrandGoodsListTCascadeData.DataBean.ListBean>());
                                    noData.setVisibility(View.VISIBLE);
                                } else { // 无更多
                                    adapter.loadMoreEnd();
                                }
                            }
                        } else {
                            // A non-zero code on page 1 shows the no-data view without clearing
                            // rows already shown; on later pages it counts as a load failure and
                            // the server message is toasted.
                            if (page == 1) { // 无数据
                                noData.setVisibility(View.VISIBLE);
                            } else { // 加载失败
                                if (Fragment_TabBrandGoodsList.this.page == page) Fragment_TabBrandGoodsList.this.page--;
                                adapter.loadMoreFail();
                                ObjectUtils.toast(mcontext, response.getMsg());
                            }
                        }
                    }
                }
            });
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            ObjectUtils.toast(mcontext, "连接连接出现异常");
            // Offline the request is never sent, so this call's page is still the current one and
            // the counter is stepped back without the staleness check.
            if (page > 1) {
                Fragment_TabBrandGoodsList.this.page--;
                adapter.loadMoreFail();
            }
        }
    }


    /**
     * Multi-type adapter with one registered type, 0, whose items are rendered with
     * item_grid_detail_like; content is the context used for image loading.
     */
    public class AdaptList extends BaseMultiItemQuickAdapter<BrandGoodsListTCascadeData.DataBean.ListBean, BaseViewHolder> {
        private Context content;

        public AdaptList(Context context, ArrayList<BrandGoodsListTCascadeData.DataBean.ListBean> data, String type) {
            super(data);
            this.content = context;
            addItemType(0, R.layout.item_grid_detail_like);
        }

        @Override
        protected void convert(BaseViewHolder holder, BrandGoodsListTCascadeData.DataBean.ListBean mainlistdata) {
            switch (holder.getItemViewType()) {
                case 0: // 猜猜喜欢
                    ((TextView) holder.getView(R.id.item_grid_detail_like_number_before)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    ObjectUtils.photo2(content, mainlistdata.getThumb(), (ImageView) holder.getView(R.id.item_grid_detail_like_img));
                    holder.setText(R.id.item_grid_detail_like_title, mainlistdata.getName());
                    holder.setText(R.id.item_grid_detail_like_number_after, mainlistdata.getTeam_price());
                    holder.setText(R.id.item_grid_detail_like_number_before, mainlistdata.getPrice());
                    // The item_grid_detail_like_tuanshu view from the shared item layout is hidden
                    // in this list.
                    holder.setVisible(R.id.item_grid_detail_like_tuanshu,false);
                    // Registers go_to_detail so that taps on it reach the child click listener set
                    // in initRecycle.
                    holder.addOnClickListener(R.id.go_to_detail);
                    break;
            }
        }
    }
}
