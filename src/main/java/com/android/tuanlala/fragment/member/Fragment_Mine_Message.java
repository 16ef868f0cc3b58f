/*
 * Shows the logged-in member's messages in a paged, pull-to-refresh list: tapping a row expands
 * its content and marks it read, and a delete control removes it on the server and then locally.
 * initView must run before initPrepare, because initUI uses the bound views, and initData then
 * loads page 1. The shared page field holds the last requested page; load-more advances it, and a
 * failed later page rolls it back by one, so the next load-more retries that same page. Each
 * request sends the stored member id and password as the UID and UPSW headers.
 */
package com.android.tuanlala.fragment.member;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.android.tuanlala.model.data;
import com.android.tuanlala.model.dataCallback;
import com.android.tuanlala.model.member.MessageList;
import com.android.tuanlala.model.member.MessageListCallback;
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
 * 我的消息
 */
public class Fragment_Mine_Message extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Activity captured in initView; used for network checks, login-state lookups and toasts.
     */
    private FragmentActivity mcontext;
    private View rootView;
    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    VRefreshLayout mRefreshLayout;//刷新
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

    private LayoutInflater inflater;
    private static final String ARG_PARAM1 = "param1";
    private String mParam1;
    /**
     * networkConnected is re-read before each request rather than cached; iszhankai holds the
     * expanded state of the last tapped row and is also written by the adapter's convert.
     */
    private boolean networkConnected, iszhankai;
    /**
     * 1-based page number, advanced before a load-more request and restored on failure.
     */
    private int page = 1;
    private SlideAdapter adapter;

    public Fragment_Mine_Message() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No arguments are read; newInstance only ever supplies an empty bundle.
        if (getArguments() != null) {
        }
    }

    public static Fragment_Mine_Message newInstance() {
        Fragment_Mine_Message fragment = new Fragment_Mine_Message();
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

    @Override
    protected void initData() {
        // When offline on first load, no request is made and the retry panel is shown through
        // GetDataNet with state 4; its retry button reloads page 1.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            GetDataListData(page);
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork,progress,4);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        mcontext = getActivity();
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        rootView = inflater.inflate(R.layout.layout_recycle_refresh, container, false);
        //初始化控件
        ButterKnife.bind(this, rootView);
        // The shared list layout carries a toolbar that this screen hides.
        mainTopBg.setVisibility(View.GONE);
        return rootView;
    }

    private void initUI() {
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Starts with no data; the first successful page-1 response supplies the list through
        // setNewData.
        adapter = new SlideAdapter(R.layout.item_list_mine_message, null);
        adapter.openLoadAnimation(1);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        // 点击条目展开/收起内容，展开时标记为已读
        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // The expanded state comes from the tapped row's current content visibility, not
                // from item data, so each tap toggles it. A read request is sent every time a row
                // expands, including re-expanding one already read. The fragment's adapter field
                // is used here, not the adapter1 argument.
                iszhankai = view.findViewById(R.id.content_ll).getVisibility() != View.VISIBLE;
                if (iszhankai) {
                    view.findViewById(R.id.content_ll).setVisibility(View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.tv_in)).setImageResource(R.mipmap.detail_zhankai);
                    setRead(adapter.getItem(position).getId());
                } else {
                    view.findViewById(R.id.content_ll).setVisibility(View.GONE);
                    ((ImageView) view.findViewById(R.id.tv_in)).setImageResource(R.mipmap.mine_in);
                }
            }
        });
        //设置item里面控件的一些监听事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                // tv_delete is the only child view registered in convert, so it is the only case
                // handled; returning false leaves the event unconsumed.
                switch (view.getId()) {
                    case R.id.tv_delete:
                        setDetele(adapter.getItem(position).getId(), position);
                        break;
                }
                return false;
            }
        });
        Refresh();
    }

    /**
     * 刷新
     */
    private void Refresh() {
        // Skips the refresh setup when the layout is not bound.
        if (mRefreshLayout != null) {
            mRefreshLayout.setBackgroundColor(0);
            mRefreshLayout.setAutoRefreshDuration(400);
            mRefreshLayout.setRatioOfHeaderHeightToReach(1.5f);
            mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                    if (networkConnected) {
                        // Reloads page 1 after a 1000 ms delay. refreshComplete runs as soon as
                        // the request is started, not when it returns, because GetDataListData is
                        // asynchronous.
                        mRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                page = 1;
                                GetDataListData(page);
                                mRefreshLayout.refreshComplete();
                            }
                        }, 1000);
                    } else {
                        // When offline, no reload is attempted.
                        ObjectUtils.toast(mcontext, "网络连接出现异常");
                    }
                }
            });
        }
    }

    //Load More
    @Override
    public void onLoadMoreRequested() {
        // GetDataListData decrements page again if this request fails.
        page++;
        GetDataListData(page);
    }

    /**
     * 删除消息
     */
    private void setDetele(String id, final int position) {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            // The item is captured now and found again by indexOf when the response arrives,
            // because its position may have shifted in the meantime. If it is no longer in the
            // list, index is -1 and nothing is removed, but the server message is still shown.
            final MessageList.MineMessageData.MineMessagedata item = adapter.getItem(position);
            String address = "https://www.groupbuy.example/api/member/messageRemove?id=" + id;
            // Loading overlay stays up for the request and is hidden in both callbacks.
            progressLoading.setVisibility(View.VISIBLE);
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            HashMap<String, String> header = new HashMap<>();
            header.put("UID", getid);
            header.put("UPSW", getpd);
            HttpUtils.get(address, header, null, new dataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    progressLoading.setVisibility(View.GONE);
                    ObjectUtils.toast(mcontext, "网络连接出现异常");
                }

                @Override
                public void onResponse(data response, int id) {
                    progressLoading.setVisibility(View.GONE);
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork,progress,4);
                    } else {
                        int index = adapter.getData().indexOf(item);
                        // Only a response code of 0 removes the row; any other code just shows the
                        // server message.
                        if (response.getCode() == 0 && index >= 0) {
                            adapter.getData().remove(index);
                            adapter.notifyItemRemoved(index);
                            // Removing the last row switches to the empty-state view.
                            if (adapter.getData().size() == 0) {
                                noData.setVisibility(View.VISIBLE);
                            }
                        }
                        ObjectUtils.toast(mcontext, response.getMsg());
                    }
                }
            });
        } else {
            ObjectUtils.toast(mcontext, "网络未连接");
        }
    }

    /**
     * 标记为已读
     *
     * @param id
     */
    private void setRead(String id) {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        // Fire-and-forget: both callbacks are empty, so neither success nor failure changes the
        // list, and the row stays expanded.
        String address = "https://www.groupbuy.example/api/member/messageRead?id=" + id;
        if (networkConnected) {
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            HashMap<String, String> header = new HashMap<>();
            header.put("UID", getid);
            header.put("UPSW", getpd);
            HttpUtils.get(address, header, null, new dataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(data response, int id) {

                }
            });
        } else {
            ObjectUtils.toast(mcontext, "网络未连接");
        }

    }


    // 获取数据
    private void GetDataListData(int page) {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address = "https://www.groupbuy.example/api/member/message?page=" + page;
            MyLog.e("地址", address);

            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            HashMap<String, String> header = new HashMap<>();
            header.put("UID", getid);
            header.put("UPSW", getpd);
            HttpUtils.get(address, header, null, new MessageListCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // The error panel is updated with state 2 on any failure; only a later page
                    // also rolls back and fails the load-more footer.
                    ObjectUtils.GetDataNet(clickResetnetwork,progress,2);
                    if (page > 1) {
                        Fragment_Mine_Message.this.page = page - 1;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(MessageList response, int id) {
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork,progress,4);
                    } else {
                        // Any non-null response first clears the panel with state 1, before the
                        // code is checked.
                        ObjectUtils.GetDataNet(clickResetnetwork,progress,1);
                        if (response.getCode() == 0) {
                            MessageList.MineMessageData data = response.getData();
                            if (data != null && ObjectUtils.listHasData(data.getList())) {
                                // The page's items are copied into a new list before they are
                                // handed to the adapter.
                                ArrayList<MessageList.MineMessageData.MineMessagedata> listdata = new ArrayList<>();
                                List<MessageList.MineMessageData.MineMessagedata> list = data.getList();
                                listdata.addAll(list);
                                // Page 1 (first load, refresh or retry) replaces all rows; later
                                // pages append and stop the load-more spinner.
                                if (page == 1) {
                                    noData.setVisibility(View.GONE);
                                    adapter.setNewData(listdata);
                                } else {
                                    adapter.addData(listdata);
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                // An empty page 1 shows the no-data view; an empty later page
                                // calls loadMoreEnd, so no more pages are requested.
                                if (page == 1) {
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        } else {
                            // A non-zero code on page 1 shows only the no-data view; on later
                            // pages it rolls back and shows the server message.
                            if (page == 1) {
                                noData.setVisibility(View.VISIBLE);
                            } else {
                                Fragment_Mine_Message.this.page = page - 1;
                                adapter.loadMoreFail();
                                ObjectUtils.toast(mcontext, response.getMsg());
                            }
                        }
                    }
                }
            });
        } else {
            // Offline: page 1 shows the panel with state 2, and later pages roll back the counter.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork,progress,2);
            } else {
                Fragment_Mine_Message.this.page = page - 1;
                adapter.loadMoreFail();
            }
            ObjectUtils.toast(mContext, "网络连接出现异常");
        }
    }

    @OnClick(R.id.click_resetnetwork_refresh)
    public void onClick() {
        // Sets the panel to state 3, then reloads from page 1.
        ObjectUtils.GetDataNet(clickResetnetwork,progress,3);
        page = 1;
        GetDataListData(page);
    }


    /**
     * 侧滑显示删除
     */
    private class SlideAdapter extends BaseQuickAdapter<MessageList.MineMessageData.MineMessagedata, BaseViewHolder> {
        /**
         * Passes the row layout and initial list, which may be null, to the base adapter.
         */
        public SlideAdapter(@LayoutRes int layoutResId, @Nullable List<MessageList.MineMessageData.MineMessagedata> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MessageList.MineMessageData.MineMessagedata item) {
            helper.setText(R.id.tv_title, item.getMessage_title());
            helper.setText(R.id.content_tv, item.getMessage_content());
            helper.addOnClickListener(R.id.tv_delete);
            iszhankai = false;
            if (iszhankai) {
                helper.setVisible(R.id.content_ll, true);
            } else {
                helper.setVisible(R.id.content_ll, false);
            }
        }
    }
}
