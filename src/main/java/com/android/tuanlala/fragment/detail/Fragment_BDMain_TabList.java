/*
 * Shows a paged list of brand categories fetched for the bid passed in through newInstance, with a
 * nested list of goods inside each row. initView inflates and binds the layout and then builds the
 * adapter. initData and the pull-to-refresh, retry and load-more callbacks all lead into
 * GetListData, which requests one page and updates the adapter, its listdata mirror and the empty,
 * retry and progress views. The page field holds the last page shown: callers set it to 1 before a
 * first-page request, and only a successful later page raises it. Tapping a row's image or its
 * trailing "see more" entry opens the category screen, and tapping any other goods entry opens a
 * detail screen.
 */
package com.android.tuanlala.fragment.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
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
import com.android.tuanlala.model.group.BrandDiscountMainData;
import com.android.tuanlala.model.group.BrandDiscountMainDataCallback;
import com.android.tuanlala.utils.HttpUtils;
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

public class Fragment_BDMain_TabList extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {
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

    /**
     * Bundle keys for the factory arguments; onCreate reads them back into position and bid, and
     * bid is sent with every page request.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private int position;
    private String bid;
    private View inflate;
    /**
     * Last page shown. It is 1 after any first-page load and rises only when a later page
     * succeeds.
     */
    private int page;
    private View rootView;
    private boolean networkConnected;
    private FragmentActivity mcontext;
    private BrandGoodsListData branddata = new BrandGoodsListData();
    /**
     * Copy of the rows the adapter shows, kept in the same order because the child-click handler
     * indexes it by adapter position. Both lists receive the same appends.
     */
    private ArrayList<BrandDiscountMainData.DataBean.ListBean> listdata = new ArrayList<>();
    private AdaptList adapter;
    private LinearLayoutManager mLayoutManager;
    private GridLayoutManager mGridLayoutManager;
    private LayoutInflater inflater;
    private TextView refresh_textView;

    public Fragment_BDMain_TabList() {
        // Required empty public constructor
    }

    /**
     * The arguments travel in a Bundle so that a fragment recreated by the framework through the
     * empty constructor still finds them in onCreate.
     */
    public static Fragment_BDMain_TabList newInstance(int position, String bid) {
        Fragment_BDMain_TabList fragment = new Fragment_BDMain_TabList();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, position);
        args.putString(ARG_PARAM2, bid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, position stays 0 and bid stays null, and that null is what goes into
        // the request map.
        if (getArguments() != null) {
            position = getArguments().getInt(ARG_PARAM1);
            bid = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    protected void initPrepare() {
        // Only configures pull-to-refresh here; no request is sent from this method.
        ReFreshData();
    }

    /**
     * Uses mcontext and the bound mRecyclerView, so it must run after initView has set both. The
     * adapter starts on the empty listdata, and mLayoutManager is attached only when the first
     * page arrives.
     */
    private void initRecycle() {
        adapter = new AdaptList(mcontext, listdata, "0");
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Registers this fragment as the load-more listener, so reaching the footer calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mLayoutManager = new LinearLayoutManager(mcontext);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.GetToTop((ImageView) rootView.findViewById(R.id.top), 0);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only bdmain_iv is registered for child clicks in convert, so it is the only id
                // that reaches this switch. position indexes listdata, which mirrors the adapter's
                // rows.
                switch (view.getId()) {
                    case R.id.bdmain_iv:
                        Intent intent_bd = new Intent(mcontext, BaseObject.class);
                        intent_bd.putExtra("title", "地区列表");
                        intent_bd.putExtra("catname", listdata.get(position).getCatname());
                        intent_bd.putExtra("top", listdata.get(position).getId());
                        startActivity(intent_bd);
                        break;
                    default:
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
        // With a connection, the page counter resets to 1 before fetching. Without one, state 4 is
        // passed to GetDataNet with the retry and progress views, and nothing is requested.
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        if (networkConnected) {
            page = 1;
            GetListData(page);
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
    }


    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());

        rootView = inflater.inflate(R.layout.layout_recycle_bdmainrefresh, container, false);
        // Binding and then mcontext must both be set before initRecycle, which uses the bound
        // recycler and the context.
        ButterKnife.bind(this, rootView);
        mcontext = getActivity();
        mainTopBg.setVisibility(View.GONE);
        initRecycle();
        return rootView;
    }

    private void ReFreshData() {
        // Does nothing while the refresh layout is not yet bound.
        if (mRefreshLayout != null) {
            mRefreshLayout.setBackgroundColor(0);
            mRefreshLayout.setAutoRefreshDuration(400);//显示刷新头的最小时间
            mRefreshLayout.setRatioOfHeaderHeightToReach(1.5f);//设置往下拉的长度和headView的长度比例

            mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {

                    // Connectivity is checked again at pull time. When online, the refresh header
                    // stays for one second, then closes, and page 1 is fetched again. When
                    // offline, only a toast appears.
                    networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                    if (networkConnected) {
                        mRefreshLayout.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                mRefreshLayout.refreshComplete();
                                page = 1;
                                GetListData(page);
                            }
                        }, 1000);
                    } else {
                        ObjectUtils.toast(mcontext, "网络连接出现异常");
                    }

                }
            });

        }
    }

    @OnClick(R.id.click_resetnetwork_refresh)
    public void onClick(View v) {
        // A retry tap passes state 3 to GetDataNet and restarts from page 1.
        switch (v.getId()) {
            case R.id.click_resetnetwork_refresh:
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                page = 1;
                GetListData(page);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page is requested; page advances only once that page has arrived, so a
        // failed page is requested again on retry.
        GetListData(page + 1);
    }

    /**
     * The parameter shadows the page field, so inside the callbacks page means the requested page,
     * and the field is written only through Fragment_BDMain_TabList.this.page. For example, if the
     * field is 2, load-more asks for page 3; on success the field becomes 3, and on failure it
     * stays 2.
     */
    private void GetListData(int page) {
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        String address = "https://www.shop-host.example/api/goods/brand";
        HashMap<String, String> map = new HashMap<>();
        map.put("bid", bid);
        map.put("page", page + "");
        if (networkConnected) {
            HttpUtils.get(address,
                    map,
                    new BrandDiscountMainDataCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On a transport error, state 2 goes to GetDataNet. For a later page,
                            // the footer is also switched to its failed state.
                            ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                            if (page > 1) {
                                adapter.loadMoreFail();
                            }
                        }

                        @Override
                        public void onResponse(BrandDiscountMainData response, int id) {
                            // A null body passes state 4. Any non-null body passes state 1 before
                            // its code is examined.
                            if (response == null) {
                                ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                            } else {
                                ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                                if (response.getCode() == 0) {
                                    //获取的json结果为正确
                                    BrandDiscountMainData.DataBean data = response.getData();
                                    // A missing or empty list shows the empty view on page 1. On
                                    // later pages it marks the end of the list, which stops
                                    // further load-more calls.
                                    if (data == null || !ObjectUtils.listHasData(data.getList())) {
                                        //列表数据异常
                                        if (page == 1) {
                                            noData.setVisibility(View.VISIBLE);
                                        } else {
                                            adapter.loadMoreEnd();//footview
                                        }
                                    } else {
                                        List<BrandDiscountMainData.DataBean.ListBean> list = data.getList();
                                        if (page == 1) {
                                            noData.setVisibility(View.GONE);
                                            // Page 1 replaces everything: listdata is rebuilt from
                                            // list, the adapter takes list itself as its data, and
                                            // the layout manager and adapter are set on the
                                            // recycler again.
                                            listdata.clear();
                                            listdata.addAll(list);
                                            adapter.setNewData(list);
                                            mRecyclerView.setLayoutManager(mLayoutManager);
                                            mRecyclerView.setAdapter(adapter);
                                        } else {
                                            // Later pages append the same rows to listdata and the
                                            // adapter, keeping the two in step, and then release
                                            // the footer for the next load.
                                            Fragment_BDMain_TabList.this.page = page;
                                            listdata.addAll(list);//添加进的listdata中
                                            adapter.addData(list);
                                            adapter.loadMoreComplete();//footview
                                        }
                                    }

                                } else {
                                    // A non-zero code shows the empty view on page 1. On later
                                    // pages, the footer fails and the server's message is shown in
                                    // a toast.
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
            // Offline, the retry view changes only for page 1, while the toast and the footer
            // failure happen for any page.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            }
            ObjectUtils.toast(getActivity(), "网络连接出现异常");
            adapter.loadMoreFail();
        }
    }

    /**
     * Adapter with a single registered view type, 0, inflated from item_list_bdmainlist. convert
     * fills in a row's image, name and sale text and builds the row's nested goods list.
     */
    public class AdaptList extends BaseMultiItemQuickAdapter<BrandDiscountMainData.DataBean.ListBean, BaseViewHolder> {

        public AdaptList(Context context, ArrayList<BrandDiscountMainData.DataBean.ListBean> data, String type) {
            super(data);
            addItemType(0, R.layout.item_list_bdmainlist);
        }

        @Override
        protected void convert(BaseViewHolder holder, final BrandDiscountMainData.DataBean.ListBean mainlistdata) {
            switch (holder.getItemViewType()) {
                case 0:
                    ObjectUtils.photo2(mContext, mainlistdata.getThumb(), (ImageView) holder.getView(R.id.bdmain_iv));
                    int mPostion = holder.getAdapterPosition();
                    holder.getView(R.id.progress_hot).setVisibility(View.INVISIBLE);
                    TextView h_name = holder.getView(R.id.h_name);
                    TextView h_discount = holder.getView(R.id.h_discount);
                    h_discount.setText(mainlistdata.getSale());
                    h_name.setText(mainlistdata.getCatname());
                    ImageView view1 = holder.getView(R.id.bdmain_iv);
                    // Only this image forwards its clicks to the fragment's child-click listener.
                    holder.addOnClickListener(R.id.bdmain_iv);


                    // 初始化ListView
                    final List<BrandDiscountMainData.DataBean.ListBean.Goods_list> goods_list = mainlistdata.getGoods_list();
                    // A row without goods hides its whole nested container.
                    if (!ObjectUtils.listHasData(goods_list)) {
                        //列表数据异常
                        holder.setVisible(R.id.fl_listview, false);
                    } else {
                        holder.setVisible(R.id.fl_listview, true);
                        NestFullListView tabrow = holder.getView(R.id.grid);
                        DisplayMetrics metrics = new DisplayMetrics();
                        mcontext.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        // Each goods cell is one 2.5th of the screen width, with height matching
                        // the parent. For example, a screen 1080 px wide gives cells 432 px wide.
                        final int width = (int) (metrics.widthPixels / 2.5);
                        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
                        // append the "see more" entry only once, convert runs again on every rebind
                        if (!("1").equals(goods_list.get(goods_list.size() - 1).type)) {
                            // The sentinel is added to the row model's own list. For example, 3
                            // goods become 4 entries, and both the nested adapter and the click
                            // handler see the "see more" entry at index 3.
                            goods_list.add(new BrandDiscountMainData.DataBean.ListBean.Goods_list("1"));
                        }
                        // A new nested adapter is set on every bind. onBind shows either the "see
                        // more" panel or a goods cell, depending on the entry's type.
                        tabrow.setAdapter(new NestFullListViewAdapter<BrandDiscountMainData.DataBean.ListBean.Goods_list>(R.layout.list_main_hor_adapter, goods_list) {
                            @Override
                            public void onBind(int pos, BrandDiscountMainData.DataBean.ListBean.Goods_list testBean
                                    , NestFullViewHolder holder) {
                                if (("1").equals(testBean.type)) {
                                    holder.getView(R.id.item_grid_detail_like_ll).setVisibility(View.GONE);
                                    holder.getView(R.id.seemore).setVisibility(View.VISIBLE);
                                } else {
                                    holder.getView(R.id.item_grid_detail_like_ll).setVisibility(View.VISIBLE);
                                    holder.getView(R.id.seemore).setVisibility(View.GONE);
                                    holder.getView(R.id.item_grid_detail_like_ll).setLayoutParams(params);
                                    ((TextView) holder.getView(R.id.item_grid_detail_like_number_before)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                    String price1 = testBean.getTeam_price();
                                    SpannableString msp = new SpannableString("￥" + price1);
                                    // The span covers index 0 to 1, which is only the currency
                                    // sign, and sets it to 10 dp because the second argument
                                    // selects density-independent units.
                                    msp.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    ((TextView) holder.getView(R.id.item_grid_detail_like_number_after)).setText(msp);
                                    holder.setText(R.id.item_grid_detail_like_number_before, "￥" + testBean.getTeam_price());
                                    holder.setText(R.id.item_grid_detail_like_title, testBean.getName());
                                    ObjectUtils.photo2(mcontext, testBean.getImg_cover(), (ImageView) holder.getView(R.id.item_grid_detail_like_img));

                                }

                            }
                        });
                        tabrow.setOnItemClickListener(new NestFullListView.OnItemClickListener() {
                            @Override
                            public void onItemClick(NestFullListView nestFullListView, View view, int pos) {
                                // pos counts the sentinel, so the last position opens the category
                                // screen with the row's name and id, the same extras that the row
                                // image sends. Any other position opens the goods detail screen by
                                // that entry's id.
                                if (("1").equals(goods_list.get(pos).type)) {
                                    Intent intent_bd = new Intent(mcontext, BaseObject.class);
                                    intent_bd.putExtra("title", "地区列表");
                                    intent_bd.putExtra("catname", mainlistdata.getCatname());
                                    intent_bd.putExtra("top", mainlistdata.getId());
                                    startActivity(intent_bd);
                                } else {
                                    ObjectUtils.ToDetailActivity(mcontext, 1, goods_list.get(pos).getId(), "");
                                }
                            }
                        });
                    }


                    break;
            }
        }

    }

}
