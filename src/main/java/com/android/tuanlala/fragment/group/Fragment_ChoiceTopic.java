/*
 * Shows a pull-to-refresh list of topics, each drawn as a titled horizontal strip of product cards
 * with a team price and a struck-through original price. initView inflates the layout and binds
 * the annotated views, then initUI wires the recycler view and adapter before ReFreshData attaches
 * the pull listener. initData and that listener both lead to GetTopicList, which fills listdata,
 * the list shared with the Adapt adapter. Adapt's convert builds each strip and sends taps on a
 * topic, a card or the "more" label to detail screens.
 */
package com.android.tuanlala.fragment.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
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
import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.group.TopicListData;
import com.android.tuanlala.model.group.TopicListDataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.group.VRefreshLayout;
import com.android.tuanlala.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Fragment_ChoiceTopic extends BaseLazyFragment {

    private View view;
    private VRefreshLayout mRefreshLayout;
    private CustomRecycleView mRecyclerView;
    private Adapt adapter;
    /**
     * The same instance is handed to the adapter in initUI, so clearing or adding here changes
     * what the adapter shows once it is notified.
     */
    private ArrayList<TopicListData.DataBean.ListBean> listdata = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    private FragmentActivity mcontext;
    private RelativeLayout progress;
    private LayoutInflater inflater;
    /**
     * Re-read before each request rather than trusted from an earlier check, because connectivity
     * can change between pulls.
     */
    private boolean networkConnected;
    @BindView(R.id.click_resetnetwork_msg)
    TextView clickResetnetworkMsg;
    @BindView(R.id.click_resetnetwork_refresh)
    TextView clickResetnetworkRefresh;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;

    /**
     * The Bundle is empty and nothing in this class reads arguments back.
     */
    public static Fragment_ChoiceTopic newInstance() {
        Fragment_ChoiceTopic fragment = new Fragment_ChoiceTopic();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater =inflater;
        view = inflater.inflate(R.layout.layout_choicetopic_refresh,container,false);
        mcontext = getActivity();
        // Binding must follow inflation so the @BindView fields resolve against this fragment's
        // own layout.
        ButterKnife.bind(this, view);
        // initUI must run before ReFreshData, which does nothing while mRefreshLayout is still
        // null.
        initUI();
        ReFreshData();
        return view;
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        // Runs when BaseLazyFragment calls it; when offline, only the network state view is
        // updated with 4 and no request is sent.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected){
            // Passes 1 to the network state view before starting the fetch.
            ObjectUtils.GetDataNet(clickResetnetwork,progress,1);
            GetTopicList();
        }else {
            ObjectUtils.GetDataNet(clickResetnetwork,progress,4);
        }
    }

    private void ReFreshData() {
        if (mRefreshLayout != null) {
            // 设置下拉刷新布局的背景颜色
            mRefreshLayout.setBackgroundColor(Color.TRANSPARENT);
            mRefreshLayout.setAutoRefreshDuration(400);
            //下拉触发刷新所需的头部高度比例
            mRefreshLayout.setRatioOfHeaderHeightToReach(1.5f);
            mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                    if (networkConnected){
                        // Waits 1000 ms, ends the refresh animation, then starts the fetch, so the
                        // list changes later when the response arrives.
                        mRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRefreshLayout.refreshComplete();
                                GetTopicList();
                            }
                        }, 1000);
                    }else {
                        ObjectUtils.toast(mcontext,"网络连接出现异常");
                    }

                }
            });
        }
    }

    private void initUI() {
        mRefreshLayout = (VRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = (CustomRecycleView)view.findViewById(R.id.listView);
        progress =(RelativeLayout) view.findViewById(R.id.progress);
        // The adapter reads listdata directly.
        adapter = new Adapt(mcontext,listdata,"0");
        mLayoutManager = new LinearLayoutManager(mcontext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        //返回顶部的视图，点击后回到顶部
        mRecyclerView.GetToTop((ImageView) view.findViewById(R.id.top),1);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Fragment_ChoiceTopic.this is needed because the listener's parameter named
                // adapter hides the field; the tapped topic's id goes to ToDetailActivity with 1
                // and an empty string.
                ObjectUtils.ToDetailActivity(mcontext,1,Fragment_ChoiceTopic.this.adapter.getItem(position).getId(),"");
            }
        });
    }

    /**
     * 专题列表
     */
    private void GetTopicList(){
        networkConnected= ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected){
            String address ="https://shop.example/api/topic/lists";
            // No query parameters are sent; the callback parses the body into TopicListData.
            HttpUtils.get(address,null,new TopicListDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed request passes 2 to the network state view and leaves the current
                    // list untouched.
                    ObjectUtils.GetDataNet(clickResetnetwork,progress,2);
                }

                @Override
                public void onResponse(TopicListData response, int id) {
                    // A null body passes 4 instead of 1.
                    if (response==null){
                        ObjectUtils.GetDataNet(clickResetnetwork,progress,4);
                    }else {
                        ObjectUtils.GetDataNet(clickResetnetwork,progress,1);
                        // Code 0 clears the list and notifies before reading the data, so old rows
                        // disappear even if the new list is null or empty.
                        if (response.getCode()==0){
                            noData.setVisibility(View.GONE);
                            noDataTv.setVisibility(View.GONE);
                            listdata.clear();
                            adapter.notifyDataSetChanged();
                            TopicListData.DataBean databean = response.getData();
                            if (databean!=null){
                                if (ObjectUtils.listHasData(databean.getList())){
                                    listdata.addAll(databean.getList());
                                    // setNewData receives the same listdata instance the adapter
                                    // already holds, so the adapter and fragment keep sharing one
                                    // list.
                                    adapter.setNewData(listdata);
                                }
                            }
                        }else {
                            // A non-zero code shows the server's message in the empty-state views,
                            // and because listdata was not cleared, earlier rows stay visible
                            // behind it.
                            noData.setVisibility(View.VISIBLE);
                            noDataTv.setVisibility(View.VISIBLE);
                            noDataTv.setText(response.getMsg());
                        }
                    }
                }
            });
        }else {
            ObjectUtils.toast(mcontext,"网络未连接");
        }
    }

    /**
     * Each topic becomes one row holding a nested horizontal list of its apply_list entries.
     */
    public class Adapt extends BaseMultiItemQuickAdapter<TopicListData.DataBean.ListBean, BaseViewHolder> {
        private Context content;
        private LayoutInflater Inflater;

        public Adapt(Context content, List<TopicListData.DataBean.ListBean> data,String type) {
            super(data);
            // Only view type 0 is registered, and convert binds only that type, so items reporting
            // another type get no content.
            addItemType(0, R.layout.thematicactivity_insert_horizontallist);
            this.content = content;
            Inflater = LayoutInflater.from(content);
        }

        @Override
        protected void convert(BaseViewHolder helper, final TopicListData.DataBean.ListBean ta_insert) {
            switch (helper.getItemViewType()) {
                case 0:
                    // The strip's progress indicator is hidden on every bind since the data is
                    // already present.
                    helper.getView(R.id.progress_hot).setVisibility(View.INVISIBLE);
                    TextView more_tv = helper.getView(R.id.more_tv);
                    TextView hotactivity_title = helper.getView(R.id.hotactivity_title);
                    hotactivity_title.setText(ta_insert.getName());
                    NestFullListView tabrow = (NestFullListView) helper.getView(R.id.grid);
                    DisplayMetrics metrics = new DisplayMetrics();
                    mcontext.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    // A card is the screen width divided by 2.5, e.g. 1080 px gives 432 px, so
                    // about two and a half cards fit across.
                    int width = (int) ((metrics.widthPixels) / 2.5);
                    // The height of -1 is MATCH_PARENT, so cards fill the strip's height.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, -1);
                    // The nested adapter builds one card per entry of this topic's apply list.
                    tabrow.setAdapter(new NestFullListViewAdapter<TopicListData.DataBean.ListBean.Apply_listBean>(R.layout.list_main_hor_adapter, ta_insert.getApply_list()) {
                        @Override
                        public void onBind(int pos, final TopicListData.DataBean.ListBean.Apply_listBean testBean, NestFullViewHolder holder) {
                            holder.getView(R.id.item_grid_detail_like_ll).setLayoutParams(params);
                            ((TextView) holder.getView(R.id.item_grid_detail_like_number_before)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                            String price1 = testBean.getTeam_price();
                            SpannableString msp = new SpannableString("￥"+price1);
                            // Only index 0 to 1, the currency sign, is set to 10 dip; for a team
                            // price of "29.9" the text is "￥29.9" with just "￥" drawn smaller.
                            msp.setSpan(new AbsoluteSizeSpan(10,true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ((TextView) holder.getView(R.id.item_grid_detail_like_number_after)).setText(msp);
                            holder.setText(R.id.item_grid_detail_like_number_before, "￥"+testBean.getPrice());
                            holder.setText(R.id.item_grid_detail_like_title,testBean.getName());
                            ObjectUtils.photo2(mcontext, testBean.getImg_src(), holder.getView(R.id.item_grid_detail_like_img));
                        }
                    });
                    tabrow.setOnItemClickListener(new NestFullListView.OnItemClickListener() {
                        @Override
                        public void onItemClick(NestFullListView nestFullListView, View view, int pos) {
                            // pos indexes the same apply list the nested adapter was built from,
                            // so it maps to the tapped card.
                            ObjectUtils.ToDetailActivity(mcontext,1,ta_insert.getApply_list().get(pos).getId(),"");
                        }
                    });
                    more_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mcontext, BaseObject.class);
                            // The receiving activity gets the topic id, a fixed title and the
                            // topic name as extras.
                            intent.putExtra("need_id", ta_insert.getId());//点击更多的时候，把列表返回的ID也传递过去
                            intent.putExtra("title", "专题活动");
                            intent.putExtra("topicname", ta_insert.getName());
                            mcontext.startActivity(intent);
                        }
                    });
                    break;
            }
        }
    }

}
