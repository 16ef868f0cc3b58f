/*
 * Shows one category's nearby stores as a scrolling list, with pull-to-refresh, load-more and a
 * tap-through to each store's page. newInstance stores the tab position and category id in the
 * arguments, and onCreate reads them back. initView binds views, builds the list adapter and reads
 * the stored coordinates. initData and the refresh, retry and load-more handlers all go through
 * GetListData, which sends the page, the coordinates and, except on tab 0, the category id. Those
 * paths share the page field and listdata: page 1 replaces the list, later pages append, and an
 * error, nonzero code or lost connection on a later page moves page back one step.
 */
package com.android.tuanlala.fragment.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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

public class Fragment_NearbyStore_TabList extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private GridLayoutManager mGridLayoutManager;
    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    VRefreshLayout mRefreshLayout;
    private LinearLayoutManager mLayoutManager;
    private TextView refresh_textView;
    private BrandGoodsListData branddata = new BrandGoodsListData();
    private AdaptList adapter;
    private boolean networkConnected;
    private View rootView;
    private View inflate;
    private ArrayList<StoreStreetData.DataBean.ListBean> listdata = new ArrayList<>();
    /**
     * Argument keys: param1 holds the tab position and param2 holds the category id.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Tab index from the arguments; 0 means the all-categories tab, which sends no cid.
     */
    private int position;
    private String cid;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;
    private FragmentActivity mcontext;
    /**
     * Last requested page; it stays 0 until initData, refresh, retry or load-more sets it.
     */
    private int page;
    private LayoutInflater inflater;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    private String longitude;
    private String latitude;

    public Fragment_NearbyStore_TabList() {
    }

    public static Fragment_NearbyStore_TabList newInstance(int position, String cid) {
        Fragment_NearbyStore_TabList fragment = new Fragment_NearbyStore_TabList();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, position);
        args.putString(ARG_PARAM2, cid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt(ARG_PARAM1);
            cid = getArguments().getString(ARG_PARAM2);

        }
    }

    @Override
    protected void initPrepare() {
        // Only sets up pull-to-refresh; the first load comes from initData.
        ReFreshData();
    }
    private void initRecycle() {
        // Built from listdata, the same list toStore indexes by click position. It needs mcontext,
        // which initView sets just before calling this.
        adapter = new AdaptList(mcontext, listdata, "0");
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Registers this fragment, so scrolling to the end of mRecyclerView calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mLayoutManager = new LinearLayoutManager(mcontext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.GetToTop((ImageView) rootView.findViewById(R.id.top), 0);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.enterstore_iv:
                        // Only the enter-store button, registered in convert, opens a store; other
                        // child clicks do nothing.
                        toStore(position);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }
    private void toStore(int position) {
        Intent intent = new Intent(mcontext, GoodsStoreActivity.class);
        // The store id is sent as a string extra under storeid, and position must still be a valid
        // index in listdata.
        intent.putExtra("storeid", listdata.get(position).getId() + "");
        startActivity(intent);
    }

    /**
     * Row adapter with a single view type, 0, bound to the store row layout.
     */
    public class AdaptList extends BaseMultiItemQuickAdapter<StoreStreetData.DataBean.ListBean, BaseViewHolder> {
        public AdaptList(Context context, ArrayList<StoreStreetData.DataBean.ListBean> data, String language) {
            super(data);
            addItemType(0, R.layout.item_list_storestreet);
        }

        @Override
        protected void convert(BaseViewHolder helper, StoreStreetData.DataBean.ListBean mainlistdata) {
            // Only type 0 is registered in the constructor and bound here; rows of any other type
            // get no binding.
            switch (helper.getItemViewType()) {
                case 0:
                    ObjectUtils.photo2(mContext, mainlistdata.getLogo(), (ImageView) helper.getView(R.id.sslist_iv));
                    helper.setVisible(R.id.store_distance, true);
                    helper.setText(R.id.store_distance, "距离:" + mainlistdata.getDistance());
                    helper.setText(R.id.ss_title, mainlistdata.getName());
                    helper.setText(R.id.goods_num, "商品:" + mainlistdata.getGoods_num());
                    String goods_sale = mainlistdata.getGoods_sale();
                    // When there is no sales value, the sales text view is cleared.
                    if (!TextUtils.isEmpty(goods_sale))
                        helper.setText(R.id.goods_sale, "销量:" + goods_sale);
                    else
                        helper.setText(R.id.goods_sale, "");
                    // Makes the enter-store button report through the listener set in initRecycle.
                    helper.addOnClickListener(R.id.enterstore_iv);
                    break;
            }
        }
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void initData() {
        // Checked on every first load. While offline, no request goes out and state code 4 is
        // shown, the same code used for a null response.
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        if (networkConnected) {
            // Resets paging, so a connected first load asks for page 1.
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
        ButterKnife.bind(this, rootView);
        mcontext = getActivity();
        // The list layout carries a toolbar that this tab hides.
        mainTopBg.setVisibility(View.GONE);
        // Runs after ButterKnife.bind and after mcontext is set, because initRecycle uses the
        // bound recycler view, the root view and the context.
        initRecycle();
        SharedPreferences sp = mcontext.getSharedPreferences("userthreedata", Activity.MODE_PRIVATE);
        longitude = sp.getString("longitude", "0");
        latitude = sp.getString("latitude", "0");
        return rootView;
    }

    private void ReFreshData() {
        // mRefreshLayout is a bound view, so this does nothing until initView has bound the views.
        if (mRefreshLayout != null) {
            mRefreshLayout.setBackgroundColor(Color.TRANSPARENT);
            mRefreshLayout.setAutoRefreshDuration(400);
            mRefreshLayout.setRatioOfHeaderHeightToReach(1.5f);
            mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                    if (networkConnected) {
                        // Waits 1000 ms, then ends the refresh indicator and reloads page 1, which
                        // replaces the whole list.
                        mRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRefreshLayout.refreshComplete();
                                page = 1;
                                GetListData(page);
                            }
                        }, 1000);
                    } else {
                        // While offline, only a toast is shown and no request goes out.
                        ObjectUtils.toast(mcontext, "网络连接出现异常");
                    }
                }
            });
        }
    }

    @OnClick(R.id.click_resetnetwork_refresh)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.click_resetnetwork_refresh:
                // Switches the state view to code 3 before the retry request starts.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                page = 1;
                GetListData(page);
                break;
        }
    }
    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request and moved back if that request fails.
        page++;
        GetListData(page);
    }
    /**
     * The page parameter shadows the field. The request and the callbacks use the value passed in,
     * and rollbacks write the field through Fragment_NearbyStore_TabList.this. Example: on page 2,
     * load-more sets the field to 3 and calls this with 3; if that fails, the field goes back to
     * 2, so the next load-more asks for 3 again.
     */
    private void GetListData(int page) {
        // Connectivity is read before the query is built, but the query is sent only when
        // connected.
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        String address = "https://www.shopmall.example/api/store/nearby";
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        // the first tab lists all categories, so it sends no category id
        if (position != 0) {
            map.put("cid", cid);
        }
        if (networkConnected) {
            HttpUtils.get(address, map, new StoreStreetDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    // A first-page failure only changes the state view. Later pages also roll page
                    // back and let the adapter show its failed footer.
                    if (page != 1) {
                        Fragment_NearbyStore_TabList.this.page = page - 1;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(StoreStreetData response, int id) {
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                        int code = response.getCode();
                        // Code 0 means success, but the data object and its list may still be
                        // missing or empty.
                        if (code == 0) {
                            StoreStreetData.DataBean data = response.getData();
                            if (data != null && ObjectUtils.listHasData(data.getList())) {
                                List<StoreStreetData.DataBean.ListBean> list = data.getList();
                                // Page 1 replaces the list. Later pages append through the
                                // adapter, which holds listdata itself, and mark loading complete
                                // so that load-more can fire again.
                                if (page == 1) {
                                    noData.setVisibility(View.GONE);
                                    listdata.clear();
                                    listdata.addAll(list);
                                    adapter.setNewData(listdata);
                                } else {
                                    adapter.addData(list);
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                // An empty first page clears old rows and shows the no-data panel;
                                // an empty later page means there is nothing more to load.
                                if (page == 1) {
                                    listdata.clear();
                                    adapter.setNewData(listdata);
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        } else {
                            // A nonzero code on page 1 shows the no-data panel and leaves the old
                            // rows in listdata. On a later page it rolls page back and toasts the
                            // server message.
                            if (page == 1) {
                                noData.setVisibility(View.VISIBLE);
                            } else {
                                Fragment_NearbyStore_TabList.this.page = page - 1;
                                adapter.loadMoreFail();
                                ObjectUtils.toast(mcontext, response.getMsg());
                            }
                        }
                    }
                }
            });
        } else {
            // While offline, page 1 shows state code 2 and later pages roll the field back. Both
            // cases end with a toast and a failed load-more footer.
            if (page == 1)ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            else this.page = page - 1;
            ObjectUtils.toast(getActivity(), "网络连接出现异常");
            adapter.loadMoreFail();
        }
    }
}
