/*
 * Builds the order confirmation and payment screen for a group-buy item. It loads an order preview
 * from the server, lets the user change quantity, delivery mode, address, coupons, balance use and
 * payment method, then submits the order and starts an Alipay or WeChat payment. onCreate calls
 * initUI, which reads the intent extras, wires the listeners and calls Getdata. Getdata's response
 * fills the views and sets price_team, buy_num_limit, token, pay_id, addressid and express_id,
 * which CalculationPrice and GetToPay read later. The Alipay result comes back through mHandler,
 * which on success calls GetToSharePage to choose between the team page and the order list.
 */
package com.android.tuanlala.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.android.tuanlala.R;
import com.android.tuanlala.activity.mine.LoginActivity;
import com.android.tuanlala.activity.mine.TransparentActivity;
import com.android.tuanlala.app.BaseActivity;
import com.android.tuanlala.model.MainTabData;
import com.android.tuanlala.model.detail.paydetail;
import com.android.tuanlala.model.detail.paydetailCallback;
import com.android.tuanlala.model.detail.paydone;
import com.android.tuanlala.model.detail.paydoneCallback;
import com.android.tuanlala.model.detail.paydonetoshare;
import com.android.tuanlala.model.detail.paydonetoshareCallback;
import com.android.tuanlala.model.detail.wchatpaydone;
import com.android.tuanlala.model.detail.wchatpaydoneCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.LoginState;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.utils.alipay.PayResult;
import com.android.tuanlala.view.detail.PopPaycoupn;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 支付界面
 */
public class PayActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.pay_address_nameaphone)
    TextView payAddressNameaphone;
    @BindView(R.id.pay_address_address)
    TextView payAddressAddress;
    @BindView(R.id.pay_address_ll)
    LinearLayout payAddressLl;
    @BindView(R.id.pay_address_add_ll)
    LinearLayout payAddressAddLl;
    @BindView(R.id.pay_address)
    FrameLayout payAddress;
    @BindView(R.id.pay_goods_store_name)
    TextView payGoodsStoreName;
    @BindView(R.id.pay_goods_thumb)
    ImageView payGoodsThumb;
    @BindView(R.id.pay_goods_title)
    TextView payGoodsTitle;
    @BindView(R.id.pay_goods_price)
    TextView payGoodsPrice;
    @BindView(R.id.pay_goods_price_spec)
    TextView payGoodsPriceSpec;
    @BindView(R.id.pay_goods_price_team)
    TextView payGoodsPriceTeam;
    @BindView(R.id.btn_minus)
    Button btnMinus;
    @BindView(R.id.edit_num)
    EditText editNum;
    @BindView(R.id.btn_plus)
    Button btnPlus;
    @BindView(R.id.pay_coupon_store_tv)
    TextView payCouponStoreTv;
    @BindView(R.id.pay_coupon_store_ll)
    LinearLayout payCouponStoreLl;
    @BindView(R.id.pay_coupon_teamer_ll)
    LinearLayout payCouponTeamerLl;
    @BindView(R.id.pay_coupon_teamer_tv)
    TextView payCouponTeamerTv;
    @BindView(R.id.pay_coupon_general_tv)
    TextView payCouponGeneralTv;
    @BindView(R.id.pay_coupon_general_ll)
    LinearLayout payCouponGeneralLl;
    @BindView(R.id.pay_price_total)
    TextView payPriceTotal;
    /**
     * Rows come from mSortListdata, built in Getdata; the row at pospay is drawn checked.
     */
    @BindView(R.id.pay_style_list)
    NestFullListView payStyleList;
    @BindView(R.id.pay_price_pay)
    TextView payPricePay;
    @BindView(R.id.pay_post)
    TextView payPost;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.pay_radio_express)
    RadioButton payRadioExpress;
    @BindView(R.id.pay_radio_self)
    RadioButton payRadioSelf;
    @BindView(R.id.pay_radio_ll)
    RadioGroup payRadioLl;
    /**
     * Filled by initExpressself with the server's pickup addresses; shown only when that list is
     * non-empty.
     */
    @BindView(R.id.pay_address_self_ll)
    NestFullListView payAddressSelfLl;
    @BindView(R.id.pay_address_self_empty_tv)
    TextView pay_address_self_empty_tv;
    @BindView(R.id.pay_address_take_ll)
    FrameLayout pay_address_take_ll;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;
    @BindView(R.id.pay_tip)
    TextView payTip;
    @BindView(R.id.pay_msg_edit)
    EditText payMsgEdit;
    @BindView(R.id.pay_price_deposit)
    TextView payPriceDeposit;
    @BindView(R.id.pay_price_deposit_ll)
    LinearLayout payPriceDepositLl;
    /**
     * Its listener copies the checked state into isUseBalance, which decides whether GetToPay
     * sends balance_pay.
     */
    @BindView(R.id.pay_balance_use)
    CheckBox payBalanceUse;

    /**
     * Set to this in onCreate; used as the Context for toasts, network checks and login state, and
     * by the Alipay PayTask on its worker thread.
     */
    private PayActivity mcontext;
    /**
     * Re-read at the start of each request method, so the value taken in onCreate only matters
     * until the first request.
     */
    private boolean networkConnected;
    /**
     * Intent extra "id"; sent again on every Getdata call, including reloads after returning from
     * an address screen.
     */
    private String detail_id;
    /**
     * Last successful preview; null until the first code-0 response. Both coupon popups receive
     * it, so they list that response's coupons.
     */
    private paydetail.DataBean data;
    /**
     * Starts as an intent extra passed to the preview request; GetToSharePage later overwrites it
     * with the team id from the server.
     */
    private String common_id = "";
    /**
     * Payment rows in display order; cleared and rebuilt on each preview response so reloads do
     * not add duplicate rows.
     */
    private ArrayList<MainTabData> mSortListdata = new ArrayList<>();
    private String spec = "";
    /**
     * Intent int, defaulting to 0. Values 5 and 6 lock the quantity at 1, 10 switches the screen
     * to deposit pricing, and 0 hides the tip text; any non-zero value allows a balance-paid order
     * to open the team page.
     */
    private int typeid;
    /**
     * Stays null until a preview includes a delivery address; the pay button will not submit while
     * it is null.
     */
    private String addressid = null;
    /**
     * Starts at 1 and is replaced by the goods' buy_num_limit; both the plus button and
     * afterTextChanged cap the quantity with it.
     */
    private int buy_num_limit = 1;
    /**
     * Popup positions of the chosen coupons, passed back into PopPaycoupn so it can mark the
     * current choice; reset to 0 when a coupon's threshold is not met.
     */
    private int pos_use_general, pos_use_store;
    /**
     * pospay starts at 0 to match the first payment row chosen by default; posexpress starts at
     * -1, so no pickup row is drawn checked until one is tapped, although Getdata already takes
     * the first pickup address's id.
     */
    private int pospay = 0, posexpress = -1;
    /**
     * Payment ids in response order; reallocated to the payment list's size on each response, so
     * its indices match the server list, not mSortListdata.
     */
    private String[] pay_ids = new String[2];
    /**
     * Sent as pay_id if no payment row is built; otherwise replaced by pay_ids[0] or by the tapped
     * row's id.
     */
    private String pay_id = "42";
    /**
     * Stays "0" until a preview returns pickup addresses; then holds the first one's id or the
     * tapped one's.
     */
    private String take_address_id = "0";
    /**
     * The radio listener sets "12" for express and "10" for pickup; Getdata may replace it with
     * the first express entry's id or set "10" when only pickup exists.
     */
    private String express_id = "12";
    private String option = "";
    /**
     * When non-empty, Getdata sends only log_id instead of the item fields.
     */
    private String logID;
    /**
     * Boxed so it can be null before the first response; set from the server subtotal, then
     * recomputed by CalculationPrice.
     */
    private Double price_pay;
    /**
     * Null until goods arrive; CalculationPrice returns at once while it is null.
     */
    private Double price_team;
    private SharedPreferences sharedPreferences;
    /**
     * Taken from the preview response and sent back with the order in GetToPay.
     */
    private String token;
    private MainTabData weixindata = new MainTabData();
    private MainTabData apliydata = new MainTabData();
    /**
     * Created again for each WeChat payment in GetToPay.
     */
    private IWXAPI iwxapi;
    /**
     * Order number from the submit response; written to SharedPreferences and sent by
     * GetToSharePage.
     */
    private String order_sn;
    private boolean isReallyOrder_flag;
    /**
     * Current quantity; handlers re-read it from editNum before use instead of trusting this copy.
     */
    private int buy_num;
    public static final String TARGET_ID = "111111";
    /**
     * Display name of the chosen payment row. GetToPay takes the Alipay path only when it equals
     * "支付宝"; any other value, including null when no row was built, takes the WeChat path.
     */
    private String pay_style;
    /**
     * Starts true, so balance_pay=1 is sent unless the checkbox is unchecked.
     */
    private boolean isUseBalance = true;
    /**
     * Per-item deposit from the goods; used for display only when typeid is 10.
     */
    private double deposit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Must run before initUI, which reads and sets bound views.
        ButterKnife.bind(this);
        mcontext = this;
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        String appName = getResources().getString(R.string.app_name);
        // initTitle comes from BaseActivity; here it receives the app name as the title.
        initTitle(0, appName);
        initUI();
    }


    /**
     * Only calls super; the preview is reloaded through onActivityResult, not on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    private void initUI() {
        // "num" arrives as a string extra and is parsed to an int; the other extras are kept as
        // given, possibly null.
        detail_id = getIntent().getStringExtra("id");
        typeid = getIntent().getIntExtra("typeid", 0);
        buy_num = Integer.parseInt(getIntent().getStringExtra("num"));
        spec = getIntent().getStringExtra("spec");
        common_id = getIntent().getStringExtra("common_id");
        option = getIntent().getStringExtra("option");
        logID = getIntent().getStringExtra("log_id");
        //默认使用快递
        payRadioExpress.setChecked(true);
        // The express radio is checked before the group listener is attached, so this initial
        // state is applied by hand and the listener does not fire for it.
        payAddress.setVisibility(View.VISIBLE);
        pay_address_take_ll.setVisibility(View.GONE);
        // Switching delivery mode changes express_id and which address panel is visible; it does
        // not reload the preview.
        payRadioLl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group.getCheckedRadioButtonId() == R.id.pay_radio_express) {
                    isCheck = true;
                    express_id = "12";
                    payAddress.setVisibility(View.VISIBLE);
                    pay_address_take_ll.setVisibility(View.GONE);
                } else {
                    isCheck = false;
                    express_id = "10";
                    pay_address_take_ll.setVisibility(View.VISIBLE);
                    payAddress.setVisibility(View.GONE);
                }
            }
        });
        // The text is set before the watcher is attached, so afterTextChanged does not run for the
        // initial quantity.
        editNum.setText(buy_num + "");
        editNum.addTextChangedListener(this);
        buy_num = Integer.parseInt(editNum.getText().toString().trim());
        payBalanceUse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isUseBalance = isChecked;
            }
        });
        // typeid is sent as a string; the response callback compares it against "10" and "0".
        Getdata(detail_id, buy_num, typeid + "", spec, common_id, option);
    }

    /**
     * Every branch that changes quantity or coupons ends with CalculationPrice. Both address
     * branches start an activity for result, and onActivityResult reloads the preview when it
     * returns. The TransparentActivity intent is shared by the add-address branch and the pay
     * branch when no address is set.
     */
    @OnClick({R.id.pay_address_add_ll, R.id.pay_address_ll, R.id.btn_minus, R.id.btn_plus, R.id.pay_post, R.id.pay_coupon_general_ll, R.id.pay_coupon_store_ll, R.id.pay_coupon_teamer_ll})
    public void onClick(View view) {
        Intent intent = new Intent(this, TransparentActivity.class);
        switch (view.getId()) {
            case R.id.pay_address_ll:
                // Request code 0 opens the existing-address screen; request code 1 below opens the
                // add-address screen.
                Intent intent_address = new Intent(this, BaseObject.class);
                intent_address.putExtra("title", "收货地址");
                startActivityForResult(intent_address, 0);
                break;
            case R.id.pay_address_add_ll:
                intent.putExtra("show_type", 0);
                intent.putExtra("number", 2);
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_minus://减
                // An empty field becomes "1". setText triggers afterTextChanged, which
                // recalculates before the CalculationPrice call below runs again.
                if (editNum.getText().toString().trim().equals("")) {
                    editNum.setText("1");
                } else {
                    buy_num = Integer.parseInt(editNum.getText().toString().trim());
                    // The floor is 1: pressing minus at 1 changes nothing. Example: "3" becomes 2,
                    // and setText("2") makes the watcher recalculate.
                    if (buy_num > 1) {
                        buy_num = buy_num - 1;
                        editNum.setText("" + buy_num);
                    }
                }
                CalculationPrice();
                break;
            case R.id.btn_plus://加
                if (editNum.getText().toString().trim().equals("")) {
                    editNum.setText("1");
                } else if (typeid == 5 || typeid == 6) {
                    editNum.setText("1");
                    ObjectUtils.toast(mcontext, "最多只能购买数量1");
                } else {
                    buy_num = Integer.parseInt(editNum.getText().toString().trim());
                    // Example: with buy_num_limit 3, presses take 1 to 2 to 3, and a further press
                    // at 3 only shows the out-of-stock toast.
                    if (buy_num < buy_num_limit) {
                        buy_num = buy_num + 1;
                        editNum.setText("" + buy_num);
                    } else {
                        ObjectUtils.toast(mcontext, "没有更多库存了");
                    }
                }
                CalculationPrice();
                break;
            case R.id.pay_coupon_store_ll://使用店铺优惠券
                // Mode 1 in show and type 1 in the callback identify the store coupon list; any
                // other type only closes the popup and recalculates.
                final PopPaycoupn pop_store = new PopPaycoupn(mcontext, data, pos_use_store);
                pop_store.show(mcontext.getWindow().getDecorView(), 1);
                pop_store.setPopListDataClickListener(new PopPaycoupn.OnPopListDataClickListener() {
                    @Override
                    public void onData(String id, String discount, String need_amount, String title, int posUse, int type) {
                        if (type == 1) {
                            pos_use_store = posUse;
                            coupon_id_use_store = id;
                            coupon_discount_use_store = discount;
                            coupon_need_amount_use_store = need_amount;
                            coupon_title_use_store = title;
                            // The store coupon must fit the pre-discount subtotal. Example:
                            // price_team 50 × buy_num 2 = 100, so a coupon needing 120 is replaced
                            // by the "no coupon" defaults with the title "不满足优惠".
                            if (Double.parseDouble(coupon_need_amount_use_store) > (price_team * buy_num)) {
                                pos_use_store = 0;
                                coupon_id_use_store = "0";
                                coupon_discount_use_store = "0";
                                coupon_need_amount_use_store = "-1";
                                coupon_title_use_store = "不满足优惠";
                            }
                            payCouponStoreTv.setText(coupon_title_use_store);
                        }
                        pop_store.close();
                        CalculationPrice();
                    }
                });
                break;
            case R.id.pay_coupon_general_ll://使用平台通用优惠券
                // Same popup in mode 0 for platform coupons; only callbacks with type 0 change the
                // general coupon state.
                final PopPaycoupn pop_general = new PopPaycoupn(mcontext, data, pos_use_general);
                pop_general.show(mcontext.getWindow().getDecorView(), 0);
                pop_general.setPopListDataClickListener(new PopPaycoupn.OnPopListDataClickListener() {
                    @Override
                    public void onData(String id, String discount, String need_amount, String title, int posUse, int type) {
                        if (type == 0) {
                            pos_use_general = posUse;
                            coupon_id_use_general = id;
                            coupon_discount_use_general = discount;
                            coupon_need_amount_use_general = need_amount;
                            coupon_title_use_general = title;
                            // The platform coupon's threshold is checked against the subtotal
                            // after the store discount. Example: 100 − 10 store discount = 90, so
                            // a coupon needing 100 is rejected.
                            if (Double.parseDouble(coupon_need_amount_use_general) > (sub(price_team * buy_num, Double.parseDouble(coupon_discount_use_store)))) {
                                pos_use_general = 0;
                                coupon_id_use_general = "0";
                                coupon_discount_use_general = "0";
                                coupon_need_amount_use_general = "-1";
                                coupon_title_use_general = "不满足优惠";
                            }
                            payCouponGeneralTv.setText(coupon_title_use_general);
                        }
                        pop_general.close();
                        CalculationPrice();
                    }
                });
                break;
            case R.id.pay_post://点击立即支付
                // Re-reads the quantity from the field; an empty field makes parseInt throw here.
                buy_num = Integer.parseInt(editNum.getText().toString().trim());
                String msg = payMsgEdit.getText().toString().trim();
                // A delivery address is required even when the pickup radio is selected; without
                // one the add-address screen opens instead of submitting.
                if (addressid != null) {
                    GetToPay(token, buy_num, addressid, express_id, take_address_id, pay_id, coupon_id_use_general, msg, coupon_id_use_store);
                } else {
                    ObjectUtils.toast(mcontext, "请选择收货地址");
                    intent.putExtra("show_type", 0);
                    intent.putExtra("number", 2);
                    startActivityForResult(intent, 1);
                }
                break;
        }
    }

    /**
     * True while express delivery is selected; set by the radio listener and by Getdata's
     * pickup-only branch.
     */
    private boolean isCheck = true;
    /**
     * Group leader discount from the goods' discount_amount; subtracted only from the amount to
     * pay.
     */
    private double discount_teamer = 0;
    /**
     * The default general coupon values mean none: id "0" goes to the server, and discount "0"
     * subtracts nothing.
     */
    private String coupon_id_use_general = "0";
    private String coupon_discount_use_general = "0";
    private String coupon_need_amount_use_general = "-1";
    private String coupon_title_use_general = "不使用优惠券";

    /**
     * Default store coupon values with the same meaning; the store discount lowers both the total
     * and the amount to pay.
     */
    private String coupon_id_use_store = "0";
    private String coupon_discount_use_store = "0";
    private String coupon_need_amount_use_store = "-1";
    private String coupon_title_use_store = "不使用优惠券";

    //计算价格
    private void CalculationPrice() {
        //         总价=（拼团价格 *数量）-店铺优惠券
//         实付=（拼团价格 *数量）-平台优惠券-店铺优惠券-团长优惠
        if (price_team == null) {
            // Nothing can be priced before the first preview supplies price_team.
            return;
        }
        // Multiplication uses plain doubles and only the subtraction goes through sub(). Example:
        // price_team 50, buy_num 2, store 10, general 5, leader 3 gives total 90 and pay 82.
        double price_total = (sub((price_team * buy_num), Double.parseDouble(coupon_discount_use_store)));
        price_pay = (sub((price_team * buy_num), (Double.parseDouble(coupon_discount_use_general) + Double.parseDouble(coupon_discount_use_store) + discount_teamer)));
        payPriceTotal.setText("￥" + price_total);
        // For typeid 10 the label shows deposit × quantity, for example 20 × 3 = "￥60.0", while
        // price_pay is still computed.
        if (typeid == 10) {
            payPricePay.setText("￥" + deposit * buy_num);
        } else {
            payPricePay.setText("￥" + price_pay);
        }

        // The clamps change only the labels; price_pay keeps its negative value.
        if (price_total < 0) {
            payPriceTotal.setText("￥0");
        }
        if (price_pay < 0) {
            payPricePay.setText("￥0");
        }
        MyLog.e("返回通用", coupon_id_use_general + "优惠" + coupon_discount_use_general + "满" + coupon_need_amount_use_general + coupon_title_use_general);
        MyLog.e("返回店铺", coupon_id_use_store + "优惠" + coupon_discount_use_store + "满" + coupon_need_amount_use_store + coupon_title_use_store);
        MyLog.e("数量", buy_num + "支付" + price_pay);
    }

    /**
     * Only afterTextChanged does any work for the quantity field.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs on every change to the quantity text, including setText calls from the buttons and from
     * this method, so a corrected value re-enters here and is then priced.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // An empty field shows ￥0 for both prices but leaves buy_num at its last value.
        if (editNum.getText().toString().trim().equals("")) {
            payPriceTotal.setText("￥0");
            payPricePay.setText("￥0");
        } else {
            buy_num = Integer.parseInt(editNum.getText().toString().trim());
            // Zero or negative input becomes "1"; the re-entry then recalculates with 1.
            if (buy_num <= 0) {
                editNum.setText("1");
                ObjectUtils.toast(mcontext, "数量必须大于0");
            } else if (buy_num > buy_num_limit) {
                editNum.setText(buy_num_limit + "");
                ObjectUtils.toast(mcontext, "没有更多库存了");
            } else {
                CalculationPrice();
            }
        }
    }

    /**
     * resultCode is ignored: returning from either address screen reloads the whole preview with
     * the current quantity so a new or changed address appears.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
            case 1:
                buy_num = Integer.parseInt(editNum.getText().toString().trim());
                Getdata(detail_id, buy_num, typeid + "", spec, common_id, option);
                break;
        }
    }

    /**
     * Posts to the order-check endpoint with login headers; the response callback is what sets
     * most of the pricing and order state this screen uses. On error, a null response or no
     * network it calls ObjectUtils.GetDataNet with modes 2 or 4; a non-zero code shows the server
     * message in the no-data view.
     */
    private void Getdata(String id, int num, String typeid, String spec, String common_id, String option) {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address = "https://shop.example/api/order/check";
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            HashMap<String, String> map = new HashMap<>();
            HashMap<String, String> header = new HashMap<>();
            header.put("UID", getid);
            header.put("UPSW", getpd);
            // With a log id, only log_id is sent; otherwise the item fields are sent, with a null
            // common_id replaced by "".
            if (TextUtils.isEmpty(logID)) {
                map.put("typeid", typeid);
                map.put("num", num + "");
                map.put("id", id);
                map.put("spec", spec);
                map.put("common_id", common_id == null ? "" : common_id);
                map.put("option", option);
            } else {
                map.put("log_id", logID);
            }
            HttpUtils.post(address, header, map, new paydetailCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                }

                @Override
                public void onResponse(paydetail response, int id) {
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else if (response.getCode() == 0) {
                        // The fields filled below survive until the next successful reload.
                        data = response.getData();
                        if (data != null) {
                            paydetail.DataBean.MemberBean member = data.getMember();
                            // The balance label shows the amount only when the server returns a
                            // non-empty user_money.
                            if (member != null && !TextUtils.isEmpty(member.getUser_money())) {
                                payBalanceUse.setText("可用余额（共" + member.getUser_money() + "元）");
                            }
                            List<paydetail.DataBean.ExpressBean> express = data.getExpress();
                            // A null pickup list means express only, and express_id takes the
                            // first express entry's id. Pickup is forced only when express is null
                            // and pickup exists; with both present the current radio choice is
                            // kept.
                            if (data.getTake_address() == null) {//邮寄
                                payRadioExpress.setVisibility(View.VISIBLE);
                                if (ObjectUtils.listHasData(express)) {
                                    express_id = express.get(0).getId();
                                }
                            } else {//自提
                                if (express == null && data.getTake_address() != null) {
                                    payRadioExpress.setVisibility(View.GONE);
                                    payRadioSelf.setVisibility(View.VISIBLE);
                                    payRadioSelf.setChecked(true);
                                    isCheck = false;
                                    express_id = "10";
                                    pay_address_take_ll.setVisibility(View.VISIBLE);
                                    payAddress.setVisibility(View.GONE);
                                }
                            }
                            // A returned address fills the address row and sets addressid; without
                            // one the add-address row is shown instead.
                            if (data.getAddress() != null) {
                                payAddressLl.setVisibility(View.VISIBLE);
                                payAddressAddLl.setVisibility(View.GONE);
                                payAddressNameaphone.setText(data.getAddress().getName() + "," + data.getAddress().getMobile());
                                payAddressAddress.setText(data.getAddress().getArea() + data.getAddress().getAddress());
                                addressid = data.getAddress().getId() + "";
                            } else {//没有地址
                                payAddressAddLl.setVisibility(View.VISIBLE);
                                payAddressLl.setVisibility(View.GONE);
                            }
                            //支付方式
                            mSortListdata.clear();
                            // Only pay codes "wxpayapp" and "alipayapp" become rows; other
                            // payments still take a slot in pay_ids.
                            List<paydetail.DataBean.PaymentBean> payment = data.getPayment();
                            if (ObjectUtils.listHasData(payment)) {
                                pay_ids = new String[payment.size()];
                                for (int i = 0; i < payment.size(); i++) {
                                    paydetail.DataBean.PaymentBean paymentBean = payment.get(i);
                                    pay_ids[i] = paymentBean.getPay_id() + "";
                                    if (paymentBean.getPay_code().equals("wxpayapp")) {
                                        mSortListdata.add(new MainTabData("微信", pay_ids[i], R.mipmap.support_pay_wx));
                                    }
                                    if (paymentBean.getPay_code().equals("alipayapp")) {
                                        mSortListdata.add(new MainTabData("支付宝", pay_ids[i], R.mipmap.support_pay_ali));
                                    }
                                }
                                // The defaults are taken from pay_ids[0] and the first row's name,
                                // and only when at least one row was built.
                                if (!mSortListdata.isEmpty()) {
                                    pay_id = pay_ids[0];
                                    pay_style = mSortListdata.get(0).getName();
                                }
                                payStyleList.setAdapter(new NestFullListViewAdapter<MainTabData>(R.layout.item_pay, mSortListdata) {
                                    @Override
                                    public void onBind(int position, MainTabData testBean, NestFullViewHolder holder) {
                                        holder.setText(R.id.pay_name, testBean.getName());
                                        holder.setImageResource(R.id.pay_logo, testBean.getThumb());
                                        if (pospay == position) {
                                            holder.setChecked(R.id.item_list_mine_pay_check, true);
                                        } else {
                                            holder.setChecked(R.id.item_list_mine_pay_check, false);
                                        }
                                    }
                                });
                                // A tap redraws the list so only the tapped row is checked, and
                                // takes pay_id and pay_style from that row.
                                payStyleList.setOnItemClickListener(new NestFullListView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(NestFullListView nestFullListView, View view, int position) {
                                        pospay = position;
                                        nestFullListView.updateUI();
                                        pay_id = mSortListdata.get(position).getId();
                                        pay_style = mSortListdata.get(position).getName();
                                    }
                                });
                                payStyleList.updateUI();
                            }
                            // The market price is drawn struck through, next to the team price.
                            payGoodsPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                            String store_name = data.getStore_name();
                            if (store_name != null) {
                                payGoodsStoreName.setText(store_name + "");
                            } else {
                                // Without a store name the app name plus "商城自营" is shown.
                                String appName = getResources().getString(R.string.app_name);
                                payGoodsStoreName.setText(appName + "商城自营");
                            }
                            paydetail.DataBean.GoodsBean goods = data.getGoods();
                            if (goods != null) {
                                payGoodsTitle.setText(goods.getName());
                                ObjectUtils.photo(mcontext, goods.getImg_cover(), payGoodsThumb);
                                payGoodsPrice.setText("￥" + goods.getMarket_price());
                                Object goods_spec = goods.getGoods_spec();
                                if (goods_spec != null) {
                                    // goods_spec arrives as Object and is cast to String for
                                    // display.
                                    payGoodsPriceSpec.setText((String) goods_spec);
                                }
                                // price_team and buy_num_limit set here enable CalculationPrice
                                // and cap the quantity field.
                                price_team = (Double.parseDouble(goods.getPrice()));
                                payGoodsPriceTeam.setText("￥" + String.valueOf(price_team));
                                buy_num_limit = goods.getBuy_num_limit();
                                price_pay = Double.parseDouble(goods.getSubtotal());//支付价格
                                String discount_amount = goods.getDiscount_amount();//团长优惠
                                // The leader discount row appears only for a value other than
                                // null, "0.00" or "0"; otherwise the discount is 0 and the row is
                                // hidden.
                                if (discount_amount != null && !discount_amount.equals("0.00") && !discount_amount.equals("0")) {
                                    payCouponTeamerLl.setVisibility(View.VISIBLE);
                                    discount_teamer = Double.parseDouble(discount_amount);
                                } else {
                                    discount_teamer = 0;
                                    payCouponTeamerLl.setVisibility(View.GONE);
                                }
                                payCouponTeamerTv.setText("-￥" + discount_teamer);
                                deposit = Double.parseDouble(goods.getDeposit());
                            }
                            // Shows the server subtotal; Getdata never calls CalculationPrice, so
                            // the labels keep server values until quantity or coupons change.
                            payPriceTotal.setText("￥" + String.valueOf(price_pay));
                        }
                        // Deposit mode (typeid "10") hides all three coupon rows and shows the
                        // deposit as the amount to pay.
                        if (typeid.equals("10")) {
                            payPriceDepositLl.setVisibility(View.VISIBLE);
                            payPriceDeposit.setText("￥" + deposit);//保证金
                            payCouponGeneralLl.setVisibility(View.GONE);
                            payCouponStoreLl.setVisibility(View.GONE);
                            payCouponTeamerLl.setVisibility(View.GONE);
                            payPricePay.setText("￥" + deposit);//保证金
                            payTip.setText("支付定金后请在72小时内分享到微信朋友圈邀请好友一起拼团呐，阶梯团根据拼团人数价格会不断变动，因此采取在预定款上加补差额的方式，如果有客户不补齐尾款的话，阶梯团也不会把定金退给客户。");
                        } else {
                            payPricePay.setText("￥" + String.valueOf(price_pay));//支付
                            payTip.setText("付款完成后请分享到微信朋友圈邀请好友一起拼团吧~，超过72小时后人数不足系统自动退款");
                            if (typeid.equals("0")) {
                                payTip.setVisibility(View.GONE);
                            }
                        }
                        // Both lookups guard against a response with null data.
                        token = data != null ? data.getToken() : null;
                        List<paydetail.DataBean.TakeAddressBean> take_address = data != null ? data.getTake_address() : null;
                        // With pickup addresses, the first id is preselected and the list is
                        // drawn; otherwise an empty-list message shows.
                        if (ObjectUtils.listHasData(take_address)) {
                            take_address_id = take_address.get(0).getId();
                            payRadioSelf.setVisibility(View.VISIBLE);
                            payAddressSelfLl.setVisibility(View.VISIBLE);
                            pay_address_self_empty_tv.setVisibility(View.GONE);
                            initExpressself(take_address);
                        } else {//没有自提地址
                            payAddressSelfLl.setVisibility(View.GONE);
                            pay_address_self_empty_tv.setVisibility(View.VISIBLE);
                        }
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                    } else {
                        noData.setVisibility(View.VISIBLE);
                        noDataTv.setText(response.getMsg());
                        noDataTv.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            ObjectUtils.toast(mcontext, "网络未连接");
        }
    }

    /**
     * Rebuilt on each reload with the new list. posexpress is not reset, so a previously tapped
     * position keeps its check mark.
     */
    private void initExpressself(final List<paydetail.DataBean.TakeAddressBean> take_address) {
        payAddressSelfLl.setAdapter(new NestFullListViewAdapter<paydetail.DataBean.TakeAddressBean>(R.layout.item_pay_address, take_address) {
            @Override
            public void onBind(int position, paydetail.DataBean.TakeAddressBean testBean, NestFullViewHolder holder) {
                holder.setText(R.id.item_pay_address_detail, testBean.getArea() + testBean.getAddress());
                holder.setText(R.id.item_pay_address_phone, "电话：" + testBean.getMobile());
                if (posexpress == position) {
                    holder.setChecked(R.id.item_pay_address_check, true);
                } else {
                    holder.setChecked(R.id.item_pay_address_check, false);
                }
            }
        });
        // A tap sets take_address_id from the same list the adapter shows.
        payAddressSelfLl.setOnItemClickListener(new NestFullListView.OnItemClickListener() {
            @Override
            public void onItemClick(NestFullListView nestFullListView, View view, int position) {
                posexpress = position;
                nestFullListView.updateUI();
                take_address_id = take_address.get(position).getId();
            }
        });

    }

    //提交订单并发起支付
    private void GetToPay(String token, int num, String address_id, String express_id, String take_address_id, String pay_id, String coupon_id, String order_tip, String coupon_id_store) {
        // Posts the order with the preview token, and the response decides between a payment SDK
        // and a balance-paid order. The loading overlay shown here is hidden on every callback
        // outcome.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            progressLoading.setVisibility(View.VISIBLE);
            String address = "https://shop.example/api/order/done";
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            HashMap<String, String> header = new HashMap<>();
            header.put("UID", getid);
            header.put("UPSW", getpd);
            HashMap<String, String> map = new HashMap<>();
            map.put("token", token);
            map.put("num", num + "");
            map.put("address_id", address_id);
            map.put("express_id", express_id);
            map.put("take_address_id", take_address_id);
            MyLog.e("shishizhelidepay_id", pay_id);
            map.put("pay_id", pay_id);
            map.put("coupon_id", coupon_id);
            map.put("coupon_id_sid", coupon_id_store);
            map.put("order_tip", order_tip);
            // balance_pay is left out entirely when the box is unchecked, not sent as 0.
            if (isUseBalance) map.put("balance_pay", "1");
            // Both paths post to the same endpoint; only the callback type used to parse the
            // response differs.
            if ("支付宝".equals(pay_style)) {
                HttpUtils.post(address, header, map, new paydoneCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(paydone response, int id) {
                        if (response == null) {
                            progressLoading.setVisibility(View.GONE);
                        } else {
                            paydone.DataBean data = response.getData();
                            if (response.isFlag() && data != null) {
                                order_sn = data.getOrder_sn();
                                // The order number is committed synchronously under "order_sn" in
                                // "wechat_temporary" on both payment paths.
                                sharedPreferences = getSharedPreferences("wechat_temporary", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("order_sn", order_sn);
                                editor.commit();
                                isReallyOrder_flag = response.isFlag();
                                // The enclosing check already required isFlag(), so this branch is
                                // always taken.
                                if (isReallyOrder_flag) {
                                    if (data.getPayment() != null) {
                                        // Kept in a field because the Runnable below reads it.
                                        orderInfo = data.getPayment();//支付宝的数据
                                        // payV2 blocks until Alipay finishes, so it runs on a new
                                        // thread and sends its result map to mHandler as an
                                        // SDK_PAY_FLAG message.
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
                                    } else {//余额支付
                                        //跳转到团界面
                                        String common_id = data.getCommon_id();
                                        // No payment data means the order needed no external
                                        // payment: a non-zero typeid with a team id opens the team
                                        // page, anything else opens the order list.
                                        if (typeid != 0 && !(TextUtils.isEmpty(common_id))) {
                                            toTeamDetail(common_id);
                                        } else {
                                            ToOrder(0, 4);
                                        }
                                    }
                                    // Hidden as soon as the thread starts; the Alipay result
                                    // arrives later through mHandler.
                                    progressLoading.setVisibility(View.GONE);
                                }
                            } else {
                                Toast.makeText(mcontext, response.getMsg(), Toast.LENGTH_LONG).show();
                                progressLoading.setVisibility(View.GONE);
                            }
                        }

                    }
                });
            } else {//支付微信

                HttpUtils.post(address, header, map, new wchatpaydoneCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Unlike the Alipay branch, a failed request here also closes the screen.
                        progressLoading.setVisibility(View.GONE);
                        finish();
                    }

                    @Override
                    public void onResponse(wchatpaydone response, int id) {
                        if (response == null) {
                            progressLoading.setVisibility(View.GONE);
                        } else {
                            wchatpaydone.DataBean data = response.getData();
                            if (response.isFlag() && data != null) {
                                order_sn = data.getOrder_sn();
                                sharedPreferences = getSharedPreferences("wechat_temporary", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("order_sn", order_sn);
                                editor.commit();
                                isReallyOrder_flag = response.isFlag();
                                if (isReallyOrder_flag) {
                                    wchatpaydone.PaymentBean payment = data.getPayment();
                                    if (payment != null) {//去支付
                                        //跳到微信支付界面
                                        String APP_ID = "YOUR_WECHAT_APP_ID";
                                        //应用ID初始化到微信
                                        iwxapi = WXAPIFactory.createWXAPI(mcontext, APP_ID, true);
                                        // The same app id is used to create the API, register it
                                        // and fill req.appId.
                                        iwxapi.registerApp(APP_ID);
                                        // Each PayReq field is copied from the server's payment
                                        // block; sendReq hands the request to the WeChat app.
                                        PayReq req = new PayReq();
                                        req.appId = APP_ID;
                                        req.partnerId = payment.getPartnerid();
                                        req.prepayId = payment.getPrepayid();
                                        req.packageValue = payment.getWxpackage();
                                        req.nonceStr = payment.getNoncestr();
                                        req.timeStamp = payment.getTimestamp();
                                        req.sign = payment.getSign();
                                        iwxapi.sendReq(req);
                                    } else {//余额支付
                                        //跳转到团界面
                                        String common_id = data.getCommon_id();
                                        // Same balance-paid routing as the Alipay branch.
                                        if (typeid != 0 && !(TextUtils.isEmpty(common_id))) {
                                            toTeamDetail(common_id);
                                        } else {
                                            ToOrder(0, 4);
                                        }
                                    }
                                }
                                progressLoading.setVisibility(View.GONE);
                            } else {
                                progressLoading.setVisibility(View.GONE);
                                Toast.makeText(mcontext, response.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }

                    }
                });
            }
        } else {
            ObjectUtils.toast(mcontext, "网络未连接");
        }
    }

    private void ToOrder(int tab, int type) {
        // Logged in: opens MainTab on the given tab and type, sets result 1 and finishes. Logged
        // out: opens login and this screen stays open.
        if (LoginState.getInstance().isLogin(mcontext)) {
            Intent intent = new Intent(mcontext, MainTab.class);
            intent.putExtra("tabsort_id", tab);
            intent.putExtra("tabsort_type", type);
            startActivity(intent);
            setResult(1);
            finish();
        } else {
            startActivity(new Intent(mcontext, LoginActivity.class));
        }
    }


    /**
     * Opens the team detail page for the id, sets result 1 and finishes this screen.
     */
    private void toTeamDetail(String common_id) {
        Intent intent_tuan = new Intent(mcontext, BaseObject.class);
        intent_tuan.putExtra("title", "团详情");
        intent_tuan.putExtra("need_id", common_id);
        mcontext.startActivity(intent_tuan);
        setResult(1);
        finish();
    }

    //支付成功后获取团ID并跳转
    private void GetToSharePage() {
        // Called only after Alipay reports success; asks the server for the team id of order_sn
        // set by GetToPay. Failure, a null response or null data closes the screen without further
        // navigation.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            progressLoading.setVisibility(View.VISIBLE);
            String address = "https://shop.example/api/order/getcommonid";
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            HashMap<String, String> header = new HashMap<>();
            header.put("UID", getid);
            header.put("UPSW", getpd);
            HashMap<String, String> map = new HashMap<>();
            map.put("order_sn", order_sn);
            MyLog.e("order_snzhifubao", order_sn.toString());
            HttpUtils.get(address, header, map, new paydonetoshareCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    progressLoading.setVisibility(View.GONE);
                    finish();

                }

                @Override
                public void onResponse(paydonetoshare response, int id) {
                    if (response == null) {
                        progressLoading.setVisibility(View.GONE);
                        finish();
                    } else {
                        paydonetoshare.DataBean data = response.getData();
                        if (data != null) {
                            common_id = data.getCommon_id();
                            // Example: common_id "15" opens the team page, while "0" or an empty
                            // id opens the order list.
                            if (!TextUtils.isEmpty(common_id) && Integer.parseInt(common_id) > 0) {
                                toTeamDetail(common_id);
                            } else {
                                ToOrder(0, 4);
                            }
                        } else {
                            progressLoading.setVisibility(View.GONE);
                            finish();
                        }
                    }
                }
            });
        } else {
            ObjectUtils.toast(mcontext, "网络未连接");
        }
    }

    /**
     * Tag for messages from the Alipay thread; handleMessage acts only on this value.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Created with the no-argument constructor while the activity is constructed, so its messages
     * are handled on that thread's looper and can update views.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // The return value is discarded; only the status code decides what happens
                    // next.
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only this status goes on to GetToSharePage; the other branches just show
                        // a toast and leave the screen open.
                        Toast.makeText(mcontext, "支付成功", Toast.LENGTH_SHORT).show();
                        GetToSharePage();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "8000") || TextUtils.equals(resultStatus, "6004")) {
                            // Each listed status shows its own toast, and any unlisted status
                            // shows the generic failure toast.
                            ObjectUtils.toast(mcontext, "支付结果确认中");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ObjectUtils.toast(mcontext, "支付取消");
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            ObjectUtils.toast(mcontext, "网络异常");
                        } else if (TextUtils.equals(resultStatus, "5000")) {
                            ObjectUtils.toast(mcontext, "重复请求");
                        } else {
                            ObjectUtils.toast(mcontext, "支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public static final String PID = "YOUR_ALIPAY_PID";

    /**
     * 支付宝支付业务：入参app_id
     */
    public static final String APPID = "YOUR_ALIPAY_APP_ID";


    /**
     * Payment string from the Alipay order response, read by the pay thread.
     */
    private String orderInfo;

    /**
     * Converts both doubles through their decimal strings, subtracts exactly, then converts back.
     * Example: 0.3 − 0.1 as doubles gives 0.19999999999999998, while sub(0.3, 0.1) returns 0.2.
     */
    public double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

}
