/*
 * Shows shipment tracking for one order with a grid of goods below it, and loads both over HTTP.
 * The order number comes in through the fragment arguments. initView inflates the layout and binds
 * the views, initPrepare attaches adapters to the two shared lists, and initData fires both
 * requests. Each callback refills its list in place and asks its view to redraw, while
 * ObjectUtils.GetDataNet switches the network-status and progress views by a numeric state. The
 * retry button reruns both requests.
 */
package com.android.tuanlala.fragment.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.R;
import com.android.tuanlala.adapt.GridDetaillikeAdapt;
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.detail.SearchLogisticsData;
import com.android.tuanlala.model.detail.SearchLogisticsDataCallback;
import com.android.tuanlala.model.group.MainList;
import com.android.tuanlala.model.group.MainListCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.MyGridView;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class Fragment_Mine_Express extends BaseLazyFragment{
    /**
     * Bundle key under which newInstance stores the order number that onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.top)
    View top;
    @BindView(R.id.wuliu_list)
    NestFullListView wuliuList;
    @BindView(R.id.wuliu_kuaidiname)
    TextView wuliu_kuaidiname;
    @BindView(R.id.wuliu_kuaidinumber)
    TextView wuliu_kuaidinumber;
    @BindView(R.id.wuliu_kuaidiphone)
    TextView wuliu_kuaidiphone;
    @BindView(R.id.detail_like_grid)
    MyGridView detailLikeGrid;
    @BindView(R.id.scroll)
    ScrollView scroll;
    /**
     * Sent as the order_sn query parameter for the tracking request; it is set only when arguments
     * exist, otherwise it stays null.
     */
    private String order_sn;
    private View view;
    private LayoutInflater inflater;
    /**
     * Activity captured in initView and used for network checks, the grid adapter and navigation,
     * so it is null until initView has run.
     */
    private FragmentActivity mcontext;
    /**
     * Overwritten by each request with a fresh connectivity check that is read straight away.
     */
    private boolean networkConnected;
    private GridDetaillikeAdapt adapter;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    /**
     * Packs the argument into a Bundle under ARG_PARAM1; onCreate stores it as order_sn whatever
     * the parameter is called.
     */
    public static Fragment_Mine_Express newInstance(String need_id) {
        Fragment_Mine_Express fragment = new Fragment_Mine_Express();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, need_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            order_sn = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected void initPrepare() {
        // Relies on initView having bound the views already, since initExpress touches scroll, top
        // and both lists.
        initExpress();
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        // The type string is appended after size=8, so the query ends with size=8&typeid=1; the
        // two requests run independently and may finish in either order.
        GetDataListData("&typeid=1");
        GetLogisticList();

    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_mine_order_express, container, false);
        mcontext = getActivity();
        ButterKnife.bind(this,view);
        return view;
    }

    //------------------------------快递----------------------
    private void initExpress() {
        // Scrolls to the top and moves focus onto the top view so the page shows from its start.
        scroll.smoothScrollTo(0, 0);
        top.setFocusable(true);
        top.setFocusableInTouchMode(true);
        top.requestFocus();
        // The grid adapter gets the same listdata instance that GetDataListData later clears and
        // refills before calling notifyDataSetChanged.
        adapter = new GridDetaillikeAdapt(mcontext, listdata);
        detailLikeGrid.setAdapter(adapter);
        detailLikeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes listdata directly, which matches the grid order because the
                // adapter is built on that list.
                ObjectUtils.ToDetailActivity(mcontext,1,listdata.get(position).getId(),"");
            }
        });
        // Each row shows one string from list_express, built in GetLogisticList by joining a time
        // and a description.
        wuliuList.setAdapter(new NestFullListViewAdapter<String>(R.layout.item_express, list_express) {
            @Override
            public void onBind(int pos, String bean, NestFullViewHolder holder) {
                holder.setText(R.id.item_express_tv, bean);
            }
        });
    }

    private ArrayList<MainList.MainListdata.Mainlistdata> listdata = new ArrayList<>();
    private ArrayList<String> list_express  = new ArrayList<>();
    private void GetDataListData(String type) {
        // When offline, no request is made and state 4 is shown, the same state used for a null
        // response.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address = "https://www.shop.example/api/goods/lists?size=8" + type;
            HttpUtils.get(address, null, new MainListCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                }

                @Override
                public void onResponse(MainList response, int id) {
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else {
                        // A non-null response shows state 1 and empties listdata before the
                        // payload is checked.
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                        listdata.clear();
                        MainList.MainListdata data = response.getData();
                        if (data != null) {
                            // Items are added and the grid redrawn only when the returned list has
                            // entries.
                            if (ObjectUtils.listHasData(data.getList())) {
                                listdata.addAll(data.getList());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
    }
    //--------------------------------物流信息---------------------------
    public void  GetLogisticList(){
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address = "https://www.shop.example/api/member/orderShip";
            HashMap<String,String> map = new HashMap<>();
            // order_sn is the only parameter in the map passed to HttpUtils.get.
            map.put("order_sn",order_sn);
            HttpUtils.get(address,map, new SearchLogisticsDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                }

                @Override
                public void onResponse(SearchLogisticsData response, int id) {
                    if(response == null){
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    }else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                        SearchLogisticsData.DataBean data = response.getData();
                        if (data != null) {
                            // Each text view is set only when its value is non-null, so a missing
                            // field leaves the previous text in place.
                            if (data.getExpress() != null) {
                                wuliu_kuaidiname.setText(data.getExpress());
                            }
                            if (data.getContact_mobile() != null) {
                                wuliu_kuaidiphone.setText(data.getContact_mobile());
                            }
                            if (data.getExpress_num() != null) {
                                wuliu_kuaidinumber.setText(data.getExpress_num());
                            }
                            if (ObjectUtils.listHasData(data.getWuliu())) {
                                List<SearchLogisticsData.DataBean.LogisticBean> wuliu = data.getWuliu();
                                // The old rows are cleared only when the new response has entries,
                                // so an empty tracking list keeps what was shown.
                                list_express.clear();
                                for (int i = 0; i < wuliu.size(); i++) {
                                    // Time and description are joined with no separator: a time
                                    // "10:00" and a description "Shipped" give "10:00Shipped".
                                    list_express.add(wuliu.get(i).getTime() + wuliu.get(i).getContext());
                                }
                                // updateUI redraws the nested list from the refilled list_express.
                                wuliuList.updateUI();
                            }
                        }
                    }
                }
            });
        }else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress,4);
        }
    }
    //显示无网络或数据加载视图
    @OnClick(R.id.click_resetnetwork_refresh)
    public void onClick() {
        // Shows state 3, then requests tracking before goods, although their callbacks may arrive
        // in either order.
        ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
        GetLogisticList();
        GetDataListData("&typeid=1");
    }

}
