/*
 * Shows a paged list of group-buy goods under an ad banner header, inside a lazily loaded
 * fragment. initView inflates and binds the layout, initUI builds the banner header and list
 * adapter, and initData starts the banner request and the page-1 goods request. The shared page
 * counter drives every goods request: load-more raises it first, and each failure path lowers it
 * again so the same page is asked for next time. On page 1 a response replaces the list; on later
 * pages it is appended, and the adapter is told that load-more completed, ended or failed. onStart
 * and the request callbacks use the indicator and adapter created in initUI, so initUI must have
 * run first.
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
import android.text.TextUtils;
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
import com.android.tuanlala.model.group.ColonelfreeData;
import com.android.tuanlala.model.group.ColonelfreeDataCallback;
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
 * Implements RequestLoadMoreListener so the adapter can call onLoadMoreRequested once the list is
 * scrolled to its end.
 */
public class Fragment_ColonelFree extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Bound by ButterKnife in initView. noData is shown when page 1 yields nothing, and progress
     * and clickResetnetwork are passed to ObjectUtils.GetDataNet for the loading and network
     * states.
     */
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;

    /**
     * Bundle key under which newInstance stores sort and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.listView)
    CustomRecycleView listview;
    /**
     * Sent as the "sort" query parameter on every goods request. It stays null if the fragment was
     * built without arguments.
     */
    private String sort;
    private AdaptList adapter;
    /**
     * Recomputed at the start of each GetColonelFree call.
     */
    private boolean networkConnected;
    private View view;
    //banner
    private ArrayList<AdPictureData.DataBean.AdBean> Bannerlist = new ArrayList<>();
    private ViewPager bannerpager;
    private ViewPagerIndicator viewPagerIndicator1;
    /**
     * Kept from initView so that initUI can inflate the banner header later.
     */
    private LayoutInflater inflater;

    /**
     * One-based page number of the next goods request. For example, after a failed load-more of
     * page 3 it drops back to 2, so the next load-more asks for page 3 again.
     */
    private int page = 1;
    /**
     * Backing list given to the adapter constructor. Page 1 clears and refills it, and later pages
     * append to it.
     */
    private ArrayList<ColonelfreeData.DataBean.colonelfreeData> listdata = new ArrayList<ColonelfreeData.DataBean.colonelfreeData>();
    private View fragment_head;
    private LinearLayoutManager mLayoutManager;
    private FragmentActivity mcontext;


    public Fragment_ColonelFree() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param sort sort value passed to the list request
     * @return A new instance of fragment Fragment_ColonelFree.
     */
    public static Fragment_ColonelFree newInstance(String sort) {
        // Passing sort through arguments rather than a field means the value is restored when the
        // system recreates the fragment.
        Fragment_ColonelFree fragment = new Fragment_ColonelFree();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, sort);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the public constructor is used directly.
        if (getArguments() != null) {
            sort = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        // attachToRoot is false: the container only supplies layout params, and the returned view
        // is attached by the caller.
        view = inflater.inflate(R.layout.fragment_colonelfree_list, container, false);
        mcontext = getActivity();

        // Must follow inflation, because it looks up the @BindView ids inside view.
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
        // The two requests run independently, so a failed banner does not stop the list, and a
        // failed list does not stop the banner.
        GetAds();
        GetColonelFree();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request so GetColonelFree asks for the next page. Each error branch
        // there undoes it.
        page++;
        // The banner is fetched again on every load-more as well.
        GetAds();
        GetColonelFree();
    }

    @Override
    public void onStart() {
        super.onStart();
        // viewPagerIndicator1 is only assigned in initUI, so this relies on initPrepare having run
        // before the fragment starts.
        viewPagerIndicator1.setVisible(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        viewPagerIndicator1.setVisible(false);
    }

    private void initUI() {

        //banner
        fragment_head = inflater.inflate(R.layout.colonelfree_head_banner, null, false);
        bannerpager = (ViewPager) fragment_head.findViewById(R.id.bannerpager_fragment);
        viewPagerIndicator1 = (ViewPagerIndicator) fragment_head.findViewById(R.id.viewPagerIndicator1);
        // Ties the indicator to bannerpager for automatic paging.
        viewPagerIndicator1.autoScroll(getFragmentManager(), bannerpager, 4);
        //listview
        adapter = new AdaptList(mcontext, listdata, "0");
        //加载动画
        adapter.setLoadMoreView(new CustomLoadMoreView());
        //加载更多
        adapter.setOnLoadMoreListener(this, listview);
        adapter.addHeaderView(fragment_head);
        mLayoutManager = new LinearLayoutManager(mcontext);
        listview.setLayoutManager(mLayoutManager);
        listview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Tapping a row and tapping its main_list_item_go_kai child both open the detail
                // screen with type 1 and the item's id.
                ObjectUtils.ToDetailActivity(mcontext, 1, adapter.getItem(i).getId(), "");
            }
        });

        //点击
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter1, final View view, int i) {
                // Only main_list_item_go_kai is handled. Clicks on any other child fall through
                // and return false.
                switch (view.getId()) {
                    case R.id.main_list_item_go_kai:
                        ObjectUtils.ToDetailActivity(mcontext, 1, adapter.getItem(i).getId(), "");
                        break;
                }
                return false;
            }
        });


    }





    //banner
    public void GetAds() {
        // Banner ads are requested with a fixed typeid.
        String address = "https://www.groupbuy.example/api/home/getAd";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("typeid", "13");
        HttpUtils.get(address, map, new AdPictureDataCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(AdPictureData response, int id) {
                // A null response drops the banner header, so the list shows without it.
                if (response == null) {
                    adapter.removeHeaderView(fragment_head);
                    return;
                } else {
                    // Clearing first keeps repeated fetches, one per load-more, from stacking
                    // duplicate ads.
                    Bannerlist.clear();
                    AdPictureData.DataBean data = response.getData();
                    if (data != null && ObjectUtils.listHasData(data.getAd())) {
                        Bannerlist.addAll(data.getAd());
                        viewPagerIndicator1.setViewPager4(Bannerlist);
                        viewPagerIndicator1.setNotifyDataSetChanged();
                    } else {
                        adapter.removeHeaderView(fragment_head);
                        return;
                    }
                }
            }
        });
    }

    /**
     * 商品列表
     */
    private void GetColonelFree() {
        // Offline, no request is sent, and the else branch below handles the page state.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address = "https://www.groupbuy.example/api/goods/free_discount";
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("sort", sort);
            //第几页
            map.put("page", page + "");
            map.put("order", "goods_id");
            HttpUtils.get(address, map, new ColonelfreeDataCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Only a load-more failure, page greater than 1, rolls page back and flags the
                    // adapter. A page-1 failure leaves page at 1.
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    if (page > 1) {
                        page--;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(ColonelfreeData response, int id) {
                    // A non-null response with code 0 is treated as success, and any other code as
                    // a server-side failure.
                    if (response!=null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                        if (response.getCode() == 0) {
                            ColonelfreeData.DataBean data = response.getData();
                            if (data != null && ObjectUtils.listHasData(data.getList())) {
                                List<ColonelfreeData.DataBean.colonelfreeData> list = data.getList();
                                //第一页替换数据，否则追加
                                if (page == 1) {
                                    listdata.clear();
                                    listdata.addAll(list);
                                    adapter.setNewData(list);
                                    listview.setAdapter(adapter);
                                } else {
                                    listdata.addAll(list);
                                    // loadMoreComplete re-arms the load-more trigger for the next
                                    // page.
                                    adapter.addData(list);
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                // An empty or missing list shows the no-data view on page 1. On
                                // later pages, loadMoreEnd stops further load-more calls, and page
                                // is not rolled back.
                                if (page == 1) {
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        } else {
                            // A non-zero code on a later page rolls page back and shows the
                            // server's message.
                            if (page == 1) {
                                noData.setVisibility(View.VISIBLE);
                            } else {
                                page--;
                                adapter.loadMoreFail();
                                ObjectUtils.toast(mcontext, response.getMsg());
                            }
                        }
                    }else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    }
                }
            });
        } else {
            // Offline on page 1 shows the network state, while on later pages page is rolled back
            // and load-more is marked failed. The toast appears in both cases.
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
     * List adapter with a single row type, 0, whose views are filled in convert.
     */
    public class AdaptList extends BaseMultiItemQuickAdapter<ColonelfreeData.DataBean.colonelfreeData, BaseViewHolder> {


        /**
         * Registers item_list_colonelfree as the layout for type 0, the only type convert handles.
         */
        public AdaptList(Context context, ArrayList<ColonelfreeData.DataBean.colonelfreeData> mDatas,String type) {
            super(mDatas);
            addItemType(0, R.layout.item_list_colonelfree);
        }

        @Override
        protected void convert(BaseViewHolder holder, ColonelfreeData.DataBean.colonelfreeData mainlistdata) {
            //商品列表

            switch (holder.getItemViewType()) {
                // Fills one goods row: discount, team size, sales count, image, title and price.
                case 0:
                    ((TextView) holder.getView(R.id.item_list_sort_aa_before)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    //折扣

                    Float discount = Float.parseFloat(mainlistdata.getTeam_price()) / Float.parseFloat(mainlistdata.getPrice());
                    // The ratio is scaled to tenths, so 0.6 prints as "6折" and 0.85 as
                    // "8.5折".
                    holder.setText(R.id.main_list_item_count, new DecimalFormat("0.#").format(discount * 10) + "折");

                    //开团人数

                    holder.setText(R.id.main_list_item_tuannumber, mainlistdata.getTeam_num() + "人团");

                    // The same "N人团" team-size text goes into three views, so each row layout
                    // shows it wherever it appears.
                    holder.setText(R.id.ll_start_soon_num, mainlistdata.getTeam_num() + "人团");

                    holder.setText(R.id.ll_free_num, mainlistdata.getTeam_num() + "人团");
                    //已团
                    String sellNum = mainlistdata.getSell();
                    // Sales text is set only for a non-empty count other than "0"; otherwise the
                    // view's text is cleared.
                    if (!TextUtils.isEmpty(sellNum) && !sellNum.equals("0")) {
                        // For example, a sell value of "12" shows "已团12件".
                        holder.setText(R.id.main_list_item_alltuannumber2, "已团" + sellNum + "件");
                    } else {
                        holder.setText(R.id.main_list_item_alltuannumber2, "");
                    }
                    //商品图片
                    ObjectUtils.photo2(mContext, mainlistdata.getImg_src(), (ImageView) holder.getView(R.id.main_list_item_image));

                    //商品标题
                    holder.setText(R.id.main_list_item_title, "            " + mainlistdata.getName());
                    //商品金额
                    String price1 = mainlistdata.getTeam_price();
                    //缩小部分金额字体
                    SpannableString msp = new SpannableString("￥" + price1);
                    // The span covers index 0 to 1, which is only the "￥", at 13dp. For "￥9.9" the
                    // digits keep the view's own size.
                    msp.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //再把字符串设置给TextView
                    holder.setText(R.id.main_list_item_money_after, msp);


                    break;

            }

        }


    }


}
