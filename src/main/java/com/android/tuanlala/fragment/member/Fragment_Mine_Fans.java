/*
 * Lists the user's invited fans in a paged, pull-to-refresh list, with a header showing the total
 * count. initView inflates and binds the layout, initPrepare builds the adapter with its header
 * and wires load-more and refresh, and initData requests page 1. GetDataListData fetches one page,
 * sending the login id and password as headers; page 1 replaces the rows and later pages append.
 * The page field is shared by refresh, retry and load-more, and a failed later page rolls it back
 * so the next load-more asks for that page again.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.R;
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.member.FansListData;
import com.android.tuanlala.model.member.FansListDataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.LoginState;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.group.VRefreshLayout;
import com.android.tuanlala.view.recycleview.CustomLoadMoreView;
import com.android.tuanlala.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Use the {@link Fragment_Mine_Fans#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Fragment_Mine_Fans extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Key for the arguments Bundle; newInstance stores nothing under it and onCreate reads
     * nothing.
     */
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    VRefreshLayout mRefreshLayout;
    private View view;
    private LayoutInflater inflater;
    private FragmentActivity mcontext;
    private boolean networkConnected;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    /**
     * Number of the last requested page, starting at 1; onLoadMoreRequested raises it before
     * fetching, and failures on later pages lower it again.
     */
    private int page = 1;
    private FansAdapt adapter;
    /**
     * Header text view for the total invited count; it is created in initUI, so it is null until
     * that runs.
     */
    private TextView fans_recommend;

    public static Fragment_Mine_Fans newInstance() {
        Fragment_Mine_Fans fragment = new Fragment_Mine_Fans();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }
    @Override
    protected void initPrepare() {
        initUI();
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        // When offline at start, state 4 is shown and no request is made.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            GetDataListData(page);
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }

    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.layout_recycle_refresh, container, false);
        ButterKnife.bind(this,view);
        mcontext = getActivity();
        // The layout's toolbar is hidden in this fragment.
        mainTopBg.setVisibility(View.GONE);
        return view;
    }

    //--------------------------------我的粉丝-------------------------

    private void initUI() {
        // Uses the inflater saved in initView, so initView must run before initPrepare; the header
        // is inflated without a parent and handed to the adapter.
        View fragment_head = inflater.inflate(R.layout.head_mine_fans, null, false);
        fans_recommend = (TextView) fragment_head.findViewById(R.id.fans_recommend);
        // Starts with no rows; the first page arrives through setNewData.
        adapter = new FansAdapt(R.layout.item_list_mine_fans,null);
        adapter.addHeaderView(fragment_head);
        adapter.openLoadAnimation(1);//加载动画
        adapter.setLoadMoreView(new CustomLoadMoreView());//自定义加载更多
        // Ties load-more to mRecyclerView, so the adapter calls onLoadMoreRequested when the list
        // end is reached.
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        ReFreshData();
    }
    //刷新数据
    private void ReFreshData() {
        if (mRefreshLayout != null) {
            // Fully transparent background, with alpha 0.
            mRefreshLayout.setBackgroundColor(0x00000000);
            mRefreshLayout.setAutoRefreshDuration(400);
            mRefreshLayout.setRatioOfHeaderHeightToReach(1.5f);
            mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                    if (networkConnected) {
                        // The fetch starts after a 1000 ms delay, and refreshComplete runs right
                        // after the request is started rather than when its response arrives.
                        mRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Resets paging so that the refreshed page replaces the list
                                // instead of being appended.
                                page = 1;
                                GetDataListData(page);
                                mRefreshLayout.refreshComplete();
                            }
                        }, 1000);
                    } else {
                        ObjectUtils.toast(mcontext, "网络连接出现异常");
                    }
                }
            });
        }
    }
    //网络数据
    private void GetDataListData(final int page) {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            // page here is the parameter, not the field; the callbacks read this captured value
            // even if the field has moved on.
            String address = "https://www.shop.example/api/member/myivt_list?page=" + page;
            MyLog.e("地址", address);
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            HashMap<String, String> header = new HashMap<>();
            // Credentials from LoginState travel in the UID and UPSW headers, not in the query.
            header.put("UID", getid);
            header.put("UPSW", getpd);
            HttpUtils.get(address, header, null, new FansListDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (page == 1) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    } else {
                        // Rolls the field back so the next load-more retries this page: a failed
                        // page 3 leaves the field at 2, and the next request raises it to 3 again.
                        Fragment_Mine_Fans.this.page = page - 1;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(FansListData response, int id) {
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                        FansListData.DataBean data = response.getData();
                        // Success needs both code 0 and a data object; anything else takes the
                        // else branch below.
                        if (response.getCode() == 0&&data != null) {
                            // Refreshed on every successful page: a count of 12 reads 我推荐的粉丝：12 人.
                            fans_recommend.setText("我推荐的粉丝："+data.getIvt_count()+" 人");
                            // An empty page 1 shows the no-data view; an empty later page tells
                            // the adapter there is nothing more to load.
                            if (!ObjectUtils.listHasData(data.getList())) {
                                if (page == 1) {
                                    noData.setVisibility(View.VISIBLE);
                                }else {
                                    adapter.loadMoreEnd();
                                }
                            } else {
                                // The page's items are copied into a new ArrayList before being
                                // handed to the adapter.
                                ArrayList<FansListData.DataBean.ListBean> listdata = new ArrayList<>();
                                List<FansListData.DataBean.ListBean> list = data.getList();
                                listdata.addAll(list);
                                if (page == 1) {
                                    noData.setVisibility(View.GONE);
                                    // setNewData replaces all rows, which is how refresh and retry
                                    // discard earlier pages.
                                    adapter.setNewData(listdata);
                                } else {
                                    adapter.addData(listdata);
                                    adapter.loadMoreComplete();
                                }
                            }
                        } else {
                            // A failure code on page 1 shows the no-data view; on later pages it
                            // rolls the page back, fails load-more and toasts the server message.
                            if (page == 1) {
                                noData.setVisibility(View.VISIBLE);
                            } else {
                                Fragment_Mine_Fans.this.page = page - 1;
                                adapter.loadMoreFail();
                                ObjectUtils.toast(mcontext,response.getMsg());
                            }
                        }
                    }
                }
            });
        } else {
            // Offline: page 1 shows state 2 and a later page rolls the field back; both paths then
            // toast and mark load-more as failed.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            } else {
                Fragment_Mine_Fans.this.page = page - 1;
            }
            ObjectUtils.toast(mcontext, "网络未连接");
            adapter.loadMoreFail();
        }
    }

    @OnClick(R.id.click_resetnetwork_refresh)
    public void onClick() {
        ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
        // Retry always restarts from page 1.
        page = 1;
        GetDataListData(page);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the field before the request; the failure branches in GetDataListData undo this
        // step.
        page++;
        GetDataListData(page);
    }

    /**
     * Binds one fan row: username, creation time and a circular avatar loaded through
     * ObjectUtils.photoCircle with mcontext.
     */
    private class FansAdapt extends BaseQuickAdapter<FansListData.DataBean.ListBean, BaseViewHolder> {
        public FansAdapt(int layoutResId, List<FansListData.DataBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FansListData.DataBean.ListBean item) {
           helper.setText(R.id.item_list_mine_fans_name,item.getUsername());
            helper.setText(R.id.item_list_mine_fans_time,item.getC_time());
            ObjectUtils.photoCircle(mcontext,item.getPhoto(), (ImageView)helper.getView(R.id.item_list_mine_fans_avatar));
        }
    }
}
