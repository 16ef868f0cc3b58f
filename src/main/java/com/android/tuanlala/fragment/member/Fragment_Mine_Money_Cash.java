/*
 * Withdrawal form for the member's available commission. It shows the amount passed to
 * newInstance, lets the user pick a payout method from a dialog, and warns while typing when the
 * amount exceeds that figure. On submit it posts the method, name, account and amount with the
 * login headers. On success it opens the withdrawal-record screen and finishes the host activity.
 */
package com.android.tuanlala.fragment.member;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.R;
import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.fragment.BaseLazyFragment;
import com.android.tuanlala.model.data;
import com.android.tuanlala.model.dataCallback;
import com.android.tuanlala.utils.LoginState;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.dialog.MainMsg;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Form for withdrawing the member's available commission.
 * Use the {@link Fragment_Mine_Money_Cash#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Fragment_Mine_Money_Cash extends BaseLazyFragment implements TextWatcher {
    /**
     * Bundle key for the available-amount string passed to newInstance.
     */
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.price_type)
    TextView priceType;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.cash_name)
    EditText cashName;
    @BindView(R.id.cash_num)
    EditText cashNum;
    @BindView(R.id.cash_style)
    TextView cashStyle;
    @BindView(R.id.cash_price)
    EditText cashPrice;
    @BindView(R.id.tv_cash_limit)
    TextView cashLimit;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;
    private View view;
    private FragmentActivity mcontext;
    private boolean networkConnected;
    /**
     * Available amount as text; it is shown in the header and parsed as the upper bound in
     * afterTextChanged.
     */
    private String param1;
    private LayoutInflater inflater;

    /**
     * Payout method id sent as the type form field; it stays "1" until a dialog choice replaces
     * it.
     */
    private String pay_id = "1";

    /**
     * Creates a new instance of this fragment with the available amount.
     *
     * @return A new instance of Fragment_Mine_Money_Cash.
     */
    public static Fragment_Mine_Money_Cash newInstance(String price) {
        Fragment_Mine_Money_Cash fragment = new Fragment_Mine_Money_Cash();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, price);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected void initPrepare() {
        // Registering the watcher here makes afterTextChanged compare each edit of the amount
        // field against param1.
        priceType.setText("可提现总额（元）");
        cashPrice.addTextChangedListener(this);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {

        // The available amount is shown only when a network is found; otherwise the status views
        // are switched instead.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            price.setText(param1);
            ObjectUtils.GetDataNet(clickResetnetwork,progress,1);
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork,progress,4);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_mine_money_cash, container, false);
        ButterKnife.bind(this, view);
        mcontext = getActivity();

        // Min and max limits come from the "my_pref" preferences, with defaults of 1 and 1000.
        // They only fill the hint text and are not checked when the form is submitted.
        SharedPreferences myPref = mcontext.getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        String limitMin = myPref.getString("limit_min", "1");
        String limitMax = myPref.getString("limit_max", "1000");
        cashLimit.setText("24小时内到账，法定节假日3天到账，提现范围" + limitMin + "-" + limitMax + "元");
        return view;
    }

    @OnClick({R.id.cash_style, R.id.cash_post, R.id.cash_record, R.id.click_resetnetwork_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cash_style:
                // The dialog reports the chosen method's name and id; the name fills the label and
                // the id replaces pay_id before the dialog closes.
                final MainMsg mdialog = new MainMsg(mcontext);
                mdialog.show(mcontext.getWindow().getDecorView(), 5, null);
                mdialog.setPopListDataClickListener(new MainMsg.OnPopListDataClickListener() {
                                                        @Override
                                                        public void onData(String name, String id) {
                                                            cashStyle.setText(name);
                                                            pay_id = id;
                                                            mdialog.close();
                                                        }
                                                    }
                );

                break;
            case R.id.cash_post:
                String name = cashName.getText().toString().trim();
                String num = cashNum.getText().toString().trim();
                String price = cashPrice.getText().toString().trim();
                // Fields are trimmed and must all be non-empty, and no other check runs before the
                // post; for example, an amount of "abc" would still be sent.
                if (name.equals("") || num.equals("") || price.equals("")) {
                    ObjectUtils.toast(mcontext, "请将信息填写完整");
                } else {
                    CashPost(pay_id, name, num, price);
                }
                break;
            case R.id.cash_record:
                Intent intent_q = new Intent(getActivity(), BaseObject.class);
                intent_q.putExtra("title", "提现记录");
                startActivity(intent_q);
                break;
            case R.id.click_resetnetwork_refresh:
                ObjectUtils.GetDataNet(clickResetnetwork,progress,3);
                break;
        }

    }

    /**
     * Posts a form with the fields type, realname, account and amount, with UID and UPSW headers
     * from the login state. The loading overlay is shown while the request runs.
     */
    private void CashPost(String type, String realname, String account, String amount) {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {

            String address = "https://www.shop.example/api/member/withdraw_commission";
            MyLog.e("地址", address);

            progressLoading.setVisibility(View.VISIBLE);

            HashMap<String, String> header = new HashMap<String, String>();
            String getid = LoginState.getInstance().getid(mcontext);

            String getpd = LoginState.getInstance().getpd(mcontext);
            header.put("UID", getid);
            header.put("UPSW", getpd);

            HashMap<String, String> map = new HashMap<String, String>();
            map.put("type", type);
            map.put("realname", realname);
            map.put("account", account);
            map.put("amount", amount);


            PostFormBuilder post = OkHttpUtils.post();
            post.url(address).headers(header).params(map)
                    .build().execute(new dataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                    // On a transport error the overlay is hidden and a generic network toast is
                    // shown.
                    progressLoading.setVisibility(View.GONE);
                    MyLog.e("连接错误", "" + e.toString());
                    ObjectUtils.toast(mcontext, "网络连接出现异常");

                }

                @Override
                public void onResponse(data response, int id) {
                    if (response != null) {
                        progressLoading.setVisibility(View.GONE);
                        // Code 0 counts as success; any other code shows the server's message and
                        // keeps the form open.
                        if (response.getCode() == 0) {
                            ObjectUtils.toast(mcontext, "提现成功");
                            Intent intent_q = new Intent(getActivity(), BaseObject.class);
                            intent_q.putExtra("title", "提现记录");
                            startActivity(intent_q);

                            // Finishing the host activity after starting the record screen removes
                            // the form from the back stack.
                            mcontext.finish();
                        } else {
                            ObjectUtils.toast(mcontext, response.getMsg());
                        }
                    }
                }

            });
        } else {
            ObjectUtils.toast(mcontext, "网络未连接");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Warns without blocking: with param1 "50.00", typing "60" shows the over-limit toast, while
     * "40" or an empty field shows nothing.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String trim = cashPrice.getText().toString().trim();
        double limit = Double.parseDouble(param1);
        if (!trim.equals("")) {
            try {
                Double cash = Double.parseDouble(trim);
                if(cash>limit){
                    ObjectUtils.toast(mcontext,"已超出可提现金额");
                }
            } catch (NumberFormatException e) {
                // partial input such as "." is not a number yet
            }
        }

    }
}
