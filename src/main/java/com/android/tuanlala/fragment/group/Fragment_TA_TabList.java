/*
 * Shows one topic's goods for one category as a two-column grid under a banner header, with
 * pull-to-refresh and paged load-more. newInstance stores the topic id, category id and position
 * in the arguments, and onCreate reads them back. initView inflates and binds the layout and
 * builds the adapter, initPrepare attaches the refresh listener, and initData loads page 1. Every
 * load goes through GetListData, whose reply either replaces the rows (page 1) or appends to them.
 * listdata and the page field are the state the callbacks share, and the field moves forward only
 * after a later page arrives.
 */
package com.android.tuanlala.fragment.group;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.android.tuanlala.model.group.ThematicAGoodsData;
import com.android.tuanlala.model.group.ThematicAGoodsDataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.group.VRefreshLayout;
import com.android.tuanlala.view.recycleview.CustomLoadMoreView;
import com.android.tuanlala.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class Fragment_TA_TabList extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private FragmentActivity mcontext;
    private LinearLayoutManager mLayoutManager;
    private LayoutInflater inflater;
    private boolean networkConnected;
    private View rootView;
    private GridLayoutManager mGridLayoutManager;
    private TextView refresh_textView;

    /**
     * Handed to the adapter at construction and kept in step with what it shows: replaced on page
     * 1 and appended on later pages.
     */
    private ArrayList<ThematicAGoodsData.DataBean.ListDataBean> listdata = new ArrayList<>();
    /**
     * Last page loaded successfully. It is 0 until initData, a refresh or the retry button sets it
     * to 1.
     */
    private int page;
    /**
     * Sent with cid as the request's id and cid query parameters; both come from the arguments.
     */
    private String ta_id;
    private String cid;
    private View inflate;
    private int position;
    private ImageView ssthematic_head_banner_iv;
    private AdaptList adapter;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;
    @BindView(R.id.swipe_refresh_layout)
    VRefreshLayout mRefreshLayout;
    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;

    public Fragment_TA_TabList() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // These keys must match the ones newInstance writes. A fragment without arguments
            // keeps null ids and position 0.
            ta_id = getArguments().getString(ARG_PARAM1);
            cid = getArguments().getString(ARG_PARAM2);
            position = getArguments().getInt(ARG_PARAM3);
        }
    }

    /**
     * Puts the three values into the arguments bundle so onCreate can restore them.
     */
    public static Fragment_TA_TabList newInstance(String ta_id, String cid, int position) {
        Fragment_TA_TabList fragment = new Fragment_TA_TabList();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, ta_id);
        args.putString(ARG_PARAM2, cid);
        args.putInt(ARG_PARAM3, position);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initPrepare() {
        ReFreshData();
    }

    private void initRecycle() {
        // The banner header is inflated without a parent. Its image view is kept so a later reply
        // can load the topic thumbnail into it.
        View fragment_head = inflater.inflate(R.layout.ssthematic_head_banner, null, false);
        ssthematic_head_banner_iv = (ImageView) fragment_head.findViewById(R.id.ssthematic_head_banner_iv);
        // The adapter starts from listdata, which is still empty at this point.
        adapter = new AdaptList(mcontext, listdata, "0");
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Registers this fragment so the adapter calls onLoadMoreRequested when the end of the
        // list is reached.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mLayoutManager = new LinearLayoutManager(mcontext);
        mGridLayoutManager = new GridLayoutManager(mcontext, 2);
        // The two-column grid manager is the one attached to the list.
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.GetToTop((ImageView) rootView.findViewById(R.id.top), 0);
        // The header sits above the goods rows and scrolls with them.
        adapter.addHeaderView(fragment_head);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped item's id with type 1. The outer adapter
                // field is named in full because the parameter shadows it.
                ObjectUtils.ToDetailActivity(mcontext, 1, Fragment_TA_TabList.this.adapter.getItem(position).getId(), "");
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The "go" button inside a row opens the same detail screen as tapping the
                    // row.
                    case R.id.main_list_item_go_kai:
                        ObjectUtils.ToDetailActivity(mcontext, 1, Fragment_TA_TabList.this.adapter.getItem(position).getId(), "");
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
        // If the device is offline on first show, the reset view shows state 4 and no request is
        // made.
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        if (networkConnected) {
            page = 1;
            GetListData(page);
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        rootView = inflater.inflate(R.layout.layout_recycle_refresh, container, false);
        ButterKnife.bind(this, rootView);
        mcontext = getActivity();
        // The shared layout's toolbar is hidden in this list.
        mainTopBg.setVisibility(View.GONE);
        // Must run after binding, and after inflater and rootView are set, because it uses
        // mRecyclerView, the inflater and the top button in rootView.
        initRecycle();
        return rootView;
    }

    private void ReFreshData() {
        // Guards against a call made before the views are bound.
        if (mRefreshLayout != null) {
            // Colour 0 is fully transparent, so the fragment's own background shows through.
            mRefreshLayout.setBackgroundColor(0);
            mRefreshLayout.setAutoRefreshDuration(400);
            mRefreshLayout.setRatioOfHeaderHeightToReach(1.5f);
            mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                    if (networkConnected) {
                        // Waits 1000 ms, then closes the refresh header and reloads page 1. The
                        // old rows stay on screen until the reply replaces them.
                        mRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRefreshLayout.refreshComplete();
                                page = 1;
                                GetListData(page);
                            }
                        }, 1000);
                    } else {
                        // When offline, the header closes at once and the list is left as it is.
                        ObjectUtils.toast(mcontext, "网络连接出现异常");
                        mRefreshLayout.refreshComplete();
                    }
                }
            });
        }
    }

    @OnClick(R.id.click_resetnetwork_refresh)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.click_resetnetwork_refresh:
                // Shows state 3 on the reset view, then reloads from page 1.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                page = 1;
                GetListData(page);
                break;
        }
    }

    /**
     * For example, with page 2 loaded this asks for page 3. If that request fails, the field stays
     * 2, so the next attempt asks for page 3 again.
     */
    @Override
    public void onLoadMoreRequested() {
        // The page is advanced only once the requested page has arrived.
        GetListData(page + 1);
    }

    /**
     * The page parameter shadows the field, so the callbacks test the page that was asked for, not
     * whatever the field holds when the reply arrives.
     */
    private void GetListData(int page) {
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        if (networkConnected) {
            String address = "https://www.groupbuy.example/api/topic/index";
            HashMap<String, String> map = new HashMap<>();
            map.put("id", ta_id);
            map.put("cid", cid);
            map.put("page", "" + page);
            HttpUtils.get(address, map, new ThematicAGoodsDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed later page marks the load-more footer as failed. A failed first
                    // page shows the network-error state (code 2).
                    if (page != 1) {
                        adapter.loadMoreFail();
                    } else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    }
                }

                @Override
                public void onResponse(ThematicAGoodsData response, int id) {
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else {
                        // Any non-null reply hides the loading and error views (code 1) before its
                        // content is checked.
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                        if (response.getCode() == 0) {
                            ThematicAGoodsData.DataBean data = response.getData();
                            // An empty list counts as no data, and the banner is refreshed only
                            // when the list has items.
                            if (data != null && ObjectUtils.listHasData(data.getList())) {
                                ThematicAGoodsData.DataBean.TopicDateBean topic = data.getTopic();
                                if (topic != null && ObjectUtils.listHasData(topic.getThumbs())) {
                                    List<String> thumbs = topic.getThumbs();
                                    // Only the first thumbnail is used as the banner.
                                    ObjectUtils.photo2(mcontext, thumbs.get(0), ssthematic_head_banner_iv);
                                }
                                List<ThematicAGoodsData.DataBean.ListDataBean> list = data.getList();
                                if (page == 1) {
                                    //下拉刷新：1.清空旧数据 2.添加新数据
                                    noData.setVisibility(View.GONE);
                                    listdata.clear();
                                    listdata.addAll(list);
                                    adapter.setNewData(list);
                                } else {
                                    //上拉加载
                                    Fragment_TA_TabList.this.page = page;
                                    listdata.addAll(list);
                                    adapter.addData(list);
                                    // Marks the footer as ready for the next load-more.
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                if (page == 1) {
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    // An empty later page ends paging: the footer shows its end
                                    // state and load-more stops.
                                    adapter.loadMoreEnd();
                                }
                            }
                        } else {
                            // A non-zero code on page 1 shows the no-data view. On later pages the
                            // footer fails and the server message is shown as a toast.
                            if (page == 1) {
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
            // When offline, only page 1 swaps in the network-error view, while the toast and the
            // failed footer happen for every page.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            }
            ObjectUtils.toast(getActivity(), "网络连接出现异常");
            adapter.loadMoreFail();
        }
    }


    /**
     * Multi-type adapter that registers a single row type, 0, drawn with the grid item layout.
     */
    public class AdaptList extends BaseMultiItemQuickAdapter<ThematicAGoodsData.DataBean.ListDataBean, BaseViewHolder> {

        public AdaptList(Context context, ArrayList<ThematicAGoodsData.DataBean.ListDataBean> data, String style) {
            super(data);
            // Rows whose item type is 0 use this layout, and convert fills only rows of that type.
            addItemType(0, R.layout.item_grid_detail_like);
        }

        @Override
        protected void convert(BaseViewHolder holder, ThematicAGoodsData.DataBean.ListDataBean mainlistdata) {
            switch (holder.getItemViewType()) {
                case 0:
                    // The open button in the shared item layout is hidden in this list.
                    holder.getView(R.id.item_grid_open).setVisibility(View.GONE);
                    TextView textView = holder.getView(R.id.item_grid_detail_like_number_before);
                    // Strike-through is added to the paint's flags, so the original price is
                    // drawn struck out.
                    textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    ObjectUtils.photo2(mcontext, mainlistdata.getImg_cover(), (ImageView) holder.getView(R.id.item_grid_detail_like_img));
                    holder.setText(R.id.item_grid_detail_like_title, mainlistdata.getName());
                    holder.setText(R.id.item_grid_detail_like_number_after, mainlistdata.getTeam_price());
                    // Both prices are shown as the server sends them; the before price is the
                    // struck-out one.
                    holder.setText(R.id.item_grid_detail_like_number_before, mainlistdata.getPrice());
                    String sell_num = mainlistdata.getSell_num();        //已团多少
                    // An empty or "0" count clears the label; for example, "12" shows "已团12件".
                    if (!TextUtils.isEmpty(sell_num)&& !sell_num.equals("0")) {
                        holder.setText(R.id.item_grid_detail_like_tuanshu,"已团" + sell_num + "件");
                    } else {
                        holder.setText(R.id.item_grid_detail_like_tuanshu, "");
                    }
                    break;
            }
        }
    }

}
