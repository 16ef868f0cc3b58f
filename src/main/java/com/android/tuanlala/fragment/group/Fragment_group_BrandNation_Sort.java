/*
 * Shows a list of either brands (type 0) or nations (type 1) in a RecyclerView, with the choice
 * fixed by the int that newInstance puts in the arguments and onCreate reads back. initView
 * inflates the layout, binds the views, records the network state and prepares the cache helper
 * and layout manager. initPrepare then builds only the adapter for that type, wires row clicks to
 * open MainTab and installs pull-to-refresh. The brand list is fetched in onStart and the nation
 * list in initData; both are fetched again on pull-to-refresh and from the retry button. Each
 * fetch reads the shared networkConnected flag, caches the response text on a zero code, fills the
 * adapter and toggles the no-data view.
 */
package com.android.tuanlala.fragment.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.R;
import com.android.tuanlala.activity.MainTab;
import com.android.tuanlala.adapt.MainListSortBrandAdapt;
import com.android.tuanlala.adapt.MainNationAdapt;
import com.android.tuanlala.cache.DiskLruCacheHelper;
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.group.SortBrandData;
import com.android.tuanlala.model.group.SortBrandDataCallback;
import com.android.tuanlala.model.group.SortNationData;
import com.android.tuanlala.model.group.SortNationDataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.group.VRefreshLayout;
import com.android.tuanlala.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/* 分类 */
public class Fragment_group_BrandNation_Sort extends BaseLazyFragment {
    /**
     * Filled by ButterKnife.bind in initView through the binding class; null before binding and
     * again after unbind.
     */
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
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    private View rootView;
    private LayoutInflater inflater;

    /**
     * Activity captured in initView; used as the Context for intents, toasts, network checks and
     * the disk cache.
     */
    private FragmentActivity mcontext;

    /**
     * Bundle key under which newInstance stores the list type.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * 0 selects the brand list and 1 the nation list; any other value creates no adapter and runs
     * no fetch, since every switch and if checks only these two.
     */
    private int type;

    // 读取缓存数据
    private DiskLruCacheHelper helper;

    /**
     * Set in initView and re-read only by pull-to-refresh and the retry button; the fetch methods
     * trust this stored value instead of checking the network themselves.
     */
    private boolean networkConnected;


    /**
     * Only the adapter matching type is ever created; the other stays null.
     */
    private MainListSortBrandAdapt adapter;
    private MainNationAdapt adapter_nation;

    public Fragment_group_BrandNation_Sort() {
        // Required empty public constructor
    }

    /**
     * Example: newInstance(1) stores param1=1, onCreate sets type to 1, and the fragment shows
     * nations.
     */
    public static Fragment_group_BrandNation_Sort newInstance(int type) {
        Fragment_group_BrandNation_Sort fragment = new Fragment_group_BrandNation_Sort();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, type keeps its default 0, so the brand list is shown.
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    protected void initPrepare() {
        /* 分类列表 */
        switch (type) {
            case 0:/* 品牌 */
                // Starts with no rows; GetListData_Brand supplies them later through setNewData.
                adapter = new MainListSortBrandAdapt(R.layout.item_list_sort_dapai, null);
                adapter.openLoadAnimation(1);
                mRecyclerView.setAdapter(adapter);

                /* 监听事件 */
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(mcontext, MainTab.class);
                        // The clicked position, not any field of the row data, is sent as
                        // tabsort_id; tabsort_type tells MainTab which list it came from.
                        intent.putExtra("tabsort_id",position);
                        intent.putExtra("tabsort_type",0);
                        startActivity(intent);
                    }
                });
                break;
            case 1:/* 国家 */
                // Uses the inflater kept by initView, so initView must have run first; the header
                // reuses the row layout with ll_img hidden and ll_nation_logo shown.
                View head = inflater.inflate(R.layout.item_list_sort_dapai, null, false);
                head.findViewById(R.id.ll_img).setVisibility(View.GONE);
                head.findViewById(R.id.ll_nation_logo).setVisibility(View.VISIBLE);
                adapter_nation = new MainNationAdapt(R.layout.item_list_sort_dapai, null);
                adapter_nation.openLoadAnimation(1);
                adapter_nation.addHeaderView(head);
                mRecyclerView.setAdapter(adapter_nation);

                /* 监听事件 */
                adapter_nation.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(mcontext, MainTab.class);
                        intent.putExtra("tabsort_id",position);
                        intent.putExtra("tabsort_type",1);
                        startActivity(intent);
                    }
                });
                break;
        }

        // 刷新
        Refresh();
    }

    @Override
    public void onStart() {
        // Runs on every start, so the brand list is requested again each time the fragment returns
        // to the started state.
        super.onStart();
        /* 品牌 */
        if (type == 0) GetListData_Brand();
    }

    @Override
    protected void onInvisible() {

    }

    /**
     * The nation list is loaded only from here and from refresh or retry, never from onStart.
     */
    @Override
    protected void initData() {
        /* 国家 */
        if (type == 1) GetListData_Nation();
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept so initPrepare can inflate the nation header.
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.layout_recycle_refresh, container, false);
        // Binding must come before initUI, which uses mainTopBg and mRecyclerView.
        ButterKnife.bind(this, rootView);
        mcontext = getActivity();

        /* 网络检测 */
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        /* 不显示navi */
        initUI();

        return rootView;
    }

    // 初始化view
    private void initUI() {
        // cache
        try {
            // If the constructor throws, helper stays null and both fetches skip caching.
            helper = new DiskLruCacheHelper(mcontext);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The toolbar and the top view are hidden; top is looked up directly because it has no
        // bound field.
        mainTopBg.setVisibility(View.GONE);
        rootView.findViewById(R.id.top).setVisibility(View.INVISIBLE);

        // recycleview
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mcontext);
        // A default LinearLayoutManager lays the rows out in a single vertical column.
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    // 下拉刷新
    private void Refresh() {
        // Skips the refresh setup when the layout was not bound.
        if (mRefreshLayout != null) {
            //设置刷新标题背景色
            mRefreshLayout.setBackgroundColor(0);
            //设置刷新完成后，头部停留时间。
            mRefreshLayout.setAutoRefreshDuration(400);
            //设置头部高度放大倍数。
            mRefreshLayout.setRatioOfHeaderHeightToReach(1.5f);

            // On pull, the network is checked again; if connected, the list for type reloads after
            // 1000 ms and the header collapses; otherwise a toast is shown and the header
            // collapses at once.
            mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // 重置-网络检测
                    networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                    // 数据初始化
                    if (networkConnected)
                        mRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                switch (type) {
                                    case 0:
                                        GetListData_Brand();
                                        break;
                                    case 1:
                                        GetListData_Nation();
                                        break;
                                }
                                //刷新完成-收起刷新布局
                                mRefreshLayout.refreshComplete();
                            }
                        }, 1000);
                    else {
                        ObjectUtils.toast(mcontext, "网络连接出现异常");
                        mRefreshLayout.refreshComplete();
                    }
                }
            });

        }
    }

    /**
     * Retry button: puts the views into state 3 first, then refreshes networkConnected and fetches
     * the list for type again.
     */
    @OnClick(R.id.click_resetnetwork_refresh)
    public void onClick() {
        // 加载中
        ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
        // 重置-网络检测
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        // 重新加载
        switch (type) {
            case 0:/* 品牌 */
                GetListData_Brand();
                break;
            case 1:/* 国家 */
                GetListData_Nation();
                break;
        }
    }

    /**
     * Brand fetch: GET with no parameters; the outcome is shown through GetDataNet state codes,
     * the noData view and the adapter.
     */
    private void GetListData_Brand() {
        /* 网络检测 */
        if (networkConnected) {
            String address = "https://www.grouphub.example/api/goods/brand";
            HttpUtils.get(address, null,
                    new SortBrandDataCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // 加载失败
                            ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                        }

                        @Override
                        public void onResponse(SortBrandData response, int id) {
                            // A null response gets state 4; any other response gets state 1 before
                            // its code is checked, so a nonzero code still gets state 1 and then
                            // shows the server message.
                            if (response == null) {
                                ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                            } else {
                                ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                                // Code 0 means success; the whole response's toString text is
                                // cached under the brand key.
                                if (response.getCode() == 0) {
                                    // 加载缓存
                                    if (helper != null)
                                        helper.put("cache_home_sortdata_dapai", response.toString());
                                    // 加载完成
                                    ArrayList<SortBrandData.DataBean.ListBean> listdata = new ArrayList<>();
                                    SortBrandData.DataBean data = response.getData();
                                    // Rows are replaced only when data exists and listHasData
                                    // accepts its list; otherwise noData is shown and the adapter
                                    // keeps its earlier rows.
                                    if (data != null && ObjectUtils.listHasData(data.getList())) {
                                        listdata.addAll(data.getList());
                                        adapter.setNewData(listdata);
                                        noData.setVisibility(View.GONE);
                                    } else
                                        noData.setVisibility(View.VISIBLE);
                                } else {
                                    // For a nonzero code, the server's msg text is shown in the
                                    // no-data view.
                                    noData.setVisibility(View.VISIBLE);
                                    noDataTv.setText(response.getMsg());
                                    noDataTv.setVisibility(View.VISIBLE);
                                }

                            }
                        }
                    });
        } else {// 网络断开
            // 提示
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            // When offline, the views get state 4 plus a toast, and no request is made.
            ObjectUtils.toast(mcontext, "网络连接出现异常");
        }
    }

    /**
     * Nation fetch: same flow as the brand fetch, but the response data is a plain List and it is
     * cached under its own key.
     */
    private void GetListData_Nation() {
        /* 网络检测 */
        if (networkConnected) {
            String address = "https://www.grouphub.example/api/goods/nation";
            HttpUtils.get(address, null,
                    new SortNationDataCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // 加载失败
                            ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                        }

                        @Override
                        public void onResponse(SortNationData response, int id) {
                            if (response == null) {
                                ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                            } else {
                                // Set for every non-null response, whatever its code.
                                ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                                if (response.getCode() == 0) {
                                    // 加载缓存
                                    if (helper != null)
                                        helper.put("cache_home_sortdata_nation", response.toString());
                                    // 加载完成
                                    ArrayList<SortNationData.Nationdata> listleftdata = new ArrayList<>();
                                    List<SortNationData.Nationdata> data = response.getData();
                                    // Only a null list counts as no data here. An empty list
                                    // replaces the rows with nothing, and the no-data view is
                                    // hidden.
                                    if (data == null)
                                        noData.setVisibility(View.VISIBLE);
                                    else {
                                        listleftdata.addAll(data);
                                        adapter_nation.setNewData(listleftdata);
                                        noData.setVisibility(View.GONE);
                                    }

                                } else {
                                    // A nonzero code shows the server's msg, as in the brand
                                    // fetch.
                                    noData.setVisibility(View.VISIBLE);
                                    noDataTv.setText(response.getMsg());
                                    noDataTv.setVisibility(View.VISIBLE);
                                }

                            }
                        }
                    });
        } else {// 网络断开
            // 提示
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            ObjectUtils.toast(mcontext, "网络连接出现异常");
        }
    }
}
