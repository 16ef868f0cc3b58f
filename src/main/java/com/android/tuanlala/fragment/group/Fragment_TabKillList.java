/*
 * Shows a paged, pull-to-refresh list of goods that have start and end times, topped by an image
 * banner header, and loads both from HTTP endpoints. initView inflates the layout, binds views
 * through ButterKnife and builds the header and adapter. initPrepare attaches the refresh
 * listener, and initData issues banner and list requests when the network is up. The shared page
 * field holds the last page asked for: refresh and the retry button reset it to 1, load-more
 * increments it, and failed load-more requests roll it back. Page 1 results replace the adapter
 * data and later pages append, while row taps open the detail screen with a status extra derived
 * from the item's times.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.R;
import com.android.tuanlala.activity.GoodsDetailActivity;
import com.android.tuanlala.adapt.MainListSortKillAdapt;
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.group.SortHeadThumbData;
import com.android.tuanlala.model.group.SortHeadThumbDataCallback;
import com.android.tuanlala.model.group.SortKillData;
import com.android.tuanlala.model.group.SortKillDataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.group.VRefreshLayout;
import com.android.tuanlala.view.recycleview.CustomLoadMoreView;
import com.android.tuanlala.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import okhttp3.Call;

public class Fragment_TabKillList extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Bundle key under which newInstance stores the string that onCreate reads back into mParam1,
     * which is appended to every list request.
     */
    private static final String ARG_PARAM1 = "param1";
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
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;
    private View rootView;
    private FragmentActivity mcontext;
    private String mParam1;
    private MainListSortKillAdapt adapter;
    //网络是否可用标示
    private boolean networkConnected;
    /**
     * Last page requested; starts at 1 and is the only paging state shared by refresh, retry,
     * load-more and the request callbacks.
     */
    private int page = 1;
    /**
     * Banner view inflated in initUI and added to the adapter, which GetHeadImageData later fills
     * with an image or removes.
     */
    private View header;
    /**
     * Kept from initView so initUI can inflate the header with the same inflater.
     */
    private LayoutInflater inflater;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    /**
     * Fragment arguments are kept by Android across fragment recreation, so the value reaches
     * mParam1 again in onCreate.
     */
    public static Fragment_TabKillList newInstance(String position) {
        Fragment_TabKillList fragment = new Fragment_TabKillList();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPrepare() {
        ReFreshData();

    }

    private void initRecycle() {
        // Starts with no rows; GetListData supplies them through setNewData or addData.
        adapter = new MainListSortKillAdapt(R.layout.item_list_sort_kill, null);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Ties load-more to mRecyclerView so reaching the list end calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // header must already be inflated here, which initUI guarantees by creating it before
        // calling initRecycle.
        adapter.addHeaderView(header);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        // 返回顶部按钮
        mRecyclerView.GetToTop((ImageView) rootView.findViewById(R.id.top), 0);
        // A row tap builds the detail Intent from the tapped item's times, scale and id.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {


                Intent intent = new Intent(mcontext, GoodsDetailActivity.class);
                //跳转到详情页

                final SortKillData.SortXianshiData.ListBean listBean = adapter.getItem(position);

                //任务结束时间
                int end_time = Integer.parseInt(listBean.getEnd_time());
                // Both time strings must hold decimal integers, or Integer.parseInt throws
                // NumberFormatException.
                int start_time = Integer.parseInt(listBean.getStart_time());
                // Example with start 100 and end 200: run 250 gives 5, run 150 gives 1 (or 4 when
                // scale is 100), run 200 also gives 1, and run 50 gives 3.
                int run_time = listBean.getRun_time();


                // A run_time equal to start_time or end_time counts as running, as the row's
                // label shows, so every item gets an "iskaipin" extra.
                if (run_time > end_time && run_time > start_time) {
                    //已结束
                    intent.putExtra("iskaipin", 5);
                } else if (run_time >= start_time && run_time <= end_time) {
                    //进行中
                    if (listBean.getScale() == 100) {
                        //已抢完
                        intent.putExtra("iskaipin", 4);
                    } else {
                        //进行中&&没有抢完
                        intent.putExtra("iskaipin", 1);
                    }
                } else if (run_time < start_time) {
                    //未开始
                    intent.putExtra("iskaipin", 3);
                }

                // The item id goes out as detailid next to whichever status extra was set.
                intent.putExtra("detailid", listBean.getId());
                startActivity(intent);

            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only the item_list_sort_kill_kai_ll child opens the detail screen, through
                // ObjectUtils.ToDetailActivity with the item id; other ids do nothing, and false
                // is returned in every case.
                switch (view.getId()) {
                    case R.id.item_list_sort_kill_kai_ll:
                        //跳转详情页
                        ObjectUtils.ToDetailActivity(mcontext, 1, adapter.getItem(position).getId(), "");

                        break;
                    default:

                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        // Uses the current page value, which is 1 unless a load-more has advanced it.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            GetHeadImageData();
            GetListData(page, mParam1);
        } else {
            // Offline, no request is made; GetDataNet gets state 4 for the status views.
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }

    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored before initUI, which needs it to inflate the header.
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.layout_recycle_refresh, container, false);
        mcontext = getActivity();
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        // Binding must come before mainTopBg is hidden and before initUI, because initRecycle uses
        // the bound mRecyclerView.
        ButterKnife.bind(this, rootView);
        mainTopBg.setVisibility(View.GONE);
        initUI();
        return rootView;
    }

    private void initUI() {
        // Inflated with no parent; the adapter places it as the list header.
        header = inflater.inflate(R.layout.item_list_sort_dapai, null, false);
        header.findViewById(R.id.ll_msg).setVisibility(View.VISIBLE);

        initRecycle();
    }

    private void ReFreshData() {
        // If the views are not yet bound, no refresh listener is attached.
        if (mRefreshLayout != null) {
            mRefreshLayout.setBackgroundColor(0);
            mRefreshLayout.setAutoRefreshDuration(400);
            mRefreshLayout.setRatioOfHeaderHeightToReach(1.5f);
            mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                    if (networkConnected) {
                        // After a 1000 ms delay, page is reset to 1 and both the banner and the
                        // first page are requested again.
                        mRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                page = 1;
                                GetHeadImageData();
                                GetListData(page, mParam1);
                                // Ends the refresh animation right after the requests are issued,
                                // not from their callbacks.
                                mRefreshLayout.refreshComplete();
                            }
                        }, 1000);
                    } else {
                        ObjectUtils.toast(mcontext, "网络连接出现异常");
                        // Offline, the refresh ends at once after the toast.
                        mRefreshLayout.refreshComplete();
                    }
                }
            });
        }
    }




    @OnClick({R.id.click_resetnetwork_refresh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.click_resetnetwork_refresh:
                // Passes state 3 to the status views, then reloads from page 1 exactly as a
                // refresh does.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                page = 1;
                GetHeadImageData();
                GetListData(page, mParam1);

                break;
            default:

                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The field is advanced before the request so GetListData can roll it back on failure.
        // Example: page 3 becomes 4, a failed request resets it to 3, and the next load-more asks
        // for 4 again.
        page++;
        GetListData(page, mParam1);
    }

    /**
     * 请求列表数据
     */
    private void GetListData(final int page, String type) {
        // The page parameter shadows the field; the branches read the requested page and write
        // Fragment_TabKillList.this.page only to roll it back.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        // type is appended verbatim right after the page digits, with no separator.
        String address = "https://www.groupbuy.example/api/goods/kill?page=" + page+type;
        MyLog.e("address", "" + address);
        if (networkConnected) {
            HttpUtils.get(address, null, new SortKillDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed load-more rolls back the page and lets the adapter offer a retry. A
                    // failed first page instead passes state 2 to the status views.
                    if (page > 1) {
                        Fragment_TabKillList.this.page = page - 1;
                        adapter.loadMoreFail();
                    } else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    }
                }

                @Override
                public void onResponse(SortKillData response, int id) {
                    // A null body is reported with state 4; any non-null body first passes state
                    // 1, whatever its code.
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                        if (response.getCode() == 0) {
                            //请求成功
                            SortKillData.SortXianshiData data = response.getData();
                            if (data != null && ObjectUtils.listHasData(data.getList())) {
                                // Copies the rows into a fresh list, so the adapter holds its own
                                // list rather than the response's.
                                ArrayList<SortKillData.SortXianshiData.ListBean> listdata = new ArrayList<>();
                                listdata.addAll(data.getList());
                                //加载第一页
                                if (page == 1) {
                                    //设置新数据
                                    adapter.setNewData(listdata);
                                    noData.setVisibility(View.GONE);
                                } else {
                                    // Later pages append, and loadMoreComplete re-arms load-more
                                    // for the next scroll to the end.
                                    adapter.addData(listdata);
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                //没有数据
                                if (page == 1) {
                                    // An empty first page shows the no-data view, while an empty
                                    // later page calls loadMoreEnd, which stops further load-more
                                    // requests.
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    //没有更多
                                    adapter.loadMoreEnd();
                                }
                            }
                        } else {
                            // A non-zero code on page 1 shows the no-data view; on later pages it
                            // rolls back the page and toasts the server's message.
                            if (page == 1) {
                                //第一页，没有数据
                                noData.setVisibility(View.VISIBLE);
                            } else {
                                Fragment_TabKillList.this.page = page - 1;
                                adapter.loadMoreFail();
                                ObjectUtils.toast(mcontext, response.getMsg());
                            }

                        }
                    }


                }
            });
        } else {
            // Offline, only page 1 updates the status views. Every page shows the toast and calls
            // loadMoreFail, and a page above 1 is rolled back first.
            if (page == 1) {
                //第一页
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            }
            ObjectUtils.toast(mcontext, "网络连接出现异常");
            if (page > 1) {
                Fragment_TabKillList.this.page = page - 1;
            }
            adapter.loadMoreFail();
        }
    }

    /**
     * Fetches the banner image address independently of the list; any failure removes the header
     * instead of showing it empty.
     */
    private void GetHeadImageData() {
        String address = "https://www.groupbuy.example/api/goods/ad/4";
        HttpUtils.get(address, null, new SortHeadThumbDataCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                //获取不到图片就去掉头部容器
                adapter.removeHeaderView(header);
            }

            @Override
            public void onResponse(SortHeadThumbData response, int id) {
                // A null response is handled the same way as a missing image address.
                String data = response != null ? response.getData() : null;
                if (data != null) {
                    ObjectUtils.photo2(getActivity(), data, (ImageView) header.findViewById(R.id.item_list_sort_dapai_img));
                    // Redraws the list so the header row shows the newly loaded image.
                    adapter.notifyDataSetChanged();
                } else {
                    //图片地址为空就去掉头部容器
                    adapter.removeHeaderView(header);
                }
            }
        });

    }

}
