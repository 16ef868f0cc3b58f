/*
 * Shows a paged list of point records with the remaining point total, an optional type filter,
 * pull-to-refresh and load-more. Every load goes through getScoreData, which sends the page and
 * the current type. A single shared callback either replaces the list (page 1) or appends to it,
 * and on failure rolls the page number back. The fields page and type hold the current query.
 * Refresh, retry and each filter choice in the popup reset page to 1, and load-more increments it.
 * The popup's items use the same onClick as the bound buttons.
 */
package com.android.tuanlala.fragment.member;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.R;
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.member.ScoreDetailList;
import com.android.tuanlala.model.member.ScoreDetailListCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.recycleview.CustomLoadMoreView;
import com.android.tuanlala.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class Fragment_Mine_Score_Detail extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    private ScoreDetailAdapt adapter;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.top)
    ImageView top;
    @BindView(R.id.score_left)
    TextView scoreLeft;
    @BindView(R.id.tv_score_type)
    TextView scoreType;
    @BindView(R.id.detail_rate_tip)
    RelativeLayout detailRateTip;


    private FragmentActivity mcontext;

    private boolean networkConnected;
    /**
     * An empty string means no filter, and in that case the type parameter is left out of the
     * request.
     */
    private String type = "";
    /**
     * The page last requested, starting at 1. The callbacks read this field, so it must already
     * hold the requested page when a response arrives.
     */
    private int page = 1;

    private View view;
    /**
     * Stays null until initData builds the popup, and showPop ignores taps until then.
     */
    PopupWindow mPopWindow;
    private TextView typeAll, typeOther, typeSign, typeRegister, typeTuan, typeConversion;

    public static Fragment_Mine_Score_Detail newInstance() {
        Fragment_Mine_Score_Detail fragment = new Fragment_Mine_Score_Detail();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPrepare() {
        // Only installs the refresh listener. The first load happens in initData.
        ReFreshData();
    }


    private void initRecycle() {
        // Starts with no data. The first successful response fills it through setNewData.
        adapter = new ScoreDetailAdapt(R.layout.item_score_detail_list, null);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Reaching the list end calls onLoadMoreRequested on this fragment.
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.GetToTop(top, 0);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        // The popup is built before the first request, so the filter is usable once data loads.
        initPopupWindow();
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        if (networkConnected) {
            getScoreData(page, type);
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine_score_detail, container, false);
        mcontext = getActivity();
        ButterKnife.bind(this, view);
        initRecycle();
        mRecyclerView.setBackgroundColor(0xFFffffff);
        noData.setVisibility(View.GONE);
        return view;
    }

    private void ReFreshData() {
        mRefreshLayout.setColorSchemeResources(R.color.app_title);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {


            @Override

            public void onRefresh() {

                // A refresh restarts at page 1 but keeps the current type filter. When offline,
                // the refresh spinner must be stopped here, because no callback will run.
                networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                if (networkConnected) {
                    page = 1;
                    getScoreData(page, type);
                } else {
                    ObjectUtils.toast(mcontext, "网络连接出现异常");
                    mRefreshLayout.setRefreshing(false);
                }
            }

        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is incremented before the request. If the load fails, getScoreData or the
        // callback decrements it again, so the next attempt retries the same page.
        page++;
        getScoreData(page, type);
    }

    /**
     * The parameter page shadows the field, which is why the offline rollback writes this.page
     * explicitly.
     */
    private void getScoreData(int page, String type) {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address = "https://www.shop.example/api/score/index";
            MyLog.e("地址", address);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("page", "" + page);
            if (!type.equals("")) {
                map.put("type", "" + type);
            }
            HttpUtils.get(address, map, dataCallback);
        } else {
            // When offline on a later page, the field is rolled back. For example, a load of page
            // 3 leaves page at 2. On page 1 the network state view is updated instead.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            } else {
                this.page--;
            }
            ObjectUtils.toast(getActivity(), "网络连接出现异常");
            // loadMoreFail runs in both offline branches and resets the load-more footer.
            adapter.loadMoreFail();
        }
    }

    ScoreDetailListCallback dataCallback = new ScoreDetailListCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            // The refresh spinner is stopped on every outcome, in both callbacks.
            mRefreshLayout.setRefreshing(false);
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            } else {
                page--;
                adapter.loadMoreFail();
            }
        }

        @Override
        public void onResponse(ScoreDetailList response, int id) {
            mRefreshLayout.setRefreshing(false);
            if (response == null) {
                // A null response and a non-null one pass different state codes to GetDataNet for
                // the network view.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            } else {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                // Success requires code 0 and a data block. Anything else goes to the failure
                // branch below.
                if (response.getCode() == 0 && response.getData() != null) {
                    ScoreDetailList.DataBean data = response.getData();
                    ArrayList<ScoreDetailList.DataBean.ListBean> listData = new ArrayList<>();
                    ScoreDetailList.DataBean.ScoreBean scoreBean = data.getScore();
                    // The remaining total is refreshed from every successful page, not just the
                    // first.
                    if (scoreBean != null) {
                        scoreLeft.setText(scoreBean.getTotal_left());
                    }
                    if (ObjectUtils.listHasData(data.getList())) {
                        listData.addAll(data.getList());
                        // Page 1 replaces the list, which clears results from an earlier filter.
                        // Later pages append and close the load-more footer.
                        if (page == 1) {
                            adapter.setNewData(listData);
                        } else {
                            adapter.addData(listData);
                            adapter.loadMoreComplete();
                        }
                        noData.setVisibility(View.GONE);
                        detailRateTip.setVisibility(View.GONE);
                    } else {
                        // An empty first page clears the list and shows the tip. An empty later
                        // page marks the end, so load-more stops asking.
                        if (page == 1) {
                            adapter.setNewData(listData);
                            detailRateTip.setVisibility(View.VISIBLE);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                } else {
                    // On a server failure, page 1 shows the no-data view. A later page is rolled
                    // back and the server message is shown.
                    if (page == 1) {
                        noData.setVisibility(View.VISIBLE);
                    } else {
                        page--;
                        adapter.loadMoreFail();
                        ObjectUtils.toast(mcontext, response.getMsg());
                    }
                }
            }
        }
    };

    /**
     * Receives clicks from the two bound views and from the six popup items, which initPopupWindow
     * registers with this listener.
     */
    @Override
    @OnClick({R.id.tv_score_type, R.id.click_resetnetwork_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_score_type:
                showPop();
                break;
            case R.id.click_resetnetwork_refresh:
                // A retry restarts from page 1 with the current filter.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                page = 1;
                getScoreData(page, type);
                break;
            // Each type item follows the same steps: highlight the item and close the popup, store
            // the type code sent to the server, reload from page 1, and update the label.
            case R.id.type_all:
                setPop(typeAll);
                this.type = "";
                page = 1;
                getScoreData(page, type);
                scoreType.setText("全部类型");
                break;
            case R.id.type_other:
                setPop(typeOther);
                this.type = "0";
                page = 1;
                getScoreData(page, type);
                scoreType.setText("其他类型");
                break;
            case R.id.type_sign:
                setPop(typeSign);
                this.type = "1";
                page = 1;
                getScoreData(page, type);
                scoreType.setText("签到积分");
                break;
            case R.id.type_register:
                setPop(typeRegister);
                this.type = "2";
                page = 1;
                getScoreData(page, type);
                scoreType.setText("注册积分");
                break;
            case R.id.type_tuan:
                setPop(typeTuan);
                this.type = "5";
                page = 1;
                getScoreData(page, type);
                scoreType.setText("团购积分");
                break;
            case R.id.type_conversion:
                setPop(typeConversion);
                this.type = "6";
                page = 1;
                getScoreData(page, type);
                scoreType.setText("积分兑换");
                break;
            default:
                break;
        }
    }

    /**
     * Clears every item's highlight before marking the chosen one. It then calls showPop, which
     * closes the popup because it is open while an item is being tapped.
     */
    private void setPop(TextView tv) {
        intPopText();
        tv.setBackgroundColor(Color.RED);
        tv.setTextColor(Color.WHITE);
        showPop();
    }

    /**
     * Toggles the popup: it closes the popup if it is open and otherwise drops it below the type
     * label.
     */
    private void showPop() {
        if (mPopWindow != null) {
            if (mPopWindow.isShowing()) {
                mPopWindow.dismiss();
            } else {
                mPopWindow.showAsDropDown(scoreType);
            }
        }
    }

    @NonNull
    private void initPopupWindow() {
        final View contentView = LayoutInflater.from(mcontext).inflate(R.layout.popuwindow_score_type, null);
        // The transparent background with outside-touchable and focusable lets a tap outside the
        // popup close it.
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        typeAll = (TextView) contentView.findViewById(R.id.type_all);
        typeOther = (TextView) contentView.findViewById(R.id.type_other);
        typeSign = (TextView) contentView.findViewById(R.id.type_sign);
        typeRegister = (TextView) contentView.findViewById(R.id.type_register);
        typeTuan = (TextView) contentView.findViewById(R.id.type_tuan);
        typeConversion = (TextView) contentView.findViewById(R.id.type_conversion);
        typeAll.setOnClickListener(this);
        typeOther.setOnClickListener(this);
        typeSign.setOnClickListener(this);
        typeRegister.setOnClickListener(this);
        typeTuan.setOnClickListener(this);
        typeConversion.setOnClickListener(this);
    }

    /**
     * Puts all six items back to the unselected look: transparent background and black text.
     */
    private void intPopText() {
        typeAll.setBackgroundColor(Color.TRANSPARENT);
        typeOther.setBackgroundColor(Color.TRANSPARENT);
        typeSign.setBackgroundColor(Color.TRANSPARENT);
        typeRegister.setBackgroundColor(Color.TRANSPARENT);
        typeTuan.setBackgroundColor(Color.TRANSPARENT);
        typeConversion.setBackgroundColor(Color.TRANSPARENT);
        typeAll.setTextColor(Color.BLACK);
        typeOther.setTextColor(Color.BLACK);
        typeSign.setTextColor(Color.BLACK);
        typeRegister.setTextColor(Color.BLACK);
        typeTuan.setTextColor(Color.BLACK);
        typeConversion.setTextColor(Color.BLACK);
    }

    /**
     * Binds each record's remark, formatted creation time and type text into the item layout.
     */
    private class ScoreDetailAdapt extends BaseQuickAdapter<ScoreDetailList.DataBean.ListBean, BaseViewHolder> {

        public ScoreDetailAdapt(int layoutResId, List<ScoreDetailList.DataBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ScoreDetailList.DataBean.ListBean data) {
            holder.setText(R.id.item_score_detail_remark, data.getRemark());
            // c_time is passed to ObjectUtils.getStrTime with a full date-time pattern.
            String strTime = ObjectUtils.getStrTime(data.getC_time(),
                    "yyyy-MM-dd HH:mm:ss");
            holder.setText(R.id.item_score_detail_time, strTime);
            holder.setText(R.id.item_score_detail_type, data.getScore_type());
        }
    }
}
