/*
 * Shows a paged flash-sale product list under a header with an hour, minute and second countdown.
 * The arguments supply the starting seconds, a type value (checked against 0 and 1) and an
 * optional sort value. A background thread posts a message every second to handler1, which lowers
 * time and redraws the countdown until it reaches zero. GetListData fetches one page over HTTP:
 * page 1 replaces the adapter's rows and later pages are appended. The page field advances only
 * after a later page arrives, so a failed load-more asks for the same page again. Pull-to-refresh,
 * the retry button and initData all restart from page 1, and each non-empty response resets the
 * countdown from its etime.
 */
package com.android.tuanlala.fragment.group;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.R;
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.group.MainThematicActivity_Insert;
import com.android.tuanlala.model.group.SecondKillData;
import com.android.tuanlala.model.group.SecondKillDataCallback;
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
 * 秒杀列表
 */
public class Fragment_LTSecondKill extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private boolean networkConnected;
    private FragmentActivity mcontext;
    private View inflate;
    private LayoutInflater inflater;
    /**
     * Last page loaded into the adapter; it is set to 1 before each first-page load and raised in
     * GetListData's callback only when a later page returns items.
     */
    private int page;
    private View rootView;
    /**
     * Read from the "position" argument; 1 changes the header label, the request parameters and
     * the row button, while 0 shows sales progress and selects detail mode 1.
     */
    private int type;
    /**
     * Seconds left on the countdown, first from the "time" argument and later replaced by each
     * non-empty response's etime; handler1 lowers it once per tick.
     */
    private int time;

    private ArrayList<MainThematicActivity_Insert.DataBean.ListBean> ta_insert = new ArrayList<>();
    /**
     * Keeps the ticking thread's loop going; once onDestroy clears it, the loop posts at most one
     * more message and then ends.
     */
    private boolean isRunning = true;
    /**
     * Holds only the latest response's items, because a new list is built for each response.
     */
    private ArrayList<SecondKillData.DataBean.ListBean> listdata = new ArrayList<>();
    private String sortID;
    /**
     * Argument keys shared by newInstance and onCreate; ARG_PARAM2 carries the value stored in
     * type.
     */
    private static final String ARG_PARAM1 = "time";
    private static final String ARG_PARAM2 = "position";
    private static final String ARG_PARAM3 = "sortID";
    private TextView kill_hour;
    private TextView kill_minute;
    private TextView kill_second;
    private TextView refresh_textView;
    private GridLayoutManager mGridLayoutManager;
    private LinearLayoutManager mLayoutManager;
    private AdaptList adapter;

    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;
    @BindView(R.id.swipe_refresh_layout)
    VRefreshLayout mRefreshLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ticking thread starts only when arguments are present, so a fragment made without
        // newInstance keeps a countdown that never moves.
        if (getArguments() != null) {
            time = getArguments().getInt(ARG_PARAM1);
            type = getArguments().getInt(ARG_PARAM2);
            sortID = getArguments().getString(ARG_PARAM3);

            //开启线程
            new Thread() {
                @Override
                public void run() {
                    while (isRunning) {
                        SystemClock.sleep(1000);
                        handler1.sendEmptyMessage(1);
                    }
                }
            }.start();
        }
    }

    /**
     * Packs the countdown seconds, the index later used as type, and the sort value into the
     * arguments that onCreate reads back.
     */
    public static Fragment_LTSecondKill newInstance(int time, int index, String sortID) {
        Fragment_LTSecondKill fragment_ltBestSeller = new Fragment_LTSecondKill();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, time);
        args.putInt(ARG_PARAM2, index);
        args.putString(ARG_PARAM3, sortID);
        fragment_ltBestSeller.setArguments(args);
        return fragment_ltBestSeller;
    }

    @Override
    protected void initPrepare() {
        // Only sets up pull-to-refresh; the first page is loaded by initData.
        ReFreshData();
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void initData() {
        // When online, loads page 1; when offline, it only switches the status views through
        // GetDataNet with 4 and loads nothing.
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        if (networkConnected) {
            page = 1;
            GetListData(page);
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept so initRecycle can inflate the header with the same inflater.
        this.inflater = inflater;
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        rootView = inflater.inflate(R.layout
                        .layout_ltsecondkill, container,
                false);
        // Binding must happen before initRecycle, which uses mRecyclerView and the other bound
        // views.
        ButterKnife.bind(this, rootView);
        mcontext = getActivity();
        initRecycle();
        return rootView;
    }

    private void initRecycle() {
        // Starts with null data; rows arrive later through setNewData or addData in GetListData.
        adapter = new AdaptList(mcontext, ta_insert, null);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more events call onLoadMoreRequested when the list is scrolled near its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        View fragment_head = inflater.inflate(R.layout.second_kill_head_banner, null, false);

        TextView tv_cd_des = (TextView) fragment_head.findViewById(R.id.tv_cd_des);
        // Only type 1 replaces the header's countdown label text; other types keep the layout's
        // own label.
        if (type==1){
            tv_cd_des.setText("距本场开始");
        }

        //秒杀
        kill_hour = (TextView) fragment_head.findViewById(R.id.kill_hour);
        kill_minute = (TextView) fragment_head.findViewById(R.id.kill_minute);
        kill_second = (TextView) fragment_head.findViewById(R.id.kill_second);

        // Splits the seconds into two-digit parts: time 3725 gives 3725/3600 = 1, 3725%3600/60 =
        // 125/60 = 2 and 3725%60 = 5, shown as 01, 02, 05.
        final String hour = String.format("%02d", time / 3600);
        String minute = String.format("%02d", time % 3600 / 60);
        String second = String.format("%02d", time % 60);
        kill_hour.setText(hour);
        kill_minute.setText(minute);
        kill_second.setText(second);


        // The header becomes part of the list and scrolls away with the items.
        adapter.addHeaderView(fragment_head);
        //RecyclerView
        mLayoutManager = new LinearLayoutManager(mcontext);
        mGridLayoutManager = new GridLayoutManager(mcontext, 2);

        // Items are shown one per row.
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.GetToTop((ImageView) rootView.findViewById(R.id.top), 0);

        // Clicks on the body of a row do nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        // Only the gotoshop_ll button reacts: it opens the detail screen for the clicked item's
        // id, passing 1 when type is 0 and 3 otherwise.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                    case R.id.gotoshop_ll:
                        if (type == 0) {
                            ObjectUtils.ToDetailActivity(mcontext, 1, ((SecondKillData.DataBean.ListBean) adapter.getItem(position)).getId(), "");
                        } else {
                            ObjectUtils.ToDetailActivity(mcontext, 3, ((SecondKillData.DataBean.ListBean) adapter.getItem(position)).getId(), "");
                        }
                        break;
                }
                return false;
            }
        });
    }

    private void ReFreshData() {
        // The refresh layout is bound in initView, so nothing is configured if this runs before
        // binding.
        if (mRefreshLayout != null) {
            //设置下拉布局的背景
            mRefreshLayout.setBackgroundColor(0);
            //设置弹回的速度
            mRefreshLayout.setAutoRefreshDuration(400);
            mRefreshLayout.setRatioOfHeaderHeightToReach(1.5f);
            mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                    if (networkConnected) {
                        // A refresh waits one second, ends the pull animation and then reloads
                        // from page 1; when offline it only shows a toast and the rows stay as
                        // they were.
                        mRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRefreshLayout.refreshComplete();
                                page = 1;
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
                // Retry passes 3 to GetDataNet and reloads from page 1.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                page = 1;
                GetListData(page);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page is requested; page advances only once that page loads.
        GetListData(page + 1);
    }

    /**
     * The parameter page shadows the field: callbacks compare the requested page to 1 to choose
     * between replacing and appending, and write the field only on a successful later page.
     */
    private void GetListData(final int page) {
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        if (networkConnected) {
            String address = "https://shop.example/api/goods/kill";
            HashMap<String, String> map = new HashMap<>();
            map.put("page", "" + page);

            // Type 1 sends a fixed time parameter instead of sorting; other types add
            // order=goods_id and sort only when sortID is non-empty.
            if (type == 1) {
                map.put("time", "well");
            } else {
                if (!TextUtils.isEmpty(sortID)) {
                    map.put("order", "goods_id");
                    map.put("sort", "" + sortID);
                }
            }

            HttpUtils.get(address, map, new SecondKillDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network error fails the load-more only for later pages; for every page it
                    // passes 2 to GetDataNet.
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    if (page > 1) {
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(SecondKillData response, int id) {
                    // A null body passes 4 to GetDataNet, while any non-null body passes 1 first,
                    // even when its code is non-zero.
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                        if (response.getCode() == 0) {
                            SecondKillData.DataBean data = response.getData();
                            if (data != null && ObjectUtils.listHasData(data.getList())) {

                                // The new countdown value is drawn at the next tick, already
                                // lowered by one.
                                time = data.getEtime();

                                listdata = new ArrayList<>();

                                listdata.addAll(data.getList());
                                // Page 1 replaces all rows and hides the empty view; a later page
                                // is appended, becomes the current page and ends the load-more
                                // spinner.
                                if (page == 1) {
                                    noData.setVisibility(View.GONE);
                                    adapter.setNewData(listdata);
                                } else {
                                    Fragment_LTSecondKill.this.page = page;
                                    adapter.addData(listdata);
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                // Code 0 with a missing or empty list: page 1 shows the empty
                                // view, while a later page marks the end so no more pages are
                                // requested.
                                if (page == 1) {
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        } else {
                            // Non-zero code: page 1 shows the empty view, while a later page fails
                            // its load-more and shows the server's message.
                            if (page == 1) {
                                noData.setVisibility(View.VISIBLE);
                            } else {
                                adapter.loadMoreFail();
                                ObjectUtils.toast(mcontext, response.getMsg());
                            }
                        }
                    }
                }
            });
        } else {
            // When offline, the status views change only for page 1, but the toast and
            // loadMoreFail run for every page.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            }
            ObjectUtils.toast(getActivity(), "网络连接出现异常");
            adapter.loadMoreFail();
        }
    }


    /**
     * Created without a looper argument, so it runs on the looper of the thread that built the
     * fragment, and ticks from the background thread land there.
     */
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Decrements the value first and then shows it, so the display reaches 0. Nothing
            // changes once time is 0.
            if (msg.what == 1 && time > 0) {
                time--;

                final String hour = String.format("%02d", time / 3600);
                String minute = String.format("%02d", time % 3600 / 60);
                String second = String.format("%02d", time % 60);
                kill_hour.setText(hour);
                kill_minute.setText(minute);
                kill_second.setText(second);
            }
        }
    };

    @Override
    public void onDestroy() {
        // Only stops the ticking loop; a message posted just before the flag changes is still
        // handled.
        super.onDestroy();
        //取消 线程
        isRunning = false;

    }


    /**
     * Binds each SecondKillData item into the second_kill_list_main layout as view type 0; as an
     * inner class it reads the fragment's type to decide how the bottom of each row looks.
     */
    public class AdaptList extends BaseMultiItemQuickAdapter<SecondKillData.DataBean.ListBean, BaseViewHolder> {


        private ArrayList<MainThematicActivity_Insert.DataBean.ListBean> ta_insert;
        private int limitposition;
        private FragmentActivity mcontext;

        public AdaptList(FragmentActivity context, ArrayList<MainThematicActivity_Insert.DataBean.ListBean> ta_insert, List<SecondKillData.DataBean.ListBean> data) {
            super(data);
            this.mcontext = context;
            this.ta_insert = ta_insert;
            // Only view type 0 is registered, and convert fills in rows of that type only.
            addItemType(0, R.layout.second_kill_list_main);
        }


        @Override
        protected void convert(BaseViewHolder holder, SecondKillData.DataBean.ListBean
                mainlistdata) {
            switch (holder.getItemViewType()) {
                case 0:
                    ObjectUtils.photo2(mContext, mainlistdata.getThumb(), (ImageView) holder.getView
                            (R.id.main_list_item_image));
                    holder.setText(R.id.item_name, mainlistdata.getName());
                    holder.setText(R.id.item_grid_detail_like_recommend, mainlistdata.getDesc());
                    holder.setText(R.id.item_list_sort_aa_total, "￥" + mainlistdata.getTeam_price());
                    TextView tvsize = holder.getView(R.id.item_list_sort_aa_before);
                    // Adds strike-through on top of the original price's existing paint flags.
                    tvsize.setPaintFlags(tvsize.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    String price1 = mainlistdata.getPrice();

                    SpannableString msp = new SpannableString("￥" + price1);

                    // Only characters 0 to 1, the currency sign, are drawn at 13 dip; the digits
                    // keep the view's own size.
                    msp.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);

                    //设置字体大小（true表示单位是dip；false表示单位是像素）


                    holder.setText(R.id.item_list_sort_aa_before, msp);

                    // Type 0 shows the sold count, a percent label and a progress bar from
                    // getScale; other types hide the ll_pb area and relabel the gotoshop_ll view.
                    if (type == 0) {
                        holder.setText(R.id.main_list_tuannumber, "已抢" + mainlistdata.getSell() + "件");
                        holder.setText(R.id.skill_scale, mainlistdata.getScale() + "%");
                        ProgressBar bar = holder.getView(R.id.progressBar_kill);
                        bar.setProgress(mainlistdata.getScale());
                    } else {
                        holder.setVisible(R.id.ll_pb, false);
                        holder.setText(R.id.gotoshop_ll, "即将开抢");
                    }
                    // Registers the button so that the fragment's child-click listener receives
                    // its clicks.
                    holder.addOnClickListener(R.id.gotoshop_ll);
                    break;
            }
        }
    }

}
