/*
 * Shows a paged, two-column staggered list of goods for one category. Above the list sits a header
 * with three sort buttons and, when the fragment is created with is_ocsort set, a grid of
 * recommended sub-categories. newInstance packs the sort flag, category id and name into
 * arguments, and onCreate reads them back. initView binds the views and calls initRecycle to build
 * the adapter and header; initData then fetches the first page through GetListData. Depending on
 * the page number, GetListData's callbacks replace the list, append to it or end it. The page
 * field is shared by pull-to-refresh, the sort clicks, load-more and the retry button, and each of
 * them resets or advances it before requesting.
 */
package com.android.tuanlala.fragment.group;

import android.content.Context;
import android.content.Intent;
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
import com.android.tuanlala.activity.MainTab;
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.group.MainGoodsCatData;
import com.android.tuanlala.model.group.MainGoodsCatDataCallback;
import com.android.tuanlala.model.group.MainHeadNestSortData;
import com.android.tuanlala.model.group.MainList;
import com.android.tuanlala.model.group.MainListCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.MyLog;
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
 * Registered as the adapter's load-more listener, so scrolling to the end of the list calls
 * onLoadMoreRequested.
 */
public class Fragment_TabSearchList extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    /**
     * Set from the first argument; when true, initData and the retry button also fetch the
     * recommended categories for the header grid.
     */
    private boolean is_ocsort;
    /**
     * Category id from newInstance. It is sent as the id parameter in both requests and becomes
     * the target when the "view all" cell is tapped.
     */
    private String mParam2;
    /**
     * Category name from newInstance, used only as the title when the "view all" cell opens
     * MainTab.
     */
    private String mParam3;
    private View rootView;
    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
    private View inflate;
    private TextView refresh_textView;

    private FragmentActivity mcontext;
    /**
     * Order key sent with every list request; each sort button sets it to its own key before
     * reloading page 1.
     */
    private String sort_style = "listorder";
    private AdaptList adapter;
    private ArrayList<MainList.MainListdata.Mainlistdata> listdata = new ArrayList<>();
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    private GridLayoutManager mGridLayoutManager;
    private LayoutInflater inflater;
    private ImageView sort_list_listorder_iv;
    private ImageView sort_list_sales_iv;
    private ImageView sort_list_price_iv;
    private LinearLayoutManager mLayoutManager;
    private boolean networkConnected;
    @BindView(R.id.swipe_refresh_layout)
    VRefreshLayout mRefreshLayout;
    private GridLayoutManager smLayoutManager = new GridLayoutManager(mcontext, 2);
    /**
     * Current 1-based page. Page 1 replaces the adapter's data, and a higher page appends to it.
     */
    private int page = 1;
    private MyGridView nestlist_p;
    /**
     * Direction flags for the three sort buttons. At most one is true, because each click clears
     * the other two. is_order_asc starts true, so the first load asks for listorder ascending.
     */
    private boolean is_order_asc = true;
    private boolean is_sales_asc = false;
    private boolean is_price_asc = false;
    /**
     * Cells shown in the header grid, rebuilt from tj_list by initHeadSort.
     */
    List<MainHeadNestSortData> mList_HeadSort = new ArrayList<>();
    /**
     * Recommended categories from the last successful GetSortData response.
     */
    List<MainGoodsCatData.DataBean.Cat_Isrec> tj_list = new ArrayList<>();

    public Fragment_TabSearchList() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            is_ocsort = getArguments().getBoolean(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
        }
    }

    /**
     * The arguments must be set before the fragment is attached, because onCreate reads them back
     * under the same three keys.
     */
    public static Fragment_TabSearchList newInstance(boolean is_ocsort, String id, String catName) {
        Fragment_TabSearchList fragment = new Fragment_TabSearchList();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, is_ocsort);
        args.putString(ARG_PARAM2, id);
        args.putString(ARG_PARAM3, catName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPrepare() {
        // Registers the pull-to-refresh listener. ReFreshData null-checks the layout because it is
        // only bound once initView has run.
        ReFreshData();
    }

    @Override
    protected void onInvisible() {

    }

    private void initRecycle() {
        // Starts with no data; the first GetListData response fills it through setNewData.
        adapter = new AdaptList(mcontext, null, "0");
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.GetToTop((ImageView) rootView.findViewById(R.id.top), 0);
        // Tapping a card and tapping its go button both open the detail screen with style 1 and
        // the item's id.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int style = 1;
                String id = ((MainList.MainListdata.Mainlistdata) adapter.getItem(position)).getId();
                ObjectUtils.ToDetailActivity(mcontext, style, id, "");
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.main_list_item_go_kai:
                        int style = 1;
                        String id = ((MainList.MainListdata.Mainlistdata) adapter.getItem(position)).getId();
                        ObjectUtils.ToDetailActivity(mcontext, style, id, "");
                        break;
                }
                return false;
            }
        });
        // The sort header is inflated without a parent and attached with addHeaderView at the end,
        // so it scrolls with the list above the first item.
        inflate = inflater.inflate(R.layout.head_search_sort_list_p, null, false);
        nestlist_p = (MyGridView) inflate.findViewById(R.id.head_search_sort_list_nestlist_p);
        LinearLayout sort_list_listorder = (LinearLayout) inflate.findViewById(R.id.sort_list_listorder);
        LinearLayout sort_list_sales = (LinearLayout) inflate.findViewById(R.id.sort_list_sales);
        LinearLayout sort_list_price = (LinearLayout) inflate.findViewById(R.id.sort_list_price);
        sort_list_listorder_iv = (ImageView) inflate.findViewById(R.id.sort_list_listorder_iv);
        sort_list_sales_iv = (ImageView) inflate.findViewById(R.id.sort_list_sales_iv);
        sort_list_price_iv = (ImageView) inflate.findViewById(R.id.sort_list_price_iv);

        // All three arrows start neutral, even though is_order_asc starts true.
        sort_list_listorder_iv.setImageResource(R.mipmap.arrow_common);
        sort_list_sales_iv.setImageResource(R.mipmap.arrow_common);
        sort_list_price_iv.setImageResource(R.mipmap.arrow_common);

        sort_list_listorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on repeated clicks. From the initial state, a first click here sets
                // descending with arrow_down, and a second click sets ascending.
                if (!is_order_asc) {
                    is_order_asc = true;
                    sort_list_listorder_iv.setImageResource(R.mipmap.arrow_up);
                } else {
                    is_order_asc = false;
                    sort_list_listorder_iv.setImageResource(R.mipmap.arrow_down);
                }
                // Switching columns clears the other two flags and arrows and restarts at page 1,
                // so the request's direction follows only this column.
                page = 1;
                is_sales_asc = false;
                is_price_asc = false;
                sort_list_sales_iv.setImageResource(R.mipmap.arrow_common);
                sort_list_price_iv.setImageResource(R.mipmap.arrow_common);
                sort_style = "listorder";

                GetListData(page, "&id=" + mParam2);
            }
        });

        sort_list_sales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting from false, a first click on sales asks for ascending, a second for
                // descending, and later clicks alternate.
                if (!is_sales_asc) {
                    is_sales_asc = true;
                    sort_list_sales_iv.setImageResource(R.mipmap.arrow_up);
                } else {
                    is_sales_asc = false;
                    sort_list_sales_iv.setImageResource(R.mipmap.arrow_down);
                }
                page = 1;
                is_order_asc = false;
                is_price_asc = false;
                sort_list_listorder_iv.setImageResource(R.mipmap.arrow_common);
                sort_list_price_iv.setImageResource(R.mipmap.arrow_common);
                sort_style = "sales";

                GetListData(page, "&id=" + mParam2);
            }
        });

        sort_list_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as sales: the first click asks for ascending, the second for
                // descending, then they alternate.
                if (!is_price_asc) {
                    is_price_asc = true;
                    sort_list_price_iv.setImageResource(R.mipmap.arrow_up);
                } else {
                    is_price_asc = false;
                    sort_list_price_iv.setImageResource(R.mipmap.arrow_down);
                }
                page = 1;
                is_sales_asc = false;
                is_order_asc = false;
                sort_list_sales_iv.setImageResource(R.mipmap.arrow_common);
                sort_list_listorder_iv.setImageResource(R.mipmap.arrow_common);
                sort_style = "price";

                GetListData(page, "&id=" + mParam2);
            }
        });

        adapter.addHeaderView(inflate);
    }

    @Override
    protected void initData() {
        // Without a connection neither request is made; ObjectUtils.GetDataNet is given the error
        // and progress views instead.
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        if (networkConnected) {
            if (is_ocsort) {
                GetSortData();
            }
            GetListData(page, "&id=" + mParam2);
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
    }

    @Nullable
    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept for initRecycle, which inflates the sort header with it.
        this.inflater = inflater;
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        rootView = inflater.inflate(R.layout.layout_recycle_refresh, container, false);
        // Binding has to happen before initRecycle, which uses mRecyclerView and rootView.
        // mcontext is set before initRecycle for the same reason, since the adapter and click
        // handlers use it.
        ButterKnife.bind(this, rootView);
        mcontext = getActivity();
        mainTopBg.setVisibility(View.GONE);
        initRecycle();
        return rootView;
    }

    // Shows at most nine recommended categories, followed by a "view all" entry when there are more
    private void initHeadSort() {
        mList_HeadSort.clear();
        if (tj_list != null && tj_list.size() != 0) {
            // The "view all" cell carries a drawable and an empty id, and Adapt uses the nonzero
            // drawable to tell it apart. With exactly 9 entries the cell still appears, giving 10
            // cells; with 5 entries there are 5 cells and no extra one.
            if (tj_list.size() >= 9) {
                for (int i = 0; i < 9; i++) {
                    mList_HeadSort.add(new MainHeadNestSortData(tj_list.get(i).getId(), tj_list.get(i).getCatname(), tj_list.get(i).getThumb(), 0, ""));
                }
                mList_HeadSort.add(new MainHeadNestSortData("", "查看全部", null, R.mipmap.main_sort_all, ""));
            } else {
                for (int i = 0; i < tj_list.size(); i++) {
                    mList_HeadSort.add(new MainHeadNestSortData(tj_list.get(i).getId(), tj_list.get(i).getCatname(), tj_list.get(i).getThumb(), 0, ""));
                }
            }
            // Creates a new adapter on each call, over the shared mList_HeadSort list.
            Adapt adapt = new Adapt(mList_HeadSort);
            nestlist_p.setAdapter(adapt);
        }
    }

    private void ReFreshData() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setBackgroundColor(0);
            mRefreshLayout.setAutoRefreshDuration(400);
            mRefreshLayout.setRatioOfHeaderHeightToReach(1.5f);
            mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                    if (networkConnected) {
                        // The refresh header stays open for one second, then closes and page 1 is
                        // reloaded. Recommended categories are not fetched again here.
                        mRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRefreshLayout.refreshComplete();
                                page = 1;
                                GetListData(page, "&id=" + mParam2);
                            }
                        }, 1000);

                    } else {
                        // The header is closed, and no reload happens.
                        ObjectUtils.toast(mcontext, "网络连接出现异常");
                        mRefreshLayout.refreshComplete();
                    }
                }
            });
        }
    }

    @OnClick(R.id.click_resetnetwork)
    public void onClick(View view) {
        // Resets to page 1 and repeats the initial loads, including the categories when is_ocsort
        // is set.
        switch (view.getId()) {
            case R.id.click_resetnetwork_refresh:
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                page = 1;
                if (is_ocsort) {
                    GetSortData();
                }
                GetListData(page, "&id=" + mParam2);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances before the request, and is rolled back when the request fails.
        page++;
        GetListData(page, "&id=" + mParam2);
    }

    /**
     * Multi-type adapter with only type 0 registered, bound to item_grid_detail_like; the
     * constructor does not read its type argument.
     */
    private class AdaptList extends BaseMultiItemQuickAdapter<MainList.MainListdata.Mainlistdata, BaseViewHolder> {
        private Context content;

        public AdaptList(Context context, ArrayList<MainList.MainListdata.Mainlistdata> data, String type) {
            super(data);
            this.content = context;
            addItemType(0, R.layout.item_grid_detail_like);
        }

        @Override
        protected void convert(BaseViewHolder helper, MainList.MainListdata.Mainlistdata item) {
            switch (helper.getItemViewType()) {
                case 0:
                    ((TextView) helper.getView(R.id.item_grid_detail_like_number_before)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    ObjectUtils.photo2(content, item.getImg_src(), (ImageView) helper.getView(R.id.item_grid_detail_like_img));
                    helper.getView(R.id.item_grid_open).setVisibility(View.GONE);
                    helper.getView(R.id.item_grid_detail_like_number_before).setVisibility(View.GONE);
                    helper.setText(R.id.item_grid_detail_like_title, item.getName());
                    helper.setText(R.id.item_grid_detail_like_number_after, item.getTeam_price());
                    helper.setText(R.id.item_grid_detail_like_number_before, item.getPrice());
                    String sellNum = item.getTeam_people_num();
                    // A null, empty or "0" count leaves the text blank; a count of "12", for
                    // example, puts 12 into the group-count text.
                    if (!TextUtils.isEmpty(sellNum) && !sellNum.equals("0")) {
                        helper.setText(R.id.item_grid_detail_like_tuanshu, "已团" + sellNum + "件");
                    } else {
                        helper.setText(R.id.item_grid_detail_like_tuanshu, "");
                    }

                    break;
            }
        }
    }


    /**
     * Loads the recommended sub-categories for mParam2 and passes them to initHeadSort.
     */
    private void GetSortData() {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address = "https://shop.example/api/goods/getGoodsCat";
            HashMap<String, String> map = new HashMap<>();
            map.put("id", mParam2);
            MyLog.e("地址", address);
            HttpUtils.get(address, map, new MainGoodsCatDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                }

                @Override
                public void onResponse(MainGoodsCatData response, int id) {
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                        // Code 0 means success. An empty recommendation list clears tj_list but
                        // leaves the grid unchanged, because initHeadSort is only called when data
                        // is present. Any other code shows the server message in the no-data view.
                        if (response.getCode() == 0) {
                            tj_list.clear();
                            MainGoodsCatData.DataBean data = response.getData();
                            if (data != null && ObjectUtils.listHasData(data.getCat_isrec())) {
                                List<MainGoodsCatData.DataBean.Cat_Isrec> cat_isrec = data.getCat_isrec();
                                tj_list.addAll(cat_isrec);
                                initHeadSort();
                            }
                        } else {
                            noData.setVisibility(View.VISIBLE);
                            noDataTv.setText(response.getMsg());
                            noDataTv.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            ObjectUtils.toast(mcontext, "连接连接出现异常");
        }
    }


    /**
     * The page parameter shadows the field. Callbacks compare the captured value and write
     * rollbacks to the field through Fragment_TabSearchList.this.page. The id appears both in the
     * URL suffix passed as type and in the query map.
     */
    private void GetListData(final int page, String type) {
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        if (networkConnected) {
            String address = "https://shop.example/api/goods/lists?page=" + page + type;
            HashMap<String, String> map = new HashMap<>();
            map.put("id", mParam2);
            MyLog.e("adrreesss111", address);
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
            // Because the sort clicks leave at most one flag true, this sends that column's
            // direction; when all three flags are false, desc is sent.
            if (is_order_asc || is_price_asc || is_sales_asc) {
                map.put("sort", "asc");
            } else {
                map.put("sort", "desc");
            }
            HttpUtils.get(address, map, new MainListCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // For example, a failed page 3 sets page back to 2, so the next load-more asks
                    // for 3 again. A failed first page is sent to GetDataNet instead.
                    if (page > 1) {
                        Fragment_TabSearchList.this.page = page - 1;
                        adapter.loadMoreFail();
                    } else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    }
                }

                @Override
                public void onResponse(MainList response, int id) {
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                        if (response.getCode() == 0) {
                            MainList.MainListdata data = response.getData();
                            // Builds a fresh list for each response. Page 1 replaces the adapter
                            // data and hides the no-data view; later pages append and complete the
                            // loading footer.
                            if (data != null && ObjectUtils.listHasData(data.getList())) {
                                listdata = new ArrayList<>();
                                listdata.addAll(data.getList());
                                if (page == 1) {
                                    adapter.setNewData(listdata);
                                    noData.setVisibility(View.GONE);
                                } else {
                                    adapter.addData(listdata);
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                // With no items, page 1 shows the no-data view, and a later page
                                // calls loadMoreEnd to mark the list finished.
                                if (page == 1) {
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        } else {
                            // A nonzero code on a later page rolls the page back and shows the
                            // server message as a toast.
                            if (page == 1) {
                                noData.setVisibility(View.VISIBLE);
                            } else {
                                Fragment_TabSearchList.this.page = page - 1;
                                adapter.loadMoreFail();
                                ObjectUtils.toast(mcontext, response.getMsg());
                            }
                        }
                    }
                }
            });

        } else {
            // When offline, page 1 goes to GetDataNet and a later page is rolled back; the toast
            // and loadMoreFail run in both cases.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            } else {
                Fragment_TabSearchList.this.page = page - 1;
            }
            ObjectUtils.toast(getActivity(), "网络连接出现异常");
            adapter.loadMoreFail();
        }
    }

    /**
     * Grid adapter for the header categories. getItem returns null and getItemId returns 0, so
     * getView reads listdata directly by position.
     */
    private class Adapt extends BaseAdapter {

        List<MainHeadNestSortData> listdata;

        public Adapt(List<MainHeadNestSortData> list) {
            this.listdata = list;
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
            final View inflate_paystyle = LayoutInflater.from(mcontext).inflate(R.layout.list_pro_type_item, null);
            final TextView typename = (TextView) inflate_paystyle.findViewById(R.id.typename);
            final ImageView typeicon = (ImageView) inflate_paystyle.findViewById(R.id.typeicon);

            typename.setText(listdata.get(pos).getCatname());
            // Drawable 0 marks a recommended category with a remote thumbnail; a nonzero drawable
            // marks the "view all" cell.
            if (listdata.get(pos).getDrawable() == 0) {
                ObjectUtils.photo(mcontext, listdata.get(pos).getThumb(), typeicon);
            } else {
                typeicon.setImageResource(listdata.get(pos).getDrawable());
            }

            inflate_paystyle.findViewById(R.id.typell).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mcontext, MainTab.class);
                    intent.putExtra("tabsort_type", 2);
                    // Recommended cells open MainTab on their own category, and the "view all"
                    // cell opens it on this fragment's category. Both cases pass tabsort_type 2
                    // and tabsort_id 0.
                    if (listdata.get(pos).getDrawable() == 0) {
                        intent.putExtra("title", mList_HeadSort.get(pos).getCatname());
                        intent.putExtra("sort_type", mList_HeadSort.get(pos).getId());
                        intent.putExtra("tabsort_id", 0);
                    } else {
                        intent.putExtra("title", mParam3);
                        intent.putExtra("sort_type", mParam2);
                        intent.putExtra("tabsort_id", 0);
                    }

                    startActivity(intent);
                }
            });

            return inflate_paystyle;
        }
    }
}
