/*
 * Shows a paged list of items fetched for one bid value. newInstance packs a bid string and a
 * countdown value into the arguments, and onCreate unpacks them. initView inflates the layout,
 * binds the views and builds a countdown header and a recycler adapter. GetListData requests one
 * page and either replaces the list for page 1 or appends to it, and the first page's list type
 * picks a linear or two-column grid layout. The page field is shared by pull-to-refresh, load-more
 * and the retry button: each either resets it to 1 or advances it, and rollBackPage undoes an
 * advance when that page fails.
 */
package com.android.tuanlala.fragment.group;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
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
import com.android.tuanlala.adapt.MainlistAdapt;
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.group.MainList;
import com.android.tuanlala.model.group.MainListCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.group.CountDownTimerView;
import com.android.tuanlala.view.group.VRefreshLayout;
import com.android.tuanlala.view.recycleview.CustomLoadMoreView;
import com.android.tuanlala.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Fragment_TabBrandList extends BaseLazyFragment implements  BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;
    @BindView(R.id.swipe_refresh_layout)
    VRefreshLayout mRefreshLayout;
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;


    /**
     * These Bundle keys are shared by newInstance and onCreate, so a key renamed on one side alone
     * leaves onCreate reading Bundle defaults.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * mParam1 is appended to every request as the bid value, and mParam2 is the countdown time,
     * which is used only when it is positive.
     */
    private String mParam1;
    private int mParam2;

    private FragmentActivity mcontext;

    /**
     * Next page to request, starting at 1. Load-more increments it before fetching, refresh and
     * retry reset it to 1, and rollBackPage steps it back after a failed page.
     */
    private int page=1;
    private View rootView;
    private MainlistAdapt adapter;
    private LayoutInflater inflater;
    private  boolean networkConnected;
    /**
     * Both managers are created once and swapped on every successful first-page response according
     * to the list type, so a refresh can switch layouts without rebuilding them.
     */
    private LinearLayoutManager mLayoutManager;
    private GridLayoutManager mGridLayoutManager;
    // 必须提供public new的实例构造方法
    public Fragment_TabBrandList() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2=getArguments().getInt(ARG_PARAM2);
        }

    }

    /**
     * Pass the values here rather than through a constructor, so they are kept in the fragment's
     * arguments Bundle and read back in onCreate.
     */
    public static Fragment_TabBrandList newInstance(String param1,int thumb) {
        Fragment_TabBrandList fragment = new Fragment_TabBrandList();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, thumb);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void initPrepare() {

        SetReFresh();

    }
    private void initRecycle(View head) {

        // The adapter starts empty, and GetListData fills it with setNewData for page 1 and
        // addData for later pages.
        adapter = new MainlistAdapt(mcontext,null,"0");

        adapter.openLoadAnimation(1);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Registers this fragment so that reaching the end of the list calls onLoadMoreRequested,
        // which drives the next page.
        adapter.setOnLoadMoreListener(this,mRecyclerView);
        adapter.addHeaderView(head);

        mLayoutManager = new LinearLayoutManager(mcontext);
        mGridLayoutManager = new GridLayoutManager(mcontext, 2);
        // Linear layout is the starting mode, and the first successful page may switch it to the
        // grid.
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        //回到顶部滑动
        mRecyclerView.GetToTop((ImageView)rootView.findViewById(R.id.top),0);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Opens the detail screen for the tapped item by its id, with the literal 1 and
                // the empty string passed through unchanged.
                ObjectUtils.ToDetailActivity(mcontext,1,adapter.getItem(position).getId(),"");
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                switch (view.getId()) {
                    // 此处多点击效果
                    case R.id.main_list_item_go_kai:
                        ObjectUtils.ToDetailActivity(mcontext,1,adapter.getItem(position).getId(),"");
                        break;
                    default:
                        break;
                }
                // Only the one button id opens the detail screen and other child views are
                // ignored, and returning false leaves the click reported as not consumed.
                return false;
            }
        });
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    protected void initData() {
        //判断网络判断
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        // When offline no request is made, and GetDataNet sets the reset and progress views with
        // code 4 so the user can retry with the reset button.
        if (networkConnected) {
            //拉取列表数据1
            GetListData(page, "&bid=" + mParam1);
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork,progress,4);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must be stored before initUI runs, because initUI inflates the header with it.
        this.inflater=inflater;
        // rootView is kept because initRecycle looks up the back-to-top button in it.
        rootView =inflater.inflate(R.layout.layout_recycle_refresh,container,false);
        // ButterKnife初始化
        ButterKnife.bind(this, rootView);

        initUI();
        return rootView;
    }

    private void initUI() {
        // mcontext is set here and then used by the adapter, the click handlers and GetListData,
        // so all of them depend on initView having run.
        mcontext=getActivity();
        mainTopBg.setVisibility(View.GONE);

        View head = inflater.inflate(R.layout.item_list_sort_dapai_head, null, false);
        CountDownTimerView head_time = (CountDownTimerView)head.findViewById(R.id.RushBuyCountDownTimerView);

        // A thumb value of 0 or less leaves the countdown unstarted, so newInstance(bid, 0) shows
        // the header without starting its timer.
        if(mParam2>0) {
            head_time.setTime(mParam2);
            head_time.start();
        }

        initRecycle(head);

    }
    private void SetReFresh() {
            //  下拉刷新数据
            if (mRefreshLayout != null) {
                mRefreshLayout.setBackgroundColor(0);
                mRefreshLayout.setAutoRefreshDuration(400);
                mRefreshLayout.setRatioOfHeaderHeightToReach(1.5f);
                mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        //判断网络判断
                        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                        if (networkConnected) {

                            // The fetch runs 1000 ms after the pull, and page is set back to 1 so
                            // that the response replaces the list instead of appending to it.
                            mRefreshLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //拉取列表数据1
                                    page=1;
                                    GetListData(page, "&bid=" + mParam1);
                                    mRefreshLayout.refreshComplete();
                                }

                            }, 1000);
                        } else {
                            // An offline refresh only shows a toast and closes the spinner, and
                            // the list and page stay unchanged.
                            ObjectUtils.toast(mcontext,"网络连接出现异常");
                            mRefreshLayout.refreshComplete();
                        }

                    }
                });
            }
    }
    @Override
    public void onLoadMoreRequested() {
        // The page is incremented before the request so that GetListData and its callbacks see the
        // new page. For example, after page 2 is shown, reaching the end requests page 3.
        page++;
        GetListData(page, "&bid=" + mParam1);
    }

    /**
     * Undoes a load-more advance after a failure. If page 3 fails while page is still 3, page
     * becomes 2 and the next load-more asks for 3 again. It does nothing for page 1, or when a
     * refresh or retry has already reset page, so those resets are not overwritten.
     */
    private void rollBackPage(int failedPage) {
        if (failedPage > 1 && page == failedPage) {
            page = failedPage - 1;
        }
    }

    @OnClick(R.id.click_resetnetwork_refresh)
    public void onClick() {
        // Code 3 is passed to GetDataNet, then the list is reloaded from page 1, which replaces
        // the whole list on success.
        ObjectUtils.GetDataNet(clickResetnetwork,progress,3);
        page=1;
        GetListData( page, "&bid=" + mParam1);
    }

    /**
     * The page parameter shadows the field, so the callbacks test the page this request asked for
     * even if the field changes while the request is in flight. The type string is appended to the
     * query as it stands.
     */
    private void GetListData(final int page, String type) {
        //判断网络判断
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address="https://www.groupshop.example/api/goods/lists?page="+page+type;
            MyLog.e("地址",address);
            HttpUtils.get(address,null,new MainListCallback(){
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed later page only marks load-more as failed so it can be retried,
                    // while a failed first page sets the reset view with code 2.
                    if (page > 1) {
                        adapter.loadMoreFail();
                    } else {
                        ObjectUtils.GetDataNet(clickResetnetwork,progress,2);
                    }
                    rollBackPage(page);
                }

                @Override
                public void onResponse(final MainList response, int id) {

                    if(response!=null){

                        // Every non-null response first passes code 1 to the reset and progress
                        // views, before the result code is checked.
                        ObjectUtils.GetDataNet(clickResetnetwork,progress,1);
                        if(response.getCode()==0){
                            MainList.MainListdata newData = response.getData();
                            if (newData != null && ObjectUtils.listHasData(newData.getList())) {
                                List<MainList.MainListdata.Mainlistdata> list = newData.getList();
                                noData.setVisibility(View.GONE);
                                // Each item is tagged with the response's list type through
                                // setItemType and copied in the same order, so a list of 3 items
                                // becomes 3 tagged items.
                                ArrayList<MainList.MainListdata.Mainlistdata> listdata = new ArrayList<MainList.MainListdata.Mainlistdata>();

                                for (int i = 0; i < list.size(); i++) {
                                    MainList.MainListdata.Mainlistdata mainlistdata = list.get(i);
                                    mainlistdata.setItemType(newData.getList_type());
                                    listdata.add(mainlistdata);
                                }

                                // Page 1 replaces the data and chooses the layout: list type 0
                                // uses the linear manager and any other value uses the two-column
                                // grid. The adapter is set again after the manager is swapped.
                                if (page == 1) {
                                    adapter.setNewData(listdata);
                                    //根据列表模式切换列表模式
                                    if(newData.getList_type()==0){
                                        mRecyclerView.setLayoutManager(mLayoutManager);
                                        mRecyclerView.setAdapter(adapter);
                                    }else{
                                        mRecyclerView.setLayoutManager(mGridLayoutManager);
                                        mRecyclerView.setAdapter(adapter);
                                    }


                                } else {
                                    // Later pages are appended, and the adapter is told the load
                                    // finished so it can request the next page.
                                    adapter.addData(listdata);
                                    adapter.loadMoreComplete();
                                }

                            } else {
                                // An empty or missing list on page 1 shows the no-data view, and
                                // on later pages it ends load-more for this list.
                                if (page == 1) {

                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    adapter.loadMoreEnd();
                                }

                            }
                        }else{
                            // A non-zero result code on page 1 only shows the no-data view, and on
                            // later pages it fails the load, rolls page back and toasts the server
                            // message.
                            if (page == 1) {
                                noData.setVisibility(View.VISIBLE);
                            } else {
                                adapter.loadMoreFail();
                                rollBackPage(page);
                                ObjectUtils.toast(mcontext,response.getMsg());
                            }
                        }
                    }else{
                        // A null response gets code 4, the same code initData uses when there is
                        // no connection.
                        ObjectUtils.GetDataNet(clickResetnetwork,progress,4);
                    }


                }
            });


        } else {
            // Offline, only a first-page request switches to the reset view, but every offline
            // request shows a toast, fails load-more and rolls page back.
            if(page==1){
                ObjectUtils.GetDataNet(clickResetnetwork,progress,2);
            }
            ObjectUtils.toast(mcontext,"网络连接出现异常");
            adapter.loadMoreFail();
            rollBackPage(page);
        }

    }

}
