/*
 * Shows one order's details, picked by the order number given to newInstance, and lets the user
 * act on the order according to its status. GetDataOrder loads the order with the login id and
 * password as headers, fills the views, and stores the ids that the click handlers later need. For
 * an unpaid order (status 100) it also shows the payment panel and loads the methods through
 * GetPayMent. The chosen method's id and name, held in pay_id and pay_style, drive GetToPay, which
 * asks the server for payment data and hands it to the Alipay or WeChat SDK. Confirm receipt,
 * cancel and delete each pass through a confirm dialog to setCancel, which swaps the bottom bars
 * on success.
 */
package com.android.tuanlala.fragment.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.android.tuanlala.R;
import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.adapt.GridDetaillikeAdapt;
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.MainTabData;
import com.android.tuanlala.model.data;
import com.android.tuanlala.model.dataCallback;
import com.android.tuanlala.model.detail.PayMent;
import com.android.tuanlala.model.detail.PayMentCallback;
import com.android.tuanlala.model.detail.paydone;
import com.android.tuanlala.model.detail.paydoneCallback;
import com.android.tuanlala.model.detail.wchatpaydone;
import com.android.tuanlala.model.detail.wchatpaydoneCallback;
import com.android.tuanlala.model.group.MainList;
import com.android.tuanlala.model.group.MainListCallback;
import com.android.tuanlala.model.member.OrderDetailData;
import com.android.tuanlala.model.member.OrderDetailDataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.LoginState;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.utils.alipay.PayResult;
import com.android.tuanlala.view.MyGridView;
import com.android.tuanlala.view.dialog.MainMsg;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 订单详情
 */

public class Fragment_Mine_Detail extends BaseLazyFragment {
    /**
     * Bundle key under which newInstance stores the string that onCreate reads back into order_sn.
     */
    private static final String ARG_PARAM1 = "param1";//需求id
    @BindView(R.id.ll_orderdetail_address_name)
    TextView llOrderdetailAddressName;
    @BindView(R.id.ll_orderdetail_address_phone)
    TextView llOrderdetailAddressPhone;
    @BindView(R.id.ll_orderdetail_address_address)
    TextView llOrderdetailAddressAddress;
    @BindView(R.id.ll_orderdetail_goods_img)
    ImageView llOrderdetailGoodsImg;
    @BindView(R.id.ll_orderdetail_goods_title)
    TextView llOrderdetailGoodsTitle;
    @BindView(R.id.ll_orderdetail_goods_spec)
    TextView llOrderdetailGoodsSpec;
    @BindView(R.id.ll_orderdetail_goods_price)
    TextView llOrderdetailGoodsPrice;
    @BindView(R.id.ll_orderdetail_goods_num)
    TextView llOrderdetailGoodsNum;
    @BindView(R.id.ll_orderdetail_goods_stutas)
    TextView llOrderdetailGoodsStutas;
    @BindView(R.id.ll_orderdetail_goods_storename)
    TextView llOrderdetailGoodsStorename;
    @BindView(R.id.ll_orderdetail_goods_yunfree)
    TextView llOrderdetailGoodsYunfree;
    @BindView(R.id.ll_orderdetail_goods_price_pay)
    TextView llOrderdetailGoodsPricePay;
    @BindView(R.id.ll_orderdetail_goods_price_total)
    TextView llOrderdetailGoodsPriceTotal;
    @BindView(R.id.ll_orderdetail_goods_price_coupon)
    TextView llOrderdetailGoodsPriceCoupon;
    @BindView(R.id.ll_orderdetail_goods_order_sn)
    TextView llOrderdetailGoodsOrderSn;
    @BindView(R.id.ll_orderdetail_goods_paystyle)
    TextView llOrderdetailGoodsPaystyle;
    @BindView(R.id.ll_orderdetail_goods_paytime)
    TextView llOrderdetailGoodsPaytime;
    @BindView(R.id.ll_orderdetail_goods_coupon_general_tv)
    TextView llOrderdetailGoodsCouponGeneralTv;
    @BindView(R.id.ll_orderdetail_goods_coupon_general_ll)
    LinearLayout llOrderdetailGoodsCouponGeneralLl;
    @BindView(R.id.ll_orderdetail_goods_coupon_store_tv)
    TextView llOrderdetailGoodsCouponStoreTv;
    @BindView(R.id.ll_orderdetail_goods_coupon_store_ll)
    LinearLayout llOrderdetailGoodsCouponStoreLl;
    @BindView(R.id.ll_orderdetail_goods_coupon_leader_tv)
    TextView llOrderdetailGoodsCouponLeaderTv;
    @BindView(R.id.ll_orderdetail_goods_coupon_leader_ll)
    LinearLayout llOrderdetailGoodsCouponLeaderLl;
    @BindView(R.id.ll_orderdetail_goods_teamdetail)
    TextView llOrderdetailGoodsTeamdetail;
    @BindView(R.id.ll_orderdetail_bottom_lottery_detail)
    TextView llOrderdetailBottomLotteryDetail;
    @BindView(R.id.ll_orderdetail_bottom_lottery_ll)
    LinearLayout llOrderdetailBottomLotteryLl;
    @BindView(R.id.ll_orderdetail_bottom_pay_canel)
    TextView llOrderdetailBottomPayCanel;
    @BindView(R.id.ll_orderdetail_bottom_pay_topay)
    TextView llOrderdetailBottomPayTopay;
    @BindView(R.id.ll_orderdetail_bottom_pay_ll)
    LinearLayout llOrderdetailBottomPayLl;
    @BindView(R.id.ll_orderdetail_bottom_rate_applyrefound)
    TextView ll_orderdetail_bottom_rate_applyrefound;
    @BindView(R.id.ll_orderdetail_bottom_rate_torate)
    TextView llOrderdetailBottomRateTorate;
    @BindView(R.id.ll_orderdetail_bottom_rate_ll)
    LinearLayout llOrderdetailBottomRateLl;
    @BindView(R.id.ll_orderdetail_bottom_detele_todetele)
    TextView llOrderdetailBottomDeteleTodetele;
    @BindView(R.id.ll_orderdetail_bottom_detele_ll)
    LinearLayout llOrderdetailBottomDeteleLl;
    @BindView(R.id.detail_like_grid)
    MyGridView detailLikeGrid;
    @BindView(R.id.top)
    View top;//主页显示顶部
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.ll_orderdetail_stauts_tv)
    TextView llOrderdetailStautsTv;
    @BindView(R.id.ll_orderdetail_stauts_img)
    ImageView llOrderdetailStautsImg;
    @BindView(R.id.ll_orderdetail_bottom_receive_express)
    TextView llOrderdetailBottomReceiveExpress;
    @BindView(R.id.ll_orderdetail_bottom_receive_sure)
    TextView llOrderdetailBottomReceiveSure;
    @BindView(R.id.ll_orderdetail_bottom_receive_ll)
    LinearLayout llOrderdetailBottomReceiveLl;
    @BindView(R.id.pay_style_list)
    NestFullListView payStyleList;
    @BindView(R.id.pay_style_ll)
    LinearLayout payStyleLl;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;
    /**
     * Order number read from the arguments in onCreate; it keys the detail request, the pay
     * request and the logistics page, and stays null if no arguments were set.
     */
    private String order_sn; //需求id
    private LayoutInflater inflater;
    private View view;
    private GridDetaillikeAdapt adapter;
    /**
     * Backing list of GridDetaillikeAdapt; GetDataListData clears and refills it in place, so the
     * adapter keeps seeing the same list object.
     */
    private ArrayList<MainList.MainListdata.Mainlistdata> listdata = new ArrayList<>();
    private FragmentActivity mcontext;
    /**
     * Filled from the loaded order; until GetDataOrder succeeds it stays 0, and the image, contact
     * and rate handlers would use that 0.
     */
    private int goods_id;
    private boolean networkConnected;
    /**
     * Order id from the server, distinct from order_sn; the finish, cancel, delete and rate
     * actions send it as their id parameter.
     */
    private int order_id;
    private String goods_buy_num;
    /**
     * Status code of the last loaded order; besides choosing the views in GetDataOrder, it is
     * checked for 100 in setCancel to hide the payment panel.
     */
    private int status_id;
    /**
     * Group id parsed from the order; a value above 0 shows the group detail link, and that link
     * passes it on as need_id.
     */
    private int common_id;
    private String goods_spec;
    private String goods_img_src;
    /**
     * Customer service address from the order response; when it is empty, the contact handler
     * builds a chat address from goods_id and bid instead.
     */
    private String kf_online;
    private String bid;
    /**
     * Dialog of the latest confirm action; each action replaces it, so its onSure callback closes
     * the dialog that the same action opened.
     */
    private MainMsg mainMsg;
    /**
     * Payment options shown in payStyleList, in the order GetPayMent found them; the list adapter
     * holds this same list, so it is cleared and refilled rather than replaced.
     */
    private ArrayList<MainTabData> mSortListdata = new ArrayList<>();
    /**
     * Index into mSortListdata of the checked option; onBind checks only the row at this index,
     * and GetPayMent reads the id and name at this index after loading.
     */
    private int pospay = 0;  //支付方式
    /**
     * Holds the id of the checked payment option. It keeps this initial value until the methods
     * load or the user taps an option.
     */
    private String pay_id = "42";  //支付方式id
    /**
     * Display name of the chosen option; GetToPay compares it with 支付宝 to take the Alipay path,
     * and any other value, including null before loading, takes the WeChat path.
     */
    private String pay_style;

    public Fragment_Mine_Detail() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment with need_id as its only argument, stored under ARG_PARAM1; onCreate
     * then reads it back as the order number. Example: newInstance("A1") gives order_sn "A1" once
     * onCreate runs.
     */
    public static Fragment_Mine_Detail newInstance(String need_id) {
        Fragment_Mine_Detail fragment = new Fragment_Mine_Detail();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, need_id);
        fragment.setArguments(args);
        return fragment;
    }

    //接收传递的参数
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments order_sn stays null, and the detail address is then built with the
        // text null as its order number.
        if (getArguments() != null) {
            order_sn = getArguments().getString(ARG_PARAM1);
        }
    }

    /**
     * Runs initUI, which uses the fields that ButterKnife bound in initView, so the views must be
     * bound before this step.
     */
    @Override
    protected void initPrepare() {
        initUI();
    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Starts both requests, the order detail by order_sn and the goods list with typeid 1; their
     * callbacks fill their own views independently of each other.
     */
    @Override
    protected void initData() {
        GetDataOrder(order_sn);
        GetDataListData("&typeid=1");
    }

    /**
     * Inflates the order layout, keeps the activity as mcontext for later requests and intents,
     * and binds the annotated view fields to the inflated view.
     */
    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_mine_order_detail, container, false);
        mcontext = getActivity();
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Wires the two lists: the goods grid opens a goods detail for the tapped item, and the
     * payment list keeps one checked row whose id and name GetToPay sends.
     */
    private void initUI() {
        // Puts the scroll view at its origin and gives focus to the top view, so the page is shown
        // from its top.
        scroll.smoothScrollTo(0, 0);
        top.setFocusable(true);
        top.setFocusableInTouchMode(true);
        top.requestFocus();

        adapter = new GridDetaillikeAdapt(mcontext, listdata);
        detailLikeGrid.setAdapter(adapter);
        detailLikeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the goods detail with the tapped item's id; position indexes listdata
                // directly because it is the adapter's own list.
                ObjectUtils.ToDetailActivity(mcontext, 1, listdata.get(position).getId(), "");
            }
        });

        // mSortListdata is filled by GetPayMent once an unpaid order has loaded.
        payStyleList.setAdapter(new NestFullListViewAdapter<MainTabData>(R.layout.item_pay, mSortListdata) {

            // Checks the box only where pos equals pospay and clears it on every other row, so
            // after updateUI at most one row is checked. Example: pospay 1 with rows 微信, 支付宝
            // checks 支付宝.
            @Override
            public void onBind(int pos, MainTabData bean, NestFullViewHolder holder) {
                holder.setText(R.id.pay_name, bean.getName());
                if (pospay == pos) {
                    holder.setChecked(R.id.item_list_mine_pay_check, true);
                } else {
                    holder.setChecked(R.id.item_list_mine_pay_check, false);
                }
            }
        });

        payStyleList.setOnItemClickListener(new NestFullListView.OnItemClickListener() {
            @Override
            public void onItemClick(NestFullListView parent, View view, int position) {
                // pospay is set before updateUI so the redraw checks the newly tapped row; pay_id
                // and pay_style then follow that row, so tapping 支付宝 makes the next GetToPay take
                // the Alipay path.
                pospay = position;
                parent.updateUI();
                pay_id = mSortListdata.get(position).getId();
                pay_style = mSortListdata.get(position).getName();
            }
        });
    }

    /**
     * Handles the order's action views; each branch is chosen by the tapped view's id, and the
     * branches that send order_id or goods_id depend on GetDataOrder having stored them.
     */
    @OnClick({2131689955, 2131689971, 2131689972, 2131689977, 2131689978, 2131689980, 2131689981, 2131689984,
            2131689983, 2131689986, 2131689988, 2131689960})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_orderdetail_goods_img://商品跳转
                ObjectUtils.ToDetailActivity(mcontext, 1, goods_id + "", "");
                break;
            case R.id.ll_orderdetail_goods_teamdetail: //团详情
                Intent intent_tuan = new Intent(mcontext, BaseObject.class);
                intent_tuan.putExtra("title", "团详情");
                intent_tuan.putExtra("need_id", common_id + "");
                mcontext.startActivity(intent_tuan);
                break;
            case R.id.ll_orderdetail_goods_contact://客服
                Intent intents = new Intent(mcontext, BaseObject.class);
                intents.putExtra("title", "客服");
                // A non-empty kf_online from the order response wins; otherwise a chat page is
                // opened for goods_id, with bid added only when bid is neither null nor empty.
                if (TextUtils.isEmpty(kf_online)) {
                    if (bid != null && !bid.equals("")) {
                        intents.putExtra("web_url", "https://www.groupbuy.example/chat?good_id=" + goods_id + "&bid=" + bid);
                    } else {
                        intents.putExtra("web_url", "https://www.groupbuy.example/chat?good_id=" + goods_id);
                    }
                } else {
                    intents.putExtra("web_url", kf_online);
                }
                startActivity(intents);
                break;
            case R.id.ll_orderdetail_bottom_receive_express: //点击物流
                Intent intent_express = new Intent(mcontext, BaseObject.class);
                intent_express.putExtra("title", "物流详情");
                intent_express.putExtra("need_id", order_sn);
                startActivity(intent_express);
                break;
            case R.id.ll_orderdetail_bottom_receive_sure: //确认收货
                // Confirm receipt: on success setCancel hides the confirm button itself and shows
                // the rate bar.
                mainMsg = new MainMsg(mcontext);
                mainMsg.show(mcontext.getWindow().getDecorView(), 0, "是否确认收到货物？");
                mainMsg.setOnSetSureClickListener(new MainMsg.OnSetSureClickListener() {
                    @Override
                    public void onSure() {
                        String address = "https://www.groupbuy.example/api/member/finish_order?id=" + order_id;
                        setCancel(address, llOrderdetailBottomReceiveSure, llOrderdetailBottomRateLl);
                        mainMsg.close();
                    }
                });
                break;
            case R.id.ll_orderdetail_bottom_pay_canel://取消订单
                // Cancel: on success setCancel hides the pay bar, plus the payment panel for
                // status 100, and shows the delete bar.
                mainMsg = new MainMsg(mcontext);
                mainMsg.show(mcontext.getWindow().getDecorView(), 0, "是否取消订单？");
                mainMsg.setOnSetSureClickListener(new MainMsg.OnSetSureClickListener() {
                    @Override
                    public void onSure() {
                        String address = "https://www.groupbuy.example/api/member/orderCancel?id=" + order_id;
                        setCancel(address, llOrderdetailBottomPayLl, llOrderdetailBottomDeteleLl);
                        mainMsg.close();
                    }
                });
                break;
            case R.id.ll_orderdetail_bottom_pay_topay://去支付
                // Pays with the current pay_id and pay_style; before GetPayMent has loaded, both
                // still hold their field defaults.
                GetToPay();
                break;
            case R.id.ll_orderdetail_bottom_rate_torate://去评价
                // Passes goods id, order id, bought count, spec and image to the rate page; the
                // numbers become strings by concatenation with "".
                Intent intent = new Intent(mcontext, BaseObject.class);
                intent.putExtra("title", "评价");
                intent.putExtra("good_id", goods_id + "");
                intent.putExtra("id", order_id + "");
                intent.putExtra("buy_num", goods_buy_num + "");
                intent.putExtra("goods_spec", goods_spec);
                intent.putExtra("thumb", goods_img_src);
                startActivity(intent);
                break;
            case R.id.ll_orderdetail_bottom_detele_todetele://删除订单
                // Delete: on success only the delete button is hidden, and the null second view
                // means no other bar is shown.
                mainMsg = new MainMsg(mcontext);
                mainMsg.show(mcontext.getWindow().getDecorView(), 0, "是否删除订单？");
                mainMsg.setOnSetSureClickListener(new MainMsg.OnSetSureClickListener() {
                    @Override
                    public void onSure() {
                        String address = "https://www.groupbuy.example/api/member/orderDelete?id=" + order_id;
                        setCancel(address, llOrderdetailBottomDeteleTodetele, null);
                        mainMsg.close();
                    }
                });
                break;
        }
    }

    /**
     * Loads the order by its number with the login headers and renders it. A null response and a
     * failed request each set a network state through GetDataNet; a nonzero code or missing data
     * shows the no-data view with the server message; success fills every section and ends by
     * passing state 1 to GetDataNet.
     */
    private void GetDataOrder(String id) {//order_sn
        // Without a connection no request is made; state 4 is set and a toast is shown instead.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address = "https://www.groupbuy.example/api/member/orderDetail?order_sn=" + id;
            MyLog.e("order_sn", id);
            MyLog.e("地址", address);
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);

            HashMap<String, String> header = new HashMap<>();
            header.put("UID", getid);
            header.put("UPSW", getpd);
            HttpUtils.get(address, header, null, new OrderDetailDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                }

                @Override
                public void onResponse(OrderDetailData response, int id) {
                    if (response == null) {
                        //判断网络有没有连接
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else {
                        OrderDetailData.DataBean data = response.getData();
                        if (response.getCode() == 0 && data != null) {
                            String status_common = data.getStatus_common();
                            kf_online = response.getKf_online();
                            bid = data.getBid();
                            // The group status sets the banner first; the status_id switch below
                            // runs afterwards, so for every status id it lists, its text and image
                            // replace these.
                            switch (status_common) {
                                case "10":
                                    llOrderdetailStautsTv.setText("拼团成功等待发货");
                                    llOrderdetailStautsImg.setImageResource(R.mipmap.dingdang_yes);
                                    break;
                                case "1":
                                    llOrderdetailStautsTv.setText("拼团还未成功，\n邀请小伙伴们都来拼团吧");
                                    llOrderdetailStautsImg.setImageResource(R.mipmap.dingdang);
                                    break;
                                case "2":
                                    llOrderdetailStautsTv.setText("未成团,退款成功");
                                    llOrderdetailStautsImg.setImageResource(R.mipmap.dingdang_no);
                                    break;
                                case "0":
                                    // For group status 0 this hides the leader coupon row, but the
                                    // discount check further down sets that row's visibility
                                    // again, so the discount amount decides its final state.
                                    llOrderdetailGoodsCouponLeaderLl.setVisibility(View.GONE);
                                    break;
                            }

                            status_id = data.getStatus_id();
                            // Each listed status shows its own banner and at most one bottom bar
                            // or panel; ids not listed leave only the group status banner. Only
                            // 100 also starts GetPayMent, so payment options load only for unpaid
                            // orders.
                            switch (status_id) {
                                case 100://等待买家付款
                                    llOrderdetailStautsTv.setText("等待买家付款");
                                    llOrderdetailStautsImg.setImageResource(R.mipmap.dingdang);
                                    payStyleLl.setVisibility(View.VISIBLE);
                                    GetPayMent();
                                    break;
                                case 101://待发货
                                    llOrderdetailStautsTv.setText("等待卖家发货");
                                    llOrderdetailStautsImg.setImageResource(R.mipmap.dingdang);
                                    break;
                                case 102://待收货
                                    llOrderdetailStautsTv.setText("等待买家收货");
                                    llOrderdetailStautsImg.setImageResource(R.mipmap.dingdang);
                                    llOrderdetailBottomReceiveLl.setVisibility(View.VISIBLE);
                                    break;
                                case 110://待评价
                                    llOrderdetailStautsTv.setText("等待买家评价");
                                    llOrderdetailStautsImg.setImageResource(R.mipmap.dingdang);
                                    // The rate bar is first shown and then kept only when is_rate
                                    // is "0", so an order already rated hides it; the refund
                                    // button is hidden in both cases.
                                    llOrderdetailBottomRateLl.setVisibility(View.VISIBLE);
                                    if (data.getIs_rate().equals("0")) {
                                        llOrderdetailBottomRateLl.setVisibility(View.VISIBLE);
                                    } else {
                                        llOrderdetailBottomRateLl.setVisibility(View.GONE);
                                    }
                                    ll_orderdetail_bottom_rate_applyrefound.setVisibility(View.GONE);
                                    break;
                                case 111://订单已取消
                                    llOrderdetailStautsTv.setText("订单已取消");
                                    llOrderdetailStautsImg.setImageResource(R.mipmap.dingdang);
                                    llOrderdetailBottomDeteleLl.setVisibility(View.VISIBLE);
                                    break;
                                case 112://等待退款
                                    llOrderdetailStautsTv.setText("等待处理退款");
                                    llOrderdetailStautsImg.setImageResource(R.mipmap.dingdang);
                                    break;
                                case 113://退款成功
                                    llOrderdetailStautsTv.setText("退款已成功");
                                    llOrderdetailStautsImg.setImageResource(R.mipmap.dingdang);
                                    break;
                            }

                            // Stored for the click handlers: goods_id for the image, contact and
                            // rate actions, and order_id for the finish, cancel, delete and rate
                            // actions.
                            goods_id = data.getGoods_id();
                            order_id = data.getOrder_id();

                            llOrderdetailAddressName.setText(data.getName());
                            llOrderdetailAddressPhone.setText(data.getMobile());
                            // Area and address are joined with no separator between them.
                            llOrderdetailAddressAddress.setText(data.getArea() + data.getAddress());

                            llOrderdetailGoodsStutas.setText(data.getStatus_name());
                            llOrderdetailGoodsTitle.setText(data.getGoods_name());
                            llOrderdetailGoodsPrice.setText("￥" + data.getGoods_sell_price());

                            goods_buy_num = data.getGoods_buy_num();
                            llOrderdetailGoodsNum.setText("x" + goods_buy_num);

                            goods_img_src = data.getGoods_img_src();
                            goods_spec = data.getGoods_spec();
                            llOrderdetailGoodsSpec.setText(goods_spec);
                            ObjectUtils.photo(mcontext, goods_img_src, llOrderdetailGoodsImg);

                            // The server's common_id must be integer text for parseInt; a value
                            // above 0 marks the order as part of a group and shows the group
                            // detail link.
                            common_id = Integer.parseInt(data.getCommon_id());
                            if (common_id > 0) {
                                llOrderdetailGoodsTeamdetail.setVisibility(View.VISIBLE);
                            } else {
                                llOrderdetailGoodsTeamdetail.setVisibility(View.GONE);
                            }

                            llOrderdetailGoodsPricePay.setText("￥" + data.getOrder_amount());
                            llOrderdetailGoodsPriceTotal.setText("￥" + data.getTotal_price());
                            llOrderdetailGoodsPriceCoupon.setText("￥" + data.getPreferential_price());
                            llOrderdetailGoodsOrderSn.setText(data.getOrder_sn());
                            llOrderdetailGoodsPaystyle.setText(data.getPay_name());
                            llOrderdetailGoodsPaytime.setText(data.getC_time());
                            // A zero amount hides the general coupon row; otherwise it shows as a
                            // deduction, so amount 5 shows "-￥5". The leader discount follows the
                            // same rule, and the store coupon row is hidden in every case.
                            if (data.getAmount() == 0) {
                                llOrderdetailGoodsCouponGeneralLl.setVisibility(View.GONE);
                            } else {
                                llOrderdetailGoodsCouponGeneralLl.setVisibility(View.VISIBLE);
                                llOrderdetailGoodsCouponGeneralTv.setText("-￥" + data.getAmount());
                            }
                            if (data.getDiscount_amount() == 0) {
                                llOrderdetailGoodsCouponLeaderLl.setVisibility(View.GONE);
                            } else {
                                llOrderdetailGoodsCouponLeaderLl.setVisibility(View.VISIBLE);
                                llOrderdetailGoodsCouponLeaderTv.setText("-￥" + data.getDiscount_amount());
                            }
                            llOrderdetailGoodsCouponStoreLl.setVisibility(View.GONE);
                            //数据获取到了移除网络提示
                            ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                        } else {
                            // A nonzero code or missing data shows the server's message in the
                            // no-data view; the network state is not changed on this path.
                            noData.setVisibility(View.VISIBLE);
                            noDataTv.setText(response.getMsg());
                            noDataTv.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            ObjectUtils.toast(mcontext, "网络连接出现异常");
        }

    }

    /**
     * Requests eight goods with type appended to the query, so "&typeid=1" gives size=8&typeid=1.
     * A null response sets network state 4; otherwise listdata is emptied and refilled only when
     * the returned list has items. A failed request changes nothing, and without a connection no
     * request is made.
     */
    private void GetDataListData(String type) {
        String address = "https://www.groupbuy.example/api/goods/lists?size=8" + type;
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            HttpUtils.get(address, null, new MainListCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(MainList response, int id) {
                    if (response == null) {
                        //判断网络有没有连接
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else {
                        // Clearing first means a reload replaces the earlier items rather than
                        // appending to them.
                        listdata.clear();
                        MainList.MainListdata data = response.getData();
                        if (data != null) {
                            if (ObjectUtils.listHasData(data.getList())) {
                                listdata.addAll(data.getList());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * The pay methods of the order list's getpayment answer, listed as PayActivity lists its own
     * (微信 / 支付宝).
     */
    private void GetPayMent() {
        // Fetched without login headers. Only entries with pay_code wxpayapp or alipayapp are
        // kept, in the server's order, and every other code is skipped. Example: alipayapp with id
        // 5, another code, then wxpayapp with id 7 give rows 支付宝 "5" and 微信 "7", and with pospay 0
        // pay_id becomes "5".
        String address = "https://groupbuy.example/api/order/getpayment";
        HttpUtils.get(address, null, new PayMentCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only shows a toast; pay_id and pay_style keep their previous
                // values.
                ObjectUtils.toast(mcontext, "没有获取到支付方式");
            }

            @Override
            public void onResponse(PayMent response, int id) {
                if (response != null && response.getCode() == 0 && response.getData() != null) {
                    List<PayMent.DataBean.PaymentBean> payment = response.getData().getPayment();
                    if (ObjectUtils.listHasData(payment)) {
                        // Cleared before refilling, so loading the methods again does not
                        // duplicate the rows.
                        mSortListdata.clear();
                        for (PayMent.DataBean.PaymentBean paymentBean : payment) {
                            if (paymentBean.getPay_code().equals("wxpayapp")) {
                                mSortListdata.add(new MainTabData("微信", paymentBean.getPay_id() + "", R.mipmap.support_pay_wx));
                            }
                            if (paymentBean.getPay_code().equals("alipayapp")) {
                                mSortListdata.add(new MainTabData("支付宝", paymentBean.getPay_id() + "", R.mipmap.support_pay_ali));
                            }
                        }
                        // The selection is read at the current pospay so that pay_id and pay_style
                        // match the row drawn as checked after updateUI.
                        pay_id = mSortListdata.get(pospay).getId();
                        pay_style = mSortListdata.get(pospay).getName();
                        payStyleList.updateUI();
                    }
                }
            }
        });
    }

    /**
     * 去支付: pays this order with the chosen method as the order list's 去支付 does, through
     * /api/order/pay, then Alipay or WeChat.
     */
    private void GetToPay() {
        // The loading overlay is shown here and hidden at the start of either callback, on success
        // and on error alike.
        progressLoading.setVisibility(View.VISIBLE);
        String address = "https://groupbuy.example/api/order/pay";
        HashMap<String, String> header = new HashMap<>();
        header.put("UID", LoginState.getInstance().getid(mcontext));
        header.put("UPSW", LoginState.getInstance().getpd(mcontext));
        HashMap<String, String> map = new HashMap<>();
        // Both paths send the same order number and pay id; only the response type and the SDK
        // used afterwards differ.
        map.put("order_sn", order_sn);
        map.put("pay_id", pay_id);
        // The constant is on the left, so a null pay_style simply falls through to the WeChat
        // path.
        if ("支付宝".equals(pay_style)) {
            HttpUtils.get(address, header, map, new paydoneCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    progressLoading.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(paydone response, int id) {
                    progressLoading.setVisibility(View.GONE);
                    if (response != null && response.isFlag() && response.getData() != null) {
                        final String orderInfo = response.getData().getPayment();
                        // A successful answer with no payment data calls no SDK; the order is
                        // reloaded instead so the page shows its current status.
                        if (orderInfo == null) {
                            GetDataOrder(order_sn);
                            return;
                        }
                        // payV2 blocks until the Alipay flow ends, so it runs off the main thread;
                        // the result is then handled on the UI thread because it shows toasts and
                        // may reload the order.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final Map<String, String> result = new PayTask(mcontext).payV2(orderInfo, true);
                                mcontext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String resultStatus = new PayResult(result).getResultStatus();
                                        // Status 9000 counts as paid and reloads the order, 6001
                                        // counts as cancelled, and any other status is reported as
                                        // a failure without reloading.
                                        if (TextUtils.equals(resultStatus, "9000")) {
                                            ObjectUtils.toast(mcontext, "支付成功");
                                            GetDataOrder(order_sn);
                                        } else if (TextUtils.equals(resultStatus, "6001")) {
                                            ObjectUtils.toast(mcontext, "支付取消");
                                        } else {
                                            ObjectUtils.toast(mcontext, "支付失败");
                                        }
                                    }
                                });
                            }
                        }).start();
                    } else if (response != null) {
                        // When the flag is false or the data is missing, the server message is
                        // shown; a null response shows nothing.
                        ObjectUtils.toast(mcontext, response.getMsg());
                    }
                }
            });
        } else {
            HttpUtils.get(address, header, map, new wchatpaydoneCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    progressLoading.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(wchatpaydone response, int id) {
                    progressLoading.setVisibility(View.GONE);
                    if (response != null && response.isFlag() && response.getData() != null) {
                        wchatpaydone.PaymentBean payment = response.getData().getPayment();
                        // As on the Alipay path, a missing payment bean reloads the order instead
                        // of opening WeChat.
                        if (payment == null) {
                            GetDataOrder(order_sn);
                            return;
                        }
                        // The API is created and registered with the same app id that the request
                        // carries.
                        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mcontext, "WECHAT_APP_ID_PLACEHOLDER", true);
                        iwxapi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
                        // The request fields are copied one to one from the server's payment bean;
                        // sendReq only hands the request to WeChat, and this method neither waits
                        // for nor reads the outcome.
                        PayReq req = new PayReq();
                        req.appId = "WECHAT_APP_ID_PLACEHOLDER";
                        req.partnerId = payment.getPartnerid();
                        req.prepayId = payment.getPrepayid();
                        req.packageValue = payment.getWxpackage();
                        req.nonceStr = payment.getNoncestr();
                        req.timeStamp = payment.getTimestamp();
                        req.sign = payment.getSign();
                        iwxapi.sendReq(req);
                    } else if (response != null) {
                        ObjectUtils.toast(mcontext, response.getMsg());
                    }
                }
            });
        }
    }

    /**
     * Retry tap on the network notice: sets state 3, then repeats both loads that initData starts.
     */
    @OnClick(R.id.click_resetnetwork)
    public void onClick() {
        ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
        GetDataOrder(order_sn);
        GetDataListData("&typeid=1");
    }

    /**
     * Shared by confirm receipt, cancel and delete: sends the action url with the login headers
     * and, on code 0, hides view1 and shows view2 when it is given. The server message is shown
     * for any non-null response, whether it succeeded or not.
     */
    private void setCancel(String url, final View view1, final LinearLayout view2) {
        progressLoading.setVisibility(View.VISIBLE);
        String getid = LoginState.getInstance().getid(mcontext);
        String getpd = LoginState.getInstance().getpd(mcontext);

        HashMap<String, String> header = new HashMap<>();
        header.put("UID", getid);
        header.put("UPSW", getpd);
        HttpUtils.get(url, header, null, new dataCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                progressLoading.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(data response, int id) {
                progressLoading.setVisibility(View.GONE);
                // A null response sets network state 4, as in GetDataOrder.
                if (response == null) {
                    //判断网络有没有连接
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                } else {
                    ObjectUtils.toast(mcontext, response.getMsg());
                    if (response.getCode() == 0) {
                        // For an unpaid order the payment panel is hidden as well, so no payment
                        // choice stays on screen after the action.
                        if (status_id == 100) {
                            payStyleLl.setVisibility(View.GONE);
                        }
                        view1.setVisibility(View.GONE);
                        if (view2 != null) {
                            view2.setVisibility(View.VISIBLE);
                        }

                    }
                }
            }
        });
    }

}
