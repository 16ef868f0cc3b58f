/*
 * Shows the user's sign-in points page. It loads the current score, the sign rule and the sign-in
 * history from the server, fills the views, and stops further sign-in once the server reports the
 * day as signed. onCreate binds views and calls getData, whose callback stores the rule and calls
 * initUI. Tapping sign_now calls toSign unless initUI has set isSigned; a successful sign-in opens
 * a dialog whose confirm button calls getData again to refresh the page. Both requests check
 * connectivity first and only toast when offline, and the state shared between these steps lives
 * in rule, isSigned and todayScore.
 */
package com.android.tuanlala.activity.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.R;
import com.android.tuanlala.app.BaseActivity;
import com.android.tuanlala.model.member.SignInData;
import com.android.tuanlala.model.member.SignInDataCallback;
import com.android.tuanlala.model.member.SignInRCData;
import com.android.tuanlala.model.member.SignInRCDataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.List;

import okhttp3.Call;

public class ScoreSignInActivity extends BaseActivity {

    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.listView)
    NestFullListView listView;
    @BindView(R.id.sign_total_score)
    TextView totalScore;
    @BindView(R.id.sign_sign_score)
    TextView signScore;
    @BindView(R.id.sign_consume_score)
    TextView consumeScore;
    @BindView(R.id.sign_now)
    TextView sign_now;

    /**
     * Set to this in onCreate and used as the context for network checks, toasts and dialogs.
     */
    private Activity mcontext;

    /* 网络连接状态 */
    private boolean networkConnected;

    /**
     * Filled from the index response, so it stays null until the first successful load;
     * showRuleDialog then leaves the content view as inflated.
     */
    private String rule;//签到规则
    AlertDialog dialog;//签到规则弹框
    AlertDialog successDialog;//签到成功弹框
    // 今日签到的积分
    private int todayScore;
    // 是否已签到
    private boolean isSigned;
    /**
     * ButterKnife.bind must run before getData, because the request's callbacks write into the
     * bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_signin);
        mcontext = this;
        ButterKnife.bind(this);

        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Connectivity is checked on every load, so a refresh after the success dialog also reacts
        // to a lost connection. When offline only a toast appears, and no retry or no-data view is
        // shown.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        String address = "https://www.groupbuy.example/api/sign/index";
        MyLog.e("地址", address);
        if (networkConnected) {
            HttpUtils.get(address, null, dataCallback);
        } else {
            ObjectUtils.toast(mcontext, "网络连接出现异常");
        }
    }

    /**
     * 视图初始化
     */
    private void initUI(SignInRCData.DataBean data) {
        // The caller has already checked that score is non-null. isSigned only ever goes from
        // false to true here, so once the server reports a sign-in, sign_now taps are ignored for
        // the life of the activity.
        SignInRCData.DataBean.ScoreBean score = data.getScore();
        // 是否签到
        if (score.isSigned()) {
            isSigned = true;
            sign_now.setBackgroundResource(R.mipmap.sign_already);
        }
        // 总积分
        totalScore.setText(score.getTotal_left());
        // 今日签到积分
        signScore.setText(score.getScore_1());
        // 消费积分
        consumeScore.setText(score.getScore_5());

        final List<SignInRCData.DataBean.LogsBean> logs = data.getLogs();
        // When logs is null or empty no adapter is set, so rows from an earlier load stay on
        // screen after a refresh.
        if (logs != null && logs.size() > 0) {
            listView.setAdapter(new NestFullListViewAdapter<SignInRCData.DataBean.LogsBean>(R.layout.item_sign_record, logs) {
                @Override
                public void onBind(int pos, SignInRCData.DataBean.LogsBean bean, NestFullViewHolder holder) {
                    String amount = bean.getAmount();
                    // Wrapping the text in SpannableString and calling toString gives the same
                    // plain text as the concatenation alone; the coloured span is built by
                    // getPartColor instead.
                    String text = new SpannableString("获得 " + amount + " 积分").toString();
                    // The prefix "获得 " is three characters, so indices 3 to 3 + amount.length()
                    // cover exactly the amount. For amount "15" the text is "获得 15 积分" and the
                    // range is 3 to 5.
                    SpannableStringBuilder span = ObjectUtils.getPartColor(Color.RED, text, 3, 3 + amount.length());
                    TextView tvScore = (TextView) holder.getView(R.id.tv_record_score);
                    tvScore.setText(span);
                    String strTime = ObjectUtils.getStrTime(bean.getC_time(), "yyyy-MM-dd HH:mm:ss");
                    holder.setText(R.id.tv_record_time, strTime);
                }
            });
        }
    }

    /**
     * Clicks reach here through the binding's DebouncingOnClickListener. Once isSigned is set, a
     * tap on sign_now does nothing, and the already-signed background is the only feedback.
     */
    @OnClick({R.id.sign_rule, R.id.sign_now})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sign_rule:
                // 弹框显示规则
                showRuleDialog();
                break;
            case R.id.sign_now:
                if (!isSigned) {
                    // 去签到
                    toSign();
                }
                break;
        }
    }

    /**
     * 去签到
     */
    private void toSign() {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        String address = "https://www.groupbuy.example/api/sign/action";
        MyLog.e("地址", address);
        if (networkConnected) {
            // The request is posted with no parameters; the result arrives in signInCallback,
            // which alone decides whether the success dialog appears.
            HttpUtils.post(address, null, signInCallback);
        } else {
            ObjectUtils.toast(mcontext, "网络连接出现异常");
        }
    }

    /**
     * 弹框显示签到规则
     */
    private void showRuleDialog() {
        LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dialog_signin_rule, null);
        TextView sure = (TextView) v.findViewById(R.id.dialog_sure);
        TextView content = (TextView) v.findViewById(R.id.dialog_content);
        if (rule != null) {
            content.setText(Html.fromHtml(rule));
        }
        // The listener reads the dialog field when clicked, and by then the show() call below has
        // assigned it.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Each call inflates and shows a new dialog and overwrites the field, so the sure button
        // always dismisses the most recent one.
        dialog = new AlertDialog.Builder(mcontext).setView(v).setCancelable(true).show();
    }

    /**
     * 签到成功
     */
    private void showSuccessDialog() {
        successDialog = new AlertDialog.Builder(mcontext).create();
        // The dim and outside-touch settings are applied before show(). The custom layout is
        // installed afterwards through window.setContentView, because AlertDialog builds its own
        // content when first shown and would replace a view set earlier.
        successDialog.getWindow().setDimAmount(0.5f);
        successDialog.setCanceledOnTouchOutside(false);
        successDialog.show();
        LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dialog_sign_success, null);
        ImageView sure = (ImageView) v.findViewById(R.id.dialog_sure);
        TextView tvTodatScore = (TextView) v.findViewById(R.id.dialog_sign_today_score);
        tvTodatScore.setText("今天已签到，获得" + todayScore + "个积分");
        // Dismissing through this button also reloads the page, so initUI picks up the new total
        // and signed state. Closing with the back key, still allowed because only outside touch is
        // disabled, skips the reload.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                successDialog.dismiss();
                // 刷新页面
                getData();
            }
        });
        Window window = successDialog.getWindow();
        window.setContentView(v);
    }


    /**
     * 签到信息回调
     */
    SignInRCDataCallback dataCallback = new SignInRCDataCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            // Both outcomes pass the same retry and progress views to GetDataNet, differing only
            // in the flag: 2 here and 1 on a response.
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);

        }

        @Override
        public void onResponse(SignInRCData response, int id) {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
            // rule is saved whenever code is 0, even when score is null and the no-data view is
            // shown instead of initUI. A non-zero code shows the server's message in the same way.
            if (response.getCode() == 0) {
                SignInRCData.DataBean data = response.getData();
                SignInRCData.DataBean.ScoreBean score = data.getScore();
                rule = data.getRule();
                if (score != null) {
                    // 页面初始化
                    initUI(data);
                } else {
                    noData.setVisibility(View.VISIBLE);
                    noDataTv.setText(response.getMsg());
                    noDataTv.setVisibility(View.VISIBLE);
                }
            } else {
                noData.setVisibility(View.VISIBLE);
                noDataTv.setText(response.getMsg());
                noDataTv.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 签到回调
     */
    SignInDataCallback signInCallback = new SignInDataCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            ObjectUtils.toast(mcontext, "签到失败");
        }

        @Override
        public void onResponse(SignInData response, int id) {
            // Only code 0 opens the dialog. todayScore must be stored before showSuccessDialog
            // reads it into the message.
            if (response.getCode() == 0) {
                SignInData.DataBean data = response.getData();
                todayScore = data.getScore();
                showSuccessDialog();
            }

        }
    };



}
