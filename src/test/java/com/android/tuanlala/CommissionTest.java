/*
 * Robolectric tests of the commission screens reached from the mine tab. BaseObject hosts the
 * commission list, the withdrawal form and its records, and shownFragment tells which page is
 * hosted. The main test goes from the commission list to the withdrawal form, posts a withdrawal
 * and follows it to the records. After the post it checks the server's store, through member1 and
 * newest, and the screens. A second test sends invalid amounts and checks that nothing changes. A
 * third checks that a member with zero commission has no commission entry.
 */
package com.android.tuanlala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.fragment.member.Fragment_Mine_Money;
import com.android.tuanlala.fragment.member.Fragment_Mine_Money_Cash;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

/**
 * Commission (Fragment_Mine_Money type 0), withdrawal (Fragment_Mine_Money_Cash) and its
 * records (Fragment_Mine_Money type 1), from the mine tab.
 */
public class CommissionTest extends AppTest {

    @Test
    public void commissionListLeadsToAWithdrawalThatTheRecordsShow() {
        login(PHONE, PASSWORD);
        // mineTab returns only after the member's profile has filled mine_money_use, so the
        // entry's visibility is settled before it is checked.
        MainActivity main = mineTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_money).getVisibility());
        main.findViewById(R.id.mine_money).performClick();
        BaseObject money = next(main, BaseObject.class);
        // The commission list and the records both use Fragment_Mine_Money; the records are
        // checked the same way after the withdrawal.
        assertTrue(shownFragment(money, R.id.frament) instanceof Fragment_Mine_Money);
        RecyclerView commissions = (RecyclerView) money.findViewById(R.id.listView);
        // 268.50 is a total shown above the list and +22.50 one commission row; both must be
        // bound.
        until("the commissions", () -> rows(commissions).contains("268.50") && rows(commissions).contains("+22.50"));

        // The bottom 提现 bar opens the withdrawal form as a second BaseObject.
        money.findViewById(R.id.ll_bottom_cash).performClick();
        BaseObject cash = next(money, BaseObject.class);
        assertTrue(shownFragment(cash, R.id.frament) instanceof Fragment_Mine_Money_Cash);
        // 120.00 is the member's withdrawable commission before this test posts anything.
        until("the amount to withdraw", () -> shown(cash).contains("120.00"));
        assertTrue(shown(cash).contains("24小时内到账，法定节假日3天到账，提现范围10-5000元"));
        // click also idles the main looper, so the method popup is shown before it is read.
        click(cash, R.id.cash_style);
        View methods = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // showing finds the view whose text is exactly 微信; a view whose text only contains it
        // would not match.
        showing(methods, "微信").performClick();
        assertEquals("微信", ((TextView) cash.findViewById(R.id.cash_style)).getText().toString());
        // fill writes the same name and account every time, so only the amount changes between the
        // posts.
        fill(cash, "50");
        click(cash, R.id.cash_post);
        // On success the form finishes itself, which is what isFinishing reports.
        until("the form closes", cash::isFinishing);
        assertTrue(ShadowToast.showedToast("提现成功"));
        // The member's commission drops by the amount: 120.00 − 50 = 70.00.
        assertEquals("70.00", ShopServer.str(member1(), "commission"));
        JsonObject sent = newest("withdrawals");
        // Type 2 is what the server stores for the 微信 method chosen above.
        assertEquals("50.00 2 张一 13900000001", ShopServer.str(sent, "amount") + " " + ShopServer.str(sent, "type") + " "
                + ShopServer.str(sent, "realname") + " " + ShopServer.str(sent, "account"));

        // After the form closes, the records open as the next screen.
        BaseObject records = next(cash, BaseObject.class);
        assertTrue(shownFragment(records, R.id.frament) instanceof Fragment_Mine_Money);
        RecyclerView log = (RecyclerView) records.findViewById(R.id.listView);
        until("the new record", () -> rows(log).contains("￥50.00") && rows(log).contains("审核中"));
        // 112.00 withdrawn before, and this one
        assertTrue(rows(log).contains("162.00"));
    }

    @Test
    public void refusedWithdrawalsShowTheirMessagesAndChangeNothing() {
        login(PHONE, PASSWORD);
        MainActivity main = mineTab();
        // mine_money_cash goes straight to the withdrawal form, without passing through the
        // commission list.
        main.findViewById(R.id.mine_money_cash).performClick();
        BaseObject cash = next(main, BaseObject.class);
        // The starting balance and record count are taken before any attempt, so the checks at the
        // end compare against them.
        String left = ShopServer.str(member1(), "commission");
        int records;
        // The withdrawals array is counted under the store's lock, as the other reads of the store
        // are.
        synchronized (server.store) {
            records = server.store.array("withdrawals").size();
        }
        until("the amount to withdraw", () -> shown(cash).contains(left));

        click(cash, R.id.cash_post);
        // With every field empty the form refuses by itself, so the toast is already there right
        // after the tap and there is no wait.
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());

        // below the config's limit_min: the server's refusal is shown
        fill(cash, "5");
        // The amount 5 passes the form's own checks, so the refusal has to come from the server,
        // and the test waits for it.
        click(cash, R.id.cash_post);
        until("the limits refusal", () -> ShadowToast.showedToast("提现金额须在10-5000元之间"));

        // more than there is: the form warns while typing, the server refuses
        fill(cash, "200");
        // Setting the text fires the form's watcher, which compares 200 with the balance shown and
        // warns at once.
        assertTrue(ShadowToast.showedToast("已超出可提现金额"));
        // The form still posts, and the server refuses with its own balance message.
        click(cash, R.id.cash_post);
        until("the balance refusal", () -> ShadowToast.showedToast("可提现佣金不足"));

        // None of the three attempts closes the form, changes the balance or adds a record.
        assertFalse(cash.isFinishing());
        assertEquals(left, ShopServer.str(member1(), "commission"));
        synchronized (server.store) {
            assertEquals(records, server.store.array("withdrawals").size());
        }
    }

    @Test
    public void memberWithoutCommissionHasNoCommissionEntry() {
        // Member 13800000002 has 0.00 commission and the name 小蓝 shown in the profile.
        login("13800000002", "654321");
        MainActivity main = startMain();
        main.findViewById(R.id.mian_tab_rl_5).performClick();
        // The wait ends on 0.00 specifically, so member 2's profile, not an empty field, is what
        // gets checked.
        until("member 2's profile", () -> "0.00".equals(((TextView) main.findViewById(R.id.mine_money_use)).getText().toString()));
        assertTrue(shown(main).contains("小蓝"));
        // With no commission, the commission entry is GONE, not just empty.
        assertEquals(View.GONE, main.findViewById(R.id.mine_money).getVisibility());
    }

    // ---------------------------------------------------------------- steps

    /** The mine tab once the member's profile (its commission) has come. */
    private static MainActivity mineTab() {
        MainActivity main = startMain();
        main.findViewById(R.id.mian_tab_rl_5).performClick();
        // A non-empty text means the profile request has answered, whatever the amount.
        until("the commission on the mine tab", () -> ((TextView) main.findViewById(R.id.mine_money_use)).getText().length() > 0);
        return main;
    }

    /** A tap, then the main looper runs what it posted (ButterKnife lets the next tap through). */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Tasks the click posted run now, so popups and toasts are there when the next line looks.
        ShadowLooper.idleMainLooper();
    }

    private static void fill(Activity cash, String amount) {
        ((TextView) cash.findViewById(R.id.cash_name)).setText("张一");
        ((TextView) cash.findViewById(R.id.cash_num)).setText("13900000001");
        ((TextView) cash.findViewById(R.id.cash_price)).setText(amount);
    }

    /** The view under root that shows just this text. */
    private static View showing(View root, String text) {
        // The test is for exact equality after toString, so spans or extra text make a view fail
        // it.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // The search is depth-first in child order and returns the first match; it returns
            // null if nothing matches.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = showing(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JsonObject newest(String doc) {
        synchronized (server.store) {
            JsonArray all = server.store.array(doc);
            // The last element is the newest entry; an empty array throws, since the index is then
            // −1.
            return all.get(all.size() - 1).getAsJsonObject();
        }
    }

    private static String rows(RecyclerView list) {
        return texts(laidOut(list)).toString();
    }

    private static JsonObject member1() {
        synchronized (server.store) {
            // Member 1 is looked up by mid in the store's members, under the store's lock.
            return ShopServer.find(server.store.array("members"), "mid", "1");
        }
    }
}
