/*
 * Shows one paged list of the member's money data, chosen by the type argument: commissions with a
 * withdraw button (type 0) or withdrawal records (type 1). Each list sits under a header that
 * shows a total amount. Pages are fetched with the stored login credentials and loaded into the
 * list's adapter. Page 1 replaces the list and later pages are appended, driven by the shared page
 * counter. Pull-to-refresh and the retry button reset the counter to 1, load-more raises it, and
 * rollBackPage lowers it again when a later page fails.
 */
package com.android.tuanlala.fragment.member;

import android.content.Intent;
import android.graphics.Color;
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
import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.adapt.listMineMoneyAdapt;
import com.android.tuanlala.adapt.listMineMoneyRecordAdapt;
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.member.CashData;
import com.android.tuanlala.model.member.CashDataCallback;
import com.android.tuanlala.model.member.CashRecordData;
import com.android.tuanlala.model.member.CashRecordDataCallback;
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

/**
 * Lists the member's commissions (type 0) or withdrawal records (type 1).
 * Use the {@link Fragment_Mine_Money#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Fragment_Mine_Money extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Bundle key under which newInstance stores the list type read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    VRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_bottom_cash)
    LinearLayout llBottomCash;
    @BindView(R.id.top)
    ImageView top;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    private View view;
    // 0: commission list, 1: withdrawal records
    private int type;
    /**
     * Host activity captured in initView, used for connectivity checks, login credentials, toasts
     * and starting activities.
     */
    private FragmentActivity mcontext;
    private boolean networkConnected;
    private listMineMoneyAdapt adapter;
    /**
     * Current 1-based page of the visible list; onLoadMoreRequested raises it, refresh and retry
     * reset it to 1, and rollBackPage lowers it after a failed later page.
     */
    private int page = 1;
    /**
     * Commission value from the latest type-0 response that carried data; it is passed to the
     * withdrawal screen and stays null until such a response arrives.
     */
    private String commission;
    /**
     * Only one of adapter and adapt_log is created, depending on type; the other stays null.
     */
    private listMineMoneyRecordAdapt adapt_log;
    /**
     * Header text view that shows the total from whichever list was loaded.
     */
    private TextView price;
    /**
     * Inflater kept from initView so initUI can inflate the list header later.
     */
    private LayoutInflater inflater;

    /**
     * Creates a new instance of this fragment for the given list type.
     *
     * @return A new instance of Fragment_Mine_Money.
     */
    public static Fragment_Mine_Money newInstance(int type) {
        Fragment_Mine_Money fragment = new Fragment_Mine_Money();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type keeps its default of 0 and the commission list is shown.
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_PARAM1);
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

        // Loads the page held in page, which is 1 on a first load; a type other than 0 or 1 issues
        // no request.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            switch (type) {
                case 0:
                    GetDataListData(page);
                    break;
                case 1:
                    GetDataListDataCashLog(page);
                    break;
            }


        } else {
            // With no network no request is sent, and only the status views are switched.
            ObjectUtils.GetDataNet(clickResetnetwork,progress,4);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        // Binding must follow inflation, because every @BindView field used elsewhere comes from
        // this view.
        view = inflater.inflate(R.layout.layout_recycle_refresh, container, false);
        ButterKnife.bind(this, view);
        mcontext = getActivity();
        // The shared layout's toolbar is hidden in this fragment.
        mainTopBg.setVisibility(View.GONE);
        return view;
    }

    /**
     * Depends on initView having run first, since it uses the stored inflater and the bound views.
     * The header is inflated without a parent so the adapter can attach it as its header row.
     */
    private void initUI() {
        View fragment_head = inflater.inflate(R.layout.head_mine_money, null, false);

        price = (TextView) fragment_head.findViewById(R.id.price);
        TextView price_type = (TextView) fragment_head.findViewById(R.id.price_type);
        View cash_record_top = fragment_head.findViewById(R.id.cash_record_top);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        switch (type) {
            case 0:
                price_type.setText("佣金总额（元）");
                adapter = new listMineMoneyAdapt(R.layout.item_list_mine_money, null);
                adapter.addHeaderView(fragment_head);
                adapter.openLoadAnimation(1);
                adapter.setLoadMoreView(new CustomLoadMoreView());
                // Registering this fragment makes the adapter call onLoadMoreRequested when the
                // list is scrolled to its end.
                adapter.setOnLoadMoreListener(this, mRecyclerView);
                mRecyclerView.setAdapter(adapter);
                break;
            case 1:
                price_type.setText("累计提现（元）");
                cash_record_top.setVisibility(View.VISIBLE);
                adapt_log = new listMineMoneyRecordAdapt(R.layout.item_list_mine_money_record, null);
                adapt_log.addHeaderView(fragment_head);
                adapt_log.openLoadAnimation(1);
                adapt_log.setLoadMoreView(new CustomLoadMoreView());
                adapt_log.setOnLoadMoreListener(this, mRecyclerView);
                mRecyclerView.setAdapter(adapt_log);

                break;
        }

        mRecyclerView.GetToTop(top, 0);

        ReFreshData();
    }

    /**
     * Sets up pull-to-refresh; the null check skips setup if the layout was not bound.
     */
    private void ReFreshData() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setBackgroundColor(Color.TRANSPARENT);
            mRefreshLayout.setAutoRefreshDuration(400);
            mRefreshLayout.setRatioOfHeaderHeightToReach(1.5f);
            mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                    if (networkConnected) {

                        // After a 1000 ms delay, page is reset to 1 and page 1 is requested again.
                        // refreshComplete runs right after the request is sent, so the refresh
                        // header closes before the response arrives.
                        mRefreshLayout.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                page = 1;
                                switch (type) {
                                    case 0:
                                        GetDataListData(page);
                                        break;
                                    case 1:
                                        GetDataListDataCashLog(page);
                                        break;
                                }
                                mRefreshLayout.refreshComplete();
                            }
                        }, 1000L);
                    } else {
                        // On a failed connectivity check only a toast is shown, and page is left
                        // unchanged.
                        ObjectUtils.toast(mcontext, "网络连接出现异常");
                    }
                }
            });
        }
    }

    /**
     * The page parameter shadows the field and is final, so the callbacks act on the page that was
     * requested. That page decides between replacing the list and appending to it, and it is what
     * rollBackPage compares after a failure.
     */
    private void GetDataListData(final int page) {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address = "https://www.shop.example/api/member/comms_list?page=" + page;
            MyLog.e("地址", address);

            // Login id and password go out as UID and UPSW request headers.
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            HashMap<String, String> header = new HashMap<String, String>();
            header.put("UID", getid);
            header.put("UPSW", getpd);

            HttpUtils.get(address, header, null, new CashDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed first page switches the status views; a failed later page marks
                    // load-more failed and rolls the page counter back.
                    if (page == 1) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    } else {
                        adapter.loadMoreFail();
                        rollBackPage(page);
                    }
                }

                @Override
                public void onResponse(CashData response, int id) {
                    // A null parsed response is treated as a status change only, and the list is
                    // left untouched.
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);

                        // Code 0 means success; any other code goes to the error branch below,
                        // which also shows the server message for later pages.
                        if (response.getCode() == 0) {

                            CashData.DataBean data = response.getData();

                            // With no data on page 1, the empty view is shown and the withdraw bar
                            // is hidden; on a later page, load-more is ended.
                            if (data == null) {
                                if (page == 1) {
                                    noData.setVisibility(View.VISIBLE);
                                    llBottomCash.setVisibility(View.GONE);
                                } else {
                                    adapter.loadMoreEnd();
                                }

                            } else {
                                // Each response with data refreshes the header total and the
                                // commission later passed to the withdrawal screen.
                                String commission_total = data.getCommission_total();
                                commission = data.getCommission();
                                price.setText(commission_total);
                                llBottomCash.setVisibility(View.VISIBLE);

                                // Page 1 replaces the list contents, and later pages are appended
                                // and close the load-more state. An empty later page ends
                                // load-more, while an empty first page leaves the list and empty
                                // view as they were.
                                if (ObjectUtils.listHasData(data.getList())) {
                                    List<CashData.DataBean.ListBean> list = data.getList();
                                    if (page == 1) {
                                        noData.setVisibility(View.GONE);
                                        adapter.setNewData(list);
                                    } else {
                                        adapter.addData(list);
                                        adapter.loadMoreComplete();
                                    }
                                } else if (page != 1) {
                                    adapter.loadMoreEnd();
                                }
                            }
                        } else {
                            if (page == 1) {
                                noData.setVisibility(View.VISIBLE);
                            } else {
                                adapter.loadMoreFail();
                                rollBackPage(page);
                                ObjectUtils.toast(mcontext, response.getMsg());
                            }
                        }
                    }
                }

            });
        } else {
            // Without a network, a first page also switches the status views; in every case a
            // toast is shown and the page counter is rolled back, which for page 1 changes
            // nothing.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            }
            ObjectUtils.toast(mcontext, "网络未连接");
            adapter.loadMoreFail();
            rollBackPage(page);
        }


    }

    /**
     * Follows the same flow as GetDataListData against the withdrawal log. The differences are
     * that null data and an empty list are handled alike, and that the withdraw bar is never
     * touched.
     */
    private void GetDataListDataCashLog(final int page) {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address = "https://www.shop.example/api/member/withdraw_commission_log?page=" + page;
            MyLog.e("地址", address);

            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            HashMap<String, String> header = new HashMap<String, String>();
            header.put("UID", getid);
            header.put("UPSW", getpd);

            HttpUtils.get(address, header, null, new CashRecordDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (page == 1) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    } else {
                        adapt_log.loadMoreFail();
                        rollBackPage(page);
                    }
                }

                @Override
                public void onResponse(CashRecordData response, int id) {
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);

                        if (response.getCode() == 0) {
                            CashRecordData.DataBean data = response.getData();
                            if (null == data || !ObjectUtils.listHasData(data.getList())) {
                                if (page == 1) {
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    adapt_log.loadMoreEnd();
                                }
                            } else {
                                // The total is read by casting the data's total to String before
                                // it is shown in the header.
                                String total = (String) data.getTotal();
                                price.setText(total);

                                // The page's items are copied into a new ArrayList, and that copy
                                // is handed to the adapter.
                                ArrayList<CashRecordData.DataBean.ListBean> listdata = new ArrayList<>();
                                List<CashRecordData.DataBean.ListBean> list = data.getList();
                                listdata.addAll(list);

                                if (page == 1) {
                                    noData.setVisibility(View.GONE);
                                    adapt_log.setNewData(listdata);
                                } else {
                                    adapt_log.addData(listdata);
                                    adapt_log.loadMoreComplete();
                                }
                            }
                        } else {
                            if (page == 1) {
                                noData.setVisibility(View.VISIBLE);
                            } else {
                                adapt_log.loadMoreFail();
                                rollBackPage(page);
                                ObjectUtils.toast(mcontext, response.getMsg());
                            }
                        }
                    }
                }

            });
        } else {
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            }
            ObjectUtils.toast(mcontext, "网络未连接");
            adapt_log.loadMoreFail();
            rollBackPage(page);
        }
    }

    /**
     * Handles the withdraw bar and the retry button bound through ButterKnife.
     */
    @OnClick({R.id.click_resetnetwork_refresh, R.id.ll_bottom_cash})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bottom_cash:
                Intent intent_q = new Intent(getActivity(), BaseObject.class);
                intent_q.putExtra("title", "提现");
                // Passes the commission from the latest successful type-0 load, which is null
                // before any such load.
                intent_q.putExtra("need_id", commission);
                startActivity(intent_q);
                break;
            case R.id.click_resetnetwork_refresh:
                // Retry restarts from page 1 for the current list type.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                page = 1;
                switch (type) {
                    case 0:
                        GetDataListData(page);
                        break;
                    case 1:
                        GetDataListDataCashLog(page);
                        break;
                }
                break;
        }
    }

    /**
     * Undoes a load-more increment only if it still matches the failed request. For example, page
     * 3 fails while page is 3, so page becomes 2; if a refresh set page to 1 in the meantime, page
     * is not equal to 3 and is left alone. Page 1 is never rolled back.
     */
    private void rollBackPage(int failedPage) {
        if (failedPage > 1 && page == failedPage) {
            page = failedPage - 1;
        }
    }

    /**
     * The counter is raised before the request is sent; a failed request lowers it again through
     * rollBackPage, so a retry asks for the same page.
     */
    @Override
    public void onLoadMoreRequested() {
        page++;
        switch (type) {
            case 0:
                GetDataListData(page);
                break;
            case 1:
                GetDataListDataCashLog(page);
                break;
        }
    }
}
