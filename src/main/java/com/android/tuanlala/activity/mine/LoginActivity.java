package com.android.tuanlala.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.R;
import com.android.tuanlala.app.BaseActivity;

/**
 * 登录入口：opened wherever a login is needed. Its phone login entry opens SignActivity, which
 * logs in or registers, then sets this screen's result through intance and finishes both.
 */
public class LoginActivity extends BaseActivity {

    /**
     * The running login screen, for SignActivity. It is not cleared on destroy, because
     * SignActivity reads it without a check.
     */
    public static LoginActivity intance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        intance = this;
        initTitle(0, "登录");
    }

    public void setResultCode(int resultCode) {
        setResult(resultCode);
    }

    @OnClick({R.id.login_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_phone://手机号登录
                startActivity(new Intent(this, SignActivity.class));
                break;
        }
    }
}
