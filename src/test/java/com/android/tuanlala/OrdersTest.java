/*
 * Drives the member's orders screen end to end: each test logs in, opens one of the mine tab's
 * order entries through orders(), finds the list of the page in view with list(), and taps rows
 * picked by their text with row(). Effects are checked in two places: on screen through rows(),
 * shown() and toasted(), and in the test's ShopServer through order(), status() and review(),
 * which read server.store under its lock. Checks that depend on a server answer go through until.
 * One test points the shop.api.url property at a closed port, and it has to restore the property
 * for the other tests.
 */
package com.android.tuanlala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.activity.MainTab;
import com.android.tuanlala.fragment.group.Fragment_Main_Type_Result;
import com.android.tuanlala.fragment.member.Fragment_Mine_Detail;
import com.android.tuanlala.fragment.member.Fragment_Mine_Express;
import com.android.tuanlala.fragment.member.Fragment_Mine_Order;
import com.android.tuanlala.fragment.member.Fragment_Mine_Rate;
import com.android.tuanlala.fragment.member.Fragment_Mine_TeamDetail;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

import server.ShopServer;

/** The member's orders, reached from the mine tab. */
public class OrdersTest extends AppTest {

    @Test
    public void statusTabsShowTheirOrders() {
        MainTab tab = orders(R.id.mine_dingdang_3);
        assertEquals("待收货", selectedTab(tab));
        RecyclerView list = list(tab);
        // Only the first shipped name is waited for; once it shows, the page counts as loaded, so
        // the other shipped name must already be there and the unpaid 保温杯500ml must not.
        until("the shipped orders", () -> rows(list).contains("蓝牙耳机"));
        assertTrue(rows(list).contains("精华液小样"));
        assertFalse(rows(list).contains("保温杯500ml"));

        // Tab index 1 holds the unpaid orders; list() is called again because the newly selected
        // page has its own RecyclerView, and the old reference would still read the shipped page.
        select(tab, 1);
        RecyclerView unpaid = list(tab);
        until("the unpaid orders", () -> rows(unpaid).contains("保温杯500ml"));
        assertFalse(rows(unpaid).contains("蓝牙耳机"));
    }

    @Test
    public void allTabAsksTheNextPageAtTheEnd() {
        MainTab tab = orders(R.id.mine_order_all);
        RecyclerView list = list(tab);
        // Waiting for a page-1 name first keeps the two loads apart: the next check needs more
        // than seven adapter items and also a page-2 name, so a first page that is still filling
        // cannot satisfy it.
        until("page 1", () -> rows(list).contains("有机大米5kg"));
        // the 7th newest order is on page 2
        until("page 2 appended", () -> list.getAdapter().getItemCount() > 7 && rows(list).contains("精华液小样"));
    }

    @Test
    public void aTabWithoutOrdersShowsTheEmptyState() {
        // Member 13800000002 (password 654321) is used instead of PHONE because the tab that
        // mine_dingdang_4 opens, the one listing orders to review, holds none of its orders.
        MainTab tab = orders("13800000002", "654321", R.id.mine_dingdang_4);
        // The empty-state view is looked up in the list's grandparent, the page around the list,
        // because no_data is not inside the RecyclerView.
        View page = (View) list(tab).getParent().getParent();
        until("the empty state", () -> page.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertTrue(texts(page).contains("暂无数据"));
        // An empty adapter shows that the empty state is not drawn over rows left from an earlier
        // load.
        assertEquals(0, ((BaseQuickAdapter<?, ?>) list(tab).getAdapter()).getData().size());
    }

    @Test
    public void confirmReceiptCancelAndDeleteChangeTheOrderOnTheServer() {
        MainTab tab = orders(R.id.mine_dingdang_3);
        RecyclerView shipped = list(tab);
        until("the shipped orders", () -> rows(shipped).contains("儿童积木"));
        // The confirm tap on order 7 (儿童积木) opens a message box, and sure() confirms it.
        row(shipped, "儿童积木").findViewById(R.id.daishouhuo_queren).performClick();
        sure();
        // Order 7 must reach status 110 on the server before its row is expected to leave the
        // list.
        until("received on the server", () -> status("7") == 110);
        until("the row leaves the list", () -> !rows(shipped).contains("儿童积木"));
        assertTrue(toasted("已确认收货"));

        // the next read of the 待评价 tab holds it; delete it there
        select(tab, 4);
        RecyclerView toRate = list(tab);
        until("the received order to review", () -> rows(toRate).contains("儿童积木"));
        row(toRate, "儿童积木").findViewById(R.id.daipinjia_detele).performClick();
        sure();
        // Deleting only sets a flag: the order stays in the store with deleted set to "1", which
        // is why order("7") still finds it.
        until("deleted on the server", () -> "1".equals(ShopServer.str(order("7"), "deleted")));
        until("the row leaves the list", () -> !rows(toRate).contains("儿童积木"));

        select(tab, 1);
        RecyclerView unpaid = list(tab);
        until("the unpaid orders", () -> rows(unpaid).contains("鲜榨橙汁礼盒"));
        row(unpaid, "鲜榨橙汁礼盒").findViewById(R.id.daifukuang_canceldingdang).performClick();
        sure();
        // Cancelling order 1 (鲜榨橙汁礼盒) moves its status_id to 111; the order stays in the store.
        until("cancelled on the server", () -> status("1") == 111);
        until("the row leaves the list", () -> !rows(unpaid).contains("鲜榨橙汁礼盒"));
        assertTrue(toasted("订单已取消"));
    }

    @Test
    public void payingAnUnpaidOrderStartsAlipayWhichAnswersUnpaid() {
        // mine_dingdang_1 opens the unpaid tab directly, the tab the other tests reach with
        // select(tab, 1).
        MainTab tab = orders(R.id.mine_dingdang_1);
        RecyclerView unpaid = list(tab);
        until("the unpaid orders", () -> rows(unpaid).contains("保温杯500ml"));
        row(unpaid, "保温杯500ml").findViewById(R.id.daifukuang_pay).performClick();
        // The pay methods appear in a PopupWindow, so the window is taken from the application's
        // shadow and not from the activity's views.
        PopupWindow methods = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(methods.isShowing());
        RecyclerView payList = (RecyclerView) methods.getContentView().findViewById(R.id.listView);
        until("the pay methods", () -> rows(payList).contains("支付宝"));
        row(payList, "支付宝").performClick();
        until("the Alipay answer", () -> toasted("支付取消"));
        // The server records the chosen pay_name before payment, and it keeps it after Alipay
        // answers 支付取消; status_id stays at 100.
        assertEquals("支付宝", ShopServer.str(order("2"), "pay_name"));
        assertEquals(100, status("2"));

        // the order's detail pays it too, with the method chosen in its own list
        row(unpaid, "保温杯500ml").performClick();
        BaseObject detail = next(tab, BaseObject.class);
        ViewGroup detailMethods = (ViewGroup) detail.findViewById(R.id.pay_style_list);
        until("the detail's pay methods", () -> texts(detailMethods).contains("支付宝"));
        // The detail lists the method as 微信, while the server stores 微信支付 as pay_name; no answer
        // toast is checked for this method.
        tapMethod(detailMethods, "微信");
        detail.findViewById(R.id.ll_orderdetail_bottom_pay_topay).performClick();
        until("WeChat on the server", () -> "微信支付".equals(ShopServer.str(order("2"), "pay_name")));
        // Switching back shows that the detail sends its current choice on each pay, not the
        // method picked first.
        tapMethod(detailMethods, "支付宝");
        detail.findViewById(R.id.ll_orderdetail_bottom_pay_topay).performClick();
        until("Alipay on the server", () -> "支付宝".equals(ShopServer.str(order("2"), "pay_name")));
        until("the Alipay answer", () -> toasted("支付取消"));
        assertEquals(100, status("2"));
    }

    @Test
    public void aPayRequestThatFailsLeavesTheOrdersOpen() throws Exception {
        MainTab tab = orders(R.id.mine_dingdang_1);
        RecyclerView unpaid = list(tab);
        until("the unpaid orders", () -> rows(unpaid).contains("保温杯500ml"));
        row(unpaid, "保温杯500ml").findViewById(R.id.daifukuang_pay).performClick();
        PopupWindow methods = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView payList = (RecyclerView) methods.getContentView().findViewById(R.id.listView);
        until("the pay methods", () -> rows(payList).contains("支付宝"));
        // the connection drops once the methods are shown: nothing answers on this port
        int closed;
        // Binding port 0 lets the system pick a free port, and try-with-resources closes the
        // socket at once, so nothing listens on that port number.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // Once the pay methods are shown, the request goes to the closed port and fails to
        // connect, which produces the 网络连接出现异常 toast.
        System.setProperty("shop.api.url", "http://127.0.0.1:" + closed);
        try {
            row(payList, "支付宝").performClick();
            until("the failure is told", () -> toasted("网络连接出现异常"));
        } finally {
            // Restoring the property in finally keeps a failed assertion from leaving later tests
            // pointed at the closed port; server.url() is the running ShopServer's address.
            System.setProperty("shop.api.url", server.url());
        }
        assertFalse(tab.isFinishing());
        assertEquals(100, status("2"));
    }

    /**
     * Clicks every child of the detail's method list whose texts contain the name and does not
     * stop at the first match; when no row matches it does nothing and throws nothing.
     */
    private static void tapMethod(ViewGroup methods, String name) {
        for (int i = 0; i < methods.getChildCount(); i++) {
            if (texts(methods.getChildAt(i)).contains(name)) {
                methods.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void orderDetailShowsTheOrderAndLeadsToItsTeam() {
        MainTab tab = orders(R.id.mine_dingdang_2);
        RecyclerView list = list(tab);
        until("the paid orders", () -> rows(list).contains("有机大米5kg"));
        row(list, "有机大米5kg").performClick();
        BaseObject detail = next(tab, BaseObject.class);
        // The detail is a generic BaseObject host, so the screen it shows can be told only from
        // the fragment in R.id.frament, hence the instanceof check.
        assertTrue(shownFragment(detail, R.id.frament) instanceof Fragment_Mine_Detail);
        until("the order's detail", () -> shown(detail).contains("20240508000005"));
        assertTrue(shown(detail).contains("有机大米5kg"));
        assertTrue(shown(detail).contains("等待卖家发货"));

        detail.findViewById(R.id.ll_orderdetail_goods_teamdetail).performClick();
        BaseObject team = next(detail, BaseObject.class);
        assertTrue(shownFragment(team, R.id.frament) instanceof Fragment_Mine_TeamDetail);
        // The price ￥36.05 showing is the sign that the team's data has arrived; the goods name is
        // then read without waiting.
        until("the team's goods", () -> shown(team).contains("￥36.05"));
        assertTrue(shown(team).contains("有机大米5kg"));
        // a full team offers a new one
        until("the offer of a new team", () -> team.findViewById(R.id.ll_tuan_bottom_fail_kai).getVisibility() == View.VISIBLE);
    }

    @Test
    public void logisticsShowTheParcelsTrack() {
        MainTab tab = orders(R.id.mine_dingdang_3);
        RecyclerView list = list(tab);
        until("the shipped orders", () -> rows(list).contains("蓝牙耳机"));
        // daishouhuo_wuliu on the 蓝牙耳机 row opens the tracking screen for that order.
        row(list, "蓝牙耳机").findViewById(R.id.daishouhuo_wuliu).performClick();
        BaseObject express = next(tab, BaseObject.class);
        assertTrue(shownFragment(express, R.id.frament) instanceof Fragment_Mine_Express);
        // After the tracking number shows, the carrier and the latest track line are expected to
        // be present already and are read without waiting.
        until("the tracking", () -> shown(express).contains("YT70500000831"));
        assertTrue(shown(express).contains("圆通速递"));
        assertTrue(shown(express).contains("2024-05-07 12:00:00【广州市】快件正在派送中"));
    }

    @Test
    public void trialOrderOffersItsDrawResult() {
        MainTab tab = orders(R.id.mine_dingdang_3);
        RecyclerView list = list(tab);
        until("the shipped orders", () -> rows(list).contains("精华液小样"));
        // The lottery-result view is GONE on the ordinary 蓝牙耳机 row and VISIBLE on the trial order
        // 精华液小样, in the same list.
        assertEquals(View.GONE, row(list, "蓝牙耳机").findViewById(R.id.item_list_mine_dingdang_lottery_result).getVisibility());
        View result = row(list, "精华液小样").findViewById(R.id.item_list_mine_dingdang_lottery_result);
        assertEquals(View.VISIBLE, result.getVisibility());
        result.performClick();
        BaseObject winners = next(tab, BaseObject.class);
        assertTrue(shownFragment(winners, R.id.frament) instanceof Fragment_Main_Type_Result);
        // The winners screen is waited for by the number 20240507000025, then the nickname 小橙 is
        // expected there.
        until("the winners", () -> shown(winners).contains("20240507000025"));
        assertTrue(shown(winners).contains("小橙"));
    }

    @Test
    public void reviewIsSentToTheServer() {
        MainTab tab = orders(R.id.mine_dingdang_4);
        RecyclerView list = list(tab);
        until("the orders to review", () -> rows(list).contains("不粘炒锅"));
        // daipinjia_pinjia on the 不粘炒锅 row opens the rating screen for order 10.
        row(list, "不粘炒锅").findViewById(R.id.daipinjia_pinjia).performClick();
        BaseObject rate = next(tab, BaseObject.class);
        assertTrue(shownFragment(rate, R.id.frament) instanceof Fragment_Mine_Rate);
        ((RatingBar) rate.findViewById(R.id.activity_pinjia_RatingBar)).setRating(4);
        ((EditText) rate.findViewById(R.id.activity_pinjia_edit)).setText("锅很好用");
        rate.findViewById(R.id.activity_pinjia_finish).performClick();
        // The rate screen's finishing is the point after which the test reads the stored review
        // and the order's is_rate.
        until("the review is taken", rate::isFinishing);
        assertTrue(toasted("评价成功"));
        JsonObject review = review("10");
        assertEquals("锅很好用", ShopServer.str(review, "content"));
        // The rating set as 4 on the RatingBar is stored by the server as the string "4".
        assertEquals("4", ShopServer.str(review, "star"));
        assertEquals("1", ShopServer.str(order("10"), "is_rate"));
    }

    // ---------------------------------------------------------------- steps

    /** Logged in, the mine tab's entry with this id opens the orders screen. */
    private static MainTab orders(int entry) {
        return orders(PHONE, PASSWORD, entry);
    }

    private static MainTab orders(String phone, String password, int entry) {
        // Logging in first makes the mine tab's entries open this member's own orders.
        login(phone, password);
        MainActivity main = startMain();
        main.findViewById(R.id.mian_tab_rl_5).performClick();
        // settle(100) follows the mine-tab click so that the mine page is in place before the
        // entry is looked up on main.
        settle(100);
        main.findViewById(entry).performClick();
        // Returns the activity that the entry started, typed as MainTab.
        return next(main, MainTab.class);
    }

    private static String selectedTab(MainTab tab) {
        TabLayout tabs = (TabLayout) tab.findViewById(R.id.sort_tab);
        // Reads the label of the tab the TabLayout marks as selected; String.valueOf turns a null
        // label into "null" and does not throw.
        return String.valueOf(tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
    }

    private static void select(MainTab tab, int position) {
        ((TabLayout) tab.findViewById(R.id.sort_tab)).getTabAt(position).select();
        // After the tab is selected, settle(100) lets the page switch take effect before list()
        // searches the fragments.
        settle(100);
    }

    /** The list of the orders page being shown. */
    private static RecyclerView list(FragmentActivity a) {
        // Pages that are not in view may still have views, so getUserVisibleHint() picks the one
        // shown; if no fragment qualifies, the AssertionError fails the test.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof Fragment_Mine_Order && f.getUserVisibleHint() && f.getView() != null) {
                return (RecyclerView) f.getView().findViewById(R.id.listView);
            }
        }
        throw new AssertionError("no orders page shown");
    }

    private static String rows(RecyclerView list) {
        // Joins the texts of every laid-out row into one string, so contains() on the result tests
        // substrings across all rows at once.
        return texts(laidOut(list)).toString();
    }

    /** The bound row that shows this text. */
    private static View row(RecyclerView list, String text) {
        // laidOut binds the rows before the scan; only children attached to the RecyclerView are
        // searched, and the first match is returned.
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** 确定 on the message box the last tap opened. */
    private static void sure() {
        // The message box is a PopupWindow, so the latest one the application shadow recorded is
        // taken to be the box the preceding tap opened.
        PopupWindow box = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        box.getContentView().findViewById(R.id.dialog_main_msg_sure).performClick();
    }

    private static JsonObject order(String id) {
        // The server takes this same lock on server.store, so reading under it keeps the lookup
        // from interleaving with a request that is changing orders.
        synchronized (server.store) {
            return ShopServer.find(server.store.array("orders"), "id", id);
        }
    }

    private static int status(String id) {
        // The call to order() inside this block takes the lock again; Java monitors are reentrant,
        // so the nesting does not block. getAsInt reads status_id as a number, such as 100 for the
        // unpaid order 2.
        synchronized (server.store) {
            return order(id).get("status_id").getAsInt();
        }
    }

    private static JsonObject review(String orderId) {
        synchronized (server.store) {
            // The loop keeps going after a match, so when several rates carry the same order_id
            // the last one in the store is returned; it returns null when none matches.
            JsonObject found = null;
            for (JsonElement e : server.store.array("rates")) {
                if (orderId.equals(ShopServer.str(e.getAsJsonObject(), "order_id"))) {
                    found = e.getAsJsonObject();
                }
            }
            return found;
        }
    }
}
