/*
 * Shows a paged list of new group-buy products in a pull-to-refresh RecyclerView, with a header
 * holding two small image grids. onCreateView binds the views, sends the first page request, and
 * then builds the list adapter and header. Pull-to-refresh, the retry button and load-more all go
 * through GetListData, which fetches one page into mCallback. The callback rebuilds both header
 * grids on each successful response, then replaces the list on page 1 or appends to it on later
 * pages. The shared page field moves forward before a load-more request and steps back when that
 * page fails.
 */
package com.android.tuanlala.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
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
import com.android.tuanlala.model.group.MainHeadNestSortData;
import com.android.tuanlala.model.group.NewProductData;
import com.android.tuanlala.model.group.NewProductDataCallback;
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

/**
 * 新品
 */
public class Fragment_NewProduct extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private FragmentActivity mcontext;
    private View view;
    private String mParam1;
    private boolean networkConnected;
    private static final String ARG_PARAM1 = "param1";
    /**
     * One-based page counter shared by refresh, retry, load-more and mCallback. It is incremented
     * before a load-more request and decremented when that request fails, so after a failure it
     * points back at the last page that loaded.
     */
    private int page = 1;
    @BindView(R.id.main_top_title)
    TextView mainTopTitle;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private LinearLayoutManager mLayoutManager;
    private GridLayoutManager mGridLayoutManager;
    private AdaptListNewProduct adapter;
    private MyGridView gridView1, gridView2;
    private LayoutInflater inflater;
    /**
     * Needs view, inflater and listdata, so it can run only after onCreateView has inflated and
     * bound the layout. Passing mRecyclerView to setOnLoadMoreListener lets the adapter call
     * onLoadMoreRequested as the list nears its end.
     */
    private void initRecycle() {
        adapter = new AdaptListNewProduct(mcontext, listdata, "0");
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mLayoutManager = new LinearLayoutManager(mcontext);
        mGridLayoutManager = new GridLayoutManager(mcontext, 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.GetToTop((ImageView) view.findViewById(R.id.top), 1);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's own adapter parameter is a raw BaseQuickAdapter and hides the
                // field, so the fragment's typed adapter is named explicitly to read the item's
                // id.
                ObjectUtils.ToDetailActivity(mcontext, 1, Fragment_NewProduct.this.adapter.getItem(position).getId(), "");
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The go button inside a row opens the same detail screen as a tap on the row
                    // itself.
                    case R.id.main_list_item_go_kai:
                        ObjectUtils.ToDetailActivity(mcontext, 1, Fragment_NewProduct.this.adapter.getItem(position).getId(), "");
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        initHeadSort();
    }

    /**
     * Tile data for the two header grids. onResponse clears and refills these lists, and each
     * Adapt keeps a reference to one of these same lists.
     */
    private ArrayList<MainHeadNestSortData> headNestSortDatas1=new ArrayList<>();
    private ArrayList<MainHeadNestSortData> headNestSortDatas2=new ArrayList<>();

    private void initHeadSort() {
        // Inflated without a parent because the adapter hosts it as a header row. The grid
        // references are kept so onResponse can attach their adapters later.
        View fragment_head = inflater.inflate(R.layout.new_product_head_banner, null, false);
        gridView1 = (MyGridView) fragment_head.findViewById(R.id.everybodybuy_gridview);
        gridView2 = (MyGridView) fragment_head.findViewById(R.id.choicetopic_gridview);
        adapter.addHeaderView(fragment_head);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_recycle_refresh, container, false);
        this.inflater = inflater;
        mcontext = getActivity();
        ButterKnife.bind(this, view);
        mainTopTitle.setText("新品热拼");
        mainTopTitle.setTextColor(Color.parseColor("#ffffff"));
        mainTopBg.setBackgroundColor(Color.parseColor("#FF2741"));
        // The first request goes out here, before initRecycle creates the adapter and header grids
        // that onResponse writes to. That is why GetListData checks adapter for null.
        ReFreshData();
        initRecycle();
        return view;
    }

   private ArrayList<NewProductData.DataBean.ListBean> listdata=new ArrayList<>();
   /**
    * Loads the current page, which starts at 1, and wires pull-to-refresh. A refresh checks
    * connectivity at pull time. After a 1000 ms delay it resets page to 1 and refetches.
    * refreshComplete is called right after the request is issued, not when its response arrives.
    */
   private void  ReFreshData(){
       GetListData(page);
       if (mRefreshLayout != null) {
           mRefreshLayout.setBackgroundColor(0);
           mRefreshLayout.setAutoRefreshDuration(400);
           mRefreshLayout.setRatioOfHeaderHeightToReach(1.5f);
           mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
               @Override
               public void onRefresh() {
                   networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                   if (networkConnected) {
                       mRefreshLayout.postDelayed(new Runnable() {
                           @Override
                           public void run() {
                               page = 1;
                               GetListData(page);
                               mRefreshLayout.refreshComplete();
                           }
                       }, 1000);
                   } else {
                       ObjectUtils.toast(mcontext, "网络连接出现异常");
                   }
               }
           });
       }
   }

    @OnClick({R.id.click_resetnetwork_refresh})
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.click_resetnetwork_refresh:
                // Retry resets to page 1, so the response replaces the list instead of appending
                // to it.
                ObjectUtils.GetDataNet(clickResetnetwork,progress,3);
                page=1;
                GetListData(page);
                break;
            default:
        }
    }
    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request so that mCallback sees the new number; the offline,
        // onError and bad-code paths step it back. Example: with pages 1 and 2 loaded, page
        // becomes 3. If page 3 fails it returns to 2, and the next load-more asks for 3 again.
        page++;
        GetListData(page);
    }
    /**
     * The parameter shadows the page field: it only picks the requested page, while this.page is
     * what gets rolled back.
     */
    private void GetListData(int page) {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String   address =  "https://www.shop.example/api/goods/news";
            HashMap<String, String> map = new HashMap<>();
            map.put("page", "" + page);
            HttpUtils.get(address, map, mCallback);
        } else {
            // Offline on page 1 switches to the network-error view with value 2. On a later page
            // the field steps back so that load-more retries the same page.
            if (page == 1) {
            ObjectUtils.GetDataNet(clickResetnetwork,progress,2);} else { this.page--; }
            ObjectUtils.toast(mcontext, "网络连接出现异常");
            // the first load runs before the adapter is created
            if (adapter != null) {
                adapter.loadMoreFail();
            }

        }
    }
    /**
     * onError shows the error state for page 1; a later page goes back one and marks load-more
     * failed.
     */
    NewProductDataCallback mCallback=new NewProductDataCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork,progress,2);
            } else {
                page--;
                adapter.loadMoreFail();
            }
        }

        @Override
        public void onResponse(NewProductData response, int id) {
            // Any response, even one with a nonzero code, passes 1 to GetDataNet before the code
            // is checked.
            ObjectUtils.GetDataNet(clickResetnetwork,progress,1);
            NewProductData.DataBean data = response.getData();
            if (response.getCode() == 0&&data!=null) {
                // The header grids are rebuilt from scratch on every successful response,
                // including load-more pages.
                headNestSortDatas1.clear();
                headNestSortDatas2.clear();
                List<NewProductData.DataBean.UserBean> user1 = data.getUser1();
                if (ObjectUtils.listHasData(user1)) {
                   // At most two user photos are shown, followed by a fixed view-all tile with a
                   // non-zero drawable. Example: five users give 2 photos + 1 tile = 3 cells; one
                   // user gives 1 + 1 = 2 cells.
                   int temp1=2;
                    if (user1.size()<2){
                        temp1=user1.size();
                    }
                    for (int i = 0; i <temp1; i++) {
                        // Drawable 0 marks a photo tile, so Adapt.getView loads its image from the
                        // photo URL instead of from a resource.
                        headNestSortDatas1.add(new MainHeadNestSortData("","",
                                user1.get(i).getPhoto(), 0,""));
                    }
                    headNestSortDatas1.add(new MainHeadNestSortData("","查看全部", null, R.mipmap.main_sort_all,""));
                    // Type 1 selects the title that this grid's tiles pass when clicked.
                    Adapt adapt1 = new Adapt(headNestSortDatas1, 1);
                    gridView1.setAdapter(adapt1);
                }
                List<NewProductData.DataBean.UserBean> user2 = data.getUser2();
                // Same rule as the first grid: up to two photos plus the view-all tile, bound with
                // type 2.
                if (ObjectUtils.listHasData(user2)) {
                    int temp2=2;
                    if (user2.size()<2){
                        temp2=user2.size();
                    }
                    for (int i = 0; i <temp2 ; i++) {
                        headNestSortDatas2.add(new MainHeadNestSortData("","",
                                user2.get(i).getPhoto(), 0,""));
                    }
                    headNestSortDatas2.add(new MainHeadNestSortData("","查看全部", null, R.mipmap.main_sort_all,""));
                    Adapt adapt2 = new Adapt(headNestSortDatas2, 2);
                    gridView2.setAdapter(adapt2);
                }
                List<NewProductData.DataBean.ListBean> list = data.getList();
                if (ObjectUtils.listHasData(list)) {
                    // Page 1 replaces the list and hides the empty view; later pages append and
                    // complete the load-more footer. listdata is updated alongside in both cases.
                    if (page == 1) {
                        noData.setVisibility(View.GONE);
                        listdata.clear();
                        listdata.addAll(list);
                        adapter.setNewData(list);
                    } else {
                        listdata.addAll(list);
                        adapter.addData(list);
                        adapter.loadMoreComplete();
                    }
                }else {
                    // An empty or missing list ends load-more, whatever the page.
                    adapter.loadMoreEnd();
                }
            } else {
                // A nonzero code or missing data shows the empty view on page 1. On later pages
                // the page steps back, the footer is marked failed, and the server message is
                // shown as a toast.
                if (page == 1) {
                    noData.setVisibility(View.VISIBLE);
                } else {
                    page--;
                    adapter.loadMoreFail();
                    ObjectUtils.toast(mcontext, response.getMsg());
                }
            }
        }
    };


    /**
     * The constructor registers only view type 0, so convert renders only that case.
     */
    public class AdaptListNewProduct extends BaseMultiItemQuickAdapter<NewProductData.DataBean.ListBean, BaseViewHolder> {
        public AdaptListNewProduct(Context context, ArrayList<NewProductData.DataBean.ListBean> listdata, String par) {
            super(listdata);
            addItemType(0, R.layout.item_list_disandsell);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewProductData.DataBean.ListBean mainlistdata) {
            switch (helper.getItemViewType()) {
                case 0:
                    // setFlags replaces the view's paint flags with strike-through plus
                    // anti-aliasing, which draws a line through whatever text that view holds.
                    TextView temp = (TextView) (helper.getView(R.id.item_list_sort_aa_before));
                    temp.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    ObjectUtils.photo2(
                            mContext, mainlistdata.getThumb(), (ImageView) helper.getView(R.id.main_list_item_image));
                    helper.setText(R.id.main_list_item_count,mainlistdata.getTeam_price()+"折");
                    helper.setText(R.id.main_list_item_tuannumber, mainlistdata.getTeam_num() + "人团");
                    helper.setText(R.id.ll_start_soon_num, mainlistdata.getTeam_num() + "人团");
                    helper.setText(R.id.ll_free_num, mainlistdata.getTeam_num() + "人团");
                    helper.setVisible(R.id.main_list_item_go_kai,true);
                    String sellNum = mainlistdata.getSell_num();
                    // Shows a sold count only when sell_num is non-empty and not "0". Otherwise it
                    // clears the text, so a reused row does not keep an older count.
                    if (!TextUtils.isEmpty(sellNum)&&!sellNum.equals("0")) {
                        helper.setText(R.id.main_list_item_alltuannumber2, "已团" + sellNum + "件");
                    } else {
                        helper.setText(R.id.main_list_item_alltuannumber2, "");
                    }
                    helper.setText(R.id.main_list_item_title, mainlistdata.getName());
                    String price = mainlistdata.getTeam_price();
                    // Only the currency sign, from index 0 to 1, is sized at 13 dp; the price
                    // digits keep the view's own size. Example: price "9.9" becomes ￥9.9 with only
                    // ￥ at 13 dp.
                    SpannableString msp = new SpannableString("￥" + price);
                    msp.setSpan(new AbsoluteSizeSpan(13, true), 0, 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.main_list_item_money_after, msp);
                    break;
            }
        }
    }

    /**
     * Adapter for one header grid over a shared tile list, where type 1 or 2 picks the title that
     * the tiles open. getItem and getItemId return fixed placeholders, so tile data is read from
     * listdata directly.
     */
    private class Adapt extends BaseAdapter {
        int type;
        List<MainHeadNestSortData> listdata;

        public Adapt(List<MainHeadNestSortData> listdata, int tp) {
            this.listdata = listdata;
            this.type = tp;
        }

        @Override
        public int getCount() {
            return listdata.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int pos, View view, ViewGroup viewGroup) {
            // A fresh view is inflated on every call, and the passed-in view is not reused.
            View inflate_paystyle = LayoutInflater.from(mcontext).inflate(R.layout.newproduct_head_ivitem, null);
            ImageView typeicon = (ImageView) inflate_paystyle.findViewById(R.id.typeicon);
            // Drawable 0 means a photo tile loaded from its thumb; any other value is a resource
            // id, as for the view-all tile.
            if (listdata.get(pos).getDrawable() == 0) {
                ObjectUtils.photo(mcontext, listdata.get(pos).getThumb(), typeicon);
            } else {
                typeicon.setImageResource(listdata.get(pos).getDrawable());
            }
            // Every tile in the grid, photo or view-all, gets the same listener, which opens
            // BaseObject with a title chosen by type. Any other type leaves the tiles with no
            // click action.
            switch (type) {
                case 1:
                    inflate_paystyle.findViewById(R.id.typell).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mcontext, BaseObject.class);
                            intent.putExtra("title", "热搜");
                            startActivity(intent);
                        }
                    });
                    break;
                case 2:
                    inflate_paystyle.findViewById(R.id.typell).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mcontext, BaseObject.class);
                            intent.putExtra("title", "精选专题");
                            startActivity(intent);
                        }
                    });
                    break;
            }
            return inflate_paystyle;
        }
    }
}
