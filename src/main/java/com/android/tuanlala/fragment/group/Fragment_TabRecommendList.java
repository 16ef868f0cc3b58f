/*
 * Shows a two-column staggered grid of group-buy goods, fetched page by page over HTTP, with
 * pull-to-refresh, load-more and a retry panel. initView inflates the layout, binds the views and
 * builds the adapter; initPrepare attaches the refresh listener; initData makes the first request,
 * or shows the offline panel when there is no connection. Every load goes through GetListData: on
 * page 1 it replaces the grid's contents and toggles the no-data view, and on later pages it
 * appends items and reports load-more success, end or failure to the adapter. The page field is
 * the shared cursor: refresh and retry reset it to 1, and only a successful later-page response
 * advances it.
 */
package com.android.tuanlala.fragment.group;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.android.tuanlala.model.group.MainList;
import com.android.tuanlala.model.group.MainListCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.group.VRefreshLayout;
import com.android.tuanlala.view.recycleview.CustomLoadMoreView;
import com.android.tuanlala.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * As a load-more listener, this fragment has onLoadMoreRequested called by the adapter when the
 * grid is scrolled near its last item.
 */
public class Fragment_TabRecommendList extends BaseLazyFragment implements com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener {
    private static final String ARG_PARAM1 = "param1";//从上个界面传递的值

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
    /**
     * Sent with every request, appended straight after the page number; it stays null when the
     * fragment was created without arguments.
     */
    private String mParam1;
    private LinearLayoutManager mLayoutManager;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Last page loaded; load-more asks for the next one. Page 1 rebuilds the list from scratch
     * rather than appending to it.
     */
    private int page = 1;
    /**
     * Rechecked before every refresh and every request, so it reflects the state at the last
     * check.
     */
    private boolean networkConnected;
    /**
     * Backing list handed to the adapter at construction; GetListData clears and refills it on
     * page 1 and appends to it on later pages.
     */
    private ArrayList<MainList.MainListdata.Mainlistdata> listdata = new ArrayList<>();
    private LayoutInflater inflater;
    private FragmentActivity mcontext;
    private View rootView;
    /**
     * Created in initRecycle during initView, so the request callbacks that use it assume the view
     * already exists.
     */
    private Adapt adapter;

    /**
     * @param param1 传递的参数
     * @return fragment
     */
    public static Fragment_TabRecommendList newInstance(String param1) {
        // Passing the value through the arguments Bundle, not a constructor, lets it survive the
        // framework recreating the fragment; onCreate reads it back.
        Fragment_TabRecommendList fragment = new Fragment_TabRecommendList();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, mParam1 keeps its default of null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected void initPrepare() {
        // Only registers the refresh listener; the first load happens in initData.
        ReFreshData();
    }

    private void initRecycle() {
        // The third argument is not stored by the constructor, so an empty string has no effect
        // here.
        adapter = new Adapt(mcontext, listdata, "");
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Passing the RecyclerView lets the adapter watch its scrolling and trigger
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // Two columns, scrolling vertically, with items of uneven height.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.GetToTop((ImageView) rootView.findViewById(R.id.top), 0);
        // Both the item click and the child click read the item's id through the outer adapter
        // field and open the detail screen with it.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
//                跳转到详情页面
                ObjectUtils.ToDetailActivity(mcontext, 1, Fragment_TabRecommendList.this.adapter.getItem(position).getId(), "");
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    default:
                        break;
                    case R.id.main_list_item_go_kai:
//                        跳转到详情页面
                        ObjectUtils.ToDetailActivity(mcontext, 1, Fragment_TabRecommendList.this.adapter.getItem(position).getId(), "");
                        break;
                }
                // Returning false means the child click is not reported as consumed.
                return false;
            }
        });
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        // Uses the current page, which is still 1 on a first load.
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        if (networkConnected) {
            GetListData(page, mParam1);
        } else {
            // Offline: no request is made and the retry panel is switched to state 4 instead.
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.layout_recycle_refresh, container, false);
        ButterKnife.bind(this, rootView);
        mcontext = getActivity();
        // The shared layout includes a toolbar that this tab does not use.
        mainTopBg.setVisibility(View.GONE);
        // Must run after ButterKnife.bind, because initRecycle uses mRecyclerView and rootView.
        initRecycle();
        return rootView;
    }

    /**
     * 刷新的方法
     */
    private void ReFreshData() {
        // The guard covers a call made before the views are bound, when mRefreshLayout is still
        // null.
        if (mRefreshLayout != null) {
            mRefreshLayout.setBackgroundColor(Color.TRANSPARENT);
            mRefreshLayout.setAutoRefreshDuration(400);
            mRefreshLayout.setRatioOfHeaderHeightToReach(1.5f);
            mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                    if (networkConnected) {
                        // After a 1000 ms delay the request is issued; refreshComplete runs right
                        // after it is sent, so the indicator closes before the response arrives.
                        mRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                page = 1;
                                GetListData(page, mParam1);
                                mRefreshLayout.refreshComplete();
                            }
                        }, 1000);
                    } else {
                        // Offline: the indicator is closed at once, and page and the list stay as
                        // they were.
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
                // Retry resets to the first page, so a successful response replaces the list
                // instead of appending.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                page = 1;
                GetListData(page, mParam1);
                break;
            default:
                break;
        }
    }

    //    上拉加载更多
    @Override
    public void onLoadMoreRequested() {
        // The page number is advanced only once the next page has loaded.
        GetListData(page + 1, mParam1);
    }

    /**
     * The page parameter shadows the field; the callbacks below test the parameter, so each
     * response is handled as the page it asked for, whatever the field holds when it arrives.
     */
    private void GetListData(final int page, String type) {
        // Checked again here because load-more calls this method directly, without going through
        // initData or the refresh listener.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            // type is appended as is right after the page number, so any separator has to be part
            // of it.
            String address = "https://shop.example/api/goods/lists?page=" + page + type;
            MyLog.e("地址", address);
            HttpUtils.get(address, null, new MainListCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed later page puts the load-more footer in its failed state so the
                    // user can retry; a failed first page switches the retry panel instead.
                    if (page != 1) {
                        adapter.loadMoreFail();
                    } else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    }
                }

                @Override
                public void onResponse(MainList response, int id) {
                    // Even a null response switches the panel to state 4, so the user is not left
                    // on the progress view.
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else {
                        // Any non-null response moves the panel to state 1 before the result code
                        // is checked.
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
//                        返回正确 进行对应操作
                        if (response.getCode() == 0) {
                            MainList.MainListdata data = response.getData();
                            // The data object must be non-null and its list must pass listHasData;
                            // anything else is treated as an empty page.
                            if (data != null && ObjectUtils.listHasData(data.getList())) {
//                                数据不为空
                                List<MainList.MainListdata.Mainlistdata> list = data.getList();
                                if (page == 1) {
//                                    重置数据
                                    noData.setVisibility(View.GONE);
                                    listdata.clear();
                                    listdata.addAll(list);
                                    // Replaces the adapter's data with the first page.
                                    adapter.setNewData(list);
                                } else {
//                                    在后面添加数据
                                    Fragment_TabRecommendList.this.page = page;
                                    listdata.addAll(list);
                                    adapter.addData(list);
                                    // Ends the footer's loading state so the next scroll to the
                                    // bottom can request another page.
                                    adapter.loadMoreComplete();
                                }
                            } else {
//                                返回数据为空
                                if (page == 1) {
//                                    没有数据显示无数据提示
                                    noData.setVisibility(View.VISIBLE);
                                } else {
//                                    显示所有数据加载完毕
                                    adapter.loadMoreEnd();
                                }
                            }
                        } else {
//                            显示无数据
                            if (page == 1) {
                                // A non-zero code on the first page shows the no-data view, and
                                // the server message is not shown.
                                noData.setVisibility(View.VISIBLE);
                            } else {
                                // On a later page the footer switches to failed and the server's
                                // message is shown as a toast.
                                adapter.loadMoreFail();
                                ObjectUtils.toast(mcontext, response.getMsg());
                            }
                        }
                    }
                }
            });
        } else {
            // Offline on page 1 switches the retry panel as well; the toast and loadMoreFail below
            // run for every page.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            }
            ObjectUtils.toast(mcontext, "网络连接出现异常");
            adapter.loadMoreFail();
        }
    }

    /**
     * Multi-type adapter that registers one view type, 0; items must report their type themselves,
     * and any item whose type is not 0 goes through convert without being filled.
     */
    public class Adapt extends BaseMultiItemQuickAdapter<MainList.MainListdata.Mainlistdata, BaseViewHolder> {

        private LayoutInflater Inflater;
        private Context content;

        public Adapt(Context content, List<MainList.MainListdata.Mainlistdata> data, String type) {
            super(data);
            // Maps item type 0 to the goods card layout.
            addItemType(0, R.layout.item_grid_detail_like);
            this.content = content;
            this.Inflater = LayoutInflater.from(content);
        }

        @Override
        protected void convert(final BaseViewHolder holder, final MainList.MainListdata.Mainlistdata mainlistdata) {
            // Chooses the binding by the type the item reported.
            switch (holder.getItemViewType()) {
                case 0:
//                    商品数据
                    // 设置中划线
                    TextView culture = holder.getView(R.id.item_grid_detail_like_number_before);
                    // setFlags replaces every paint flag, so anti-aliasing is set again together
                    // with strike-through.
                    culture.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    ObjectUtils.photo2(content, mainlistdata.getThumb(), (ImageView) holder.getView(R.id.item_grid_detail_like_img));
                    // The open button in the card layout is hidden for every item in this list.
                    holder.getView(R.id.item_grid_open).setVisibility(View.GONE);
                    holder.getView(R.id.item_grid_detail_like_number_before).setVisibility(View.GONE);
                    holder.setText(R.id.item_grid_detail_like_title, mainlistdata.getName());
                    holder.setText(R.id.item_grid_detail_like_number_after, mainlistdata.getTeam_price());
                    holder.setText(R.id.item_grid_detail_like_number_before, mainlistdata.getPrice());
//                    显示团购数
                    String sellNum = mainlistdata.getTeam_people_num();
                    // For null, empty or "0" the count text is cleared.
                    if (!TextUtils.isEmpty(sellNum) && !sellNum.equals("0")) {
                        // Example: "12" becomes 已团12件.
                        holder.setText(R.id.item_grid_detail_like_tuanshu, "已团" + sellNum + "件");
                    } else {
                        holder.setText(R.id.item_grid_detail_like_tuanshu, "");
                    }
                    break;
            }
        }
    }
}
