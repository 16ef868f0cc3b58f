/*
 * Fills the profile rows from the launching intent. Each edit row opens TransparentActivity with
 * the matching show_type. The nickname and phone panels are started for a result keyed by TO_NICK
 * and TO_PHONE. onActivityResult writes the returned value into the matching row, and for the
 * nickname also into nick, so the next edit starts from the latest name.
 */
package com.android.tuanlala.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.R;
import com.android.tuanlala.app.BaseActivity;
import com.android.tuanlala.utils.ObjectUtils;

/**
 * 个人资料：shows the avatar, nickname and phone number Fragment5 sends. The nickname, phone number
 * and password rows open TransparentActivity panels 3, 4 and 5; a new nickname or phone number
 * comes back as "data_result" and is shown.
 */
public class DataEditActivity extends BaseActivity {

    /**
     * Request codes for startActivityForResult. They have the same numbers as the show_type values
     * sent for these panels.
     */
    private static final int TO_NICK = 3;
    private static final int TO_PHONE = 4;

    @BindView(R.id.data_avatar)
    ImageView dataAvatar;
    @BindView(R.id.data_nick)
    TextView dataNick;
    @BindView(R.id.data_phone)
    TextView dataPhone;

    private String nick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_edit);
        ButterKnife.bind(this);
        initTitle(0, "个人资料");
        nick = getIntent().getStringExtra("member_nick");
        ObjectUtils.photoCircle(this, getIntent().getStringExtra("member_avatar"), dataAvatar);
        dataNick.setText(nick);
        dataPhone.setText(getIntent().getStringExtra("member_phone"));
    }

    @OnClick({R.id.data_nick_ll, R.id.data_phone_ll, R.id.data_password_ll})
    public void onClick(View view) {
        Intent intent = new Intent(this, TransparentActivity.class);
        switch (view.getId()) {
            case R.id.data_nick_ll://修改昵称
                intent.putExtra("show_type", 3);
                // panel 3 needs a non-null current nickname
                intent.putExtra("member_data", nick == null ? "" : nick);
                startActivityForResult(intent, TO_NICK);
                break;
            case R.id.data_phone_ll://设置手机号
                intent.putExtra("show_type", 4);
                startActivityForResult(intent, TO_PHONE);
                break;
            case R.id.data_password_ll://修改密码
                intent.putExtra("show_type", 5);
                // The password panel is started without a result because this screen shows nothing
                // that would change.
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled panel, or one that returns no intent, leaves both rows untouched.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String result = data.getStringExtra("data_result");
        switch (requestCode) {
            case TO_NICK:
                // nick is updated as well, so the next edit hands the panel the new name. If the
                // panel returned no "data_result", nick becomes null and the next click sends ""
                // instead.
                nick = result;
                dataNick.setText(result);
                break;
            case TO_PHONE:
                dataPhone.setText(result);
                break;
        }
    }
}
