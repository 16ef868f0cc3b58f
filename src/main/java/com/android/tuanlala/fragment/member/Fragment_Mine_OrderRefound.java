/*
 * Shows the member's refund orders as a paged list with pull-to-refresh. onCreateView inflates the
 * layout, binds views with ButterKnife and builds the adapter in initUI, then calls setlazyLoad,
 * which fetches only when the fragment is both prepared and visible. GetDataListData(page) sends a
 * GET with UID and UPSW headers taken from LoginState, and either replaces the list (page 1) or
 * appends to it. The page field is shared: lazy load, pull-to-refresh and the retry button reset
 * it to 1, while load-more asks for page + 1 and stores it only when that page returns rows.
 */
package com.android.tuanlala.fragment.member;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.R;
import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.activity.mine.RefundDetailActivity;
import com.android.tuanlala.adapt.listMinOrderRefundAdapt;
import com.android.tuanlala.model.member.OrderRefoundData;
import com.android.tuanlala.model.member.OrderRefoundDataCallback;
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
import java.util.List;

import okhttp3.Call;

public class Fragment_Mine_OrderRefound extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.top)
    ImageView top;
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    VRefreshLayout mRefreshLayout;
    @BindView(R.id.click_resetnetwork_msg)
    TextView clickResetnetworkMsg;
    @BindView(R.id.click_resetnetwork_refresh)
    TextView clickResetnetworkRefresh;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.no_data_img)
    ImageView noDataImg;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
    /**
     * Set from getActivity() in onCreateView and used for network checks, toasts and intents; it
     * is null before that.
     */
    private FragmentActivity mcontext;
    private LayoutInflater inflater;
    /**
     * A snapshot that is re-read before each fetch, not a live network state.
     */
    private boolean networkConnected;
    private listMinOrderRefundAdapt adapter;
    private View rootView;
    /**
     * Becomes true only after the views are bound and initUI has run; setlazyLoad needs both this
     * and isVisible, so it never loads into missing views.
     */
    private boolean isPrepared;
    /**
     * Refresh and retry set this to 1, and each later page that loads raises it to that page.
     */
    private int page = 1;
    private static final String ARG_PARAM1 = "param1";
    private String mParam1;
    /**
     * Makes the refresh listener attach once per view; onCreateView resets it because each new
     * view brings a new VRefreshLayout.
     */
    private boolean isRefreshListenerAdded;


    public Fragment_Mine_OrderRefound() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are absent when the no-arg constructor is used instead of newInstance;
        // mParam1 then stays null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);

        }
    }

    //实例化需要传递的参数
    public static Fragment_Mine_OrderRefound newInstance(String param1) {
        // param1 is stored in the fragment's arguments under ARG_PARAM1, and onCreate reads it
        // back from there.
        Fragment_Mine_OrderRefound fragment = new Fragment_Mine_OrderRefound();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.layout_recycle_refresh, container, false);
        ButterKnife.bind(this, rootView);
        mcontext = getActivity();
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        // The shared list layout includes a toolbar that this screen hides.
        mainTopBg.setVisibility(View.GONE);
        initUI();
        // isPrepared must be true before setlazyLoad runs, or that first call would skip loading.
        isPrepared = true;
        isRefreshListenerAdded = false;
        setlazyLoad();
        return rootView;
    }


    private void initUI() {
        //使用默认的动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with no data; rows arrive through setNewData and addData in
        // GetDataListData.
        adapter = new listMinOrderRefundAdapt(R.layout.item_list_mine_order, null);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Registers this fragment as the load-more listener on the recycler, so reaching the end
        // of the list calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        //设置点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mcontext, BaseObject.class);
                intent.putExtra("title", "订单详情");
                // The typed adapter field is used instead of the callback's raw parameter so
                // getItem returns a ListBean; its order_sn is passed as need_id to BaseObject
                // along with the title "订单详情" (order details).
                intent.putExtra("need_id", Fragment_Mine_OrderRefound.this.adapter.getItem(position).getOrder_sn());
                mcontext.startActivity(intent);
            }
        });
        //设置子View的点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderRefoundData.DataBean.ListBean listBean = Fragment_Mine_OrderRefound.this.adapter.getItem(position);
                // Dispatches on the id of the tapped child view inside the row.
                switch (view.getId()) {
                    case R.id.item_list_mine_dingdang_refound_contact://联系卖家
                        ObjectUtils.toast(mcontext, "联系卖家");
                        break;
                    case R.id.item_list_mine_dingdang_refound_apply:
                        Intent intent = new Intent(mcontext, RefundDetailActivity.class);
                        intent.putExtra("refund_id", listBean.getRefund_id() + "");
                        // Extras come from the row's fields: status 10, status_shipping 0, type 2
                        // gives refund_type 1 and refund_number 1; status 10, status_shipping 1,
                        // type 2 gives refund_type 1 and refund_number 2; status 2 gives only
                        // refund_type 2; any other combination starts the activity with only
                        // refund_id.
                        if (listBean.getStatus() == 10 && listBean.getStatus_shipping() == 0 && listBean.getType() == 2) {
                            intent.putExtra("refund_type", 1);
                            intent.putExtra("refund_number", 1);
                        } else if (listBean.getStatus() == 10 && listBean.getStatus_shipping() == 1 && listBean.getType() == 2) {
                            intent.putExtra("refund_type", 1);
                            intent.putExtra("refund_number", 2);
                        } else if (listBean.getStatus() == 2) {
                            intent.putExtra("refund_type", 2);
                        }

                        startActivity(intent);

                        break;
                    case R.id.item_list_mine_dingdang_refound_detail:
                        // The detail button always opens RefundDetailActivity with refund_type 0,
                        // whatever the row's status.
                        Intent intent_detail = new Intent(mcontext, RefundDetailActivity.class);
                        intent_detail.putExtra("refund_id", listBean.getRefund_id() + "");
                        intent_detail.putExtra("refund_type", 0);
                        startActivity(intent_detail);

                        break;

                }
                return false;
            }
        });


    }

    @Override
    protected void setlazyLoad() {
        super.setlazyLoad();
        // Both flags are required: isPrepared is set by onCreateView, and isVisible is read as
        // inherited from BaseFragment.
        if (isPrepared && isVisible) {
            // A reload always starts from page 1 at the top, so load-more counts forward from a
            // clean state.
            page = 1;
            mRecyclerView.scrollToPosition(0);
            networkConnected = ObjectUtils.isNetworkConnected(mcontext);
            if (networkConnected) {
                GetDataListData(page);
            } else {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            }
            // The refresh listener is attached even when offline, so the user can pull to retry
            // later.
            ReFreshData();
        }
    }

    private void ReFreshData() {
        // The null check covers calls made before the views are bound; the flag stops a second
        // listener from being added on later lazy loads.
        if (mRefreshLayout != null && !isRefreshListenerAdded) {
            isRefreshListenerAdded = true;
            mRefreshLayout.setBackgroundColor(Color.TRANSPARENT);
            mRefreshLayout.setAutoRefreshDuration(400);
            mRefreshLayout.setRatioOfHeaderHeightToReach(1.5f);
            mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                    if (networkConnected) {
                        // After a 1000 ms delay the first page is requested; refreshComplete runs
                        // right after the request is started, so the refresh header closes without
                        // waiting for the response.
                        mRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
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

    /**
     * Retry button: passes 3 to GetDataNet, then reloads from page 1.
     */
    @OnClick(R.id.click_resetnetwork_refresh)
    public void onClick() {
        ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
        page = 1;
        GetDataListData(page);
    }

    //获取退款订单列表
    private void GetDataListData(final int page) {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            // The requested page number is appended to the query string.
            String address = "https://www.shop.example/api/member/refund_order_lists?page=" + page;
            MyLog.e("地址", address);
            HashMap<String, String> header = new HashMap<String, String>();
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            header.put("UID", getid);
            header.put("UPSW", getpd);
            HttpUtils.get(address, header, null, new OrderRefoundDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Network or parse failure: resets the status panels with code 2 and ends the
                    // load-more spinner as failed.
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    adapter.loadMoreFail();
                }

                @Override
                public void onResponse(OrderRefoundData response, int id) {
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);

                    } else {
                        // Any non-null response first resets the status panels with code 1;
                        // response.getCode() then decides between rows and an error.
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                        if (response.getCode() == 0) {
                            OrderRefoundData.DataBean data = response.getData();
                            if (data != null && ObjectUtils.listHasData(data.getList())) {
                                // The rows are copied into a new ArrayList before they are handed
                                // to the adapter.
                                ArrayList<OrderRefoundData.DataBean.ListBean> listdata = new ArrayList<OrderRefoundData.DataBean.ListBean>();
                                List<OrderRefoundData.DataBean.ListBean> list = data.getList();
                                listdata.addAll(list);
                                // Example: the field is 3 and load-more requests page 4. If page 4
                                // has rows, they are appended and the field becomes 4. If it is
                                // empty, loadMoreEnd runs and the field stays 3, so a later
                                // load-more asks for 4 again.
                                if (page == 1) {
                                    adapter.setNewData(listdata);
                                    noData.setVisibility(View.GONE);
                                } else {
                                    Fragment_Mine_OrderRefound.this.page = page;
                                    adapter.addData(listdata);
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                // An empty first page clears the list and shows the no-data panel;
                                // an empty later page tells the adapter there is nothing more to
                                // load.
                                if (page == 1) {
                                    adapter.setNewData(new ArrayList<OrderRefoundData.DataBean.ListBean>());
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }

                        } else {
                            // A non-zero code on page 1 is shown the same way as empty data. On a
                            // later page, the load-more fails and the server's msg is shown as a
                            // toast.
                            if (page == 1) {
                                adapter.setNewData(new ArrayList<OrderRefoundData.DataBean.ListBean>());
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
            // Offline: only a first-page load changes the status panels; every page shows the
            // "网络连接出现异常" (network error) toast and fails the load-more.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            }
            ObjectUtils.toast(mcontext, "网络连接出现异常");
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page after the last one that loaded successfully; the field is advanced
        // inside GetDataListData, not here.
        GetDataListData(page + 1);
    }


}
