/*
 * Shows the member's "mine" screen. When signed in it shows the name, avatar, order-status badges,
 * unread message count and commission; otherwise it shows a logged-out placeholder. initData picks
 * between the two states from LoginState and runs on every onStart and whenever MainActivity calls
 * setDataChange. For a signed-in member, GetDataNumber fetches member info over HTTP and fills the
 * views in its callback. The fetched nickname, photo, mobile and commission are kept in fields so
 * the click handler can pass them on to the edit screen and the withdrawal page. Almost every
 * click target checks login first and sends a logged-out user to LoginActivity.
 */
package com.android.tuanlala.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tuanlala.MainActivity;
import com.android.tuanlala.R;
import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.activity.BaseWeb;
import com.android.tuanlala.activity.MainTab;
import com.android.tuanlala.activity.mine.DataEditActivity;
import com.android.tuanlala.activity.mine.LoginActivity;
import com.android.tuanlala.model.member.MemberInfoData;
import com.android.tuanlala.model.member.MemberInfoDataCallback;
import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.LoginState;
import com.android.tuanlala.utils.MyLog;
import com.android.tuanlala.utils.ObjectUtils;
import com.android.tuanlala.view.dialog.MainMsg;
import com.elbbbird.android.socialsdk.SocialSDK;

import java.util.HashMap;

import okhttp3.Call;

//fragment——我的
public class Fragment5 extends Fragment implements MainActivity.DataChange {

    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.mine_money)
    LinearLayout mineMoney;
    @BindView(R.id.mine_exit)
    Button mineExit;
    @BindView(R.id.user_avatar)
    ImageView userAvatar;
    /**
     * Order-state badges, filled from the server counts. Each one is made INVISIBLE rather than
     * GONE when its count is 0 or less, so the surrounding layout keeps its place.
     */
    @BindView(R.id.num_dfk)
    TextView numDfk;
    @BindView(R.id.num_dfh)
    TextView numDfh;
    @BindView(R.id.num_dsh)
    TextView numDsh;
    @BindView(R.id.num_dpj)
    TextView numDpj;
    @BindView(R.id.num_msg)
    TextView num_msg;
    @BindView(R.id.mine_money_total)
    TextView mineMoneyTotal;
    @BindView(R.id.mine_money_use)
    TextView mineMoneyUse;
    /**
     * clickResetnetwork and progress are always handed together to ObjectUtils.GetDataNet along
     * with a numeric state code, which switches between the loading and retry views.
     */
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.num_dtk)
    TextView numDtk;
    private View view;
    /**
     * Host activity, cached in onCreateView. Every LoginState, SharedPreferences and Intent call
     * here goes through it, so none of them may run before the view is created.
     */
    private FragmentActivity mcontext;
    /**
     * Set in onCreateView, but GetDataNumber reads connectivity again before each request.
     */
    private boolean networkConnected;
    /**
     * Last known member values. nickname, photo and login_type come from LoginState in initData,
     * and the server response overwrites nickname and photo. mobile and commission are set only by
     * the response, so they stay null until one succeeds.
     */
    private String nickname;
    private String photo;
    private String mobile;
    private String commission;
    private String login_type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fragment5, container, false);
        // Binding must happen before initData runs, because every @BindView field is null until
        // then.
        ButterKnife.bind(this, view);
        mcontext = getActivity();
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        ((MainActivity) mcontext).setData(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads each time the fragment starts, so returning from the login or edit screens shows
        // fresh data.
        initData();
    }

    @Override
    public void setDataChange(int curr) {
        // curr is ignored; any change notification triggers a full reload.
        initData();
    }

    /**
     * Renders from local login state first. For a signed-in user it then starts an asynchronous
     * fetch that later overwrites the same views with server values.
     */
    private void initData() {
        if (LoginState.getInstance().isLogin(mcontext)) {
            nickname = LoginState.getInstance().getUserInfo(mcontext, 0);
            photo = LoginState.getInstance().getUserInfo(mcontext, 1);
            // Indices 0, 1 and 6 of the stored user info are read into nickname, photo and
            // login_type. login_type is read only here and is later used to choose which social
            // authorization to revoke on logout.
            login_type = LoginState.getInstance().getUserInfo(mcontext, 6);
            userName.setText(nickname);
            ObjectUtils.photoCircle(mcontext, photo, userAvatar);
            mineExit.setVisibility(View.VISIBLE);
            GetDataNumber();
        } else {
            // The logged-out branch hides every badge, the unread count and the commission row, so
            // nothing from an earlier signed-in render stays on screen.
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
            mineExit.setVisibility(View.GONE);
            userName.setText("未登录");
            userAvatar.setImageResource(R.mipmap.avater);
            mineMoney.setVisibility(View.GONE);
            numDfk.setVisibility(View.INVISIBLE);
            numDfh.setVisibility(View.INVISIBLE);
            numDsh.setVisibility(View.INVISIBLE);
            numDpj.setVisibility(View.INVISIBLE);
            numDtk.setVisibility(View.INVISIBLE);
            num_msg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fetches member info with the stored id and password sent as UID/UPSW headers. With no
     * network it only switches the retry view to state 4. The views are updated on the response
     * callback, not on return.
     */
    private void GetDataNumber() {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address = "https://www.shop.example/api/member/index";
            MyLog.e("地址", address);
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            HashMap<String, String> header = new HashMap<>();
            header.put("UID", getid);
            header.put("UPSW", getpd);
            HttpUtils.get(address, header, null, new MemberInfoDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                }

                @Override
                public void onResponse(MemberInfoData response, int id) {
                    // A null response is treated like no data (state 4). Any non-null response
                    // first resets the loading view to state 1, even when its code is not 0.
                    if (response == null) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
                    } else {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                        MemberInfoData.DataBean data = response.getData();
                        // Views change only for code 0 with a data body. Otherwise the previous
                        // values stay on screen.
                        if (response.getCode() == 0 && data != null) {
                            MemberInfoData.DataBean.MemberBean member = data.getMember();
                            if (member != null) {
                                nickname = member.getNickname();
                                photo = member.getPhoto();
                                mobile = member.getMobile();
                                // Persists the server name, photo and member id to the same
                                // preferences file that logout clears.
                                UpdataInfo(nickname, photo, member.getMid());
                                userName.setText(nickname);
                                ObjectUtils.photoCircle(mcontext, photo, userAvatar);
                            }
                            mineMoneyTotal.setText(data.getCommission_total());
                            // Kept so that the withdrawal click (ToObject type 3) can forward it
                            // as need_id.
                            commission = data.getCommission();
                            mineMoneyUse.setText(commission);
                            String msgUnreadCount = data.getMsgUnreadCount();
                            // A missing count or the exact string "0" hides the unread badge; any
                            // other value is shown as text.
                            if (msgUnreadCount == null || msgUnreadCount.equals("0")) {
                                num_msg.setVisibility(View.INVISIBLE);
                            } else {
                                num_msg.setVisibility(View.VISIBLE);
                                num_msg.setText("" + msgUnreadCount);
                            }
                            // For example, a dfkCount of 2 shows a badge reading "2", and 0 hides
                            // it. The four blocks below apply the same rule to the other counts.
                            if (data.getDfkCount() > 0) {
                                numDfk.setVisibility(View.VISIBLE);
                                numDfk.setText("" + data.getDfkCount());
                            } else {
                                numDfk.setVisibility(View.INVISIBLE);
                            }
                            if (data.getDfhCount() > 0) {
                                numDfh.setVisibility(View.VISIBLE);
                                numDfh.setText("" + data.getDfhCount());
                            } else {
                                numDfh.setVisibility(View.INVISIBLE);
                            }
                            if (data.getDshCount() > 0) {
                                numDsh.setVisibility(View.VISIBLE);
                                numDsh.setText("" + data.getDshCount());
                            } else {
                                numDsh.setVisibility(View.INVISIBLE);
                            }
                            if (data.getDpjCount() > 0) {
                                numDpj.setVisibility(View.VISIBLE);
                                numDpj.setText("" + data.getDpjCount());
                            } else {
                                numDpj.setVisibility(View.INVISIBLE);
                            }
                            if (data.getTkCount() > 0) {
                                numDtk.setVisibility(View.VISIBLE);
                                numDtk.setText("" + data.getTkCount());
                            } else {
                                numDtk.setVisibility(View.INVISIBLE);
                            }
                            // Parsed as base 10. For example, "5" shows the commission row and "0"
                            // removes it from the layout.
                            if (Integer.parseInt(data.getScomss(), 10) > 0) {
                                mineMoney.setVisibility(View.VISIBLE);
                            } else {
                                mineMoney.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
    }

    /**
     * Writes the three values to the private "userthreedata" preferences. commit() writes
     * synchronously, and its boolean result is not checked.
     */
    private void UpdataInfo(String uname, String avatar, String uid) {
        SharedPreferences sp = mcontext.getSharedPreferences("userthreedata", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("threename", uname);
        edit.putString("threephoto", avatar);
        edit.putString("threeid", uid);
        edit.commit();
    }

    /**
     * One handler serves every listed id and dispatches on view.getId().
     */
    @OnClick({R.id.user_ll, R.id.user_avatar, R.id.set, R.id.message, R.id.mine_order_all, R.id.mine_dingdang_1, R.id.mine_dingdang_2,
            R.id.mine_dingdang_3, R.id.mine_dingdang_4, R.id.mine_dingdang_5, R.id.mine_group, R.id.mine_score_detail, R.id.mine_lottery, R.id.mine_rank,
            R.id.mine_sign, R.id.mine_collect, R.id.mine_coupon, R.id.mine_address, R.id.mine_fans, R.id.mine_message, R.id.mine_money,
            R.id.mine_question, R.id.mine_about, R.id.mine_exit, R.id.mine_money_cash, R.id.click_resetnetwork_refresh})
    public void onClick(View view) {
        // Built on every click, but only the avatar and settings branches start it, with the
        // current photo, nickname and mobile.
        Intent intent_data = new Intent(mcontext, DataEditActivity.class);
        switch (view.getId()) {
            // Acts only when logged out; a click from a signed-in user does nothing.
            case R.id.user_ll://背景点击事件
                if (!LoginState.getInstance().isLogin(mcontext)) {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                }
                break;
            case R.id.user_avatar://头像点击事件
                if (LoginState.getInstance().isLogin(mcontext)) {
                    intent_data.putExtra("member_avatar", photo);
                    intent_data.putExtra("member_nick", nickname);
                    intent_data.putExtra("member_phone", mobile);
                    startActivity(intent_data);
                } else {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                }
                break;
            // Both message entries share one branch.
            case R.id.message://消息
            case R.id.mine_message:
                if (LoginState.getInstance().isLogin(mcontext)) {
                    ToObject("我的消息", 0);
                } else {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                }
                break;
            case R.id.set://设置
                if (LoginState.getInstance().isLogin(mcontext)) {
                    intent_data.putExtra("member_avatar", photo);
                    intent_data.putExtra("member_nick", nickname);
                    intent_data.putExtra("member_phone", mobile);
                    startActivity(intent_data);
                } else {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                }
                break;
            // ToOrder checks login itself. The order tabs use type 4 with tab indexes 0 to 5,
            // while group, collect and coupon use tab 0 with types 5, 6 and 7.
            case R.id.mine_order_all:
                ToOrder(0, 4);
                break;
            case R.id.mine_dingdang_1:
                ToOrder(1, 4);
                break;
            case R.id.mine_dingdang_2:
                ToOrder(2, 4);
                break;
            case R.id.mine_dingdang_3:
                ToOrder(3, 4);
                break;
            case R.id.mine_dingdang_4:
                ToOrder(4, 4);
                break;
            case R.id.mine_dingdang_5:
                ToOrder(5, 4);
                break;
            case R.id.mine_money://佣金
                if (LoginState.getInstance().isLogin(mcontext)) {
                    ToObject("我的佣金", 0);
                } else {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                }
                break;
            case R.id.mine_money_cash://提现
                if (LoginState.getInstance().isLogin(mcontext)) {
                    // Type 3 attaches the stored commission. If no member response has arrived
                    // yet, it is still null.
                    ToObject("提现", 3);
                } else {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                }
                break;
            case R.id.mine_group:
                ToOrder(0, 5);
                break;
            case R.id.mine_lottery:
                if (LoginState.getInstance().isLogin(mcontext)) {
                    ToObject("我的抽奖", 0);
                } else {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                }
                break;
            case R.id.mine_collect:
                ToOrder(0, 6);
                break;
            case R.id.mine_coupon:
                ToOrder(0, 7);
                break;
            case R.id.mine_address:
                if (LoginState.getInstance().isLogin(mcontext)) {
                    ToObject("收货地址", 0);
                } else {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                }
                break;
            case R.id.mine_rank:
                if (LoginState.getInstance().isLogin(mcontext)) {
                    ToObject("拼团王", 0);
                } else {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                }
                break;
            case R.id.mine_fans:
                if (LoginState.getInstance().isLogin(mcontext)) {
                    ToObject("我的粉丝", 0);
                } else {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                }
                break;
            case R.id.mine_score_detail://积分
                if (LoginState.getInstance().isLogin(mcontext)) {
                    // Score and sign-in open plain web pages through BaseWeb rather than
                    // BaseObject.
                    toWeb("https://www.shop.example/score/index");
                } else {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                }
                break;
            case R.id.mine_sign://签到
                if (LoginState.getInstance().isLogin(mcontext)) {
                    toWeb("https://www.shop.example/sign/index");
                } else {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                }
                break;
            case R.id.mine_question:
                // Question and about open without a login check. Question passes an empty title
                // and relies on type 1 to add its page URL.
                ToObject("", 1);
                break;
            case R.id.mine_about:
                ToObject("关于我们", 0);
                break;
            case R.id.mine_exit:
                // Nothing is cleared until the user confirms; all logout work happens in onSure.
                final MainMsg mainMsg = new MainMsg(mcontext);
                mainMsg.show(mcontext.getWindow().getDecorView(), 0, "是否退出登录？");
                mainMsg.setOnSetSureClickListener(new MainMsg.OnSetSureClickListener() {
                    @Override
                    public void onSure() {
                        // Revokes the SocialSDK authorization matching login_type "1", "2" or "3".
                        // Any other value skips the revocation but still clears local data.
                        if (login_type.equals("1")) {
                            SocialSDK.revokeWeibo(getActivity());
                        } else if (login_type.equals("2")) {
                            SocialSDK.revokeWeChat(getActivity());
                        } else if (login_type.equals("3")) {
                            SocialSDK.revokeQQ(getActivity());
                        }
                        // Clears the whole preferences file that UpdataInfo writes.
                        SharedPreferences sp = mcontext.getSharedPreferences("userthreedata",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.clear();
                        editor.commit();
                        mineExit.setVisibility(View.GONE);
                        // Re-renders according to whatever LoginState now reports, then closes the
                        // dialog.
                        initData();
                        mainMsg.close();
                    }
                });
                break;
            case R.id.click_resetnetwork_refresh:
                // The retry button switches the view to state 3 and then reloads through the same
                // path as onStart.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                initData();
                break;
        }
    }

    /**
     * Opens BaseWeb with the given address under the "web_url" extra.
     */
    private void toWeb(String url) {
        Intent intent = new Intent(getActivity(), BaseWeb.class);
        intent.putExtra("web_url", url);
        startActivity(intent);
    }

    /**
     * Opens BaseObject with a title, plus one extra chosen by type. Types 1 and 2 add a fixed page
     * URL, type 3 adds the commission as need_id, and type 0 or any other value adds nothing more.
     */
    private void ToObject(String title, int type) {
        Intent intent_q = new Intent(getActivity(), BaseObject.class);
        intent_q.putExtra("title", title);
        switch (type) {
            case 1:
                intent_q.putExtra("web_url", "https://www.shop.example/content/index/22");
                break;
            case 2:
                intent_q.putExtra("web_url", "https://www.shop.example/content/index/23");
                break;
            case 3:
                intent_q.putExtra("need_id", commission);
                break;
        }
        startActivity(intent_q);
    }

    /**
     * Opens MainTab on the given tab index and section type. A logged-out user goes to
     * LoginActivity instead.
     */
    private void ToOrder(int tab, int type) {
        if (LoginState.getInstance().isLogin(mcontext)) {
            Intent intent = new Intent(mcontext, MainTab.class);
            intent.putExtra("tabsort_id", tab);
            intent.putExtra("tabsort_type", type);
            startActivity(intent);
        } else {
            startActivity(new Intent(mcontext, LoginActivity.class));
        }
    }
}
