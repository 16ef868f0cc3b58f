/*
 * Shows the signed-in user's orders for one status filter, with pull-to-refresh, paged loading and
 * per-order actions, and lets an unpaid order be paid from a bottom popup of payment methods. A
 * first-page load comes from setlazyLoad, pull-to-refresh or the retry view, each of which resets
 * page to 1 and calls GetDataListData; load-more raises page first, and the response either
 * replaces or extends the adapter data. Row buttons open detail screens, or show a confirm dialog
 * and then call setCancel, which removes the row on success. Paying stores order_sn, shows the
 * popup, and a chosen method's pay_id and pay_code drive GetToPay. GetToPay either runs Alipay on
 * a worker thread, whose result reaches mHandler and on success calls GetToSharePage, or sends a
 * WeChat PayReq.
 */
package com.android.tuanlala.fragment.member;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.android.tuanlala.R;
import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.activity.mine.RefundDetailActivity;
import com.android.tuanlala.adapt.listMineOrderAdapt;
import com.android.tuanlala.model.data;
import com.android.tuanlala.model.dataCallback;
import com.android.tuanlala.model.detail.PayMent;
import com.android.tuanlala.model.detail.PayMentCallback;
import com.android.tuanlala.model.detail.paydone;
import com.android.tuanlala.model.detail.paydoneCallback;
import com.android.tuanlala.model.detail.paydonetoshare;
import com.android.tuanlala.model.detail.paydonetoshareCallback;
import com.android.tuanlala.model.detail.wchatpaydone;
import com.android.tuanlala.model.detail.wchatpaydoneCallback;
import com.android.tuanlala.model.member.OrderListData;
import com.android.tuanlala.model.member.OrderListDataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.LoginState;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.utils.alipay.PayResult;
import com.android.tuanlala.view.dialog.MainMsg;
import com.android.tuanlala.view.group.VRefreshLayout;
import com.android.tuanlala.view.recycleview.CustomLoadMoreView;
import com.android.tuanlala.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Implements the adapter's load-more listener; initUI registers this fragment with
 * setOnLoadMoreListener, so onLoadMoreRequested runs when the list is scrolled to its end.
 */
public class Fragment_Mine_Order extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Key under which newInstance stores the status filter and onCreate reads it back into
     * mParam1.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * These views are bound by ButterKnife.bind in onCreateView, so they are null before that call
     * and any code touching them must run after it.
     */
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    VRefreshLayout mRefreshLayout;


    /**
     * Shown when the first page comes back empty or with a non-zero code, or when setCancel
     * removes the last row; hidden again as soon as a page with rows arrives.
     */
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    /**
     * Retry area passed to ObjectUtils.GetDataNet together with progress; tapping it runs onClick.
     */
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
    /**
     * Overlay shown while a payment or order-action request is in flight; the request callbacks
     * hide it.
     */
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;
    /**
     * Status filter from the arguments; it picks the query in GetDataListData and decides whether
     * payment methods are fetched. equals is called on it, so it must not be null.
     */
    private String mParam1;
    private View rootView;
    private FragmentActivity mcontext;
    /**
     * Written only by GetToSharePage from the server reply; the local variables of the same name
     * in GetToPay shadow it.
     */
    private String common_id = "";
    private PopupWindow mPopWindow;
    private listMineOrderAdapt adapter;
    /**
     * Refreshed from ObjectUtils.isNetworkConnected before each request rather than trusted from
     * an earlier check.
     */
    private boolean networkConnected;
    private PayMentAdapt payAdapter;
    /**
     * One-based page most recently requested; onLoadMoreRequested raises it before the request and
     * the failure paths in GetDataListData lower it again.
     */
    private int page = 1;
    private int pay_id;//支付方式
    private String pay_code;//支付方式标识
    /**
     * Becomes true only after the views are bound, so setlazyLoad never touches views that do not
     * exist yet.
     */
    private boolean isPrepared;
    /**
     * Row index drawn as checked in PayMentAdapt; it starts at 0, so the first method looks
     * selected before the user picks one.
     */
    private int pospay = 0;
    /**
     * Order being paid; set when a row's pay button is tapped and read later by GetToPay and
     * GetToSharePage, since the popup click happens in a separate callback.
     */
    private String order_sn;
    /**
     * Guards ReFreshData so the refresh listener is added once per view; onCreateView resets it
     * because a new layout brings a new refresh view without a listener.
     */
    private boolean isRefreshListenerAdded;


    public Fragment_Mine_Order() {
        // Required empty public constructor
    }

    /**
     * Callers should create the fragment here: a fragment built with the bare constructor has no
     * arguments, so mParam1 stays null and setlazyLoad's equals calls on it would fail.
     */
    public static Fragment_Mine_Order newInstance(String param1) {
        Fragment_Mine_Order fragment = new Fragment_Mine_Order();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        rootView = inflater.inflate(R.layout.layout_recycle_refresh, container, false);
        ButterKnife.bind(this, rootView);
        mcontext = getActivity();
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        // The shared list layout carries a toolbar; this screen hides it.
        mainTopBg.setVisibility(View.GONE);
        initUI();
        // Set before setlazyLoad so that the call just below can load if the fragment is already
        // visible.
        isPrepared = true;
        isRefreshListenerAdded = false;
        // Loads right away when isVisible is already true; otherwise the guard inside setlazyLoad
        // makes this a no-op.
        setlazyLoad();
        return rootView;
    }

    @Override
    protected void setlazyLoad() {
        super.setlazyLoad();
        if (isPrepared && isVisible) {
            page = 1;
            mRecyclerView.scrollToPosition(0);
            networkConnected = ObjectUtils.isNetworkConnected(mcontext);
            if (networkConnected) {
                GetDataListData(page, mParam1);
                // Payment methods are fetched only for filter values "0" and "100"; under any
                // other filter payAdapter stays empty unless filled earlier, so the pay popup
                // would list nothing.
                if (mParam1.equals("0") || mParam1.equals("100")) {
                    getPayMent();
                }
            } else {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            }
            // Called whether online or offline, so pull-to-refresh is available as a way to
            // recover from a failed first load.
            ReFreshData();
        }
    }

    /**
     * Configures the refresh layout and attaches its listener at most once per view, using
     * isRefreshListenerAdded as the guard; a second listener would make one pull start two
     * reloads.
     */
    private void ReFreshData() {
        if (mRefreshLayout != null && !isRefreshListenerAdded) {
            isRefreshListenerAdded = true;
            mRefreshLayout.setBackgroundColor(0);
            mRefreshLayout.setAutoRefreshDuration(400);
            mRefreshLayout.setRatioOfHeaderHeightToReach(1.5f);
            mRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                    if (networkConnected) {
                        // The reload starts after a 1000 ms delay, and refreshComplete is called
                        // right after the request is sent rather than when it returns, so the
                        // header closes before the new rows arrive.
                        mRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                page = 1;
                                GetDataListData(page, mParam1);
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

    /**
     * Builds the order adapter and its click handlers, then the payment adapter, then the popup.
     * The order matters: initPopupWindow attaches payAdapter to the popup list, so payAdapter must
     * be created first.
     */
    private void initUI() {
        // Starts with no data; GetDataListData supplies rows with setNewData or addData.
        adapter = new listMineOrderAdapt(R.layout.item_list_mine_order, null);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Ties load-more to mRecyclerView, which leads to onLoadMoreRequested on this fragment.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.GetToTop((ImageView) rootView.findViewById(R.id.top), 0);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(mcontext, BaseObject.class);
                intent.putExtra("title", "订单详情");
                // The click parameter named adapter hides the field, so the field is reached
                // through Fragment_Mine_Order.this to look up the tapped order.
                intent.putExtra("need_id", Fragment_Mine_Order.this.adapter.getItem(position).getOrder_sn());
                mcontext.startActivity(intent);

            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The row and its position are captured once here; the dialog callbacks below use
                // them later, and setCancel removes the row at that captured position.
                final OrderListData.MineOrderdata.MineOrderlistdata adapterItem = Fragment_Mine_Order.this.adapter.getItem(position);

                String kf_online;
                String good_id;
                switch (view.getId()) {
                    // Cancel, confirm receipt and delete follow the same flow: a confirm dialog,
                    // then setCancel with that action's endpoint and the row position, which
                    // removes the row if the server returns code 0.
                    case R.id.daifukuang_canceldingdang://取消订单
                        if (true) {
                            final MainMsg mainMsg = new MainMsg(mcontext);
                            mainMsg.show(mcontext.getWindow().getDecorView(), 0, "是否取消订单？");
                            mainMsg.setOnSetSureClickListener(new MainMsg.OnSetSureClickListener() {
                                @Override
                                public void onSure() {
                                    String address = "https://groupbuy.example/api/member/orderCancel?id=" + adapterItem.getId();
                                    setCancel(address, position);
                                    mainMsg.close();
                                }
                            });
                        }
                        break;

                    case R.id.daifukuang_pay://支付

                        if (true) {
                            // Paying needs an order number; it is stored in order_sn because the
                            // popup selection handler, not this click, starts GetToPay.
                            if (adapterItem.getOrder_sn() != null) {
                                order_sn = adapterItem.getOrder_sn();
                                showPopupWindow();
                            }
                        }
                        break;
                    case R.id.daishouhuo_wuliu://查看物流:
                        Intent intent_express = new Intent(mcontext, BaseObject.class);
                        intent_express.putExtra("title", "物流详情");
                        intent_express.putExtra("need_id", adapterItem.getOrder_sn());
                        startActivity(intent_express);
                        break;

                    case R.id.daishouhuo_queren://确定收货
                        if (true) {
                            final MainMsg mainMsg = new MainMsg(mcontext);
                            mainMsg.show(mcontext.getWindow().getDecorView(), 0, "是否确认收到货物？");
                            mainMsg.setOnSetSureClickListener(new MainMsg.OnSetSureClickListener() {
                                @Override
                                public void onSure() {
                                    String address = "https://groupbuy.example/api/member/finish_order?id=" + adapterItem.getId();
                                    setCancel(address, position);
                                    mainMsg.close();
                                }
                            });
                        }
                        break;

                    case R.id.daipinjia_pinjia://评价产品
                        Intent intent_rate = new Intent(mcontext, BaseObject.class);
                        intent_rate.putExtra("title", "评价");

                        intent_rate.putExtra("good_id", adapterItem.getGood_id());
                        intent_rate.putExtra("id", adapterItem.getId());//订单id
                        intent_rate.putExtra("buy_num", adapterItem.getBuy_num());
                        intent_rate.putExtra("goods_spec", adapterItem.getGoods_spec());
                        intent_rate.putExtra("thumb", adapterItem.getThumb());

                        startActivity(intent_rate);
                        break;
                    case R.id.daipinjia_wuliu://申请售后
                        // Opens the refund screen with the order id as a string and refund_type 2.
                        Intent intent_refound = new Intent(mcontext, RefundDetailActivity.class);
                        intent_refound.putExtra("refund_id", adapterItem.getId() + "");
                        intent_refound.putExtra("refund_type", 2);
                        startActivity(intent_refound);
                        break;

                    case R.id.daipinjia_detele://删除订单
                        if (true) {
                            final MainMsg mainMsg = new MainMsg(mcontext);
                            mainMsg.show(mcontext.getWindow().getDecorView(), 0, "是否删除订单？");
                            mainMsg.setOnSetSureClickListener(new MainMsg.OnSetSureClickListener() {
                                @Override
                                public void onSure() {
                                    String address = "https://groupbuy.example/api/member/orderDelete?id=" + adapterItem.getId();
                                    setCancel(address, position);
                                    mainMsg.close();
                                }
                            });
                        }
                        break;
                    case R.id.daishouhuo_daifahuo_lianximaijia://联系客服
                        if (true) {
//                            调用客服
                            final OrderListData.MineOrderdata.MineOrderlistdata item = adapterItem;
                            // Uses the order's own support URL when present; when kf_online is
                            // null or empty, a chat page built from the item's good_id is opened
                            // instead.
                            kf_online = item.getKf_online();
                            good_id = item.getGood_id();
                            Intent intents = new Intent(mcontext, BaseObject.class);
                            intents.putExtra("title", "客服");
                            if (TextUtils.isEmpty(kf_online)) {
                                intents.putExtra("web_url", "https://groupbuy.example/chat?good_id=" + good_id);
                            } else {
                                intents.putExtra("web_url", kf_online);
                            }
                            startActivity(intents);
                        }
                        break;
                    case R.id.daishouhuo_daifahuo_detail:
                        Intent intent = new Intent(mcontext, BaseObject.class);
                        intent.putExtra("title", "订单详情");
                        intent.putExtra("need_id", adapterItem.getOrder_sn());
                        startActivity(intent);
                        break;

                    case R.id.item_list_mine_dingdang_lottery_result://抽奖结果
                        if (true) {
                            Intent intent_result = new Intent(mcontext, BaseObject.class);
                            intent_result.putExtra("title", "试用结果");
                            // Unlike the other detail screens, this one receives the goods id
                            // rather than the order number as need_id.
                            intent_result.putExtra("need_id", adapterItem.getGood_id());
                            startActivity(intent_result);
                        }
                }
                return false;
            }
        });

        payAdapter = new PayMentAdapt(R.layout.item_pay, null);

        // Choosing a method also starts the payment: it records the row for the checkmark, saves
        // pay_id and pay_code, closes the popup and calls GetToPay, so the popup needs no separate
        // confirm button.
        payAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PayMent.DataBean.PaymentBean paymentBean = Fragment_Mine_Order.this.payAdapter.getItem(position);
                pospay = position;
                // Redraws every row so PayMentAdapt clears the old checkmark and sets the new one
                // from pospay.
                payAdapter.notifyDataSetChanged();
                pay_id = paymentBean.getPay_id();
                pay_code = paymentBean.getPay_code();
                mPopWindow.dismiss();
                GetToPay();
            }
        });

        // The popup is built once here and shown again for every later payment.
        initPopupWindow();
    }

    /**
     * Fetches the available payment methods; only a reply with code 0 and a non-empty list
     * replaces payAdapter's data, so a failed or empty reply leaves any earlier list in place.
     * Nothing is requested while offline.
     */
    private void getPayMent() {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address = "https://groupbuy.example/api/order/getpayment";
            HttpUtils.get(address, null, new PayMentCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ObjectUtils.toast(mcontext, "没有获取到支付方式");
                }

                @Override
                public void onResponse(PayMent response, int id) {
                    if (response == null) {
                        ObjectUtils.toast(mcontext, "没有获取到支付方式");
                    } else {
                        if (response.getCode() == 0) {
                            PayMent.DataBean data = response.getData();
                            if (data != null) {
                                List<PayMent.DataBean.PaymentBean> payment = data.getPayment();
                                if (ObjectUtils.listHasData(payment)) {
                                    // setNewData replaces the rows but leaves pospay unchanged, so
                                    // the checkmark stays on the same index in the new list.
                                    payAdapter.setNewData(payment);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    private void showPopupWindow() {
        // Anchors the popup at the bottom of the fragment's root view with no offset.
        mPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Inflates the popup and gives it its own list, a local that hides the mRecyclerView field,
     * backed by payAdapter. The popup is created focusable, so it takes touch and key input while
     * shown.
     */
    private void initPopupWindow() {
        View contentView = LayoutInflater.from(mcontext).inflate(R.layout.popup_payment, null);
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);

        CustomRecycleView mRecyclerView = (CustomRecycleView) contentView.findViewById(R.id.listView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(payAdapter);

        // A non-null background lets setOutsideTouchable dismiss the popup on older Android
        // releases, where a PopupWindow without a background ignores outside touches.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOutsideTouchable(true);
    }

    /**
     * Sends order_sn and pay_id, with the UID and UPSW login headers, to the pay endpoint.
     * pay_code decides how the reply is parsed: exactly "alipayapp" uses paydone, and any other
     * code, including an unknown one, takes the WeChat path with wchatpaydone. pay_code must be
     * set first, which the popup selection does.
     */
    private void GetToPay() {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            // The overlay is shown before the request; each callback branch below hides it.
            progressLoading.setVisibility(View.VISIBLE);
            String address = "https://groupbuy.example/api/order/pay";
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            HashMap<String, String> header = new HashMap<>();
            header.put("UID", getid);
            header.put("UPSW", getpd);
            HashMap<String, String> map = new HashMap<>();
            map.put("order_sn", order_sn);
            map.put("pay_id", pay_id + "");

            MyLog.e("order_snddweixin", order_sn.toString());

            if (pay_code.equals("alipayapp")) {
                HttpUtils.get(address, header, map, new paydoneCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressLoading.setVisibility(View.GONE);
                        //支付不成功,留在订单页面
                        ObjectUtils.toast(mcontext, "网络连接出现异常");
                    }

                    @Override
                    public void onResponse(paydone response, int id) {
                        if (response == null) {
                            progressLoading.setVisibility(View.GONE);
                        } else {
                            final paydone.DataBean data = response.getData();
                            // Continues only when the server flag is true and data is present;
                            // otherwise the server message is shown and the user stays on the
                            // order list.
                            if (response.isFlag() && data != null) {
                                isReallyOrder_flag = response.isFlag();

                                // isReallyOrder_flag was just set from the same flag, so this
                                // branch is taken whenever the outer one is.
                                if (isReallyOrder_flag) {//支付宝的页面
                                    // A payment string means Alipay must be opened with it;
                                    // without one, the reply's common_id, if not empty, opens the
                                    // group detail screen instead.
                                    if (data.getPayment() != null) {
                                        orderInfo = data.getPayment();
                                        // payV2 blocks while the Alipay flow runs, so it is called
                                        // on a new thread. Its result map is wrapped in a message
                                        // tagged SDK_PAY_FLAG and passed to mHandler, so the
                                        // result toasts and follow-up request run on the handler's
                                        // thread.
                                        Runnable payRunnable = new Runnable() {

                                            @Override
                                            public void run() {
                                                PayTask alipay = new PayTask(mcontext);
                                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                                Message msg = new Message();
                                                msg.what = SDK_PAY_FLAG;
                                                msg.obj = result;
                                                mHandler.sendMessage(msg);
                                            }
                                        };
                                        Thread payThread = new Thread(payRunnable);
                                        payThread.start();

                                    } else {
                                        String common_id = data.getCommon_id();
                                        if (!TextUtils.isEmpty(common_id)) {
                                            toTeamDetail(common_id);
                                        }
                                    }
                                    // Hidden as soon as the worker thread starts, not when the
                                    // payment result arrives.
                                    progressLoading.setVisibility(View.GONE);
                                }
                            } else {
                                Toast.makeText(mcontext, response.getMsg(), Toast.LENGTH_LONG).show();
                                progressLoading.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            } else {
                HttpUtils.get(address, header, map, new wchatpaydoneCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressLoading.setVisibility(View.GONE);
                        ObjectUtils.toast(mcontext, "网络连接出现异常");
                    }

                    @Override
                    public void onResponse(wchatpaydone response, int id) {
                        if (response == null) {
                            progressLoading.setVisibility(View.GONE);
                        } else {
                            final wchatpaydone.DataBean data = response.getData();
                            if (response.isFlag() && data != null) {
                                isReallyOrder_flag = response.isFlag();

                                if (isReallyOrder_flag) {//微信的页面
                                    // Builds a WeChat PayReq from the server's partner, prepay,
                                    // package, nonce, timestamp and sign fields and hands it to
                                    // sendReq. No WeChat result comes back into this fragment;
                                    // only the Alipay path reaches mHandler.
                                    wchatpaydone.PaymentBean payment = data.getPayment();
                                    if (payment != null) {
                                        //微信
                                        iwxapi = WXAPIFactory.createWXAPI(mcontext, "WECHAT_APP_ID_PLACEHOLDER", true);
                                        iwxapi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
                                        final PayReq req = new PayReq();
                                        req.appId = "WECHAT_APP_ID_PLACEHOLDER";
                                        req.partnerId = payment.getPartnerid();//partnerid
                                        req.prepayId = payment.getPrepayid();//prepayid
                                        req.packageValue = payment.getWxpackage();//package
                                        req.nonceStr = payment.getNoncestr();//noncestr
                                        req.timeStamp = payment.getTimestamp();//timestamp
                                        req.sign = payment.getSign();//sign
                                        iwxapi.sendReq(req);
                                    } else {
                                        String common_id = data.getCommon_id();
                                        if (!TextUtils.isEmpty(common_id)) {
                                            toTeamDetail(common_id);
                                        }
                                    }

//回调进入微信pay页面
                                } else {

                                    String common_id = data.getCommon_id();
                                    if (!TextUtils.isEmpty(common_id)) {
                                        toTeamDetail(common_id);
                                    }
                                }
                                progressLoading.setVisibility(View.GONE);
                            } else {
                                Toast.makeText(mcontext, response.getMsg(), Toast.LENGTH_LONG).show();
                                progressLoading.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }

        } else {
            ObjectUtils.toast(mcontext, "网络未连接");
        }
    }

    /**
     * Opens the shared BaseObject screen titled as group detail, passing the id as need_id.
     */
    private void toTeamDetail(String common_id) {
        Intent intent_tuan = new Intent(mcontext, BaseObject.class);
        intent_tuan.putExtra("title", "团详情");
        intent_tuan.putExtra("need_id", common_id);
        mcontext.startActivity(intent_tuan);
    }

    /**
     * Runs after an Alipay success: asks the server for the order's common_id and may open its
     * group detail. The host activity is finished both on a request error and whenever the reply
     * carries data; a null reply or null data leaves it open.
     */
    private void GetToSharePage() {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            progressLoading.setVisibility(View.VISIBLE);
            String address = "https://groupbuy.example/api/order/getcommonid";
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            HashMap<String, String> header = new HashMap<>();
            header.put("UID", getid);
            header.put("UPSW", getpd);
            HashMap<String, String> map = new HashMap<>();
            map.put("order_sn", order_sn);
            map.put("pay_id", pay_id + "");

            MyLog.e("", order_sn.toString());
            HttpUtils.get(address, header, map, new paydonetoshareCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    progressLoading.setVisibility(View.GONE);
                    //支付不成功,去订单页面
                    getActivity().finish();
                }

                @Override
                public void onResponse(paydonetoshare response, int id) {
                    if (response == null) {
                        progressLoading.setVisibility(View.GONE);
                    } else {
                        final paydonetoshare.DataBean data = response.getData();
                        if (null != data) {//支付成功
                            common_id = data.getCommon_id();//共同id
                            // Only an id that parses to an integer above zero opens the detail
                            // screen; for example "12" opens it while "0" does not, but the
                            // activity is finished in both cases.
                            if (!TextUtils.isEmpty(common_id) && Integer.parseInt(common_id) > 0) {//转到团详情页面
                                Intent intent_tuan = new Intent(mcontext, BaseObject.class);
                                intent_tuan.putExtra("title", "团详情");
                                intent_tuan.putExtra("need_id", common_id);
                                mcontext.startActivity(intent_tuan);
                            }
                            progressLoading.setVisibility(View.VISIBLE);
                            //支付成功就返回订单现在
                            getActivity().finish();
                        }
                    }
                }
            });
        } else {
            ObjectUtils.toast(mcontext, "网络未连接");
        }
    }

    /**
     * Requests one page for the given filter. "0" sends no status; "110" sends that status plus
     * is_rate=0; any other value is sent as status, so page 2 with "110" gives
     * page=2&status=110&is_rate=0. The page parameter hides the field, so roll-backs write
     * Fragment_Mine_Order.this.page.
     */
    private void GetDataListData(final int page, String type) {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address = "";
            if (type.equals("0")) {
                address = "https://groupbuy.example/api/member/order?page=" + page;
            } else if (type.equals("110")) {
                address = "https://groupbuy.example/api/member/order?page=" + page + "&status=" + type + "&is_rate=0";
            } else {
                address = "https://groupbuy.example/api/member/order?page=" + page + "&status=" + type;
            }
            MyLog.e("地址", address);

            HashMap<String, String> header = new HashMap<String, String>();
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            header.put("UID", getid);
            header.put("UPSW", getpd);

            HttpUtils.get(address, header, null, new OrderListDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a failed request after the first page, page is lowered so the next
                    // load-more asks for the same page again; for example, a failure on page 3
                    // sets page to 2, and the next scroll requests 3 once more.
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    if (page > 1) {
                        Fragment_Mine_Order.this.page = page - 1;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(OrderListData response, int id) {
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                        if (response.getCode() == 0) {
                            OrderListData.MineOrderdata data = response.getData();
                            if (data != null && ObjectUtils.listHasData(data.getList())) {
                                noData.setVisibility(View.GONE);
                                // The received rows are copied into a new list before being handed
                                // to the adapter.
                                ArrayList<OrderListData.MineOrderdata.MineOrderlistdata> listdata = new ArrayList<>();
                                List<OrderListData.MineOrderdata.MineOrderlistdata> list = data.getList();
                                listdata.addAll(list);
                                // Page 1 replaces the whole list, as a refresh should; later pages
                                // are appended and the load-more spinner is closed.
                                if (page == 1) {
                                    adapter.setNewData(listdata);
                                } else {
                                    adapter.addData(listdata);
                                    adapter.loadMoreComplete();
                                }

                            } else {
                                // An empty first page shows noData; an empty later page tells the
                                // adapter there are no more pages, which stops further load-more
                                // calls. page is not lowered here.
                                if (page == 1) {
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    adapter.loadMoreEnd();//没有更多数据
                                }
                            }
                        } else {
                            // A non-zero code shows noData on the first page; on a later page,
                            // page is lowered, load-more is marked failed so it can be retried,
                            // and the server message is shown.
                            if (page == 1) {
                                noData.setVisibility(View.VISIBLE);
                            } else {
                                Fragment_Mine_Order.this.page = page - 1;
                                adapter.loadMoreFail();
                                ObjectUtils.toast(mcontext, response.getMsg());
                            }
                        }
                    }
                }
            });
        } else {

            // Offline: the first page switches the retry views into their error state, while a
            // later page only lowers page. Both cases show a toast and mark load-more as failed.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            } else {
                Fragment_Mine_Order.this.page = page - 1;
            }
            ObjectUtils.toast(mcontext, "网络连接出现异常");
            adapter.loadMoreFail();
        }
    }

    @OnClick(R.id.click_resetnetwork)
    public void onClick() {
        ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
        page = 1;
        GetDataListData(page, mParam1);
        if (mParam1.equals("0") || mParam1.equals("100")) {
            getPayMent();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        GetDataListData(page, mParam1);
    }

    /**
     * Shared by cancel, confirm receipt and delete: sends a GET with the login headers to the
     * given action URL. The server message is shown for any reply; only code 0 removes the row at
     * position, and removing the last row shows noData.
     */
    private void setCancel(String url, final int position) {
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
                ObjectUtils.toast(mcontext, "网络连接出现异常");
            }

            @Override
            public void onResponse(data response, int id) {
                progressLoading.setVisibility(View.GONE);
                if (response != null) {
                    ObjectUtils.toast(mcontext, response.getMsg());
                    if (response.getCode() == 0) {
                        adapter.remove(position);
                        if (adapter.getData().size() == 0) {
                            noData.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Tags Alipay result messages; it is the only case mHandler handles, so any other message is
     * ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Signed order string from the pay reply, kept in a field so the Alipay worker thread can read
     * it.
     */
    private String orderInfo;
    private boolean isReallyOrder_flag;
    /**
     * Created and registered again for each WeChat payment in GetToPay.
     */
    private IWXAPI iwxapi;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					/*
					 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
					 */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only "9000" counts as success and leads to GetToSharePage; every other
                    // status only shows a toast, and the list is not reloaded.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(mcontext, "支付成功", Toast.LENGTH_SHORT).show();
                        // Leads to the server lookup that may open the group screen and then
                        // finishes the host activity.
                        GetToSharePage();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000") || TextUtils.equals(resultStatus, "6004")) {
                            // "8000" and "6004" share the same pending message.
                            ObjectUtils.toast(mcontext, "支付结果确认中");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ObjectUtils.toast(mcontext, "支付取消");
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            ObjectUtils.toast(mcontext, "网络异常");
                        } else if (TextUtils.equals(resultStatus, "5000")) {
                            ObjectUtils.toast(mcontext, "重复请求");
                        } else {
                            // 其他值判断为支付失败
                            ObjectUtils.toast(mcontext, "支付失败");
                        }
                    }
                }
                break;
            }
        }
    };

    /**
     * Inner (non-static) adapter so it can read pospay and mcontext; each row shows the method
     * name, its logo and whether it is the selected one.
     */
    private class PayMentAdapt extends BaseQuickAdapter<PayMent.DataBean.PaymentBean, BaseViewHolder> {

        public PayMentAdapt(int layoutResId, List<PayMent.DataBean.PaymentBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PayMent.DataBean.PaymentBean item) {
            helper.setText(R.id.pay_name, item.getPay_name());
            ObjectUtils.photo2(mcontext, item.getThumb(), (ImageView) helper.getView(R.id.pay_logo));
            // The row is checked only when its position equals pospay; with three methods and
            // pospay 0 only the first row is checked, and after the user taps the third,
            // notifyDataSetChanged redraws the rows so only that one is checked.
            final int position = helper.getAdapterPosition();
            if (pospay == position) {
                helper.setChecked(R.id.item_list_mine_pay_check, true);
            } else {
                helper.setChecked(R.id.item_list_mine_pay_check, false);
            }
        }
    }
}
