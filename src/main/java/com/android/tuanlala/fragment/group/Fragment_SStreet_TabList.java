/*
 * Shows a paged, pull-to-refresh list of stores and opens a store screen when a row's enter button
 * is tapped. initView inflates and binds the layout and builds the adapter, which later loads
 * depend on. ReFreshData, called from initPrepare, adds the pull listener, and initData, the pull,
 * the retry button and load-more all go through GetListData. Page 1 rewrites listdata and drives
 * the empty and error views, while later pages append through the adapter and drive its load-more
 * state. The page field moves forward only when a later page comes back with items.
 */
package com.android.tuanlala.fragment.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.android.tuanlala.activity.GoodsStoreActivity;
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.detail.BrandGoodsListData;
import com.android.tuanlala.model.group.StoreStreetData;
import com.android.tuanlala.model.group.StoreStreetData.DataBean.ListBean;
import com.android.tuanlala.model.group.StoreStreetDataCallback;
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

public class Fragment_SStreet_TabList extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Argument keys that newInstance writes and onCreate reads: tab position and cid.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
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
    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
    /**
     * The host activity, set in initView and used for the adapter, intents and toasts.
     */
    private FragmentActivity mcontext;
    private AdaptList adapter;
    private GridLayoutManager mGridLayoutManager;
    private LinearLayoutManager mLayoutManager;
    private View rootView;
    private boolean networkConnected;
    private BrandGoodsListData branddata = new BrandGoodsListData();
    /**
     * The same list object the adapter shows, so toStore can index it by row position.
     */
    private ArrayList<ListBean> listdata = new ArrayList<>();
    /**
     * Tab index; 0 sends requests without a cid.
     */
    private int position;
    private String cid;
    /**
     * Highest page shown. It is set to 1 before each full reload and raised only when a later page
     * brings items.
     */
    private int page;
    private TextView refresh_textView;
    private LayoutInflater inflater;
    private View inflate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, position stays 0 and cid null, so requests go out unfiltered.
        if (getArguments() != null) {
            position = getArguments().getInt(ARG_PARAM1);
            cid = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Example: newInstance(2, "15") stores 2 and "15", so every request from that tab carries cid
     * "15".
     */
    public static Fragment_SStreet_TabList newInstance(int position, String param2) {
        Fragment_SStreet_TabList fragment = new Fragment_SStreet_TabList();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, position);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPrepare() {
        ReFreshData();
    }

    private void initRecycle() {
        // Passing listdata lets later clear, addAll and setNewData calls on it keep the adapter
        // and toStore in step.
        adapter = new AdaptList(mcontext, listdata, "0");
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mLayoutManager = new LinearLayoutManager(mcontext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.GetToTop((ImageView) rootView.findViewById(R.id.top), 0);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.enterstore_iv:         //页面跳转
                        // The position given here is what toStore uses as an index into listdata.
                        toStore(position);
                        break;
                }
                return false;
            }
        });
    }

    private void toStore(int position) {
        Intent intent = new Intent(mcontext, GoodsStoreActivity.class);
        // The id goes out as a string extra under storeid; concatenation with an empty string
        // makes text of whatever getId returns.
        intent.putExtra("storeid", listdata.get(position).getId() + "");
        startActivity(intent);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        // Offline, no request is sent; GetDataNet switches the reset and progress views, and the
        // retry button can try again.
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        if (networkConnected) {
            // Starting at 1 means the first load-more asks for page 2.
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
        rootView = inflater.inflate(R.layout.layout_recycle_storestreetlist, container, false);
        // Binding must come before the toolbar call and initRecycle, both of which use bound
        // fields.
        ButterKnife.bind(this, rootView);
        mcontext = getActivity();
        mainTopBg.setVisibility(View.GONE);
        initRecycle();
        return rootView;
    }


    private void ReFreshData() {
        // If views are not yet bound, no refresh listener is added.
        if (mRefreshLayout != null) {
            mRefreshLayout.setBackgroundColor(0);
            mRefreshLayout.setAutoRefreshDuration(400);
            mRefreshLayout.setRatioOfHeaderHeightToReach(1.5f);
            mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Connectivity is checked again on every pull instead of reusing an earlier
                    // result.
                    networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                    if (networkConnected) {
                        // After one second the indicator is closed and page 1 requested; the list
                        // changes only when that response arrives.
                        mRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRefreshLayout.refreshComplete();
                                page = 1;
                                GetListData(page);
                            }
                        }, 1000);
                    } else {
                        // Offline, a pull makes no request and only shows a toast.
                        ObjectUtils.toast(mcontext, "网络连接出现异常");
                    }
                }
            });
        }
    }

    @OnClick(R.id.click_resetnetwork_refresh)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.click_resetnetwork_refresh:   //点击刷新加载
                // The views go through GetDataNet first, then the list reloads from page 1.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                page = 1;
                GetListData(page);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page is requested, and page advances only after that page loads.
        GetListData(page + 1);
    }

    private void GetListData(final int page) {
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        String address = "https://shop-api.example/api/store/lists";
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        // Tab 0 lists all stores; other tabs add cid. Example: position 3 with cid "7" sends page
        // "1" and cid "7".
        if (position != 0) {
            map.put("cid", cid);
        }
        if (networkConnected) {
            HttpUtils.get(address, map, new StoreStreetDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed first page switches the error views. A failed later page only marks
                    // load-more failed, and page stays as it was, so a retry asks for the same
                    // number.
                    if (page == 1) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    } else {
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(StoreStreetData response, int id) {
                    // A null response gets the same GetDataNet call as the offline case in
                    // initData.
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else {
                        // Every non-null response passes through this call before its code is
                        // checked.
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                        // Only code 0 leads to reading data; other codes are handled at the end
                        // using the response message.
                        if (response.getCode() == 0) {
                            StoreStreetData.DataBean data = response.getData();
                            // A missing data object is handled like an empty list.
                            if (data != null && ObjectUtils.listHasData(data.getList())) {
                                List<ListBean> list = data.getList();
                                // Page 1 replaces the whole list, as on refresh or retry. Later
                                // pages append through the adapter, which holds listdata itself.
                                if (page == 1) {
                                    noData.setVisibility(View.GONE);
                                    listdata.clear();
                                    listdata.addAll(list);
                                    adapter.setNewData(listdata);
                                } else {
                                    // The parameter shadows the field, hence the qualified name.
                                    // Example: with the field at 2, load-more asks for 3, and only
                                    // when 3 returns items does the field become 3.
                                    Fragment_SStreet_TabList.this.page = page;
                                    adapter.addData(list);
                                    // loadMoreComplete lets the adapter request the next page when
                                    // the end is reached again.
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                // An empty first page empties the list and shows the no-data view.
                                // An empty later page calls loadMoreEnd, so the adapter stops
                                // asking for more.
                                if (page == 1) {
                                    listdata.clear();
                                    adapter.setNewData(listdata);
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        } else {
                            // On an error code, the first page leaves listdata as it was and only
                            // shows the no-data view.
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
            // Offline, a first-page load also switches the error views; every offline load shows a
            // toast and marks load-more failed.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            }
            ObjectUtils.toast(getActivity(), "网络连接出现异常");
            adapter.loadMoreFail();
        }
    }

    /**
     * Items must report type 0 to get the store row layout, the only type registered and the only
     * one convert fills.
     */
    public class AdaptList extends BaseMultiItemQuickAdapter<ListBean, BaseViewHolder> {

        public AdaptList(Context context, ArrayList<ListBean> data, String type) {
            // Only data reaches the superclass, so the adapter works on the fragment's listdata
            // object itself.
            super(data);
            addItemType(0, R.layout.item_list_storestreet);
        }

        @Override
        protected void convert(BaseViewHolder helper, ListBean mainlistdata) {
            switch (helper.getItemViewType()) {
                case 0:
                    ObjectUtils.photo2(mContext, mainlistdata.getLogo(), ((ImageView) helper.getView(R.id.sslist_iv)));
                    helper.setText(R.id.ss_title, mainlistdata.getName());
                    // Example: a goods count of 12 shows as the label followed by 12.
                    helper.setText(R.id.goods_num, "商品:" + mainlistdata.getGoods_num());
                    String goods_sale = mainlistdata.getGoods_sale();
                    // When the sale value is empty the text is cleared, so a recycled view does not
                    // keep what it showed before.
                    if (!TextUtils.isEmpty(goods_sale)) {
                        helper.setText(R.id.goods_sale, "销量:" + goods_sale);
                    } else {
                        helper.setText(R.id.goods_sale, "");
                    }
                    // Registers the enter button so its taps reach the fragment's item-child
                    // listener with this row's position.
                    helper.addOnClickListener(R.id.enterstore_iv);
                    break;
            }
        }
    }
}
