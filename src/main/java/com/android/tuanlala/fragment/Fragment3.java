/*
 * Shows a paged, pull-to-refresh list of square items that loads more pages as the user scrolls.
 * The refresh listener, the load-more hook, the retry button and the activity-result handler all
 * share one page field. Each one sets or bumps that field, then GetDataListData requests that
 * page. mCallback reads the same field to decide whether to replace the list (page 1) or append to
 * it. When a later page fails, the counter is stepped back so the next load-more asks for the same
 * page again.
 */
package com.android.tuanlala.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.android.tuanlala.SearchActivity;
import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.activity.MainTab;
import com.android.tuanlala.activity.mine.LoginActivity;
import com.android.tuanlala.adapt.MainlistSquareAdapt;
import com.android.tuanlala.model.group.MainSquareData;
import com.android.tuanlala.model.group.MainSquareDataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.LoginState;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.recycleview.CustomLoadMoreView;
import com.android.tuanlala.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import okhttp3.Call;

public class Fragment3 extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private View view;
    private LayoutInflater inflater;
    private FragmentActivity mcontext;
    private boolean networkConnected;
    /**
     * Request code for the screen opened from the update button; when that screen returns
     * RESULT_OK with this code, the list reloads from page 1.
     */
    private static final int TO_REPLY = 1;
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    private MainlistSquareAdapt adapter;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    private LinearLayoutManager mLayoutManager;
    /**
     * One-based number of the page being requested or last requested; mCallback compares it with 1
     * to choose between replacing and appending data.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_fragment3, container, false);
        mcontext = getActivity();
        // Binding must follow inflation and come before initUI, which reads mRecyclerView and
        // mRefreshLayout.
        ButterKnife.bind(this, view);
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        initUI();
        // With no connection at creation, no request is made and the network panel is set with
        // state code 4 instead.
        if (networkConnected) {
            GetDataListData(page);
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
        return view;
    }

    private void initUI() {
        initRecycle();
        // A child click on the thumbnail opens a detail screen for the item's extension id; any
        // other child view id falls through and does nothing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                MainSquareData.DataBean.ListBean item = adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.item_list_square_thumb:
                        ObjectUtils.ToDetailActivity(mcontext, 1,item.getExtension_id(),"");
                        break;
                }
                return false;
            }
        });
        // Tapping the row itself opens BaseObject with a fixed title and the item's common id as
        // need_id.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                Intent intent_tuan = new Intent(mcontext, BaseObject.class);
                intent_tuan.putExtra("title", "团详情");
                intent_tuan.putExtra("need_id",adapter.getItem(position).getCommon_id());
                mcontext.startActivity(intent_tuan);
            }
        });
        ReFreshData();
    }

    private void initRecycle() {
        // The adapter starts with null data; rows appear only through setNewData or addData in
        // mCallback.
        adapter = new MainlistSquareAdapt(R.layout.item_list_square, null);
        adapter.openLoadAnimation(1);
        //自定义加载样式
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Registering with mRecyclerView lets the adapter call onLoadMoreRequested when the user
        // reaches the end of the list.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: only a successful return from the screen started with TO_REPLY
        // shows the progress view, resets to page 1 and scrolls back to the top.
        if (resultCode == Activity.RESULT_OK && requestCode == TO_REPLY) {
            progress.setVisibility(View.VISIBLE);
            page = 1;
            mRecyclerView.scrollToPosition(0);
            GetDataListData(page);
            mLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    private void ReFreshData() {
        mRefreshLayout.setColorSchemeResources(R.color.app_title);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Connectivity is checked again on each pull; when offline the spinner is stopped
                // here, because no callback will arrive to stop it.
                networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                if (networkConnected) {
                    page = 1;
                    GetDataListData(page);
                } else {
                    ObjectUtils.toast(mcontext, "网络连接出现异常");
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Requests one page; the result arrives later in mCallback. The parameter shadows the field,
     * so this.page below changes the shared counter while the page == 1 test reads the parameter.
     */
    private void GetDataListData(int page) {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address = "https://www.groupbuy.example/api/goods/square?page=" + page;
            MyLog.e("地址", address);
            HttpUtils.get(address, null, mCallback);
        } else {
            // Offline on page 1 shows the network panel; offline on a later page undoes the
            // increment. Example: while loading page 3, this.page goes from 3 back to 2, and
            // loadMoreFail lets the user trigger page 3 again.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            } else {
                this.page--;
            }
            ObjectUtils.toast(mcontext, "网络连接出现异常");
            adapter.loadMoreFail();
        }
    }


    /**
     * One handler serves three bound views, told apart by id.
     */
    @OnClick({R.id.search_layout, R.id.update,R.id.click_resetnetwork_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_layout:
                Intent intent_search = new Intent(mcontext, SearchActivity.class);
                intent_search.putExtra("search_type",1);
                startActivity(intent_search);
                break;
            case R.id.update:
                // Only a logged-in user gets the screen whose result onActivityResult waits for;
                // others are sent to login, and no reload follows.
                if (LoginState.getInstance().isLogin(mcontext)) {
                    Intent intent = new Intent(mcontext, MainTab.class);
                    intent.putExtra("tabsort_id", 1);
                    intent.putExtra("tabsort_type", 5);
                    startActivityForResult(intent, TO_REPLY);
                } else {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                }
                break;
            case R.id.click_resetnetwork_refresh:
                // The retry button sets the panel with code 3, then restarts from page 1.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                page = 1;
                GetDataListData(page);
                break;
        }
    }

    /**
     * Shared by every page request; it reads the page field when the response arrives, so it
     * relies on that field still holding the page that was requested.
     */
    MainSquareDataCallback mCallback = new MainSquareDataCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            // The spinner is stopped first, on both the pull-to-refresh path and the load-more
            // path.
            mRefreshLayout.setRefreshing(false);
            // A failure on page 1 has no list to fall back on, so the network panel is shown. A
            // failure on a later page is rolled back by one, so the next load-more retries it.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            } else {
                page--;
                adapter.loadMoreFail();
            }
        }

        @Override
        public void onResponse(MainSquareData response, int id) {
            mRefreshLayout.setRefreshing(false);
            // A null body shows the panel with code 4; otherwise code 1 is applied before the body
            // is read.
            if (response == null) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            } else {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                // Code 0 is the success case. Any other code carries a message from getMsg, which
                // is shown in the empty view on page 1 or as a toast on later pages.
                if (response.getCode() == 0) {
                    MainSquareData.DataBean data = response.getData();
                    // An empty page 1 shows the empty view. An empty later page calls loadMoreEnd,
                    // which stops further load-more calls.
                    if (data==null||!ObjectUtils.listHasData(data.getList())) {
                        if (page==1){
                            noData.setVisibility(View.VISIBLE);
                        }else {
                            adapter.loadMoreEnd();
                        }
                    } else {
                        List<MainSquareData.DataBean.ListBean> list = data.getList();
                        noData.setVisibility(View.GONE);
                        // Page 1 replaces all rows, which is how pull-to-refresh drops old data;
                        // later pages append and then release the load-more footer.
                        if (page == 1) {
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                            adapter.loadMoreComplete();
                        }
                    }
                } else {
                    if (page == 1) {
                        noData.setVisibility(View.VISIBLE);
                        noDataTv.setText(response.getMsg());
                        noDataTv.setVisibility(View.VISIBLE);
                    } else {
                        page--;
                        adapter.loadMoreFail();
                        ObjectUtils.toast(mcontext, response.getMsg());
                    }
                }
            }
        }
    };

    /**
     * The adapter calls this at the list end. The counter is advanced before the request, and
     * every failure path above undoes that increment.
     */
    @Override
    public void onLoadMoreRequested() {
        page++;
        GetDataListData(page);
    }
}
