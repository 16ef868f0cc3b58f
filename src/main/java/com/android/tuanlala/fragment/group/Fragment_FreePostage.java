/*
 * Shows a paged two-column grid of goods for the topic with id 3, fetched over HTTP, under a
 * banner header whose image is the topic's first thumbnail. Every load goes through GetTaListData.
 * First load, pull-to-refresh and the retry button ask for page 1, which replaces the list. The
 * adapter's load-more callback asks for the next page, which is appended. The page field is shared
 * by all these paths, and the failure branches lower it again so a later load-more asks for the
 * same page; each outcome also passes a state number to ObjectUtils.GetDataNet together with the
 * retry and progress views.
 */
package com.android.tuanlala.fragment.group;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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

public class Fragment_FreePostage extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {
    private FragmentActivity mcontext;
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
    @BindView(R.id.top)
    ImageView top;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Kept in step with what is loaded: cleared and refilled on page 1 and appended to on later
     * pages. It is also the list the adapter is constructed with.
     */
    private ArrayList<ThematicAGoodsData.DataBean.ListDataBean> ta_listdata = new ArrayList<>();
    private AdaptList ta_adapter;
    private LinearLayoutManager mLayoutManager;
    private ImageView bannerView;
    /**
     * Banner header, added in initUI and later re-added or removed by each page-1 response,
     * depending on whether the topic has thumbnails.
     */
    private View head;
    private LayoutInflater inflater;
    /**
     * Re-read from ObjectUtils.isNetworkConnected before each load, so it holds only the latest
     * check.
     */
    private boolean networkConnected;
    /**
     * 1-based. Reset to 1 by refresh, retry and first load, incremented by load-more, and lowered
     * again when that load-more fails.
     */
    private int page;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static Fragment_FreePostage newInstance() {
        Fragment_FreePostage fragment = new Fragment_FreePostage();
        return fragment;
    }


    @Override
    protected void initPrepare() {
        ReFreshData();
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void initData() {
        // Page 1 is requested only when connected; otherwise no request is made and GetDataNet
        // gets state 4.
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        if (networkConnected) {
            page = 1;
            GetTaListData(page);
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept because initUI, called below, inflates the header with it.
        this.inflater = inflater;
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        rootView = inflater.inflate(R.layout.layout_recycle_scmainrefresh, container, false);
        // Must run before initUI, which uses the bound mRecyclerView and top views.
        ButterKnife.bind(this, rootView);
        mcontext = getActivity();
        initUI();
        return rootView;

    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    private void initUI() {
        // Inflated without a parent so the adapter can attach it; its message row is hidden and
        // only the banner image is used.
        head = inflater.inflate(R.layout.item_list_sort_dapai, null, false);
        head.findViewById(R.id.ll_msg).setVisibility(View.GONE);
        bannerView = (ImageView) head.findViewById(R.id.item_list_sort_dapai_img);
        bannerView.setOnClickListener(this);
        // AdaptList ignores its third argument.
        ta_adapter = new AdaptList(mcontext, ta_listdata, "");
        ta_adapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more requests on mRecyclerView come back to this fragment's onLoadMoreRequested.
        ta_adapter.setOnLoadMoreListener(this, mRecyclerView);
        ta_adapter.addHeaderView(head);
        mGridLayoutManager = new GridLayoutManager(mcontext, 2);
        mLayoutManager = new LinearLayoutManager(mcontext);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(ta_adapter);
        mRecyclerView.GetToTop(top, 0);
        ta_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped item's id.
                ObjectUtils.ToDetailActivity(mcontext, 1, ta_adapter.getItem(position).getId(), "");
            }
        });
    }

    private void ReFreshData() {
        // The listener is attached only if view binding has already set mRefreshLayout.
        if (mRefreshLayout != null) {
            //下拉刷新
            mRefreshLayout.setBackgroundColor(0);
            mRefreshLayout.setAutoRefreshDuration(400);
            mRefreshLayout.setRatioOfHeaderHeightToReach(1.5f);
            mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                    if (networkConnected) {
                        // After one second the refresh indicator is closed and only then is page 1
                        // requested, so closing does not wait for the response.
                        mRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRefreshLayout.refreshComplete();
                                page = 1;
                                GetTaListData(page);
                            }
                        }, 1000);
                    } else {
                        // Offline, nothing is requested and the page counter is left as it was.
                        ObjectUtils.toast(mcontext, "网络连接出现异常");
                    }
                }
            });

        }
    }

    @Override
    @OnClick({R.id.click_resetnetwork_refresh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.click_resetnetwork_refresh:
                // The retry button passes state 3 to GetDataNet, then reloads from page 1.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                page = 1;
                GetTaListData(page);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request, and GetTaListData's failure branches lower it again.
        // Example: with page 2 loaded, this sets 3; if that fetch fails, the field goes back to 2,
        // so the next request asks for 3 again.
        page++;
        GetTaListData(page);

    }

    /**
     * The parameter shadows the page field. The callbacks test the requested page and write the
     * field through Fragment_FreePostage.this.
     */
    private void GetTaListData(final int page) {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        String address = "https://www.groupbuy.example/api/topic/index";
        HashMap<String, String> map = new HashMap<>();
        // The topic id is fixed; the page is sent as a decimal string.
        map.put("id", "3");
        map.put("page", page + "");
        if (networkConnected) {
            HttpUtils.get(address, map, new ThematicAGoodsDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed first page goes to error state 2. A failed later page undoes the
                    // increment and marks the adapter's load-more as failed.
                    if (page == 1) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    } else {
                        Fragment_FreePostage.this.page = page - 1;
                        ta_adapter.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(ThematicAGoodsData response, int id) {
                    // A null response gets the same state 4 as initData's offline case.
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                        // Only code 0 counts as success; any other code takes the failure branch
                        // below.
                        if (response.getCode() == 0) {
                            ThematicAGoodsData.DataBean data = response.getData();
                            if (data != null && ObjectUtils.listHasData(data.getList())) {
                                List<ThematicAGoodsData.DataBean.ListDataBean> list = data.getList();
                                // Page 1 replaces the whole list and hides the no-data view.
                                if (page == 1) {
                                    noData.setVisibility(View.GONE);
                                    ta_listdata.clear();
                                    ta_listdata.addAll(list);
                                    ta_adapter.setNewData(list);
                                    ThematicAGoodsData.DataBean.TopicDateBean topic = data.getTopic();
                                    if (topic != null && ObjectUtils.listHasData(topic.getThumbs())) {
                                        // A header that still has a parent is attached, so it is
                                        // re-added only when detached, which keeps it from being
                                        // added twice.
                                        if (head.getParent() == null) {
                                            ta_adapter.addHeaderView(head);
                                        }
                                        ObjectUtils.photo2(mcontext, topic.getThumbs().get(0), bannerView);
                                    } else {
                                        ta_adapter.removeHeaderView(head);
                                    }
                                } else {
                                    // Later pages append to both the mirror list and the adapter,
                                    // then end the current load-more.
                                    ta_listdata.addAll(list);
                                    ta_adapter.addData(list);
                                    ta_adapter.loadMoreComplete();
                                }
                            } else {
                                // An empty or missing list on page 1 shows the no-data view; on a
                                // later page it tells the adapter there is nothing more to load.
                                if (page == 1) {
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    ta_adapter.loadMoreEnd();
                                }
                            }
                        } else {
                            if (page == 1) {
                                noData.setVisibility(View.VISIBLE);
                            } else {
                                // A non-zero code on a later page rolls the page back, marks
                                // load-more as failed and toasts the server's message.
                                Fragment_FreePostage.this.page = page - 1;
                                ta_adapter.loadMoreFail();
                                ObjectUtils.toast(mcontext, response.getMsg());
                            }

                        }
                    }
                }
            });

        } else {
            // The offline branch handles the two cases as onError does, and also toasts a network
            // error in both.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            } else {
                Fragment_FreePostage.this.page = page - 1;
                ta_adapter.loadMoreFail();
            }
            ObjectUtils.toast(mcontext, "网络连接出现异常");
        }

    }

    /**
     * Multi-item adapter with one registered view type, 0, mapped to the grid item layout; convert
     * fills a cell only when its view type is 0.
     */
    public class AdaptList extends BaseMultiItemQuickAdapter<ThematicAGoodsData.DataBean.ListDataBean, BaseViewHolder> {

        /**
         * The context and type arguments are unused; binding uses the outer fragment's mcontext.
         */
        public AdaptList(Context context, ArrayList<ThematicAGoodsData.DataBean.ListDataBean> data, String type) {
            super(data);
            addItemType(0, R.layout.item_grid_detail_like);
        }

        @Override
        protected void convert(BaseViewHolder holder, ThematicAGoodsData.DataBean.ListDataBean mainlistdata) {
            switch (holder.getItemViewType()) {
                case 0:
                    // The open marker is hidden in every cell.
                    holder.getView(R.id.item_grid_open).setVisibility(View.GONE);
                    TextView price_before = holder.getView(R.id.item_grid_detail_like_number_before);
                    // The existing paint flags are kept and strike-through is added to them.
                    price_before.getPaint().setFlags(price_before.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    ObjectUtils.photo2(mcontext, mainlistdata.getImg_src(), (ImageView) holder.getView(R.id.item_grid_detail_like_img));
                    holder.setText(R.id.item_grid_detail_like_title, mainlistdata.getName());
                    // The team price is shown as the current price; the regular price goes into
                    // the struck-through view.
                    holder.setText(R.id.item_grid_detail_like_number_after, mainlistdata.getTeam_price());
                    holder.setText(R.id.item_grid_detail_like_number_before, mainlistdata.getPrice());
                    String sellNum = mainlistdata.getSell_num();
                    // An empty or "0" sell count clears the count text.
                    if(!TextUtils.isEmpty(sellNum)&&!sellNum.equals("0")){
                        holder.setText(R.id.item_grid_detail_like_tuanshu,"已团"+sellNum+"件");
                    } else {
                        holder.setText(R.id.item_grid_detail_like_tuanshu, "");
                    }
                    break;
            }
        }

    }
}
