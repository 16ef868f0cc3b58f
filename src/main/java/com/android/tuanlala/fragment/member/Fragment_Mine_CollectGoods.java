/*
 * Shows the user's collected goods as a paged list. The first page loads when the lazy fragment's
 * initData runs. Further pages load as the list scrolls to its end, and pull-to-refresh or the
 * retry button start again at page 1. The shared page field is raised before each load-more
 * request and lowered when that request fails, so the next attempt asks for the same page. Each
 * request sends two LoginState values as UID and UPSW headers; the reply either replaces the
 * adapter's rows on page 1 or is appended to them. Tapping a row's collect button asks for
 * confirmation, deletes the entry on the server, and removes its row only after a successful
 * reply.
 */
package com.android.tuanlala.fragment.member;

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
import com.android.tuanlala.adapt.listMineCollectAdapt;
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.data;
import com.android.tuanlala.model.dataCallback;
import com.android.tuanlala.model.member.CollectListGoodsData;
import com.android.tuanlala.model.member.CollectListGoodsDataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.LoginState;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.dialog.MainMsg;
import com.android.tuanlala.view.group.VRefreshLayout;
import com.android.tuanlala.view.recycleview.CustomLoadMoreView;
import com.android.tuanlala.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class Fragment_Mine_CollectGoods extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private View rootView;

    /**
     * Next page the list asks for, starting at 1. onLoadMoreRequested raises it before a request
     * and rollBackPage lowers it after a failed one, while refresh and retry reset it to 1.
     */
    private int page = 1;

    /**
     * Result of the latest connectivity check only; it is rewritten before each load and each
     * refresh.
     */
    private boolean networkConnected;

    /**
     * Host activity, captured in initView and used as context for network checks, toasts, the
     * dialog and LoginState lookups.
     */
    private FragmentActivity mcontext;

    private listMineCollectAdapt adapter;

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


    public Fragment_Mine_CollectGoods() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    /**
     * Attaches an empty Bundle, so getArguments() is non-null but carries no values.
     */
    public static Fragment_Mine_CollectGoods newInstance() {
        Fragment_Mine_CollectGoods fragment = new Fragment_Mine_CollectGoods();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * initUI touches mRecyclerView and mRefreshLayout, so it relies on the fields bound in
     * initView.
     */
    @Override
    protected void initPrepare() {
        initUI();
    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Sends a request for the current page (1 on first use) only when a connection is reported;
     * otherwise it just switches the status views through GetDataNet and sends nothing.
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
        // Inflates the shared recycler-plus-refresh layout and binds the annotated fields; the
        // layout's toolbar is hidden here.
        rootView = inflater.inflate(R.layout.layout_recycle_refresh, container, false);
        ButterKnife.bind(this, rootView);
        mcontext = getActivity();
        mainTopBg.setVisibility(View.GONE);
        return rootView;
    }

    /**
     * Creates the adapter with no rows, which page 1 fills through setNewData. It registers this
     * fragment as the load-more listener, wires row and child-view taps, and then installs the
     * refresh listener.
     */
    private void initUI(){
        // 初始化适配器
        adapter = new listMineCollectAdapt(R.layout.item_list_mine_collect_goods, null);
        adapter.openLoadAnimation(1);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter calls onLoadMoreRequested when the list reaches its last row, and that call
        // drives paging.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setAdapter(adapter);

        // Tapping anywhere on a row opens the detail screen for that row's goods id.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ObjectUtils.ToDetailActivity(mcontext, 1, ((CollectListGoodsData.MineCollectData.MineCollectdata)adapter.getItem(position)).getGoods_id(),
                        "");
            }
        });

        // Child views are told apart by id. The collect button asks before deleting, and the
        // kaituan area opens the same detail screen as a row tap.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()){

                    case R.id.item_list_mine_collect_collect:

                        // A new confirmation dialog is created for each tap and anchored to the
                        // activity's decor view; nothing is deleted unless the user confirms.
                        final MainMsg mainMsg = new MainMsg(mcontext);
                        final CollectListGoodsData.MineCollectData.MineCollectdata item = (CollectListGoodsData.MineCollectData.MineCollectdata)adapter.getItem(position);
                        mainMsg.show(mcontext.getWindow().getDecorView(), 0, "是否取消收藏？");
                        mainMsg.setOnSetSureClickListener(new MainMsg.OnSetSureClickListener() {
                            @Override
                            public void onSure() {
                                // The item is captured when the collect button is tapped. Its
                                // row is looked up again once the server has deleted it.
                                setDetele(item.getMid(), item.getId(), item);
                                mainMsg.close();
                            }
                        });

                        break;

                    case R.id.item_list_mine_collect_kaituan_ll:
                        ObjectUtils.ToDetailActivity(mcontext, 1, ((CollectListGoodsData.MineCollectData.MineCollectdata)adapter.getItem(position)).getGoods_id(),
                                "");
                        break;

                }
                return false;
            }
        });

        Refresh();
    }

    private void Refresh(){
        if (mRefreshLayout != null) {
            // Colour 0 makes the layout background transparent.
            mRefreshLayout.setBackgroundColor(0);
            mRefreshLayout.setAutoRefreshDuration(400);
            mRefreshLayout.setRatioOfHeaderHeightToReach(1.5f);
            mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Connectivity is checked when the gesture fires. When offline, the header
                    // closes at once with a toast and the rows stay as they were.
                    networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                    if (networkConnected) {
                        // After a 1000 ms delay, paging restarts at 1 and the request is sent.
                        // refreshComplete runs right after the request starts, so the header
                        // closes before the reply arrives; the reply then replaces the rows
                        // through setNewData.
                        mRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                page = 1;
                                GetDataListData(page);

                                mRefreshLayout.refreshComplete();
                            }
                        }, 1000);
                    }else {
                        ObjectUtils.toast(mcontext, "网络连接出现异常");
                        mRefreshLayout.refreshComplete();
                    }
                }
            });
        }
    }

    /**
     * Requests one page and applies the reply. The parameter shadows the page field, so every
     * branch below judges by the page this call asked for, even if the field has moved on
     * meanwhile.
     */
    private void GetDataListData(final int page){
        // 检查网络
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected){

            String address =  "https://www.groupbuy.example/api/member/fav?page=" + page;
            MyLog.e("地址", address);
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            HashMap<String, String> header = new HashMap<>();
            // Both headers take the two values LoginState keeps for the signed-in user.
            header.put("UID", getid);
            header.put("UPSW", getpd);
            HttpUtils.get(address, header, null, new CollectListGoodsDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed later page marks load-more as failed and rolls the page field back;
                    // a failed first page switches the status views instead.
                    if (page > 1){
                        adapter.loadMoreFail();
                        rollBackPage(page);
                    }else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    }
                }

                @Override
                public void onResponse(CollectListGoodsData response, int id) {
                    if (response == null){
                        // A null parsed reply only switches the status views and leaves the rows
                        // as they were.
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    }else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                        if (response.getCode() == 0){
                            CollectListGoodsData.MineCollectData data = response.getData();
                            if (data != null && ObjectUtils.listHasData(data.getList())){
                                // Copies the server list into a new ArrayList, so the adapter
                                // receives its own list object.
                                ArrayList<CollectListGoodsData.MineCollectData.MineCollectdata> listdata = new ArrayList<>();
                                List<CollectListGoodsData.MineCollectData.MineCollectdata> list = data.getList();
                                listdata.addAll(list);
                                // Page 1 replaces all rows and hides the empty view; later pages
                                // append and tell the adapter it may ask for more.
                                if (page == 1){
                                    noData.setVisibility(View.GONE);
                                    adapter.setNewData(listdata);
                                }else {
                                    adapter.addData(listdata);
                                    adapter.loadMoreComplete();
                                }
                            }else {
                                // A missing or empty list means no collections on page 1. On later
                                // pages it means the end of the data, and loadMoreEnd stops
                                // further load-more calls.
                                if (page == 1){
                                    noData.setVisibility(View.VISIBLE);
                                }else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        }else {
                            // A non-zero code shows the empty view on page 1. On later pages it is
                            // handled like a network failure, and the server's message is shown.
                            if (page == 1){
                                noData.setVisibility(View.VISIBLE);
                            }else {
                                adapter.loadMoreFail();
                                rollBackPage(page);
                                ObjectUtils.toast(mcontext, response.getMsg());
                            }
                        }
                    }
                }
            });
        }else {
            // When offline, page 1 also switches the status views. Every page gets a toast and the
            // load-more failure state, and rollBackPage leaves the field alone when the page is 1.
            if (page == 1){
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            }
            ObjectUtils.toast(mcontext, "网络未连接");
            adapter.loadMoreFail();
            rollBackPage(page);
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

    /**
     * Lowers the page field only when it still equals the failed page and that page is above 1. If
     * a refresh reset the field to 1 before page 3's failure arrived, 1 != 3 and the field stays
     * 1.
     */
    private void rollBackPage(int failedPage){
        if (failedPage > 1 && page == failedPage){
            page--;
        }
    }

    // 删除
    private void setDetele(String mid, String id, final CollectListGoodsData.MineCollectData.MineCollectdata item){
        // Shows the loading overlay, then sends the delete with the entry's mid and id as query
        // values and the same login headers as the list. The overlay is hidden on every reply or
        // error.
        progressLoading.setVisibility(View.VISIBLE);
        String address = "https://www.groupbuy.example/api/member/favDelete?mid=" + mid + "&id=" + id;
        String getid = LoginState.getInstance().getid(mcontext);
        String getpd = LoginState.getInstance().getpd(mcontext);
        HashMap<String, String> header = new HashMap<>();
        header.put("UID", getid);
        header.put("UPSW", getpd);
        HttpUtils.get(address, header, null, new dataCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only hides the overlay; the row stays and no message is shown.
                progressLoading.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(data response, int id) {
                progressLoading.setVisibility(View.GONE);
                if (response == null){
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                }else {
                    // The server's message is shown whatever the code.
                    ObjectUtils.toast(mcontext, response.getMsg());
                    // If indexOf no longer finds the item (-1), or the code is not 0, nothing is
                    // removed.
                    int position = adapter.getData().indexOf(item);
                    if (response.getCode() == 0 && position >= 0){
                       adapter.remove(position);
                        // Removing the last row shows the empty view, as an empty first page
                        // would.
                        if (adapter.getData().size() == 0){
                            noData.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

}
