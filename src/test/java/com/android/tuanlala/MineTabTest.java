/*
 * Checks the mine tab, Fragment5, for a logged-in member and for a guest. For a member, the
 * profile, balances and order counts must come from the server, and each entry must start its
 * screen with exact extras. For a guest, the member entries must open the login screen. It also
 * checks the two-step logout popup. openLoggedIn waits for the server's counts before any check.
 * expect compares the started intent's class and its sorted extras, and every tap goes through
 * click.
 */
package com.android.tuanlala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.activity.BaseWeb;
import com.android.tuanlala.activity.MainTab;
import com.android.tuanlala.activity.mine.DataEditActivity;
import com.android.tuanlala.activity.mine.LoginActivity;
import com.android.tuanlala.fragment.Fragment5;
import com.android.tuanlala.fragment.member.Fragment_Mine_Address;
import com.android.tuanlala.utils.LoginState;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MineTabTest extends AppTest {

    @Before
    public void grantPermissions() {
        // granted, so the main screen's permission request starts no screen of its own
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void loggedInTheTabShowsTheServersProfileAndAnEntryOpensItsScreen() {
        login(PHONE, PASSWORD);
        MainActivity main = startMain();
        Fragment5 mine = openLoggedIn(main);
        // These values are the server's record for the member logged in with PHONE and PASSWORD.
        assertEquals("小橙", text(mine, R.id.user_name));
        assertEquals("268.50", text(mine, R.id.mine_money_total));
        assertEquals("120.00", text(mine, R.id.mine_money_use));
        // The counts are listed in the order dfk, dfh, dsh, dpj, dtk and joined into one string,
        // so a single assertion covers all five.
        assertEquals("[2, 5, 3, 4, 3]", Arrays.asList(text(mine, R.id.num_dfk), text(mine, R.id.num_dfh),
                text(mine, R.id.num_dsh), text(mine, R.id.num_dpj), text(mine, R.id.num_dtk)).toString());
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.mine_money).getVisibility());
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.mine_exit).getVisibility());

        mine.getView().findViewById(R.id.mine_address).performClick();
        final BaseObject page = next(main, BaseObject.class);
        assertTrue(shownFragment(page, R.id.frament) instanceof Fragment_Mine_Address);
        // Both of this member's addresses must be shown.
        until("the member's addresses", () -> shown(page).contains("张一") && shown(page).contains("王三"));
        // A name from an address outside this member's list must not appear.
        assertFalse(shown(page).contains("赵四"));
    }

    @Test
    public void loggedInEveryEntryOpensItsScreen() {
        login(PHONE, PASSWORD);
        MainActivity main = startMain();
        Fragment5 mine = openLoggedIn(main);
        // The avatar and the settings entry must pass the same three profile extras. expect sorts
        // the keys, so avatar, nick and phone appear in alphabetical order.
        String edit = "member_avatar=https://www.shop.example/img/avatar1.png member_nick=小橙 member_phone=13800000001";
        expect(mine, R.id.user_avatar, DataEditActivity.class, edit);
        expect(mine, R.id.set, DataEditActivity.class, edit);
        expect(mine, R.id.message, BaseObject.class, "title=我的消息");
        expect(mine, R.id.mine_message, BaseObject.class, "title=我的消息");
        // All order entries share tabsort_type 4, with tabsort_id 0 for the whole list and 1 to 5
        // for each status row.
        expect(mine, R.id.mine_order_all, MainTab.class, "tabsort_id=0 tabsort_type=4");
        expect(mine, R.id.mine_dingdang_1, MainTab.class, "tabsort_id=1 tabsort_type=4");
        expect(mine, R.id.mine_dingdang_2, MainTab.class, "tabsort_id=2 tabsort_type=4");
        expect(mine, R.id.mine_dingdang_3, MainTab.class, "tabsort_id=3 tabsort_type=4");
        expect(mine, R.id.mine_dingdang_4, MainTab.class, "tabsort_id=4 tabsort_type=4");
        expect(mine, R.id.mine_dingdang_5, MainTab.class, "tabsort_id=5 tabsort_type=4");
        expect(mine, R.id.mine_group, MainTab.class, "tabsort_id=0 tabsort_type=5");
        expect(mine, R.id.mine_collect, MainTab.class, "tabsort_id=0 tabsort_type=6");
        expect(mine, R.id.mine_coupon, MainTab.class, "tabsort_id=0 tabsort_type=7");
        expect(mine, R.id.mine_money, BaseObject.class, "title=我的佣金");
        // need_id carries the usable balance shown in mine_money_use, "120.00".
        expect(mine, R.id.mine_money_cash, BaseObject.class, "need_id=120.00 title=提现");
        expect(mine, R.id.mine_lottery, BaseObject.class, "title=我的抽奖");
        expect(mine, R.id.mine_address, BaseObject.class, "title=收货地址");
        expect(mine, R.id.mine_rank, BaseObject.class, "title=拼团王");
        expect(mine, R.id.mine_fans, BaseObject.class, "title=我的粉丝");
        expect(mine, R.id.mine_score_detail, BaseWeb.class, "web_url=https://www.shop.example/score/index");
        expect(mine, R.id.mine_sign, BaseWeb.class, "web_url=https://www.shop.example/sign/index");
        // "title=" means a title key is present with an empty or null value, because expect writes
        // null as an empty string.
        expect(mine, R.id.mine_question, BaseObject.class, "title= web_url=https://www.shop.example/content/index/22");
        expect(mine, R.id.mine_about, BaseObject.class, "title=关于我们");
        // the header itself does nothing for a member
        click(mine, R.id.user_ll);
        // getNextStartedActivity takes each intent as it is read. Every expect has already taken
        // its own, so null here means user_ll started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void loggedOutTheMembersEntriesOpenTheLogin() {
        // No login call is made, so the tab is opened as a guest.
        final Fragment5 mine = open(startMain());
        until("the logged-out state", () -> "未登录".equals(text(mine, R.id.user_name)));
        assertEquals(View.GONE, mine.getView().findViewById(R.id.mine_exit).getVisibility());
        assertEquals(View.GONE, mine.getView().findViewById(R.id.mine_money).getVisibility());
        // Counts turn INVISIBLE for a guest, keeping their layout space, while exit and commission
        // turn GONE.
        assertEquals(View.INVISIBLE, mine.getView().findViewById(R.id.num_dfk).getVisibility());
        for (int id : new int[]{R.id.user_ll, R.id.user_avatar, R.id.set, R.id.message, R.id.mine_message,
                R.id.mine_order_all, R.id.mine_dingdang_1, R.id.mine_dingdang_5, R.id.mine_group, R.id.mine_collect,
                R.id.mine_coupon, R.id.mine_lottery, R.id.mine_address,
                R.id.mine_rank, R.id.mine_fans, R.id.mine_score_detail, R.id.mine_sign}) {
            // The extras string is empty, so the login screen must be started with no extras at
            // all.
            expect(mine, id, LoginActivity.class, "");
        }
        // help and about us are for everyone
        expect(mine, R.id.mine_question, BaseObject.class, "title= web_url=https://www.shop.example/content/index/22");
        expect(mine, R.id.mine_about, BaseObject.class, "title=关于我们");
    }

    @Test
    public void exitAsksFirstThenLogsOut() {
        login(PHONE, PASSWORD);
        Fragment5 mine = openLoggedIn(startMain());
        click(mine, R.id.mine_exit);
        // The confirm box is a PopupWindow, and getLatestPopupWindow returns the one the exit tap
        // just opened.
        PopupWindow box = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(box.isShowing());
        assertEquals("是否退出登录？", ((TextView) box.getContentView().findViewById(R.id.dialog_main_msg_text)).getText().toString());

        // 取消 keeps the member
        box.getContentView().findViewById(R.id.dialog_main_msg_cancel).performClick();
        assertFalse(box.isShowing());
        // Cancel only closes the box and leaves the login state stored for this activity
        // unchanged.
        assertTrue(LoginState.getInstance().isLogin(mine.getActivity()));

        click(mine, R.id.mine_exit);
        // The box is fetched again because the second tap opens a new popup.
        box = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        box.getContentView().findViewById(R.id.dialog_main_msg_sure).performClick();
        assertFalse(box.isShowing());
        assertFalse(LoginState.getInstance().isLogin(mine.getActivity()));
        // The header must read as logged out straight after the tap, with no restart of the tab.
        assertEquals("未登录", text(mine, R.id.user_name));
        assertEquals(View.GONE, mine.getView().findViewById(R.id.mine_exit).getVisibility());
        assertEquals(View.GONE, mine.getView().findViewById(R.id.mine_money).getVisibility());
        // After logout, an order entry that opened MainTab before now leads to login.
        expect(mine, R.id.mine_order_all, LoginActivity.class, "");
    }

    private static Fragment5 open(final MainActivity main) {
        main.findViewById(R.id.mian_tab_rl_5).performClick();
        // Tab 5's fragment is tagged "TAG5" and must be visible before it is returned.
        until("the tab is shown", () -> main.getSupportFragmentManager().findFragmentByTag("TAG5").isVisible());
        return (Fragment5) main.getSupportFragmentManager().findFragmentByTag("TAG5");
    }

    private static Fragment5 openLoggedIn(MainActivity main) {
        final Fragment5 mine = open(main);
        // num_dfh turns VISIBLE only once the member's counts have loaded, so the wait keys on
        // that view.
        until("the server's counts", () -> mine.getView().findViewById(R.id.num_dfh).getVisibility() == View.VISIBLE);
        return mine;
    }

    private static String text(Fragment5 mine, int id) {
        return ((TextView) mine.getView().findViewById(id)).getText().toString();
    }

    /** A tap the way a user makes one: the next tap is let through only after the looper ran. */
    private static void click(Fragment5 mine, int id) {
        mine.getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The entry starts the screen with exactly the given extras ("key=value", space separated, sorted). */
    private static void expect(Fragment5 mine, int id, Class<? extends Activity> screen, String extras) {
        click(mine, id);
        // The id's resource entry name labels each failure, so the message shows which entry
        // failed.
        String name = mine.getResources().getResourceEntryName(id);
        Intent intent = shadowOf(mine.getActivity()).getNextStartedActivity();
        assertTrue(name + " started nothing", intent != null);
        assertEquals(name, screen.getName(), intent.getComponent().getClassName());
        List<String> actual = new ArrayList<>();
        Bundle b = intent.getExtras();
        if (b != null) {
            for (String k : b.keySet()) {
                // A key with a null value still shows up as "key=", as in the "title=" cases.
                actual.add(k + "=" + (b.get(k) == null ? "" : b.get(k)));
            }
        }
        // Sorting in natural order makes the comparison independent of the Bundle's key order.
        actual.sort(null);
        // An intent with no extras joins to the empty string, which is what the login cases
        // expect.
        assertEquals(name, extras, String.join(" ", actual));
    }
}
