/*
 * Shows a paged list of goods fetched from a remote endpoint, with an auto-scrolling ad banner as
 * the list header, inside a lazily loaded fragment. initView inflates the layout and binds its
 * views, initUI builds the banner header and the list adapter, and initData starts the banner
 * request and the first list request. Both requests run asynchronously through HttpUtils and
 * update the views from their callbacks, which use the adapter and indicator made by initUI, so
 * initUI has to run first. The page counter is shared by onLoadMoreRequested and the list request,
 * and the sort value passed to newInstance goes into every list request.
 */
package com.android.tuanlala.fragment.group;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tuanlala.R;
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.group.AdPictureData;
import com.android.tuanlala.model.group.AdPictureDataCallback;
import com.android.tuanlala.model.group.CrowdFundingTaste;
import com.android.tuanlala.model.group.CrowdFundingTasteCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.group.ViewPagerIndicator;
import com.android.tuanlala.view.recycleview.CustomLoadMoreView;
import com.android.tuanlala.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Besides the lazy-load hooks, the fragment acts as the adapter's load-more listener, so reaching
 * the end of the list calls onLoadMoreRequested.
 */
public class Fragment_CFundingTaste extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * Bundle key under which newInstance stores its argument and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    private FragmentActivity mcontext;
    private View view;
    private LayoutInflater inflater;

    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.listView)
    CustomRecycleView listview;

    /**
     * Taken from the fragment arguments and sent as the sort query value of each list request; if
     * the fragment has no arguments it stays null.
     */
    private String sort;
    private AdaptList adapter;
    private LinearLayoutManager mLayoutManager;

    private ArrayList<AdPictureData.DataBean.AdBean> Bannerlist = new ArrayList<>();
    private ViewPager bannerpager;
    private ViewPagerIndicator viewPagerIndicator1;

    private boolean networkConnected;

    /**
     * Holds every row loaded so far: it is cleared and refilled on page 1 and appended to on later
     * pages, and it is also the list the adapter was built with.
     */
    private ArrayList<CrowdFundingTaste.DataBean.ListBean> listdata = new ArrayList<>();
    /**
     * One-based number of the list page being requested or last requested successfully.
     */
    private int page = 1;

    public Fragment_CFundingTaste() {
        // Required empty public constructor
    }


    /**
     * The argument ends up in sort, not in a field with its own name; for example newInstance("2")
     * makes every list request send sort=2.
     */
    public static Fragment_CFundingTaste newInstance(String need_id) {
        Fragment_CFundingTaste fragment = new Fragment_CFundingTaste();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, need_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sort = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        // attachToRoot is false, so the returned view is attached by the fragment framework and
        // not added to container here.
        view = inflater.inflate(R.layout.fragment_cfundingtaste_list, container, false);

        mcontext = getActivity();
        // Fills the five @BindView fields through the generated binding class; listview and the
        // status views are null until this runs.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void initPrepare() {
        initUI();
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        GetAds();
        GetCfundingTaste();
    }

    @Override
    public void onLoadMoreRequested() {
        // The response handler reads page to choose between replacing and appending, so page must
        // be advanced before the request starts. A failed page lowers it again.
        page++;
        GetCfundingTaste();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Relies on initUI having already assigned viewPagerIndicator1, and turns the banner back
        // on whenever the fragment becomes visible.
        viewPagerIndicator1.setVisible(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        viewPagerIndicator1.setVisible(false);
    }

    private void initUI() {
        // 设置幻灯片，并设置时间
        View fragment_head = inflater.inflate(R.layout.colonelfree_head_banner, null, false);
        bannerpager = (ViewPager) fragment_head.findViewById(R.id.bannerpager_fragment);

        viewPagerIndicator1 = (ViewPagerIndicator) fragment_head.findViewById(R.id.viewPagerIndicator1);
        viewPagerIndicator1.autoScroll(getFragmentManager(), bannerpager, 4);

        adapter = new AdaptList(mcontext, listdata, "0");
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Passing listview lets the adapter watch that RecyclerView's scrolling and call
        // onLoadMoreRequested when the last row shows.
        adapter.setOnLoadMoreListener(this, listview);

        mLayoutManager = new LinearLayoutManager(mcontext);
        adapter.addHeaderView(fragment_head);
        listview.setLayoutManager(mLayoutManager);
        listview.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The qualified field is needed because the listener parameter named adapter
                // shadows it and is a raw type, whose getItem would not expose getId.
                ObjectUtils.ToDetailActivity(mcontext, 1, Fragment_CFundingTaste.this.adapter.getItem(position).getId(), "");
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the go button inside a row opens the detail screen, the same way a tap on
                // the whole row does; other child clicks do nothing.
                int viewId = view.getId();
                switch (viewId) {
                    case R.id.main_list_item_go_kai:
                        ObjectUtils.ToDetailActivity(mcontext, 1, Fragment_CFundingTaste.this.adapter.getItem(position).getId(), "");
                        break;
                }

                return false;
            }
        });
    }

    /*
    * 轮播数据
    * */
    public void GetAds() {
        String address = "https://www.tuanlala.wang/api/home/getAd";
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("typeid", "14");

        HttpUtils.get(address, map, new AdPictureDataCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(AdPictureData response, int id) {
                if (response!=null) {
                    // The banner list is emptied on every non-null response, but the indicator
                    // only receives the list when the response holds at least one ad.
                    Bannerlist.clear();
                    AdPictureData.DataBean data = response.getData();
                    if (data!=null) {
                        if (ObjectUtils.listHasData(data.getAd())) {
                            Bannerlist.addAll(data.getAd());
                            viewPagerIndicator1.setViewPager4(Bannerlist);
                            viewPagerIndicator1.setNotifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /*
    *  众筹新品预售
    * */
    private void GetCfundingTaste() {
        // The connectivity check comes first so that an offline device never starts a request and
        // instead rolls back or reports straight away.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address = "https://www.tuanlala.wang/api/goods/zcgoods";

            HashMap<String,String> map = new HashMap<String,String>();
            // The page number is sent as text, for example "3" for the third page.
            map.put("page", page+"");
            map.put("sort", sort);
            map.put("order", "goods_id");

            HttpUtils.get(address, map, new CrowdFundingTasteCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a later page, this call runs as well as the rollback below.
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    // Only later pages roll back: if loading page 3 fails, page returns to 2 and
                    // the adapter shows its retry state, so the next scroll asks for page 3 again.
                    if (page > 1) {
                        page--;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(CrowdFundingTaste response, int id) {
                    if (response==null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);

                        // Any code other than 0 is handled like an empty result on page 1, or as a
                        // failure with the server message on later pages.
                        if (response.getCode()==0) {
                            CrowdFundingTaste.DataBean data = response.getData();
                            if (data!=null && ObjectUtils.listHasData(data.getList())) {
                                List<CrowdFundingTaste.DataBean.ListBean> list = data.getList();
                                // Page 1 replaces all rows, so a second initData call does not
                                // duplicate them; later pages append below the existing rows.
                                if (page == 1) {
                                    listdata.clear();
                                    listdata.addAll(list);

                                    adapter.setNewData(list);
                                    listview.setAdapter(adapter);
                                } else {
                                    listdata.addAll(list);

                                    adapter.addData(list);
                                    // Ends the current load-more round so the adapter can request
                                    // the next page.
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                if (page == 1) {
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    // An empty later page means the data is used up: loadMoreEnd
                                    // stops further load-more calls, while page keeps the number
                                    // of that empty page.
                                    adapter.loadMoreEnd();
                                }
                            }
                        } else {
                            if (page == 1) {
                                noData.setVisibility(View.VISIBLE);
                            } else {
                                // Undoes the increment from onLoadMoreRequested so a retry asks
                                // for the same page again.
                                page--;
                                adapter.loadMoreFail();
                                ObjectUtils.toast(mcontext, response.getMsg());
                            }
                        }
                    }
                }
            });
        } else {
            // Offline on page 1 shows the network status views, while offline on a later page
            // rolls page back; the toast is shown in both cases.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            } else {
                page--;
                adapter.loadMoreFail();
            }
            ObjectUtils.toast(mcontext, "网络未连接");
        }
    }

    /**
     * Only view type 0 is registered, and convert fills a row only when the holder reports that
     * type.
     */
    public class AdaptList extends BaseMultiItemQuickAdapter<CrowdFundingTaste.DataBean.ListBean, BaseViewHolder> {
        public AdaptList(Context context, ArrayList<CrowdFundingTaste.DataBean.ListBean> data, String type) {
            super(data);
            addItemType(0, R.layout.item_list_colonelfree);
        }

        @Override
        protected void convert(BaseViewHolder holder, CrowdFundingTaste.DataBean.ListBean mainlistdata) {
            switch (holder.getItemViewType()) {
                case 0:
                    TextView main_list_item_titlebefore_b = ((TextView) holder.getView(R.id.item_list_sort_aa_before));
                    // setFlags replaces the paint's flags, so anti-aliasing is set again together
                    // with the strike-through.
                    main_list_item_titlebefore_b.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                    // The ratio is scaled to tenths, so team price 6 over price 10 is shown as "6折"
                    // and 8.5 over 10 as "8.5折".
                    DecimalFormat format = new DecimalFormat("0.#");
                    // Both prices arrive as strings and are parsed on each bind, so the displayed
                    // ratio is recomputed every time a row is shown.
                    Float sort_price = Float.parseFloat(mainlistdata.getTeam_price()) / Float.parseFloat(mainlistdata.getPrice());
                    holder.setText(R.id.main_list_item_count, format.format(sort_price * 10) + "折");

                    // The same team-size text is written into three separate views of the row
                    // layout.
                    holder.setText(R.id.main_list_item_tuannumber, mainlistdata.getTeam_num()+"人团");
                    holder.setText(R.id.ll_start_soon_num, mainlistdata.getTeam_num()+"人团");
                    holder.setText(R.id.ll_free_num, mainlistdata.getTeam_num()+"人团");

                    int sell = mainlistdata.getSell();
                    // The sold count is written only when it is positive; otherwise it is cleared.
                    if (sell>0) {
                        holder.setText(R.id.main_list_item_alltuannumber2, "已团"+sell+"件");
                    } else {
                        holder.setText(R.id.main_list_item_alltuannumber2, "");
                    }

                    ObjectUtils.photo2(mContext, mainlistdata.getImg_src(), (ImageView) holder.getView(R.id.main_list_item_image));
                    // The name is prefixed with a fixed run of spaces, so the visible title always
                    // starts after those blanks.
                    holder.setText(R.id.main_list_item_title, "                     " + mainlistdata.getName());

                    holder.setText(R.id.title_type, "新品预售");

                    String price1 = mainlistdata.getTeam_price();
                    SpannableString msp = new SpannableString("￥"+price1);
                    // Only index 0 to 1, the currency sign, is set to 13 dip; for a team price of
                    // "29.9" the text is "￥29.9" with only "￥" resized.
                    msp.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.main_list_item_money_after, msp);
                    break;
            }
        }
    }
}
