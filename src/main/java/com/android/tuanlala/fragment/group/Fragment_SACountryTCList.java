/*
 * Shows a two-column grid of goods for one category within one country, with pull-to-refresh,
 * endless loading and a header grid of sub-category tiles. Both ids come in through the arguments.
 * initView binds the views and sets up the list adapter, and initPrepare attaches the refresh
 * listener. initData, pull-to-refresh and the retry button each fire two independent requests:
 * GetSAmoyTC fetches sub-categories and rebuilds the header through initHeadSort, while
 * GetListData fetches one page of goods. The page field records the last page shown and moves
 * forward only after a later page has arrived.
 */
package com.android.tuanlala.fragment.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.detail.BrandGoodsListTCascadeCallback;
import com.android.tuanlala.model.detail.BrandGoodsListTCascadeData;
import com.android.tuanlala.model.group.SeaAmoyListData;
import com.android.tuanlala.model.group.SeaAmoyListDataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.MyGridView;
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

public class Fragment_SACountryTCList extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * Keys for the category id and the country id; newInstance and onCreate must use the same
     * ones.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;
    @BindView(R.id.swipe_refresh_layout)
    VRefreshLayout mRefreshLayout;
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.progress)
    RelativeLayout progress;
    private View rootView;
    private FragmentActivity mcontext;
    private LayoutInflater inflater;
    private View inflate;
    /**
     * Last page successfully shown. It is set to 1 before each full reload and raised only inside
     * GetListData when a later page arrives.
     */
    private int page=1;
    //是否有网
    private boolean networkConnected;
    //刷新View

    private TextView refresh_textView;


    private AdaptList adapter;
    private StaggeredGridLayoutManager smLayoutManager;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;


    /**
     * Copy of every goods row loaded so far, kept beside the adapter's own data; page 1 replaces
     * it and later pages append to it.
     */
    private ArrayList<BrandGoodsListTCascadeData.DataBean.ListBean> listdata=new ArrayList<>();
    private String id;
    /**
     * Raw sub-categories from the last good GetSAmoyTC response. mList_HeadSort is the trimmed
     * list the header grid shows, and the header's Adapt holds that same list object rather than a
     * copy.
     */
    private ArrayList<SeaAmoyListData.DataBean.Cat_isrecBean> cat_isrec=new ArrayList<>();
    private ArrayList<SeaAmoyListData.DataBean.Cat_isrecBean> mList_HeadSort=new ArrayList<>();
    private String country_id;


    public Fragment_SACountryTCList() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            id = getArguments().getString(ARG_PARAM1);
            country_id = getArguments().getString(ARG_PARAM2);

        }
    }

    public static Fragment_SACountryTCList newInstance(String id,String country_id) {
        Fragment_SACountryTCList fragment = new Fragment_SACountryTCList();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, id);
        args.putString(ARG_PARAM2, country_id);

        fragment.setArguments(args);
        return fragment;
    }



    @Override
    protected void initPrepare() {
        ReFreshData();
    }

    private void initRecycle() {

        // Starts with no data; rows arrive through setNewData and addData in GetListData. The
        // adapter keeps mcontext for image loading, so initView sets mcontext before calling this
        // method.
        adapter = new AdaptList( mcontext,null,"0");
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Registers this fragment, so the adapter calls onLoadMoreRequested when the list needs
        // its next page.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);
        // rootView must already be inflated, which is why initView assigns it before calling this
        // method.
        mRecyclerView.GetToTop((ImageView) rootView.findViewById(R.id.top),0);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The position is looked up in the adapter's own data to get the goods id passed
                // to the detail screen.
                ObjectUtils.ToDetailActivity(mcontext,1, Fragment_SACountryTCList.this.adapter.getItem(position).getId(),"");
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {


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
        // This cached flag is what GetSAmoyTC and GetListData check; neither of them re-tests the
        // network. Pull-to-refresh and the retry button update it before reloading.
        networkConnected= ObjectUtils.isNetworkConnected(getActivity());
        if (networkConnected){
            ObjectUtils.GetDataNet(clickResetnetwork,progress,1);
            // Reset so that a reload always starts from the first page, whatever had been loaded
            // before.
            page=1;
            GetSAmoyTC();
            GetListData(page);
        }else {
            ObjectUtils.GetDataNet(clickResetnetwork,progress,4);

        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater=inflater;
        networkConnected= ObjectUtils.isNetworkConnected(getActivity());

        rootView = inflater.inflate(R.layout.layout_recycle_refresh, container, false);
        ButterKnife.bind(this,rootView);
        mcontext=getActivity();
        // The toolbar in the shared layout is hidden inside this tab.
        mainTopBg.setVisibility(View.GONE);
        initRecycle();
        return rootView;
    }


    private void initHeadSort() {
        mList_HeadSort.clear();
        if (cat_isrec==null||cat_isrec.size()==0){
            return;
        }
        // With 8 or more sub-categories, indices 0 to 6 are copied and a view-all tile is added,
        // so 10 categories give 8 tiles. With 5 categories, all 5 are copied and no extra tile is
        // added.
        if (cat_isrec.size()>=8){
            for (int i = 0; i < cat_isrec.size(); i++) {
                mList_HeadSort.add(new SeaAmoyListData.DataBean.Cat_isrecBean(cat_isrec.get(i).getId(),cat_isrec.get(i).getCatname(),cat_isrec.get(i).getThumb()));
                if (i==6){
                    break;
                }
            }
            // The view-all tile has an empty id, which tells Adapt to treat its thumb as an image
            // resource number rather than a URL.
            mList_HeadSort.add(new SeaAmoyListData.DataBean.Cat_isrecBean("","查看全部","2130903114"));
        }else {
            for (int i = 0; i < cat_isrec.size(); i++) {
                mList_HeadSort.add(new SeaAmoyListData.DataBean.Cat_isrecBean(cat_isrec.get(i).getId(),cat_isrec.get(i).getCatname(),cat_isrec.get(i).getThumb()));
            }
        }
        //加载分类
        inflate = inflater.inflate(R.layout.head_search_sort_list_p, null,false);
        // Each call replaces the header view of the list adapter.
        MyGridView nestlist_p=(MyGridView) inflate.findViewById(R.id.head_search_sort_list_nestlist_p);
        Adapt adapt = new Adapt(mList_HeadSort);
        nestlist_p.setAdapter(adapt);
        adapter.removeAllHeaderView();
        adapter.addHeaderView(inflate);
    }


    /**
     * 下拉刷新
     */
    private void ReFreshData() {
        if (mRefreshLayout!=null){
            // 绑定刷新
            mRefreshLayout.setBackgroundColor(Color.TRANSPARENT);
            mRefreshLayout.setAutoRefreshDuration(400);//自动刷新的回弹时间
            mRefreshLayout.setRatioOfHeaderHeightToReach(1.5f);// 松开刷新的距离
            mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    networkConnected= ObjectUtils.isNetworkConnected(mcontext);
                    if (networkConnected){
                        // The reload waits 1000 ms and ends the refresh animation first. page is
                        // reset to 1 so the response replaces the list instead of being appended.
                        mRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRefreshLayout.refreshComplete();
                                page=1;
                                GetSAmoyTC();
                                GetListData(page);
                            }
                        },1000);

                    }else {

                        ObjectUtils.toast(mcontext,"网络连接出现异常");
                    }

                }
            });
        }

    }



    @OnClick(R.id.click_resetnetwork)
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.click_resetnetwork_refresh:
                // Re-reads the network flag before retrying, because both loaders trust the cached
                // value. The list reload uses the page field as it stands rather than 1.
                networkConnected= ObjectUtils.isNetworkConnected(mcontext);
                GetSAmoyTC();
                GetListData(page);
                break;
        }
    }


    /**
     * The next page is requested and the page number is raised once it arrives. The result is
     * appended because it is not page 1.
     */
    @Override
    public void onLoadMoreRequested() {
        GetListData(page+1);
    }


    private void GetSAmoyTC() {
            // Trusts the cached flag instead of checking again; when it is false, the offline
            // state and a toast are shown and no request is sent.
            if (networkConnected){
                mList_HeadSort.clear();
                String address= "https://api.shop.example/api/goods/nation_goods";
                HashMap<String,String> map=new HashMap<>();
                map.put("id",id);
                map.put("country_id",country_id);
                HttpUtils.get(address, map, new SeaAmoyListDataCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(SeaAmoyListData response, int id) {
                        if (response!=null){
                            if (response.getCode()==0){
                                cat_isrec.clear();
                                mList_HeadSort.clear();
                                SeaAmoyListData.DataBean data = response.getData();
                                // When the server returns no sub-categories, initHeadSort is not
                                // called, so no new header is built.
                                if (data!=null&&ObjectUtils.listHasData(data.getCat_isrec())){
                                    cat_isrec.addAll(data.getCat_isrec());
                                    initHeadSort();
                                }
                            }else {
                                noData.setVisibility(View.VISIBLE);
                                noDataTv.setVisibility(View.VISIBLE);
                                noDataTv.setText(response.getMsg());
                            }
                        }
                    }
                });
            }else {
                ObjectUtils.GetDataNet(clickResetnetwork,progress,4);
               ObjectUtils.toast(mcontext,"连接连接出现异常");
            }
    }


    /**
     * The parameter shadows the page field, so each callback sees the page it asked for even if
     * the field changes before the response arrives.
     */
    private void GetListData(final int page) {
            if (networkConnected){
                String address= "https://api.shop.example/api/goods/lists?page="+page;
                HashMap<String,String> map=new HashMap<>();
                map.put("nid",id);
                map.put("country_id",country_id);
                HttpUtils.get(address, map, new BrandGoodsListTCascadeCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure on page 1 switches to the error state; on later pages only the
                        // load-more footer reports the failure, so goods already loaded stay
                        // visible.
                        if (page==1){
                            ObjectUtils.GetDataNet(clickResetnetwork,progress,2);
                        }else {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(BrandGoodsListTCascadeData response, int id) {
                        if (response==null){
                            ObjectUtils.GetDataNet(clickResetnetwork,progress,4);
                        }else {
                            ObjectUtils.GetDataNet(clickResetnetwork,progress,1);
                            if (response.getCode()==0){
                                BrandGoodsListTCascadeData.DataBean data = response.getData();
                                if (data!=null&&ObjectUtils.listHasData(data.getList())){
                                    List<BrandGoodsListTCascadeData.DataBean.ListBean> list = data.getList();
                                    // Page 1 replaces everything and hides the no-data view; later
                                    // pages append, store their number in the field and close the
                                    // footer. For example, with page at 2, load-more asks for 3
                                    // and on success page becomes 3; on failure it stays 2, so the
                                    // next attempt asks for 3 again.
                                    if (page==1){
                                        noData.setVisibility(View.GONE);
                                        listdata.clear();
                                        listdata.addAll(list);
                                        adapter.setNewData(list);
                                    }else {
                                        listdata.addAll(list);
                                        adapter.addData(list);
                                        Fragment_SACountryTCList.this.page=page;
                                        adapter.loadMoreComplete();
                                    }
                                }else {
                                    // An empty page shows the no-data view when it is page 1; for
                                    // later pages it marks the load-more footer as finished.
                                    if (page==1){
                                        noData.setVisibility(View.VISIBLE);
                                    }else {
                                        adapter.loadMoreEnd();
                                    }
                                }
                            }else {
                                if (page==1){
                                    noData.setVisibility(View.VISIBLE);
                                }else {
                                    adapter.loadMoreFail();
                                    ObjectUtils.toast(mcontext,response.getMsg());
                                }
                            }
                        }

                    }
                });
            }else {
                // When offline, only page 1 switches to the error state, but every page gets a
                // toast and a failed load-more footer.
                if (page==1){
                    ObjectUtils.GetDataNet(clickResetnetwork,progress,2);
                }
               ObjectUtils.toast(getActivity(),"网络连接出现异常");
                adapter.loadMoreFail();
            }

    }



    /**
     * Registers one layout for item type 0, and convert binds only that type, so rows of any other
     * type get no data bound.
     */
    private class AdaptList extends BaseMultiItemQuickAdapter<BrandGoodsListTCascadeData.DataBean.ListBean, BaseViewHolder> {
        private Context content;


        public AdaptList( Context context, ArrayList<BrandGoodsListTCascadeData.DataBean.ListBean> data,String type) {
            super(data);
            content=context;
            addItemType(0, R.layout.item_grid_detail_like);//拼团商品
        }

        @Override
        protected void convert(BaseViewHolder helper, final BrandGoodsListTCascadeData.DataBean.ListBean mainlistdata) {
            switch (helper.getItemViewType()) {
                case 0: // 拼团商品
                    TextView before = helper.getView(R.id.item_grid_detail_like_number_before);
                    before.getPaint().setFlags(before.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                    // Binds the image, name, group price and original price. The open-group badge
                    // and the original price view are then hidden, so each card shows the image,
                    // title, group price and sold count.
                    ObjectUtils.photo2(content,mainlistdata.getImg_src(), (ImageView)helper.getView(R.id.item_grid_detail_like_img));
                    helper.setText(R.id.item_grid_detail_like_title, mainlistdata.getName());
                    helper.setText(R.id.item_grid_detail_like_number_after, mainlistdata.getTeam_price());
                    helper.setText(R.id.item_grid_detail_like_number_before, mainlistdata.getPrice());
                    helper.getView(R.id.item_grid_open).setVisibility(View.GONE);
                    helper.getView(R.id.item_grid_detail_like_number_before).setVisibility(View.GONE);
                    int sell = mainlistdata.getSell();
                    // Only positive counts are written, e.g. 12 gives "已团12件"; otherwise the text
                    // is cleared.
                    if (sell > 0) {
                        helper.setText(R.id.item_grid_detail_like_tuanshu, "已团" + sell + "件");
                    }else {
                        helper.setText(R.id.item_grid_detail_like_tuanshu, "");
                    }
                    break;

            }
        }
    }


    //头部分类列表
    private class Adapt extends BaseAdapter {

        /**
         * Same list object as mList_HeadSort, so getCount and getView read whatever that field
         * holds at the time.
         */
        ArrayList<SeaAmoyListData.DataBean.Cat_isrecBean> listdata;

        public Adapt(ArrayList<SeaAmoyListData.DataBean.Cat_isrecBean> listdata) {
            this.listdata = listdata;
        }

        @Override
        public int getCount() {
            return listdata.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int pos, View convertView, ViewGroup parent) {

            // convertView is not reused, so each call inflates a new tile; the grid holds at most
            // eight tiles, seven categories plus the view-all tile.
            View inflate_paystyle = LayoutInflater.from(mcontext).inflate(R.layout.list_pro_type_item, null);
            TextView typename = (TextView) inflate_paystyle.findViewById(R.id.typename);
            ImageView typeicon = (ImageView) inflate_paystyle.findViewById(R.id.typeicon);

            typename.setText(listdata.get(pos).getCatname());

            // An empty id marks the view-all tile from initHeadSort, whose thumb string is parsed
            // as an int and set as an image resource. Real categories load their thumb through
            // ObjectUtils.photo.
            if (listdata.get(pos).getId().equals("")){
                typeicon.setImageResource(Integer.parseInt(listdata.get(pos).getThumb()));

            }else {
                ObjectUtils.photo(mcontext,listdata.get(pos).getThumb(), typeicon);
            }
            inflate_paystyle.findViewById(R.id.typell).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent2=new Intent(mcontext, BaseObject.class);
                    intent2.putExtra("title","海淘商品列表");
                    // differ is 0 for the view-all tile and position + 1 otherwise; for example,
                    // the tile at position 2 sends 3. The choice rests on the display name, not
                    // the empty id, and nid passes this fragment's category id.
                    if (listdata.get(pos).getCatname().equals("查看全部")){
                        intent2.putExtra("differ",0);
                    }else {
                        intent2.putExtra("differ",pos+1);
                    }
                    intent2.putExtra("nid",id);
                    startActivity(intent2);
                }
            });
            return inflate_paystyle;
        }
    }


}
