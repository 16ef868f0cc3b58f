/*
 * Shows a two-column grid of goods for one id passed in at creation. Above the grid is a header
 * with up to ten category tiles and three sort toggles. initView binds the views, then builds the
 * adapter and the header. initData sends two requests: one for the categories that fill the header
 * grid, and one for a page of goods. Both requests answer through callback fields, which add or
 * remove the header, replace or append grid data, and step the shared page counter back on
 * failure. Sort clicks, pull-to-refresh, the retry button and load-more all reset or advance page
 * and then request again.
 */
package com.android.tuanlala.fragment.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextPaint;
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

public class Fragment_SeaAmoyTCList extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Bundle key: newInstance writes the id under it and onCreate reads it back into nid.
     */
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    VRefreshLayout mRefreshLayout;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;
    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
    private FragmentActivity mcontext;
    private AdaptList adapter;
    /**
     * One-based page of the goods list. Load-more increments it before requesting, and failures of
     * later pages decrement it, so the next load-more asks for the same page again.
     */
    private int page = 1;
    private View rootView;
    private boolean networkConnected;
    /**
     * Sent as "id" to the category request and as "nid" to the list request. It stays null when
     * the fragment has no arguments.
     */
    private String nid;
    private String mParam2;
    /**
     * Holds one of "listorder", "sales" or "price", set by the header clicks and copied into the
     * "order" parameter.
     */
    private String sort_style = "listorder";
    /**
     * Each sort click clears the other two flags, so at most one is true. GetListData sends
     * sort=asc when any flag is true and desc otherwise.
     */
    private boolean is_order_asc = false, is_sales_asc = false, is_price_asc = false;
    private ImageView sort_list_listorder_iv;
    private ImageView sort_list_sales_iv;
    private ImageView sort_list_price_iv;
    /**
     * Raw categories from the last successful category response. initHeadSort copies them into
     * mList_HeadSort for display.
     */
    private ArrayList<SeaAmoyListData.DataBean.Cat_isrecBean> cat_isrec = new ArrayList<>();
    private View headView;
    /**
     * Display list for the header grid. Adapt keeps this same list by reference, so clearing it
     * also empties what the grid adapter reads.
     */
    private ArrayList<SeaAmoyListData.DataBean.Cat_isrecBean> mList_HeadSort = new ArrayList<>();
    private MyGridView nestlist_p;
    private LayoutInflater inflater;
    /**
     * The header stays only when the category request returns code 0 with a non-empty list. An
     * error, a null response, a non-zero code or an empty list all remove it.
     */
    SeaAmoyListDataCallback seaAmoyListDataCallback = new SeaAmoyListDataCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            adapter.removeHeaderView(headView);
        }

        @Override
        public void onResponse(SeaAmoyListData response, int id) {
            if (response == null) {
                adapter.removeHeaderView(headView);
            } else {
                if (response.getCode() == 0) {
                    // Both lists are cleared before refilling so that refreshes do not stack
                    // duplicate tiles.
                    cat_isrec.clear();
                    mList_HeadSort.clear();
                    SeaAmoyListData.DataBean data = response.getData();
                    if (data != null && ObjectUtils.listHasData(data.getCat_isrec())) {
                        cat_isrec.addAll(data.getCat_isrec());
                        // initRecycle already added the header. A view that still has a parent
                        // cannot be added again, so it is re-added only after an earlier response
                        // removed it.
                        if (headView.getParent() == null) {
                            adapter.addHeaderView(headView);
                        }
                        initHeadSort();
                    } else {
                        adapter.removeHeaderView(headView);
                    }
                } else {
                    adapter.removeHeaderView(headView);
                }
            }
        }
    };

    public Fragment_SeaAmoyTCList() {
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
     * Stores the id in the arguments Bundle so onCreate can restore it into nid.
     */
    public static Fragment_SeaAmoyTCList newInstance(String param1) {
        Fragment_SeaAmoyTCList fragment = new Fragment_SeaAmoyTCList();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPrepare() {
        // Only registers the pull-to-refresh listener. ReFreshData does nothing if the layout is
        // not bound yet.
        ReFreshData();
    }

    /**
     * Needs rootView, inflater and mcontext, so initView calls it only after inflating and
     * binding. The adapter starts with null data and is filled by the list callback.
     */
    private void initRecycle() {
        adapter = new AdaptList(mcontext, null, "0");
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.setAdapter(adapter);
        ImageView top = (ImageView) rootView.findViewById(R.id.top);
        mRecyclerView.GetToTop(top, 0);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the id of the clicked goods item, passing the
                // constant 1 and an empty string.
                ObjectUtils.ToDetailActivity(mcontext, 1, Fragment_SeaAmoyTCList.this.adapter.getItem(position).getId(), "");
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                switch (view.getId()) {
                }
                return false;
            }
        });
        // Inflated once without a parent and reused: the category callback adds and removes this
        // same instance.
        headView = inflater.inflate(R.layout.head_search_sort_list_p, null, false);
        nestlist_p = (MyGridView) headView.findViewById(R.id.head_search_sort_list_nestlist_p);
        LinearLayout sort_list_listorder = (LinearLayout) headView.findViewById(R.id.sort_list_listorder);
        LinearLayout sort_list_sales = (LinearLayout) headView.findViewById(R.id.sort_list_sales);
        LinearLayout sort_list_price = (LinearLayout) headView.findViewById(R.id.sort_list_price);
        sort_list_listorder_iv = (ImageView) headView.findViewById(R.id.sort_list_listorder_iv);
        sort_list_sales_iv = (ImageView) headView.findViewById(R.id.sort_list_sales_iv);
        sort_list_price_iv = (ImageView) headView.findViewById(R.id.sort_list_price_iv);
        //初始化时为默认排序且是不活跃状态
        sort_list_listorder_iv.setImageResource(R.mipmap.arrow_common);
        sort_list_sales_iv.setImageResource(R.mipmap.arrow_common);
        sort_list_price_iv.setImageResource(R.mipmap.arrow_common);
        //默认排序
        sort_list_listorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks alternate direction: the first click sets ascending with arrow_up, the
                // next sets descending with arrow_down, and so on. Either way the other two
                // toggles go back to arrow_common and the list restarts at page 1.
                if (!is_order_asc) {//升序
                    is_order_asc = true;
                    sort_list_listorder_iv.setImageResource(R.mipmap.arrow_up);
                } else {//降序
                    is_order_asc = false;
                    sort_list_listorder_iv.setImageResource(R.mipmap.arrow_down);
                }
                //其他方式置为不活跃状态
                is_sales_asc = false;
                is_price_asc = false;
                sort_list_sales_iv.setImageResource(R.mipmap.arrow_common);
                sort_list_price_iv.setImageResource(R.mipmap.arrow_common);
                sort_style = "listorder";
                page = 1;
                GetListData(page);
            }
        });
        //按销量排序
        sort_list_sales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: clicking sales twice sets is_sales_asc true and then false. The second
                // request sends order=sales with sort=desc, because no flag is set.
                if (!is_sales_asc) {//升序
                    is_sales_asc = true;
                    sort_list_sales_iv.setImageResource(R.mipmap.arrow_up);
                } else {
                    is_sales_asc = false;
                    sort_list_sales_iv.setImageResource(R.mipmap.arrow_down);
                }
                is_order_asc = false;
                is_price_asc = false;
                sort_list_listorder_iv.setImageResource(R.mipmap.arrow_common);
                sort_list_price_iv.setImageResource(R.mipmap.arrow_common);
                sort_style = "sales";
                page = 1;
                GetListData(page);
            }
        });
        //按价格排序
        sort_list_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!is_price_asc) {//升序
                    is_price_asc = true;
                    sort_list_price_iv.setImageResource(R.mipmap.arrow_up);
                } else {//降序
                    is_price_asc = false;
                    sort_list_price_iv.setImageResource(R.mipmap.arrow_down);
                }
                is_sales_asc = false;
                is_order_asc = false;
                sort_list_sales_iv.setImageResource(R.mipmap.arrow_common);
                sort_list_listorder_iv.setImageResource(R.mipmap.arrow_common);
                // Switching to price also clears the sales and listorder flags, so only this
                // toggle can make the request ascending.
                sort_style = "price";
                page = 1;
                GetListData(page);
            }
        });
        // Added up front. The category callback removes it again when no categories arrive.
        adapter.addHeaderView(headView);

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        // With no network, neither request is sent and GetDataNet receives state code 4.
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        if (networkConnected) {
            // Resets to the first page, so the list callback replaces the data instead of
            // appending it.
            page = 1;
            GetSAmoyTC();
            GetListData(page);
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        // ButterKnife binds the @BindView fields from this root view, so they are usable only
        // after the next line.
        rootView = inflater.inflate(R.layout.layout_recycle_refresh, container, false);

        ButterKnife.bind(this, rootView);
        mcontext = getActivity();
        // The shared layout's toolbar is hidden in this fragment.
        mainTopBg.setVisibility(View.GONE);

        initRecycle();
        return rootView;
    }

    /**
     * Caps the tiles at ten. With 12 categories it copies the first 9 and appends a "查看全部" tile
     * with an empty id; with 5 it copies all 5 and adds no extra tile. When the list is empty, no
     * new adapter is set.
     */
    private void initHeadSort() {
        mList_HeadSort.clear();
        if (cat_isrec != null && cat_isrec.size() != 0) {
            if (cat_isrec.size() >= 9) {
                for (int i = 0; i < 9; i++) {
                    mList_HeadSort.add(new SeaAmoyListData.DataBean.Cat_isrecBean(cat_isrec.get(i).getId(), cat_isrec.get(i).getCatname(), cat_isrec.get(i).getThumb()));
                }
                // The empty id marks this tile for Adapt, which parses its thumb string as a local
                // resource id instead of loading it as an image address.
                mList_HeadSort.add(new SeaAmoyListData.DataBean.Cat_isrecBean("", "查看全部", "2130903114"));
            } else {
                for (int i = 0; i < cat_isrec.size(); i++) {
                    mList_HeadSort.add(new SeaAmoyListData.DataBean.Cat_isrecBean(cat_isrec.get(i).getId(), cat_isrec.get(i).getCatname(), cat_isrec.get(i).getThumb()));
                }
            }
            Adapt adapt = new Adapt(mList_HeadSort);
            nestlist_p.setAdapter(adapt);
        }
    }

    /**
     * On pull-down it checks the network and, after a 1000 ms delay, ends the refresh animation
     * and reloads the categories and page 1. Without a network it only shows a toast.
     */
    private void ReFreshData() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setBackgroundColor(Color.TRANSPARENT);
            mRefreshLayout.setAutoRefreshDuration(400);

            //下拉刷新的位置范围
            mRefreshLayout.setRatioOfHeaderHeightToReach(1.5f);
            //设置下拉刷新回调
            mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    //确认是否有网络
                    networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                    if (networkConnected) {
                        //这里可以执行网络操作
                        mRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRefreshLayout.refreshComplete();
                                // Page is reset to 1 before requesting, so the list callback
                                // replaces the grid data.
                                page = 1;
                                GetSAmoyTC();
                                GetListData(page);
                            }
                        }, 1000);
                    } else {
                        ObjectUtils.toast(mcontext, "网络连接出现异常");
                    }
                }
            });
        }
    }

    @OnClick(R.id.click_resetnetwork_refresh)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.click_resetnetwork_refresh:
                // Retries with the current page value, which is 1 after a first-page failure.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                //正常数据加载
                GetSAmoyTC();
                GetListData(page);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Increments before requesting. The list callback and the offline path in GetListData
        // decrement it again on failure.
        page++;
        GetListData(page);
    }

    private void GetSAmoyTC() {
        // Cleared before the request, so the header grid's list is empty until the response
        // refills it.
        mList_HeadSort.clear();
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address = "https://shop.example/api/goods/nation_goods";
            HashMap<String, String> map = new HashMap<>();
            map.put("id", nid);
            HttpUtils.get(address, map, seaAmoyListDataCallback);
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            ObjectUtils.toast(mcontext, "连接连接出现异常");
        }
    }

    /**
     * The parameter shadows the field. The page goes into the query string, while nid, order and
     * sort go into the map. Example: a second price click sends order=price and sort=desc.
     */
    private void GetListData(int page) {
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        if (networkConnected) {
            String address = "https://shop.example/api/goods/lists?" + "page=" + page;
            HashMap<String, String> map = new HashMap<>();
            map.put("nid", nid);
            // order 排序字段：listorder（综合）、price（价格）、sales（销量）
            switch (sort_style) {
                case "listorder":
                    map.put("order", "listorder");
                    break;
                case "sales":
                    map.put("order", "sales");
                    break;
                case "price":
                    map.put("order", "price");
                    break;
            }
            // sort = 升序/降序 asc/desc
            if (!is_order_asc && !is_price_asc && !is_sales_asc) {//默认降序
                map.put("sort", "desc");
            } else {
                map.put("sort", "asc");
            }
            HttpUtils.get(address, map, brandGoodsListTCascadeCallback);
        } else {
            // Offline on page 1, GetDataNet receives state code 2. On a later page the field rolls
            // back: a failed page 3 leaves page at 2, so the next load-more asks for 3 again.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            } else {
                this.page = page - 1;
            }
            ObjectUtils.toast(getActivity(), "网络连接出现异常");
            adapter.loadMoreFail();
        }
    }

    /**
     * Branches on the field page, which holds the page of the most recent request, not a value
     * carried with the response.
     */
    BrandGoodsListTCascadeCallback brandGoodsListTCascadeCallback = new BrandGoodsListTCascadeCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            // A failed first page hands state code 2 to GetDataNet. A failed later page rolls page
            // back and lets the adapter offer load-more again.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            } else {
                page--;
                adapter.loadMoreFail();
            }
        }

        @Override
        public void onResponse(BrandGoodsListTCascadeData response, int id) {
            if (response == null) {
                // A null response hands state code 4 to GetDataNet. Any non-null response first
                // hands state code 1.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            } else {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                // A non-zero code on page 1 shows the no-data view. On a later page it rolls back
                // and toasts the server message.
                if (response.getCode() != 0) {
                    if (page == 1) {
                        noData.setVisibility(View.VISIBLE);
                    } else {
                        page--;
                        adapter.loadMoreFail();
                        ObjectUtils.toast(mcontext, response.getMsg());
                    }
                } else {
                    BrandGoodsListTCascadeData.DataBean data = response.getData();
                    // A non-empty first page replaces the data and hides no-data, while later
                    // pages append and end the load-more spinner. An empty first page clears the
                    // grid and shows no-data, while an empty later page calls loadMoreEnd so no
                    // further pages are requested.
                    if (data != null && ObjectUtils.listHasData(data.getList())) {
                        List<BrandGoodsListTCascadeData.DataBean.ListBean> list = data.getList();
                        if (page == 1) {
                            noData.setVisibility(View.GONE);
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                            adapter.loadMoreComplete();
                        }
                    } else {
                        if (page == 1) {
                            adapter.setNewData(new ArrayList<BrandGoodsListTCascadeData.DataBean.ListBean>());
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }

            }

        }
    };

    /**
     * Maps view type 0 to the goods item layout. An item is drawn only if its entity reports type
     * 0.
     */
    private class AdaptList extends BaseMultiItemQuickAdapter<BrandGoodsListTCascadeData.DataBean.ListBean, BaseViewHolder> {
        private Context content;

        public AdaptList(Context context, ArrayList<BrandGoodsListTCascadeData.DataBean.ListBean> data, String type) {
            super(data);
            content = context;
            addItemType(0, R.layout.item_grid_detail_like);
        }

        @Override
        protected void convert(BaseViewHolder holder, BrandGoodsListTCascadeData.DataBean.ListBean mainlistdata) {
                switch (holder.getItemViewType()) {
                    case 0:
                        TextPaint tp = ((TextView) holder.getView(R.id.item_grid_detail_like_number_before)).getPaint();
                        // Adds the strike-through flag by OR-ing it with the existing paint flags,
                        // so other flags are kept.
                        tp.setFlags(tp.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        ObjectUtils.photo2(content, mainlistdata.getImg_src(), (ImageView) holder.getView(R.id.item_grid_detail_like_img));
                        holder.setText(R.id.item_grid_detail_like_title, mainlistdata.getName());
                        holder.setText(R.id.item_grid_detail_like_number_after, mainlistdata.getTeam_price());
                        holder.setText(R.id.item_grid_detail_like_number_before, mainlistdata.getPrice());
                        holder.getView(R.id.item_grid_open).setVisibility(View.GONE);
                        holder.getView(R.id.item_grid_detail_like_number_before).setVisibility(View.GONE);
                        int sell = mainlistdata.getSell();
                        // A sell count of 0 or less clears the sales text.
                        if (sell > 0) {
                            holder.setText(R.id.item_grid_detail_like_tuanshu, "已团" + sell + "件");
                        } else {
                            holder.setText(R.id.item_grid_detail_like_tuanshu, "");
                        }
                        break;
                    default:
                        break;
                }

        }
    }

    /**
     * Adapter for the header category grid, backed directly by mList_HeadSort. getItem and
     * getItemId return fixed values, so only getCount and getView supply data.
     */
    private class Adapt extends BaseAdapter {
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
            // A new view is inflated for every position and convertView is not reused.
            View inflate_paystyle = LayoutInflater.from(mcontext).inflate(R.layout.list_pro_type_item, null);
            TextView typename = (TextView) inflate_paystyle.findViewById(R.id.typename);
            ImageView typeicon = (ImageView) inflate_paystyle.findViewById(R.id.typeicon);
            typename.setText(listdata.get(pos).getCatname());
            // Only the "查看全部" tile has an empty id. Its thumb is parsed to an int and set as a
            // resource; the other tiles' thumbs go through ObjectUtils.photo.
            if (listdata.get(pos).getId().equals("")) {
                typeicon.setImageResource(Integer.parseInt(listdata.get(pos).getThumb()));
            } else {
                ObjectUtils.photo(mcontext, listdata.get(pos).getThumb(), typeicon);
            }
            inflate_paystyle.findViewById(R.id.typell).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mcontext, BaseObject.class);
                    intent.putExtra("title", "海淘商品列表");
                    // The view-all tile sends differ 0, and any other tile sends its position plus
                    // one. For example, the third tile (pos 2) sends differ 3 along with nid.
                    if (listdata.get(pos).getCatname().equals("查看全部")) {
                        intent.putExtra("differ", 0);
                    } else {
                        intent.putExtra("differ", pos + 1);
                    }
                    intent.putExtra("nid", nid);
                    startActivity(intent);
                }
            });
            return inflate_paystyle;
        }
    }
}
