/*
 * Shows a paged, pull-to-refresh list of the member's coupons for the type string passed to
 * newInstance. onCreateView inflates the shared list layout, binds views, wires the adapter's
 * load-more callback and calls setlazyLoad, which loads page 1 only when the view is prepared and
 * visible. The first load, pull-to-refresh, the retry button and load-more all go through
 * GetDataListData, whose callbacks replace, append or end the list. The page field is shared
 * state: load-more raises it first and each failure on a later page lowers it back.
 */
package com.android.tuanlala.fragment.member;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.android.tuanlala.adapt.listMineCouponAdapt;
import com.android.tuanlala.model.member.CouponListData;
import com.android.tuanlala.model.member.CouponListDataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.LoginState;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.group.VRefreshLayout;
import com.android.tuanlala.view.recycleview.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class Fragment_Mine_Coupon extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Bundle key under which newInstance stores the coupon type and onCreate reads it back into
     * mParam1.
     */
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
    @BindView(R.id.listView)
    RecyclerView mRecyclerView;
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
    private FragmentActivity mcontext;
    /**
     * Coupon type, sent as the type query parameter and also given to the adapter; stays null when
     * the fragment has no arguments.
     */
    private String mParam1;
    private boolean networkConnected;
    private View rootView;
    /**
     * Set once views are bound, so setlazyLoad never touches views before onCreateView has run.
     */
    private boolean isPrepared;
    /**
     * Page most recently requested, starting at 1. If page 3 fails it drops back to 2, and the
     * next load-more asks for 3 again.
     */
    private int page = 1;
    private listMineCouponAdapt adapter;
    /**
     * Lets ReFreshData add its listener once per created view; reset in onCreateView because each
     * inflate yields a new refresh layout.
     */
    private boolean isRefreshListenerAdded;

    public Fragment_Mine_Coupon() {
        // Required empty public constructor
    }

    /**
     * Keeps the type in the arguments Bundle, so onCreate can read it even when the fragment is
     * built with the empty constructor.
     */
    public static Fragment_Mine_Coupon newInstance(String param1) {
        Fragment_Mine_Coupon fragment = new Fragment_Mine_Coupon();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        networkConnected= ObjectUtils.isNetworkConnected(getActivity());

        rootView = inflater.inflate(R.layout.layout_recycle_refresh, container, false);
        // Binding must follow inflate and come before any use of the annotated fields below.
        ButterKnife.bind(this, rootView);
        mcontext = getActivity();
        networkConnected= ObjectUtils.isNetworkConnected(mcontext);
        mainTopBg.setVisibility(View.GONE);
        adapter = new listMineCouponAdapt(R.layout.item_list_mine_coupon, null,mParam1);

        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Registers this fragment for load-more on mRecyclerView; scrolling to the end then calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(Fragment_Mine_Coupon.this, mRecyclerView);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);


        // Marked ready only after the adapter and layout manager are set, since setlazyLoad
        // scrolls the list and may fill the adapter.
        isPrepared = true;
        isRefreshListenerAdded = false;

        setlazyLoad();
        return rootView;
    }

    @Override
    protected void setlazyLoad() {
        super.setlazyLoad();
        // Fetches only when views are bound and the inherited isVisible flag is set, so a hidden
        // or uncreated page makes no request.
        if (isPrepared && isVisible) {
            // Each visible pass restarts at page 1 and scrolls to the top, so the list reloads
            // from the start instead of appending.
            page = 1;
            mRecyclerView.scrollToPosition(0);
            networkConnected= ObjectUtils.isNetworkConnected(mcontext);
            if (networkConnected) {
                //有网
                GetDataListData(page, mParam1);
            } else {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            }
            // Runs on every pass, online or not; ReFreshData adds its listener only the first
            // time.
            ReFreshData();
        }
    }


    private void ReFreshData() {
        // mRefreshLayout is null after unbind, so this check also skips the setup once bindings
        // are cleared.
        if (mRefreshLayout != null && !isRefreshListenerAdded) {
            isRefreshListenerAdded = true;
            mRefreshLayout.setBackgroundColor(Color.TRANSPARENT);
            mRefreshLayout.setAutoRefreshDuration(400);
            mRefreshLayout.setRatioOfHeaderHeightToReach(1.5f);
            mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    networkConnected= ObjectUtils.isNetworkConnected(mcontext);
                    if (networkConnected) {
                        // Reloads page 1 after a 1000 ms delay. refreshComplete runs right after
                        // the request starts, so the header closes without waiting for the
                        // response.
                        mRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                page = 1;
                                GetDataListData(page, mParam1);
                                mRefreshLayout.refreshComplete();
                            }
                        }, 1000);
                    } else {
                        // Offline refresh only shows a toast; the rows and the page field stay as
                        // they are.
                        ObjectUtils.toast(mcontext, "网络连接出现异常");
                    }
                }
            });
        }
    }



    /**
     * 获取列表数据
     */
    private void GetDataListData(final int page, String type) {
        // Requests one page and updates the list from the reply. The callbacks capture the page
        // parameter, so they know which request they answer; writes use
        // Fragment_Mine_Coupon.this.page because the parameter hides the field.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address = "https://www.groupbuy.example/api/member/coupon?" + "&page=" + page + "&type=" + type;
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);

            // UID and UPSW headers carry the values LoginState holds for this context; the query
            // carries only page and type.
            HashMap<String, String> header = new HashMap<>();
            header.put("UID", getid);
            header.put("UPSW", getpd);
            HttpUtils.get(address, header,
                    null, new CouponListDataCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                            // A failed first page only updates the retry views. A failed later
                            // page also undoes the increment from onLoadMoreRequested and fails
                            // the footer, so scrolling can retry it.
                            if (page != 1) {
                                Fragment_Mine_Coupon.this.page = page - 1;
                                adapter.loadMoreFail();
                            }
                        }

                        @Override
                        public void onResponse(CouponListData response, int id) {
                            // A null response updates the retry views the same way as the offline
                            // path in setlazyLoad.
                            if (response == null) {
                                ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                            } else {
                                ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);

                                // Only code 0 is read as data; any other code shows noData on page
                                // 1 or fails the load-more.
                                if (response.getCode() == 0) {
                                    List<CouponListData.Mineyouhuiquandata> data = response.getData();
                                    if (ObjectUtils.listHasData(data)) {
                                        ArrayList<CouponListData.Mineyouhuiquandata> listdata = new ArrayList<>();
                                        listdata.addAll(data);
                                        // Page 1 replaces all rows, as after refresh or retry;
                                        // later pages append and close the load-more footer.
                                        if (page == 1) {
                                            noData.setVisibility(View.GONE);
                                            adapter.setNewData(listdata);
                                        } else {
                                            adapter.addData(listdata);
                                            adapter.loadMoreComplete();
                                        }

                                    } else {
                                        // An empty page 1 clears old rows and shows noData; an
                                        // empty later page calls loadMoreEnd, so the adapter stops
                                        // asking for more.
                                        if (page == 1) {
                                            adapter.setNewData(new ArrayList<CouponListData.Mineyouhuiquandata>());
                                            noData.setVisibility(View.VISIBLE);
                                        } else {
                                            adapter.loadMoreEnd();
                                        }
                                    }
                                } else {
                                    // An error code on page 1 shows noData but keeps the current
                                    // rows. On a later page the page is rolled back and the
                                    // server's message is shown.
                                    if (page == 1) {
                                        noData.setVisibility(View.VISIBLE);
                                    } else {
                                        Fragment_Mine_Coupon.this.page = page - 1;
                                        adapter.loadMoreFail();
                                        ObjectUtils.toast(mcontext, response.getMsg());
                                    }
                                }
                            }
                        }
                    });
        } else {
            // With no connection, only a first-page request changes the retry views, but every
            // case shows a toast.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            }
            ObjectUtils.toast(mcontext, "网络未连接");
            if (page != 1) {
                // Rolls back the load-more increment: page 2 offline resets the field to 1.
                Fragment_Mine_Coupon.this.page = page - 1;
            }
            adapter.loadMoreFail();
        }
    }

    @OnClick(R.id.click_resetnetwork_refresh)
    public void onClick() {
        ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
        page = 1;
        GetDataListData(page, mParam1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Increments first so the request asks for the next page; the failure paths in
        // GetDataListData undo it.
        page++;
        GetDataListData(page, mParam1);
    }


}
