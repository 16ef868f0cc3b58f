/*
 * Shows a paged, pull-to-refresh list of goods for the nid passed in through newInstance. initView
 * inflates and binds the layout and builds the adapter and recycler, initPrepare wires the refresh
 * listener, and initData loads page 1 when the network is up. GetListData is the only loader. Page
 * 1 replaces the list and toggles the empty view, while higher pages append and drive the
 * adapter's load-more footer. Pull-to-refresh, the retry click and the first load all restart at
 * page 1, and the adapter's load-more callback asks for the page after the last one loaded.
 */
package com.android.tuanlala.fragment.detail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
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
import com.android.tuanlala.model.detail.BrandGoodsListTCascadeCallback;
import com.android.tuanlala.model.detail.BrandGoodsListTCascadeData;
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

/**
 * A simple {@link BaseLazyFragment} subclass.
 * Use the {@link Fragment_SALC_TabList#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Fragment_SALC_TabList extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Bundle key that newInstance writes nid under and onCreate reads it back from, so both must
     * use this same key.
     */
    private static final String ARG_PARAM1 = "param1";


    /**
     * ButterKnife.bind fills the annotated fields below in initView, and they are null before it
     * runs.
     */
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.swipe_refresh_layout)
    VRefreshLayout mRefreshLayout;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;

    private LinearLayoutManager mLayoutManager;
    private GridLayoutManager mGridLayoutManager;
    private FragmentActivity mcontext;
    private View rootView;
    private AdaptList adapter;
    /**
     * The 1-based page last loaded. First load, refresh and retry reset it to 1, and a successful
     * load-more advances it.
     */
    private int page;
    /**
     * Holds the rows loaded so far, alongside the adapter's own list. Page 1 clears and refills
     * it, and later pages append to it.
     */
    private ArrayList<BrandGoodsListTCascadeData.DataBean.ListBean> listdata = new ArrayList<>();
    private TextView refresh_textView;
    private LayoutInflater inflater;
    /**
     * Read from the arguments in onCreate and sent as the nid parameter of every list request. It
     * stays null when the fragment has no arguments.
     */
    private String nid;
    private boolean networkConnected;
    private View inflate;

    public Fragment_SALC_TabList() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            nid = getArguments().getString(ARG_PARAM1);
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param nid Parameter 1.
     * @return A new instance of fragment Fragment_SALC_TabList.
     */
    public static Fragment_SALC_TabList newInstance(String nid) {
        // Passing nid through the arguments instead of a field lets the system restore it when it
        // recreates the fragment from saved state.
        Fragment_SALC_TabList fragment = new Fragment_SALC_TabList();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, nid);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initPrepare() {
        // ReFreshData does nothing while mRefreshLayout is unbound, so the refresh listener is
        // only registered if initView has already run.
        ReFreshData();
    }

    @Override
    protected void initData() {
        // Loads only when connected. Otherwise page is left unchanged and GetDataNet updates the
        // retry and progress views instead.
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        if (networkConnected){
            page = 1;
            GetListData(page);
        }else {
            //网络异常
            ObjectUtils.GetDataNet(clickResetnetwork,progress,4);
        }

    }

    @Override
    @Nullable
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        //判断网络是否连接
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        // attachToRoot is false because the fragment returns rootView and the container attaches
        // it.
        rootView = inflater.inflate(R.layout.layout_recycle_bdmainrefresh, container, false);
        // Binding must come before the toolbar call and initRecycle, because both use the bound
        // views.
        ButterKnife.bind(this, rootView);
        mcontext = getActivity();
        mainTopBg.setVisibility(View.GONE);
        initRecycle();
        return rootView;
    }

    private void initRecycle() {
        adapter = new AdaptList(mcontext, listdata,"0");
        // The footer view and load-more listener are set right after the adapter is created. The
        // listener is this fragment, which answers through onLoadMoreRequested.
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mLayoutManager = new LinearLayoutManager(mcontext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.GetToTop((ImageView) rootView.findViewById(R.id.top), 0);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // getItem reads from the adapter's current list, which setNewData and addData keep
                // in step with the rows on screen, and the row's id is passed to the detail
                // screen.
                BrandGoodsListTCascadeData.DataBean.ListBean childView = adapter.getItem(position);
                ObjectUtils.ToDetailActivity(mcontext,1,childView.getId(),"");
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                switch (view.getId()) {
                }
                return false;
            }
        });
    }

    @Override
    protected void onInvisible() {

    }

    /**
     * convert fills only rows of view type 0, which addItemType maps to item_list_talist.
     */
    private class AdaptList extends BaseMultiItemQuickAdapter<BrandGoodsListTCascadeData.DataBean.ListBean, BaseViewHolder> {
        public AdaptList(Context context, ArrayList<BrandGoodsListTCascadeData.DataBean.ListBean> data,String type) {
            super(data);
            addItemType(0, R.layout.item_list_talist);
        }
        @Override
        protected void convert(BaseViewHolder helper, BrandGoodsListTCascadeData.DataBean.ListBean item) {
            switch (helper.getItemViewType()) {
                case 0:

                    TextView textView = helper.getView(R.id.item_list_sort_aa_before);
                    // setFlags replaces all paint flags with strike-through and anti-aliasing. It
                    // runs on every bind, so recycled rows stay struck through.
                    textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                    ImageView image = helper.getView(R.id.main_list_item_image);

                    ObjectUtils.photo2(mContext, item.getThumb(), image);
                    // The team price appears twice: here with a suffix, and below in
                    // main_list_item_money_after with a currency sign. team_num is written into
                    // three labels.
                    helper.setText(R.id.main_list_item_count, item.getTeam_price()+"折");
                    helper.setText(R.id.main_list_item_tuannumber, item.getTeam_num()+"人团");
                    helper.setText(R.id.ll_start_soon_num,item.getTeam_num()+"人团");
                    helper.setText(R.id.ll_free_num,item.getTeam_num()+"人团");
                    int sell = item.getSell();
                    // The count is set only when sell > 0. Otherwise the count text is cleared.
                    if (sell>0){
                        helper.setText(R.id.main_list_item_alltuannumber2, "已团"+sell+"件");
                    } else {
                        helper.setText(R.id.main_list_item_alltuannumber2, "");
                    }
                    String price1 = item.getTeam_price();
                    // Example: a team price of 29.9 gives ￥29.9. The span covers index 0 to 1,
                    // only the ￥ sign, and draws it at 13 dip (the true flag means dip), while the
                    // digits keep the TextView's own size.
                    SpannableString msp = new SpannableString("￥"+price1);

                    msp.setSpan(new AbsoluteSizeSpan(13, true), 0, 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.main_list_item_money_after, msp);
                    int tuan_end = Integer.parseInt(item.getEnd_time());

                    break;


            }
        }
    }

    @OnClick({R.id.click_resetnetwork})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.click_resetnetwork_refresh:
                ObjectUtils.GetDataNet(clickResetnetwork,progress,3);//加载中
                // A retry always restarts from page 1, so it replaces whatever the list held.
                page = 1;
                GetListData(page);
                break;
            default:
                break;
        }
    }
    /**
     * Configures the pull-to-refresh layout and registers its listener. It does nothing when the
     * layout is not bound yet.
     */
    private void ReFreshData(){
        if (mRefreshLayout!=null){
            mRefreshLayout.setBackgroundColor(Color.TRANSPARENT);
            mRefreshLayout.setAutoRefreshDuration(400);
            mRefreshLayout.setRatioOfHeaderHeightToReach(1.5f);

            mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    //刷新
                    networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                    if (networkConnected){//网络正常，刷新
                        // The reload waits 1000 ms after the pull, then closes the header before
                        // requesting page 1, so the header collapses before the new data arrives.
                        mRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRefreshLayout.refreshComplete();
                                page = 1;
                                GetListData(page);
                            }
                        }, 1000);
                    }else {
                        ObjectUtils.toast(mcontext,"网络连接出现异常");
                    }

                }
            });
        }
    }
    @Override
    public void onLoadMoreRequested() {
        // The next page is requested, and the page number advances only when it loads.
        GetListData(page + 1);
    }



    /**
     * Inside the callbacks, page means this parameter, not the field. The field is written only on
     * a successful append, so a failed load-more asks for the same page again next time. Example:
     * with pages 1 to 3 loaded, load-more requests 4. If that fails, the field stays 3 and the
     * retry requests 4 again.
     */
    private void GetListData(final int page) {
        // Connectivity is checked again for each request, since it may have changed after initView
        // or initData.
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        if (networkConnected){//网络正常
            String address = "https://www.shop.example/api/goods/lists?page="+page;
            HashMap<String, String> map = new HashMap<>();
            // page is appended to the address, while nid travels in the parameter map.
            map.put("nid", nid);
            HttpUtils.get(address, map, new BrandGoodsListTCascadeCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    //刷新失败
                    ObjectUtils.GetDataNet(clickResetnetwork,progress,2);
                    // A page-1 failure only updates the retry views. A later page also switches
                    // the adapter's footer to its failed state, so the user can retry load-more.
                    if (page != 1) {
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(BrandGoodsListTCascadeData response, int id) {
                    if (response == null){//请求数据为空
                        ObjectUtils.GetDataNet(clickResetnetwork,progress,4);
                    }else {

                        // Any non-null response first sets the retry and progress views through
                        // GetDataNet, whatever its code.
                        ObjectUtils.GetDataNet(clickResetnetwork,progress,1);
                        // Code 0 counts as success. Any other code counts as failure, and its
                        // message is toasted only for load-more.
                        if (response.getCode() == 0) {

                                BrandGoodsListTCascadeData.DataBean datas = response.getData();
                                // The else branch runs when datas is null or listHasData rejects
                                // its list.
                                if (datas != null && ObjectUtils.listHasData(datas.getList())) {
                                    List<BrandGoodsListTCascadeData.DataBean.ListBean> newData = datas.getList();
                                    // Page 1 hides the empty view and replaces the adapter's rows
                                    // with newData, so a refresh drops everything loaded before.
                                    if (page == 1) {
                                        noData.setVisibility(View.GONE);
                                        listdata.clear();
                                        listdata.addAll(newData);
                                        adapter.setNewData(newData);
                                    } else {
                                        listdata.addAll(newData);
                                        adapter.addData(newData);
                                        // The field takes the parameter's value only after the
                                        // rows are appended, and loadMoreComplete then lets the
                                        // footer ask for the next page.
                                        Fragment_SALC_TabList.this.page = page;
                                        adapter.loadMoreComplete();
                                    }
                                } else {
                                    // No rows: page 1 shows the empty view, while a later page
                                    // calls loadMoreEnd to mark the list as finished, so scrolling
                                    // stops asking for more.
                                    if (page == 1) {
                                        noData.setVisibility(View.VISIBLE);
                                    } else {
                                        adapter.loadMoreEnd();
                                    }
                                }

                        } else {
                            if (page == 1) {
                                noData.setVisibility(View.VISIBLE);
                            } else {
                                adapter.loadMoreFail();
                                ObjectUtils.toast(mcontext,response.getMsg());
                            }
                        }
                    }

                }
            });
        }else {
            // When offline, only page 1 updates the retry views. The toast and loadMoreFail run
            // for every page, including page 1.
            if (page == 1){
                ObjectUtils.GetDataNet(clickResetnetwork,progress,2);  //刷新失败
            }
            ObjectUtils.toast(getActivity(),"网络连接出现异常");
            adapter.loadMoreFail();//网络连接异常
        }

    }

}
