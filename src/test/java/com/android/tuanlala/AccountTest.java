/*
 * Robolectric tests that drive SignActivity with the click and type helpers and check the outcome
 * in LoginState, the toasts and the test server's members and sent codes. Each test reaches
 * SignActivity through signScreen from a LoginActivity, opened from the mine tab or built
 * directly. Server replies come later, so their results are awaited with until, while the
 * empty-field toasts are asserted right after the tap.
 */
package com.android.tuanlala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.android.tuanlala.activity.mine.LoginActivity;
import com.android.tuanlala.activity.mine.SignActivity;
import com.android.tuanlala.utils.LoginState;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.MemberRoutes;
import server.ShopServer;

/** Login and register, LoginActivity → SignActivity. */
public class AccountTest extends AppTest {

    @Test
    public void mineTabLoginKeepsTheMember() {
        MainActivity main = startMain();
        click(main, R.id.mian_tab_rl_5);
        click(main, R.id.user_ll);
        LoginActivity entry = next(main, LoginActivity.class);
        SignActivity sign = signScreen(entry);
        type(sign, R.id.ll_login_phone, PHONE);
        type(sign, R.id.ll_login_pd, PASSWORD);
        click(sign, R.id.login);
        until("the login holds", () -> LoginState.getInstance().isLogin(sign));
        // The kept id must be "1", the member that PHONE logs in as.
        assertEquals("1", LoginState.getInstance().getid(sign));
        assertTrue(toasted("登录成功"));
        assertTrue(sign.isFinishing() && entry.isFinishing());
        // LoginActivity finishes with result code 1 for the activity that opened it.
        assertEquals(1, shadowOf(entry).getResultCode());
        // back on the mine tab, the member's data comes with the kept login
        click(main, R.id.mian_tab_rl_1);
        click(main, R.id.mian_tab_rl_5);
        until("the mine tab shows the member", () -> shown(main).contains("小橙") && shown(main).contains("268.50"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        SignActivity sign = signScreen(build(LoginActivity.class).setup().get());
        type(sign, R.id.ll_login_phone, PHONE);
        type(sign, R.id.ll_login_pd, "000000");
        click(sign, R.id.login);
        until("the refusal", () -> toasted("账号或密码错误"));
        assertFalse(LoginState.getInstance().isLogin(sign));
        assertFalse(sign.isFinishing());
    }

    @Test
    public void emptyFieldsShowTheCodesMessages() {
        SignActivity sign = signScreen(build(LoginActivity.class).setup().get());
        type(sign, R.id.ll_login_phone, PHONE);
        click(sign, R.id.login);
        assertTrue(toasted("请输入密码"));
        // Switches to the register form; ll_sign_phone is still empty, since only the login phone
        // field was filled.
        click(sign, R.id.login_radio_sign);
        click(sign, R.id.ll_sign_code_send);
        assertTrue(toasted("请输入手机号码"));
        type(sign, R.id.ll_sign_phone, "13900000077");
        click(sign, R.id.login);
        assertTrue(toasted("请输入验证码"));
        // The missing-code check stops the register before any request, so the server records no
        // code for this phone.
        assertNull(MemberRoutes.sentCode("13900000077"));
    }

    @Test
    public void codeStartsTheCountdownAndRegisterCreatesTheMember() {
        final String phone = "13900000088";
        SignActivity sign = signScreen(build(LoginActivity.class).setup().get());
        click(sign, R.id.login_radio_sign);
        assertEquals("注册", text(sign, R.id.login));
        type(sign, R.id.ll_sign_phone, phone);
        click(sign, R.id.ll_sign_code_send);
        // Waits first for the countdown label to appear, then for exactly 重新发送(58)秒, which pins
        // both its format and that it ticks.
        until("the countdown runs", () -> text(sign, R.id.ll_sign_code_send).startsWith("重新发送("));
        assertTrue(toasted("验证码已发送"));
        until("it counts down", () -> "重新发送(58)秒".equals(text(sign, R.id.ll_sign_code_send)));
        assertFalse(sign.findViewById(R.id.ll_sign_code_send).isClickable());
        String code = MemberRoutes.sentCode(phone);
        assertNotNull(code);

        type(sign, R.id.ll_sign_code, code);
        type(sign, R.id.ll_sign_pd, "abc123");
        click(sign, R.id.login);
        until("the new member is logged in", () -> LoginState.getInstance().isLogin(sign));
        assertNotNull(member(phone));
        assertTrue(sign.isFinishing());

        // logged out, the new member logs in with the password it chose
        RuntimeEnvironment.getApplication().getSharedPreferences("userthreedata", 0).edit().clear().commit();
        login(phone, "abc123");
        assertEquals(member(phone).get("mid").getAsString(), LoginState.getInstance().getid(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aRegisteredPhoneGetsNoCode() {
        SignActivity sign = signScreen(build(LoginActivity.class).setup().get());
        click(sign, R.id.login_radio_sign);
        type(sign, R.id.ll_sign_phone, "13800000002");
        click(sign, R.id.ll_sign_code_send);
        until("the refusal", () -> toasted("该手机号已注册"));
        // The label stays 获取验证码: a refused phone starts no countdown.
        assertEquals("获取验证码", text(sign, R.id.ll_sign_code_send));
        assertNull(MemberRoutes.sentCode("13800000002"));
    }

    private static JsonObject member(String phone) {
        // The member whose mobile matches, looked up in the store's members array.
        return ShopServer.find(server.store.array("members"), "mobile", phone);
    }

    private static SignActivity signScreen(LoginActivity entry) {
        click(entry, R.id.login_phone);
        return next(entry, SignActivity.class);
    }

    /** Taps the view and lets the tap settle (ButterKnife lets the next tap through after that). */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }
}
