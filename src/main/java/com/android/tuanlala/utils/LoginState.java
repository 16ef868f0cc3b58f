package com.android.tuanlala.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Login state, read from the "userthreedata" preferences that the login (SignActivity) and the
 * member info (MainActivity, Fragment5) write. Logged in means a stored id and password.
 */
public class LoginState {

    private static LoginState instance;

    private LoginState() {
    }

    public static synchronized LoginState getInstance() {
        if (instance == null) {
            instance = new LoginState();
        }
        return instance;
    }

    private SharedPreferences getSp(Context context) {
        return context.getSharedPreferences("userthreedata", Context.MODE_PRIVATE);
    }

    public boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getid(context)) && !TextUtils.isEmpty(getpd(context));
    }

    //用户ID，未登录为 ""
    public String getid(Context context) {
        return getSp(context).getString("threeid", "");
    }

    //用户密码，未登录为 ""
    public String getpd(Context context) {
        return getSp(context).getString("threepd", "");
    }

    /**
     * 0 昵称, 1 头像, 2 所在区域 zone, 3 城市, 6 登录类型 ("0" 为手机号登录, also when none is
     * stored). A missing text, or any other index, gives "".
     */
    public String getUserInfo(Context context, int index) {
        SharedPreferences sp = getSp(context);
        switch (index) {
            case 0:
                return sp.getString("threename", "");
            case 1:
                return sp.getString("threephoto", "");
            case 2:
                return sp.getString("threeploginzone", "");
            case 3:
                return sp.getString("threeplogincity", "");
            case 6:
                // SignActivity stores the login type as an int.
                return String.valueOf(sp.getInt("threeplogintype", 0));
            default:
                return "";
        }
    }
}
