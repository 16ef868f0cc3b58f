/*
 * Shows the user's collected stores as a paged list, with the same flow as the goods list: the
 * lazy fragment's initData loads page 1, reaching the list's end loads the next page, and
 * pull-to-refresh or the retry button restart at page 1. Requests carry two LoginState values as
 * UID and UPSW headers. Page 1 replaces the adapter's rows and later pages are appended. The page
 * field is raised before each load-more request and set to one below a failed page, so the next
 * attempt repeats it. Tapping a row opens GoodsStoreActivity for that store; this list has no
 * delete action.
 */
package com.android.tuanlala.fragment.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.R;
import com.android.tuanlala.activity.GoodsStoreActivity;
import com.android.tuanlala.adapt.listMineCollectStoreAdapt;
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.detail.CollectStore;
import com.android.tuanlala.model.detail.CollectStoreCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.LoginState;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.group.VRefreshLayout;
import com.android.tuanlala.view.recycleview.CustomLoadMoreView;
import com.android.tuanlala.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class Fragment_Mine_CollectStore extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private View rootView;

    /**
     * Next page to request, starting at 1. It is raised in onLoadMoreRequested, lowered after a
     * failed later page, and reset to 1 by refresh and retry.
     */
    private int page = 1;

    private boolean networkConnected;

    /**
     * Host activity, taken in initView and used as context for network checks, toasts, LoginState
     * and the store Intent.
     */
    private FragmentActivity mcontext;

    private listMineCollectStoreAdapt adapter;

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
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;


    public Fragment_Mine_CollectStore() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    /**
     * Attaches an empty Bundle, so getArguments() is non-null but holds nothing.
     */
    public static Fragment_Mine_CollectStore newInstance() {
        Fragment_Mine_CollectStore fragment = new Fragment_Mine_CollectStore();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPrepare() {
        initUI();
    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Requests the current page only when a connection is reported; otherwise it just switches the
     * status views.
     */
    @Override
    protected void initData() {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected){
            GetDataListData(page);
        }else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the shared refresh layout, binds the annotated fields and hides the layout's
        // toolbar; initUI depends on these bindings.
        rootView = inflater.inflate(R.layout.layout_recycle_refresh, container, false);
        ButterKnife.bind(this, rootView);
        mcontext = getActivity();
        mainTopBg.setVisibility(View.GONE);
        return rootView;
    }

    /**
     * Creates the adapter with no rows and makes this fragment its load-more listener, then wires
     * row taps and the refresh listener.
     */
    private void initUI(){
        // 初始化适配器
        adapter = new listMineCollectStoreAdapt(R.layout.item_list_mine_collect_store, null);
        adapter.openLoadAnimation(1);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the store screen with the row's sid passed under the "storeid" extra.
                Intent intent = new Intent(mcontext, GoodsStoreActivity.class);
                intent.putExtra("storeid", ((CollectStore.DataBean.ListBean)adapter.getItem(position)).getSid());
                startActivity(intent);
            }
        });

        Refresh();
    }

    private void Refresh(){
        if (mRefreshLayout != null) {
            // Colour 0 gives a transparent background.
            mRefreshLayout.setBackgroundColor(0);
            mRefreshLayout.setAutoRefreshDuration(400);
            mRefreshLayout.setRatioOfHeaderHeightToReach(1.5f);
            mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                    if (networkConnected) {
                        // Waits 1000 ms, resets paging to 1 and sends the request. The header
                        // closes right after the request starts, before its reply, which then
                        // replaces the rows.
                        mRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                page = 1;
                                GetDataListData(page);

                                mRefreshLayout.refreshComplete();
                            }
                        }, 1000);
                    }else {
                        // When offline, the header closes at once with a toast and the rows stay.
                        ObjectUtils.toast(mcontext, "网络连接出现异常");
                        mRefreshLayout.refreshComplete();
                    }
                }
            });
        }
    }

    /**
     * Fetches one page. The parameter hides the field, so each branch uses the page this call
     * asked for, and writes to the field go through Fragment_Mine_CollectStore.this.
     */
    private void GetDataListData(final int page){
        // 检查网络
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected){

            String address =  "https://www.groupbuy.example/api/member/store_fav?page=" + page;
            MyLog.e("地址", address);
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            HashMap<String, String> header = new HashMap<>();
            // Both headers use LoginState's stored values for the current user.
            header.put("UID", getid);
            header.put("UPSW", getpd);
            HttpUtils.get(address, header, null, new CollectStoreCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Example: a load-more for page 4 fails, so the field is set to 3 and the
                    // adapter shows the failure; the next load-more raises it to 4 and repeats the
                    // request. A failed page 1 switches the status views instead.
                    if (page > 1){
                        Fragment_Mine_CollectStore.this.page = page - 1;
                        adapter.loadMoreFail();
                    }else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    }
                }

                @Override
                public void onResponse(CollectStore response, int id) {
                    // A null parsed reply only switches the status views and leaves the rows as
                    // they were.
                    if (response == null){
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    }else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                        if (response.getCode() == 0){
                            CollectStore.DataBean data = response.getData();
                            // A non-empty list is copied into a new ArrayList. Page 1 replaces the
                            // rows and hides the empty view, while later pages are appended and
                            // the load is marked complete.
                            if (data != null && ObjectUtils.listHasData(data.getList())){
                                ArrayList<CollectStore.DataBean.ListBean> listdata = new ArrayList<>();
                                listdata.addAll(data.getList());
                                if (page == 1){
                                    noData.setVisibility(View.GONE);
                                    adapter.setNewData(listdata);
                                }else {
                                    adapter.addData(listdata);
                                    adapter.loadMoreComplete();
                                }
                            }else {
                                // With no rows, page 1 shows the empty view, and later pages call
                                // loadMoreEnd so the adapter stops asking.
                                if (page == 1){
                                    noData.setVisibility(View.VISIBLE);
                                }else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        }else {
                            // A non-zero code shows the empty view on page 1. On later pages it
                            // sets the page back one, marks the failure and shows the server's
                            // message.
                            if (page == 1){
                                noData.setVisibility(View.VISIBLE);
                            }else {
                                Fragment_Mine_CollectStore.this.page = page - 1;
                                adapter.loadMoreFail();
                                ObjectUtils.toast(mcontext, response.getMsg());
                            }
                        }
                    }
                }
            });
        }else {
            // When offline, page 1 switches the status views and a later page is set back one;
            // every case gets a toast and the load-more failure state.
            if (page == 1){
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            }
            if (page > 1){
                Fragment_Mine_CollectStore.this.page = page - 1;
            }
            ObjectUtils.toast(mcontext, "网络未连接");
            adapter.loadMoreFail();
        }
    }


    @OnClick(R.id.click_resetnetwork_refresh)
    public void onClick() {
        ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
        page = 1;
        GetDataListData(page);
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        GetDataListData(page);
    }

}
