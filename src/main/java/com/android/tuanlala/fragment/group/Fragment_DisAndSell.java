/*
 * Shows a paged list of goods fetched over HTTP, with pull-to-refresh, load-more paging and a
 * no-data view. newInstance stores an order value in the arguments, and onCreate reads it back;
 * the value "1" adds a sales ordering to every request. initView inflates the layout, binds the
 * views through ButterKnife and builds the adapter, initPrepare registers the refresh listener,
 * and initData asks for page 1. Refresh, the retry button and load-more all go through
 * GetListData. They share the page field with it, and GetListData moves the field back one step
 * when a later page fails.
 */
package com.android.tuanlala.fragment.group;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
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
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.group.DistributionAndSellVolumnCallback;
import com.android.tuanlala.model.group.DistributionAndSellVolumnData;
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

import okhttp3.Call;

public class Fragment_DisAndSell extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Bundle key under which newInstance stores the order value and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.top)
    ImageView mainTopBg;
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.swipe_refresh_layout)
    VRefreshLayout mRefreshLayout;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;

    /**
     * Re-read from ObjectUtils before each request, so it only holds the result of the latest
     * check.
     */
    private boolean networkConnected;
    private View rootView;
    private FragmentActivity mcontext;
    private AdaptList adapter;
    private LinearLayoutManager mLayoutManager;
    private GridLayoutManager mGridLayoutManager;
    /**
     * The next page to request. It is reset to 1 on first load, refresh and retry, raised by
     * one on each load-more, and lowered again when that load-more fails.
     */
    private int page;
    private String order;
    /**
     * Starts as the empty list handed to the adapter. Each successful response replaces it with a
     * new list, so after a load it holds only the most recent page, not every row shown.
     */
    private ArrayList<DistributionAndSellVolumnData.DataBean.distributionAndsellvolumn> listdata = new ArrayList<>();
    private TextView refresh_textView;
    private View inflate;
    private LayoutInflater inflater;
    /**
     * The framework re-creates fragments through a public no-argument constructor, so parameters
     * travel in the arguments Bundle set by newInstance.
     */
    public Fragment_DisAndSell() {

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            order = getArguments().getString(ARG_PARAM1);
        }
    }
    /**
     * Passing "1" makes every request add the sales ordering; any other value sends only the page
     * number.
     */
    public static Fragment_DisAndSell newInstance(String param1) {
        Fragment_DisAndSell fragment = new Fragment_DisAndSell();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPrepare() {
        // The refresh listener is added here rather than in initView; ReFreshData does nothing
        // while mRefreshLayout is still null.
        ReFreshData();
    }

    /**
     *  初始化RecyclerView
     */
    private void initRecycle() {
        // The adapter starts on the same list object held in listdata; later responses put new
        // lists into that field.
        adapter = new AdaptList(mcontext, listdata, "0");
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Ties load-more to this RecyclerView, so the adapter calls onLoadMoreRequested when more
        // rows are wanted.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mLayoutManager = new LinearLayoutManager(mcontext);
        mGridLayoutManager = new GridLayoutManager(mcontext, 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        // This is the same view bound to mainTopBg, which initView hides just before calling this
        // method.
        mRecyclerView.GetToTop((ImageView) rootView.findViewById(R.id.top), 0);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Opens the detail screen with the id of the item at the clicked adapter position.
                ObjectUtils.ToDetailActivity(mcontext, 1, adapter.getItem(position).getId(), "");
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // No child view ids are handled: every child click falls to default, and the
                // listener returns false.
                switch (view.getId()) {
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

    /**
     *  加载第一页数据
     */
    @Override
    protected void initData() {
        // Without a network, no request is made and page keeps its value; loading starts again
        // through the retry button or a pull to refresh.
        networkConnected =  ObjectUtils.isNetworkConnected(getActivity());
        if(networkConnected){
            page = 1;
            GetListData(page);
        }else{
            ObjectUtils.GetDataNet(clickResetnetwork,progress,4);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater is kept in a field; the lines below use it directly.
        this.inflater = inflater;
        networkConnected =  ObjectUtils.isNetworkConnected(getActivity());
        rootView = inflater.inflate(R.layout.layout_disandsell, container, false);
        // Binding must come before mainTopBg and initRecycle use the bound fields.
        ButterKnife.bind(this, rootView);
        // mcontext must be set before initRecycle, which passes it to the adapter, the layout
        // managers and the item click handler.
        mcontext = getActivity();
        mainTopBg.setVisibility(View.GONE);
        initRecycle();
        return rootView;
    }

    // 下拉刷新的监听
    private void ReFreshData() {
        // If the views are not bound yet, no listener is registered at all.
        if(  mRefreshLayout != null){
            mRefreshLayout.setBackgroundColor(0);
            mRefreshLayout.setAutoRefreshDuration(400);
            mRefreshLayout.setRatioOfHeaderHeightToReach(1.5f);
            mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    networkConnected =  ObjectUtils.isNetworkConnected(mcontext);
                    if(networkConnected){
                        // After a 1000 ms delay the header is closed and page 1 is requested.
                        // Because page is 1, the response goes through setNewData and replaces the
                        // list shown.
                        mRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRefreshLayout.refreshComplete();
                                page = 1;
                                GetListData(page);
                            }
                        }, 1000);   // 1秒后关闭刷新
                    }else{
                        // When offline, no request is made, and page and the shown list keep their
                        // values.
                        ObjectUtils.toast(mcontext,"网络连接出现异常");
                    }
                }
            });
        }
    }

    // 加载更多的监听
    @Override
    public void onLoadMoreRequested() {
        // page advances before the request is sent; GetListData moves it back if that request
        // fails.
        page++;
        GetListData(page);
    }

    @OnClick({R.id.click_resetnetwork_refresh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.click_resetnetwork_refresh:
                // Retrying resets page to 1, so a successful response replaces the list rather
                // than appending to it.
                ObjectUtils.GetDataNet(clickResetnetwork,progress,3);
                page = 1;
                GetListData(page);
                break;
            default:
                break;
        }
    }

    /**
     * 请求接口数据 刷新页面
     * @param page
     */
    private void GetListData(final int page) {
        networkConnected =  ObjectUtils.isNetworkConnected(getActivity());
        if(networkConnected){
            String address = "https://www.shop.example/api/goods/comms";
            HashMap<String,String> map = new HashMap<>();
            // The page number is sent as a decimal string; for example, 3 becomes "3".
            map.put("page", "" + page);
            // Only the value "1" adds order=sales; any other value leaves the query with just the
            // page.
            if(order.equals("1")){
                map.put("order", "sales");
            }
            HttpUtils.get(address, map, new DistributionAndSellVolumnCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ObjectUtils.GetDataNet(clickResetnetwork,progress,2);
                    // Example: load-more raised the field from 2 to 3, and the request for 3
                    // fails. The field goes back to 2 and loadMoreFail runs, so the next load-more
                    // asks for 3 again. A failed page 1 leaves page at 1.
                    if(page > 1){
                        Fragment_DisAndSell.this.page = page - 1;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(DistributionAndSellVolumnData response, int id) {
                    if(response == null){
                        ObjectUtils.GetDataNet(clickResetnetwork,progress,4);
                    }else{
                        ObjectUtils.GetDataNet(clickResetnetwork,progress,1);
                        // Only code 0 is treated as data. For any other code, page 1 shows the
                        // no-data view, while a later page is rolled back, marked failed and its
                        // server message is toasted.
                        if (response.getCode() == 0) {
                            DistributionAndSellVolumnData.DataBean data = response.getData();
                            // A null data block or an empty list means nothing more to show. On
                            // page 1 the no-data view appears; on a later page loadMoreEnd stops
                            // further paging.
                            if( data != null && ObjectUtils.listHasData(data.getList())){
                                listdata = new ArrayList<>();
                                listdata.addAll(data.getList());
                                // Page 1 replaces the adapter's rows and hides the no-data view;
                                // later pages append their rows and finish the load-more.
                                if(page == 1){
                                    adapter.setNewData(listdata);
                                    noData.setVisibility(View.GONE);
                                }else{
                                    adapter.addData(listdata);
                                    adapter.loadMoreComplete();
                                }
                            }else{
                                if(page == 1){
                                    noData.setVisibility(View.VISIBLE);
                                }else{
                                    adapter.loadMoreEnd();
                                }
                            }
                        }else{
                            if(page == 1){
                                noData.setVisibility(View.VISIBLE);
                            }else{
                                Fragment_DisAndSell.this.page = page - 1;
                                adapter.loadMoreFail();
                                ObjectUtils.toast(mcontext, response.getMsg());
                            }
                        }
                    }
                }
            });
        }else{
            // Offline path: only a first-page request changes the network-state views. The toast
            // is shown for every page, and a later page is rolled back one step so the same page
            // is asked for again.
            if(page == 1){
                ObjectUtils.GetDataNet(clickResetnetwork,progress,2);
            }
            ObjectUtils.toast( getActivity(),"网络连接出现异常");
            if(page > 1){
                Fragment_DisAndSell.this.page = page - 1;
            }
            adapter.loadMoreFail();
        }

    }
    /**
     * Only view type 0 has a registered layout, and convert fills views only for that type; rows
     * of any other type are left unbound.
     */
    public class AdaptList extends BaseMultiItemQuickAdapter<DistributionAndSellVolumnData.DataBean.distributionAndsellvolumn, BaseViewHolder> {
        public AdaptList(Context context, ArrayList<DistributionAndSellVolumnData.DataBean.distributionAndsellvolumn> data, String many) {
            super(data);
            addItemType(0, R.layout.item_list_disandsell);
        }
        @Override
        protected void convert(BaseViewHolder helper, DistributionAndSellVolumnData.DataBean.distributionAndsellvolumn mainlistdata) {
            switch (helper.getItemViewType()) {
                case 0:
                    TextView view2 = helper.getView(R.id.item_list_sort_aa_before);
                    // The existing paint flags are kept and strike-through is added to them.
                    view2.getPaint().setFlags(view2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    ImageView mIcon2 = helper.getView(R.id.main_list_item_image);
                    ObjectUtils.photo2(mContext, mainlistdata.getImg_cover(), mIcon2);
                    // The same team price string feeds this label with a "折" suffix and the ￥
                    // price below; for example, "8" shows here as "8折".
                    helper.setText(R.id.main_list_item_count, mainlistdata.getTeam_price() + "折");
                    // The team size goes into three views, each with a "人团" suffix; for example, 3
                    // becomes "3人团".
                    helper.setText(R.id.main_list_item_tuannumber, mainlistdata.getTeam_num() + "人团");
                    helper.setText(R.id.ll_start_soon_num, mainlistdata.getTeam_num() + "人团");
                    helper.setText(R.id.ll_free_num, mainlistdata.getTeam_num() + "人团");

                    String sellNum = mainlistdata.getSell();
                    // Shown only when the count is non-empty and not "0"; otherwise the view's
                    // text is cleared.
                    if(!TextUtils.isEmpty(sellNum) && !sellNum.equals("0")){
                        helper.setText(R.id.main_list_item_alltuannumber2, "已团" + sellNum + "件");
                    }else{
                        helper.setText(R.id.main_list_item_alltuannumber2, "");
                    }

                    helper.setText(R.id.main_list_item_title, mainlistdata.getName());
                    String price1 = mainlistdata.getTeam_price();
                    // The span covers only index 0, the ￥ sign. For a price of "9.9", the sign is
                    // drawn at 13 dp, and "9.9" keeps the view's own text size.
                    SpannableString msp = new SpannableString("￥" + price1);
                    msp.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
                    helper.setText(R.id.main_list_item_money_after, msp);
                    break;
                default:
                    break;
            }
        }
    }

}
