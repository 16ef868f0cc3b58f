/*
 * Lets the user either log in with account and password or register with phone number, SMS code
 * and password, switching between two forms through a radio group. The shared flag isCheck records
 * which form is showing and decides whether the bottom button calls PostLogin or PostSign. Every
 * network request first checks connectivity, shows the loading overlay, and hides it again in both
 * its error and its response callback. A success reply (code 0 with data) from either login or
 * register goes to PostLoginThree, which saves the user fields locally and closes this screen and
 * LoginActivity. A successful code request starts a 60-second countdown that keeps the send button
 * disabled until it finishes.
 */
package com.android.tuanlala.activity.mine;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.R;
import com.android.tuanlala.app.BaseActivity;
import com.android.tuanlala.model.group.AdPictureData;
import com.android.tuanlala.model.group.AdPictureDataCallback;
import com.android.tuanlala.model.member.LoginResultData;
import com.android.tuanlala.model.member.LoginResultDataCallback;
import com.android.tuanlala.model.member.SendCodeData;
import com.android.tuanlala.model.member.SendCodeDataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 描述：登陆注册页面
 */
public class SignActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.login_radio_login)
    RadioButton loginRadioLogin;
    @BindView(R.id.login_radio_sign)
    RadioButton loginRadioSign;
    @BindView(R.id.login_radio_ll)
    RadioGroup loginRadioLl;
    @BindView(R.id.ll_login_phone)
    EditText llLoginPhone;
    @BindView(R.id.ll_login_pd)
    EditText llLoginPd;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.ll_sign_phone)
    EditText llSignPhone;
    @BindView(R.id.ll_sign_code)
    EditText llSignCode;
    @BindView(R.id.ll_sign_code_send)
    TextView llSignCodeSend;
    @BindView(R.id.ll_sign_pd)
    EditText llSignPd;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.progress_loading)
    FrameLayout progress_loading;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.iv_sign_bg)
    ImageView signBg;

    /**
     * True while the login form is showing; it starts true to match the login radio checked in
     * initUI, the radio listener keeps it in step, and onClick reads it to choose the login or
     * register request.
     */
    private boolean isCheck = true;
    /**
     * Created in onCreate before any click can start it and cancelled in onDestroy, so onDestroy
     * relies on onCreate having created it.
     */
    private TimeCount time;
    private BaseActivity mcontext;
    /**
     * Refreshed just before each request instead of being trusted from an earlier check.
     */
    private boolean networkConnected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        // Binding must come before initUI, because initUI uses the bound views and they are null
        // until bind runs.
        ButterKnife.bind(this);
        mcontext = this;
        initUI();
        // 60000 ms in total with a tick every 1000 ms; onTick shows the remaining seconds on the
        // send button.
        time = new TimeCount(60000, 1000);
        //获取背景
        getBanner();

    }

    /**
     * Only the first ad picture is used, as this screen's background; a failed request is ignored
     * and the background stays as it was.
     */
    AdPictureDataCallback dataCallback = new AdPictureDataCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onResponse(AdPictureData response, int id) {
            // Guards against missing data and an empty list, so a reply with no ads leaves signBg
            // unchanged instead of failing on get(0).
            if (response.getData() != null) {
                if (response.getData().getAd() != null && response.getData().getAd().size() > 0){
                    ObjectUtils.photo2(mcontext, response.getData().getAd().get(0).getPath(), signBg);
                }
            }
        }
    };

    /**
     * 获取背景
     */
    private void getBanner() {
        // When offline, no request is made and no message is shown.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            //广告
            String address = "https://www.groupbuy.example/api/home/getAd";
            HashMap<String, String> map = new HashMap<>();
            map.put("typeid", "20");
            HttpUtils.get(address, map, dataCallback);
        }
    }

    private void initUI() {

        // Only the login panel is made visible here; the sign panel keeps whatever visibility the
        // layout gives it until the user switches.
        loginRadioLogin.setChecked(isCheck);//初始化登陆状态
        llLogin.setVisibility(View.VISIBLE);
        loginRadioLl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The checked id is read from the group, and any id other than the login radio is
                // treated as register mode, which also changes the button text.
                if (radioGroup.getCheckedRadioButtonId() == R.id.login_radio_login) {
                    isCheck = true;
                    llLogin.setVisibility(View.VISIBLE);
                    llSign.setVisibility(View.GONE);
                    login.setText("登录");
                } else {
                    isCheck = false;
                    llSign.setVisibility(View.VISIBLE);
                    llLogin.setVisibility(View.GONE);
                    login.setText("注册");
                }
            }
        });
    }

    /**
     * 登陆
     */
    private void PostLogin(String name, String pd) {
        // The request map is filled before the connectivity check, but offline the method only
        // shows a toast and never shows the overlay.
        networkConnected = ObjectUtils.isNetworkConnected(this);
        String address = "https://www.groupbuy.example/api/login/act_login";
        HashMap<String, String> map = new HashMap<>();
        MyLog.e("地址",address);
        map.put("username", name);
        map.put("password", pd);
        if (networkConnected) {
            // The overlay is shown before posting and hidden first thing in both callbacks, so any
            // reply, good or bad, removes it.
            progress_loading.setVisibility(View.VISIBLE);
            HttpUtils.post(address, map, new LoginResultDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    progress_loading.setVisibility(View.GONE);
                    ObjectUtils.toast(SignActivity.this, "网络连接出错了");
                }

                @Override
                public void onResponse(LoginResultData response, int id) {
                    progress_loading.setVisibility(View.GONE);
                    if (response != null) {
                        // Code 0 means success; any other code shows the server's message. A null
                        // response, or success with null data, only hides the overlay.
                        if (response.getCode() == 0) {
                            LoginResultData.DataBean sb = response.getData();
                            if (sb != null) {
                                // Hands the returned name, avatar, id, password field, zone and
                                // city to PostLoginThree, which saves them and closes both
                                // screens.
                                PostLoginThree(sb.getUNAME(), sb.getAvatar(), sb.getUID(), sb.getUPSW(),sb.getZONE(),sb.getCITY());
                            }
                        } else {
                            ObjectUtils.toast(SignActivity.this, response.getMsg());
                        }
                    }
                }
            });
        } else {
            ObjectUtils.toast(this, "网络连接出错了");
        }
    }

    /**
     * 注册
     */
    private void PostSign(String phone, String ndcode, String pd) {
        // Same flow as PostLogin but posts mobile, verifycode and password; a successful
        // registration reply is handled exactly like a login, so the user is logged in straight
        // away.
        networkConnected = ObjectUtils.isNetworkConnected(this);
        String address = "https://www.groupbuy.example/api/login/register";
        MyLog.e("地址", address);
        if (networkConnected) {
            progress_loading.setVisibility(View.VISIBLE);
            HashMap<String, String> map = new HashMap<>();
            map.put("mobile", phone);
            map.put("verifycode", ndcode);
            map.put("password", pd);
            HttpUtils.post(address, map, new LoginResultDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    progress_loading.setVisibility(View.GONE);
                    ObjectUtils.toast(SignActivity.this, "网络连接出错了");
                }

                @Override
                public void onResponse(LoginResultData response, int id) {
                    progress_loading.setVisibility(View.GONE);
                    if (response != null) {
                        if (response.getCode() == 0) {
                            LoginResultData.DataBean sb = response.getData();
                            if (sb != null) {
                                PostLoginThree(sb.getUNAME(), sb.getAvatar(), sb.getUID(), sb.getUPSW(),sb.getZONE(),sb.getCITY());
                            }
                        } else {
                            ObjectUtils.toast(SignActivity.this, response.getMsg());
                        }
                    }
                }
            });
        } else {
            ObjectUtils.toast(this, "网络连接出错了");
        }
    }

    @OnClick({R.id.ll_sign_code_send, R.id.back, R.id.login})
    public void onClick(View view) {
        // One handler serves the three views bound in @OnClick, and each is picked out by its id.
        switch (view.getId()) {
            case R.id.ll_sign_code_send://获取验证码
                String sign_phone = llSignPhone.getText().toString().trim();
                // Only emptiness after trimming is checked; the phone number's format is left to
                // the server.
                if ("".equals(sign_phone)) {
                    ObjectUtils.toast(this, "请输入手机号码");
                    return;
                }
                SendCode(sign_phone);
                break;
            case R.id.back:
                this.finish();
                break;
            case R.id.login://根据isCheck判断走登陆接口还是注册接口
                if (isCheck) {//登陆
                    String lgphone = llLoginPhone.getText().toString().trim();
                    String lgpd = llLoginPd.getText().toString().trim();
                    // Fields are checked in order, account then password, and the first empty one
                    // stops with its own toast.
                    if ("".equals(lgphone)) {
                        ObjectUtils.toast(this, "请输入账号");
                        return;
                    }
                    if ("".equals(lgpd)) {
                        ObjectUtils.toast(this, "请输入密码");
                        return;
                    }
                    PostLogin(lgphone, lgpd);
                } else {
                    String sgphone = llSignPhone.getText().toString().trim();
                    String sgcode = llSignCode.getText().toString().trim();
                    String sgpd = llSignPd.getText().toString().trim();
                    // Checked in the order phone, code, password; the first empty field stops the
                    // request with its own prompt.
                    if ("".equals(sgphone)) {
                        ObjectUtils.toast(this, "请输入手机号");
                        return;
                    }
                    if ("".equals(sgcode)) {
                        ObjectUtils.toast(this, "请输入验证码");
                        return;
                    }
                    if ("".equals(sgpd)) {
                        ObjectUtils.toast(this, "请设置密码");
                        return;
                    }
                    PostSign(sgphone, sgcode, sgpd);
                }

                break;
        }
    }

    /**
     * 获取验证码
     */
    private void SendCode(String phone) {
        // Requests an SMS code for the given phone; on success the countdown locks the send button
        // so the code cannot be requested again right away.
        String address = "https://www.groupbuy.example/api/login/send_verify_code";
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        networkConnected = ObjectUtils.isNetworkConnected(this);
        if (networkConnected) {
            progress_loading.setVisibility(View.VISIBLE);
            HttpUtils.post(address, map, new SendCodeDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    progress_loading.setVisibility(View.GONE);
                    ObjectUtils.toast(SignActivity.this, "网络连接出错了");
                }

                @Override
                public void onResponse(SendCodeData response, int id) {
                    progress_loading.setVisibility(View.GONE);
                    if (response != null) {
                        // The server message is shown whether or not the request worked; only code
                        // 0 starts the countdown.
                        ObjectUtils.toast(SignActivity.this, response.getMsg());
                        if (response.getCode() == 0) {
                            time.start();
                        }
                    }
                }
            });
        } else {
            ObjectUtils.toast(this, "网络连接出错了");
        }
    }

    /*
    本地化保存登录后的用户数据
     */
    private void PostLoginThree(String username, String userPhoto, String UID, String userPd,String zone,String city) {
        // Values go under fixed keys in the private "userthreedata" store, and threeplogintype is
        // always written as 0 on this path.
        SharedPreferences sp = getSharedPreferences("userthreedata", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("threename", username);
        editor.putString("threephoto", userPhoto);
        editor.putString("threeid", UID);
        editor.putString("threepd", userPd);
        editor.putInt("threeplogintype", 0);
        editor.putString("threeploginzone",zone);
        editor.putString("threeplogincity",city);
        // commit writes at once, so the saved user data is stored before the screens close.
        editor.commit();
        ObjectUtils.toast(this, "登录成功");
        // Sets result code 1 on the LoginActivity reached through its static intance field and
        // finishes it, then this activity finishes too, so both screens close together.
        LoginActivity.intance.setResultCode(1);
        LoginActivity.intance.finish();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that onTick and onFinish do not touch the button after the
        // activity is gone.
        time.cancel();
        super.onDestroy();
    }

    /**
     * Inner class, so it can reach llSignCodeSend; it disables the send button while counting down
     * and enables it again at the end.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the red clickable look with new text, so the user can ask for another code.
            llSignCodeSend.setText("重新获取验证码");
            llSignCodeSend.setTextColor(Color.parseColor("#ffffff"));
            llSignCodeSend.setBackgroundResource(R.drawable.corner_red_bg);
            llSignCodeSend.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick applies the disabled look again and rewrites the label.
            llSignCodeSend.setClickable(false);
            llSignCodeSend.setTextColor(Color.parseColor("#5a5a5a"));
            llSignCodeSend.setBackgroundResource(R.drawable.corner_gray_bg);
            // Integer division drops the fraction, so 45300 ms remaining shows as 重新发送(45)秒.
            llSignCodeSend.setText("重新发送(" + millisUntilFinished / 1000 + ")秒");
        }
    }

}
