/*
 * Shows a paged list of goods filtered by a nid taken from the fragment arguments, under a header
 * image built from the second argument. initView inflates the layout, binds the views and builds
 * the header and adapter, and initPrepare wires pull-to-refresh. initData starts the first fetch,
 * or shows the offline view if there is no network. Every load goes through GetListData: page 1
 * replaces the list and picks a linear or two-column layout, while later pages append. The shared
 * page counter is reset to 1 by refresh and retry, advanced by load-more, and rolled back when a
 * later page fails. initView must run before any fetch, because GetListData uses the adapter and
 * the bound views.
 */
package com.android.tuanlala.fragment.group;

import android.graphics.Color;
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
import com.android.tuanlala.view.group.VRefreshLayout;
import com.android.tuanlala.view.recycleview.CustomLoadMoreView;
import com.android.tuanlala.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Acts as the adapter's load-more listener; initRecycle registers it, and the adapter calls
 * onLoadMoreRequested when the list is scrolled to its end.
 */
public class Fragment_TabNationList extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    /**
     * Argument keys: param1 holds the nid used to filter the list and param2 holds the header
     * image value.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    VRefreshLayout mRefreshLayout;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    private View rootView;
    private FragmentActivity mcontext;
    /**
     * Number of the page most recently requested, starting at 1; refresh, retry, load-more and the
     * error rollback in GetListData all write it.
     */
    private int page=1;
    private MainlistAdapt adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Two-column grid manager kept ready; GetListData switches to it when a first-page response
     * has a non-zero list_type.
     */
    private GridLayoutManager mGridLayoutManager;
    /**
     * Holds only the result of the latest connectivity check; it is overwritten before each use.
     */
    private boolean networkConnected;
    private String mParam1;
    private String mParam2;
    /**
     * Saved in initView so initUI can inflate the header with the same inflater.
     */
    private LayoutInflater inflater;


    public Fragment_TabNationList() {
        // Required empty public constructor
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built directly instead of through newInstance;
        // mParam1 then stays null and the filter is built as "&nid=null".
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * The thumb value is stored under param2 and later passed to ObjectUtils.photo2 for the header
     * image.
     */
    public static Fragment_TabNationList newInstance(String param1,String thumb) {
        Fragment_TabNationList fragment = new Fragment_TabNationList();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, thumb);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPrepare() {
        ReFreshData();
    }

    private void initRecycle(View fragment_head){
        // The adapter starts with no data; the first successful page fills it through setNewData.
        adapter = new MainlistAdapt(mcontext,null,"0");
        //第一次加载动画
        adapter.openLoadAnimation(1);
        //加载更多
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // The recycler is passed so the adapter can detect when the end of the list is reached.
        adapter.setOnLoadMoreListener(this,mRecyclerView);
        // As a header, this view stays above the items when setNewData replaces them.
        adapter.addHeaderView(fragment_head);
        mLayoutManager = new LinearLayoutManager(mcontext);//创建布局管理
        mGridLayoutManager = new GridLayoutManager(mcontext,2);
        // Linear layout is only the starting choice; the first page response may switch the list
        // to the grid.
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.GetToTop((ImageView) rootView.findViewById(R.id.top),0);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // A click on an item opens its detail screen through ObjectUtils.ToDetailActivity,
                // using the item's id.
                ObjectUtils.ToDetailActivity(mcontext,1, adapter.getItem(position).getId(),"");
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only the main_list_item_go_kai child reacts, and it opens the same detail screen
                // as a click on the whole item.
                switch(view.getId()) {
                    case R.id.main_list_item_go_kai:
                        ObjectUtils.ToDetailActivity(mcontext,1, adapter.getItem(position).getId(),"");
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
        // The first load uses the current page, which is 1 unless a load has already changed it;
        // when offline, code 4 is passed to GetDataNet in place of a request.
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        if (networkConnected) {
            GetListData(page,"&nid="+mParam1);
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork,progress,4);
        }
    }

    //创建View时调用
    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        // attachToRoot is false because the fragment returns the view itself and must not add it
        // to the container.
        rootView = inflater.inflate(R.layout.layout_recycle_refresh, container, false);
        ButterKnife.bind(this, rootView);
        mcontext=getActivity();
        // The layout's top toolbar is hidden in this fragment.
        mainTopBg.setVisibility(View.GONE);
        initUI();
        return rootView;
    }


    private void initUI() {

        // Inflated with no parent; it gets its place only when initRecycle adds it to the adapter
        // as a header.
        View fragment_head = inflater.inflate(R.layout.item_list_sort_dapai, null, false);
        ImageView haitao_img = (ImageView) fragment_head.findViewById(R.id.item_list_sort_dapai_img);
        // The nation logo container is shown in this header.
        fragment_head.findViewById(R.id.ll_nation_logo).setVisibility(View.VISIBLE);
        ObjectUtils.photo2(getActivity(),mParam2,haitao_img);
        initRecycle(fragment_head);
    }

    private void ReFreshData(){
        // The refresh setup runs only when the views are bound, because mRefreshLayout is null
        // until then.
        if(mRefreshLayout!=null){
            mRefreshLayout.setBackgroundColor(Color.TRANSPARENT);

            mRefreshLayout.setAutoRefreshDuration(400);
            mRefreshLayout.setRatioOfHeaderHeightToReach(1.5f);
            mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener(){
                @Override
                public void onRefresh() {

                        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                        if (networkConnected) {
                            // The reload is delayed by 1000 ms. page is reset to 1 so the response
                            // replaces the list. refreshComplete runs as soon as the request is
                            // sent, without waiting for the response.
                            mRefreshLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    page=1;
                                    GetListData(page,"&nid="+mParam1);
                                    mRefreshLayout.refreshComplete();
                                }
                            },1000);
                        } else {
                            // When offline, the refresh ends at once so the header does not stay
                            // pulled down.
                            ObjectUtils.toast(mcontext, "网络连接出现异常");
                            mRefreshLayout.refreshComplete();
                        }
                }
            });

        }


    }


    /**
     * Retry button: passes code 3 to GetDataNet, then reloads from page 1.
     */
    @OnClick({ R.id.click_resetnetwork_refresh})
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.click_resetnetwork_refresh:
                ObjectUtils.GetDataNet(clickResetnetwork,progress,3);
                page=1;
                GetListData(page,"&nid="+mParam1);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        GetListData(page,"&nid="+mParam1);
    }

    /**
     * The page parameter is final so the callbacks can read it, and it shadows the field, so
     * rollbacks write the field through Fragment_TabNationList.this.page. type is added to the
     * query as it is: page 2 with mParam1 "5" ends in "page=2&nid=5".
     */
    private void GetListData(final int page, String type){
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        if(networkConnected) {
            String address = "https://shop.example/api/goods/lists?page=" + page + type ;
            MyLog.e("地址",address);
            HttpUtils.get(address, null, new MainListCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed later page rolls the counter back and marks load-more failed. A
                    // failed first page passes code 2 to GetDataNet.
                    if(page>1){
                        Fragment_TabNationList.this.page=page-1;
                        adapter.loadMoreFail();
                    }else{
                        ObjectUtils.GetDataNet(clickResetnetwork,progress,2);
                    }
                }

                @Override
                public void onResponse(MainList response, int id) {
                    // A null body passes code 4 to GetDataNet; any other response passes code 1
                    // before its contents are checked.
                    if(response==null){
                        ObjectUtils.GetDataNet(clickResetnetwork,progress,4);
                    }else{
                        ObjectUtils.GetDataNet(clickResetnetwork,progress,1);
                        int code = response.getCode();
                        // Only code 0 is treated as success; any other code takes the branch at
                        // the end.
                        if (code == 0) {
                            MainList.MainListdata data = response.getData();
                            // A missing data object or an empty list counts as no data.
                            if(data!=null&& ObjectUtils.listHasData(data.getList())){
                                List<MainList.MainListdata.Mainlistdata> list = data.getList();
                                // tag each item with the list type so the adapter picks the matching layout
                                ArrayList<MainList.MainListdata.Mainlistdata> listdata = new ArrayList<MainList.MainListdata.Mainlistdata>();
                                for(int i=0;i<list.size();i++) {
                                    MainList.MainListdata.Mainlistdata mainlistdata= list.get(i);
                                    // Every item gets the list_type of the whole response, so all
                                    // items in one page share a layout.
                                    mainlistdata.setItemType(data.getList_type());
                                    listdata.add(mainlistdata);
                                }
                                // Page 1 replaces the data and picks the layout manager: list_type
                                // 0 gives the linear list and anything else gives the two-column
                                // grid. The adapter is set again after each manager change.
                                if(page==1){
                                    noData.setVisibility(View.GONE);
                                    adapter.setNewData(listdata);
                                    if(data.getList_type()==0){
                                        mRecyclerView.setLayoutManager(mLayoutManager);//创建布局管理
                                        mRecyclerView.setAdapter(adapter);
                                    }else {
                                        mRecyclerView.setLayoutManager(mGridLayoutManager);//创建布局管理
                                        mRecyclerView.setAdapter(adapter);
                                    }
                                }else{
                                    adapter.addData(listdata);
                                    adapter.loadMoreComplete();
                                }
                            }else{
                                // An empty result shows the no-data view on page 1; on later
                                // pages, loadMoreEnd tells the adapter there is nothing more to
                                // load.
                                if(page==1){
                                    noData.setVisibility(View.VISIBLE);
                                }else{
                                    adapter.loadMoreEnd();
                                }
                            }
                        }else{
                            // A non-zero code shows the no-data view on page 1. Later pages roll
                            // the counter back, mark load-more failed, and toast the server's
                            // message.
                            if(page==1){
                                noData.setVisibility(View.VISIBLE);
                            }else{
                                Fragment_TabNationList.this.page=page-1;
                                adapter.loadMoreFail();
                                ObjectUtils.toast(mcontext, response.getMsg());
                            }
                        }
                    }
                }
            });

        }else{
            // The offline path rolls back only later pages; page 1 passes code 2 to GetDataNet.
            // Both cases show the toast and call loadMoreFail.
            if(page==1){
                ObjectUtils.GetDataNet(clickResetnetwork,progress,2);
            }else{
                Fragment_TabNationList.this.page=page-1;
            }
            ObjectUtils.toast(getActivity(), "网络连接出现异常");
            adapter.loadMoreFail();
        }
    }

}
