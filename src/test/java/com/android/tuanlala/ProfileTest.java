/*
 * Covers the member profile screen, DataEditActivity, and the TransparentActivity panels it opens
 * for the nickname, the phone number and the password. A test opens a panel by clicking a row,
 * fills fields with type(), submits with click(), and then checks both the panel's state and the
 * member's record in server.store. Where the profile must show the change, giveBack() hands the
 * panel's result back to it. click() idles the main looper after each tap, so work the tap posted
 * has run before the next check.
 */
package com.android.tuanlala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.android.tuanlala.activity.mine.DataEditActivity;
import com.android.tuanlala.activity.mine.TransparentActivity;
import com.android.tuanlala.utils.LoginState;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.MemberRoutes;
import server.ShopServer;

/**
 * The profile, DataEditActivity and TransparentActivity panels 3 (nickname), 4 (phone
 * number) and 5 (password). Members 3 and 4 (password 000000) take the phone and password changes,
 * so the other tests still log in as they were.
 */
public class ProfileTest extends AppTest {

    @Test
    public void mineTabProfileChangesTheNickname() {
        login(PHONE, PASSWORD);
        MainActivity main = startMain();
        click(main, R.id.mian_tab_rl_5);
        // 268.50 appearing on the mine tab marks the member data as loaded before set is tapped.
        until("the member's data arrives", () -> shown(main).contains("268.50"));
        click(main, R.id.set);
        DataEditActivity edit = next(main, DataEditActivity.class);
        assertEquals("小橙", text(edit, R.id.data_nick));
        assertEquals(PHONE, text(edit, R.id.data_phone));

        click(edit, R.id.data_nick_ll);
        TransparentActivity panel = next(edit, TransparentActivity.class);
        assertEquals("小橙", text(panel, R.id.ll_change_edit));
        type(panel, R.id.ll_change_edit, "橙子");
        click(panel, R.id.ll_change_yes);
        until("the panel closes", panel::isFinishing);
        assertEquals("橙子", member("1").get("nickname").getAsString());
        giveBack(edit, panel);
        // The new nick appears on the profile only after giveBack has delivered the panel's
        // result.
        assertEquals("橙子", text(edit, R.id.data_nick));
    }

    @Test
    public void nicknamePanelStaysWhenTheUserComesBackFromAnotherApp() {
        login(PHONE, PASSWORD);
        DataEditActivity edit = profile("小橙", PHONE);
        click(edit, R.id.data_nick_ll);
        // The panel is built with a controller from the intent the profile started, so its
        // lifecycle can be driven one step at a time.
        ActivityController<TransparentActivity> panel = build(TransparentActivity.class, shadowOf(edit).getNextStartedActivity()).setup();
        type(panel.get(), R.id.ll_change_edit, "橙子");
        // Leaving for another app and coming back runs pause through resume; the panel must
        // neither finish nor lose the typed text.
        panel.pause().stop().restart().start().resume();
        assertFalse(panel.get().isFinishing());
        assertEquals("橙子", text(panel.get(), R.id.ll_change_edit));
    }

    @Test
    public void phoneChangesWithTheCodeSentToIt() {
        login("13800000003", "000000");
        DataEditActivity edit = profile("阿青", "13800000003");
        click(edit, R.id.data_phone_ll);
        TransparentActivity panel = next(edit, TransparentActivity.class);
        type(panel, R.id.ll_sign_phone, "13900000033");
        click(panel, R.id.ll_sign_code_send);
        // The send button's label turns into a 重新发送( countdown once the code has gone out.
        until("the countdown runs", () -> text(panel, R.id.ll_sign_code_send).startsWith("重新发送("));
        assertTrue(toasted("验证码已发送"));

        // Prefixing x to the code the server sent gives a wrong code, which is refused while the
        // panel stays open.
        type(panel, R.id.ll_sign_code, "x" + MemberRoutes.sentCode("13900000033"));
        click(panel, R.id.ll_change_yes);
        until("the wrong code is refused", () -> toasted("验证码错误"));
        assertFalse(panel.isFinishing());

        type(panel, R.id.ll_sign_code, MemberRoutes.sentCode("13900000033"));
        click(panel, R.id.ll_change_yes);
        until("the panel closes", panel::isFinishing);
        assertEquals("13900000033", member("3").get("mobile").getAsString());
        giveBack(edit, panel);
        assertEquals("13900000033", text(edit, R.id.data_phone));
    }

    @Test
    public void passwordChangeKeepsTheLoginAndTakesTheNewPassword() {
        login("13800000004", "000000");
        DataEditActivity edit = profile("阿紫", "13800000004");
        click(edit, R.id.data_password_ll);
        TransparentActivity panel = next(edit, TransparentActivity.class);
        assertEquals("请输入旧密码", ((TextView) panel.findViewById(R.id.ll_change_pd_old)).getHint().toString());
        // The stored login password is read before the change so the test can show that the update
        // replaced it.
        String before = LoginState.getInstance().getpd(panel);
        type(panel, R.id.ll_change_pd_old, "000000");
        type(panel, R.id.ll_change_pd_new, "abcdef");
        type(panel, R.id.ll_change_pd_newagain, "abcdef");
        click(panel, R.id.ll_change_yes);
        until("the panel closes", panel::isFinishing);
        assertTrue(toasted("更新成功"));
        String now = LoginState.getInstance().getpd(panel);
        assertNotEquals(before, now);
        // The locally stored value equals the member's password field on the server, whatever form
        // the server keeps it in.
        assertEquals(member("4").get("password").getAsString(), now);

        // Clearing userthreedata drops the saved login, so the next login has to use the new
        // password abcdef; member id "4" afterwards shows that it worked.
        RuntimeEnvironment.getApplication().getSharedPreferences("userthreedata", 0).edit().clear().commit();
        login("13800000004", "abcdef");
        assertEquals("4", LoginState.getInstance().getid(panel));
    }

    @Test
    public void passwordMistakesAreRefused() {
        login(PHONE, PASSWORD);
        DataEditActivity edit = profile("小橙", PHONE);
        click(edit, R.id.data_password_ll);
        TransparentActivity panel = next(edit, TransparentActivity.class);
        type(panel, R.id.ll_change_pd_new, "abcdef");
        type(panel, R.id.ll_change_pd_newagain, "abcdeg");
        click(panel, R.id.ll_change_yes);
        // The mismatch is asserted without until, straight after click's looper idle, while the
        // old password field is still empty.
        assertTrue(toasted("两次密码输入不一致"));
        type(panel, R.id.ll_change_pd_old, "999999");
        type(panel, R.id.ll_change_pd_newagain, "abcdef");
        click(panel, R.id.ll_change_yes);
        // With the new passwords now matching, the wrong old password 999999 is sent on and
        // refused by the server.
        until("the server's refusal", () -> toasted("原密码错误"));
        assertFalse(panel.isFinishing());
        // The local password still equals member 1's stored one, so neither side changed.
        assertEquals(LoginState.getInstance().getpd(panel), member("1").get("password").getAsString());
    }

    /** The profile screen as the mine tab opens it for this member. */
    private static DataEditActivity profile(String nick, String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataEditActivity.class);
        intent.putExtra("member_avatar", "");
        intent.putExtra("member_nick", nick);
        intent.putExtra("member_phone", phone);
        // The extras carry an empty avatar and the given nick and phone.
        return open(DataEditActivity.class, intent);
    }

    /** Hands the panel's result back to the profile screen that opened it for a result. */
    private static void giveBack(DataEditActivity edit, TransparentActivity panel) {
        // receiveResult matches panel.getIntent() to the request the profile started for a result,
        // then delivers the panel's result code and data.
        shadowOf(edit).receiveResult(panel.getIntent(), shadowOf(panel).getResultCode(), shadowOf(panel).getResultIntent());
    }

    private static JsonObject member(String mid) {
        // Finds the member's record by mid in the members array.
        return ShopServer.find(server.store.array("members"), "mid", mid);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, so checks straight after a click
        // see its effect.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sets the text directly and does not idle the looper.
     */
    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }
}
