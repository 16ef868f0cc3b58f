/*
 * Shows the paged comment list of one goods item, with pull-to-refresh and load-more at the end of
 * the list. The goods id comes in through the newInstance arguments and is sent with each page
 * request. page is the single counter shared by the first load, refresh, the reload button and
 * load-more. GetDataComment is the one request path: for page 1 it replaces the list or shows the
 * no-data or reload views, and for later pages it appends, ends or fails the load-more footer.
 * When a later page fails, restorePage steps page back so the next load-more asks for the same
 * page again.
 */
package com.android.tuanlala.fragment.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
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
import com.android.tuanlala.adapt.ListDetailCommentAdapt;
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.detail.Pingjia;
import com.android.tuanlala.model.detail.PingjiaCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.group.VRefreshLayout;
import com.android.tuanlala.view.recycleview.CustomLoadMoreView;
import com.android.tuanlala.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Registers itself as the adapter's load-more listener, so reaching the end of the list calls
 * onLoadMoreRequested.
 */
public class Fragment_Detail_GoodsDetail_Comment extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private static final String ARG_PARAM1 = "param1";
    private String mParam1;
    /**
     * The last page requested. It starts at 1, is reset to 1 by refresh and the reload button, is
     * raised by load-more and is lowered by restorePage after a failure.
     */
    private int page = 1;
    private ListDetailCommentAdapt adapter;
    private View view;
    @BindView(R.id.swipe_refresh_layout)
    VRefreshLayout mRefreshLayout;
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;      //重新加载按钮
    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
    private FragmentActivity mcontext;
    private boolean networkConnected;

    public Fragment_Detail_GoodsDetail_Comment() {

    }

    public static Fragment_Detail_GoodsDetail_Comment newInstance(String param1) {
        Fragment_Detail_GoodsDetail_Comment fragment = new Fragment_Detail_GoodsDetail_Comment();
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
    protected void initPrepare() {
        ReFreshData();
    }

    private void initRecycle() {
        // Created without a list; the first page 1 response fills it through setNewData.
        adapter = new ListDetailCommentAdapt(R.layout.item_item_detail_comment, null);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Ties load-more to this recycler view, so onLoadMoreRequested fires when the list reaches
        // its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void initData() {
        // Only page 1 is fetched here; when offline, the offline state with code 4 is shown and
        // nothing is requested.
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        if (networkConnected) {
            GetDataComment(page, mParam1);
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_recycle_refresh, container, false);
        mcontext = getActivity();
        ButterKnife.bind(this, view);
        // The toolbar from the shared layout is hidden for this list.
        mainTopBg.setVisibility(View.GONE);
        // The adapter is created together with the views, because every response path in
        // GetDataComment calls into it.
        initRecycle();
        return view;
    }

    /**
     * 初始化刷新
     */

    private void ReFreshData() {
        // The refresh setup is skipped if the views were not bound.
        if (mRefreshLayout != null) {
            mRefreshLayout.setBackgroundColor(Color.TRANSPARENT);//刷新控件背景
            mRefreshLayout.setAutoRefreshDuration(400);//设置回弹到刷新高度所用时间
            mRefreshLayout.setRatioOfHeaderHeightToReach(1.5f);//设置释放到可以触发刷新的高度

            mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                    if (networkConnected) {
                        // After a one-second delay, page is reset and page 1 is requested again.
                        // refreshComplete runs right after GetDataComment returns, not when the
                        // reply arrives.
                        mRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                page = 1;
                                GetDataComment(page, mParam1);
                                mRefreshLayout.refreshComplete();
                            }
                        }, 1000);
                    } else ObjectUtils.toast(mcontext, "网络连接出现异常");
                }
            });
        }
    }

    @OnClick(R.id.click_resetnetwork_refresh)
    public void onClick() {
        // Switches the reload views with code 3, then sends a fresh page 1 request.
        ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
        page = 1;
        GetDataComment(page, mParam1);
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is raised before the request; if that page fails, restorePage lowers it
        // again.
        page++;
        GetDataComment(page, mParam1);
    }

    /**
     * Rolls page back after a later page fails, so the next load-more tries it again. For example,
     * if page 3 fails while page is still 3, page becomes 2 and the next scroll asks for 3 again.
     * Page 1 is never rolled back. If a refresh has already reset page to 1 while page 3 was
     * pending, 1 is not 3, so page is left as it is.
     */
    private void restorePage(int failedPage) {
        if (failedPage > 1 && page == failedPage) page = failedPage - 1;
    }

    /**
     * 获取商品评论内容
     *
     * @param page 页数
     * @param type id
     */
    private void GetDataComment(final int page, String type) {
        // The page parameter hides the field, so each callback works with the page number it was
        // sent for, even if the field changes in the meantime.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            // The page and the goods id go straight into the query string, so no parameter map is
            // passed.
            String address = "https://www.shop.example/api/goods/rate?page=" + page + "&id=" + type;
            HttpUtils.get(address, null, new PingjiaCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    // A failed page 1 shows the reload state; a failed later page marks the footer
                    // as failed and rolls the counter back.
                    if (page == 1) ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    else {
                        adapter.loadMoreFail();
                        restorePage(page);
                    }
                }
                @Override
                public void onResponse(Pingjia response, int i) {
                    if (response == null) ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                        if (response.getCode() == 0) {
                            Pingjia.PingjiaData data = response.getData();
                            // A reply with code 0 but no items counts as the end: page 1 shows the
                            // no-data view and later pages end load-more.
                            if (data != null && ObjectUtils.listHasData(data.getList())) {
                                ArrayList<Pingjia.PingjiaData.Pingjiadata> list_comment = new ArrayList<>();
                                list_comment.addAll(data.getList());
                                // Page 1 replaces the whole list, which is how a refresh drops the
                                // older pages; later pages append and release the footer.
                                if (page == 1) {
                                    noData.setVisibility(View.GONE);
                                    adapter.setNewData(list_comment);
                                }
                                else {
                                    adapter.addData(list_comment);
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                if (page == 1) noData.setVisibility(View.VISIBLE);
                                else adapter.loadMoreEnd();
                            }
                        } else {
                            // A non-zero code on page 1 only shows the no-data view. On later
                            // pages the footer fails, page is rolled back and the server's msg is
                            // shown as a toast.
                            if (page == 1) noData.setVisibility(View.VISIBLE);
                            else {
                                adapter.loadMoreFail();
                                restorePage(page);
                                ObjectUtils.toast(mcontext, response.getMsg());
                            }
                        }
                    }
                }
            });
        } else {
            // When offline, page 1 also gets the reload state. For every page the footer is marked
            // failed and restorePage runs, which leaves page 1 unchanged.
            if (page == 1) ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            ObjectUtils.toast(getActivity(), "网络连接出现异常");
            adapter.loadMoreFail();
            restorePage(page);
        }
    }

}
