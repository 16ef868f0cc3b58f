/*
 * Exercises the pay screen. Orders reach it either through the goods detail's buy sheet or by
 * opening PayActivity directly with payIntent(); a test then picks a pay method, taps the post
 * button and reads the new order back from the test's ShopServer. lastOrderId() taken before
 * posting and orderAfter() afterwards single out the one order a post creates, so a test can check
 * the amounts, coupons and addresses the server stored. The helpers that read server.store hold
 * its lock, the same lock the server holds while answering. Alipay is expected to answer with the
 * 支付取消 toast, and the order then stays at status 100.
 */
package com.android.tuanlala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.activity.GoodsDetailActivity;
import com.android.tuanlala.activity.PayActivity;
import com.android.tuanlala.activity.mine.TransparentActivity;
import com.android.tuanlala.fragment.member.Fragment_Mine_Address;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.ShopServer;

/** The pay screen, from the goods detail's buy. */
public class PayTest extends AppTest {

    @Test
    public void buyAlonePlacesTheOrderAndAlipayAnswersUnpaid() {
        login(PHONE, PASSWORD);
        MainActivity main = startMain();
        // the hot list above the goods may show the name first
        until("home lists the server's goods", () -> tapRow(main.getWindow().getDecorView(), "有机大米5kg"));
        GoodsDetailActivity detail = next(main, GoodsDetailActivity.class);
        // the price is set by the same answer as the specs the buy button needs
        until("the detail", () -> text(detail, R.id.detail_kaituan_single_price).startsWith("￥"));
        detail.findViewById(R.id.detail_kaituan_single_ll).performClick();
        // The buy opens a spec sheet as a popup; confirming it with popup_check_inch_sure starts
        // PayActivity.
        shownPopup().getContentView().findViewById(R.id.popup_check_inch_sure).performClick();
        PayActivity pay = next(detail, PayActivity.class);

        // Member 1's default address is read from the server so that the shown "name,mobile" pair
        // can be compared with it; the assertion message prints the whole screen text on failure.
        JsonObject address = defaultAddress("1");
        until("the order to confirm", () -> shown(pay).contains("有机大米5kg"));
        assertTrue(shown(pay), shown(pay).contains(str(address, "name") + "," + str(address, "mobile")));
        // The screen shows the price with one decimal, ￥51.5, while the order's order_amount is
        // stored as "51.50".
        assertEquals("￥51.5", text(pay, R.id.pay_price_pay));

        // Taken before posting so that orderAfter can single out the order this post creates.
        long before = lastOrderId();
        method(pay, "支付宝");
        pay.findViewById(R.id.pay_post).performClick();
        until("Alipay's answer", () -> toasted("支付取消"));
        JsonObject order = orderAfter(before);
        assertEquals("1", str(order, "mid"));
        assertEquals("3", str(order, "goods_id"));
        // typeid "0" is the alone buy; pay(goods) sends the same 0, and the ladder test sends 10.
        assertEquals("0", str(order, "typeid"));
        assertEquals("支付宝", str(order, "pay_name"));
        assertEquals("51.50", str(order, "order_amount"));
        assertEquals(str(address, "name"), str(order, "name"));
        assertEquals("100", str(order, "status_id"));
    }

    @Test
    public void wechatLeavesTheOrderUnpaidOnTheScreen() {
        login(PHONE, PASSWORD);
        PayActivity pay = pay("1");
        long before = lastOrderId();
        // WeChat is the first method the server lists, and so the one chosen at first
        pay.findViewById(R.id.pay_post).performClick();
        // No toast is checked for WeChat, so the test waits on the store for an order id above
        // before.
        until("the order", () -> lastOrderId() > before);
        JsonObject order = orderAfter(before);
        assertEquals("微信支付", str(order, "pay_name"));
        assertEquals("100", str(order, "status_id"));
        // The loading view going GONE marks the end of the request; the pay screen must then still
        // be open, with the order unpaid.
        until("the loading ends", () -> pay.findViewById(R.id.progress_loading).getVisibility() == View.GONE);
        assertFalse(pay.isFinishing());
    }

    @Test
    public void pickedAddressBecomesTheDefaultAndIsShown() {
        login(PHONE, PASSWORD);
        PayActivity pay = pay("3");
        pay.findViewById(R.id.pay_address_ll).performClick();
        // The address row starts an activity for a result; its intent is taken from the shadow and
        // opened as a BaseObject so the address list can be driven directly.
        Intent pick = shadowOf(pay).getNextStartedActivityForResult().intent;
        BaseObject list = open(BaseObject.class, pick);
        assertTrue(shownFragment(list, R.id.frament) instanceof Fragment_Mine_Address);
        until("the member's addresses", () -> shown(list).contains("王三(13900000003)"));
        ViewGroup rows = (ViewGroup) list.findViewById(R.id.listView);
        // Every child showing 王三(13900000003) is clicked; the list shows each address as the name
        // followed by the phone in parentheses.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("王三(13900000003)")) {
                rows.getChildAt(i).performClick();
            }
        }
        until("the default on the server", () -> "王三".equals(str(defaultAddress("1"), "name")));

        // The result carries no data, so 王三 showing afterwards can come only from the new default
        // on the server.
        shadowOf(pay).receiveResult(pick, Activity.RESULT_CANCELED, null);
        until("the picked address", () -> shown(pay).contains("王三,13900000003"));
    }

    @Test
    public void pickupPointTakesThePlaceOfTheAddress() {
        login(PHONE, PASSWORD);
        // the store of goods 1 has two pickup points
        PayActivity pay = pay("1");
        // Choosing self pickup hides the delivery address and lists the store's pickup points,
        // each with its phone.
        pay.findViewById(R.id.pay_radio_self).performClick();
        assertEquals(View.GONE, pay.findViewById(R.id.pay_address).getVisibility());
        ViewGroup points = (ViewGroup) pay.findViewById(R.id.pay_address_self_ll);
        assertTrue(texts(points).toString().contains("电话：020-38880002"));
        // Child index 1 is the second pickup point; its id "2" and its address go into the order,
        // along with express_id "10".
        points.getChildAt(1).performClick();

        long before = lastOrderId();
        method(pay, "支付宝");
        pay.findViewById(R.id.pay_post).performClick();
        until("Alipay's answer", () -> toasted("支付取消"));
        JsonObject order = orderAfter(before);
        assertEquals("10", str(order, "express_id"));
        assertEquals("2", str(order, "take_address_id"));
        assertEquals("新港中路397号自提柜", str(order, "address"));
    }

    @Test
    public void quantityAndCouponsSetThePriceAndReachTheOrder() {
        login(PHONE, PASSWORD);
        PayActivity pay = pay("3");
        // 满减优惠券 of the store asks 99 or more: one at 51.50 is too little
        coupon(pay, R.id.pay_coupon_store_ll, "满减优惠券");
        assertEquals("不满足优惠", text(pay, R.id.pay_coupon_store_tv));

        EditText num = (EditText) pay.findViewById(R.id.edit_num);
        // 1000 is above the stock, so the screen refuses it with a toast; the looper is idled so
        // that refusal is handled before the count is set back to 1.
        num.setText("1000");
        assertTrue(toasted("没有更多库存了"));
        ShadowLooper.idleMainLooper();
        num.setText("1");
        // One plus tap from 1 gives 2, and the price doubles: 2 × 51.5 = ￥103.0.
        pay.findViewById(R.id.btn_plus).performClick();
        assertEquals("2", num.getText().toString());
        assertEquals("￥103.0", text(pay, R.id.pay_price_pay));

        // Idling the main looper between sheets lets the work from the previous tap run before the
        // next coupon sheet opens.
        ShadowLooper.idleMainLooper();
        // At ￥103.0 the store coupon's 99 threshold is met, so it is taken this time.
        coupon(pay, R.id.pay_coupon_store_ll, "满减优惠券");
        ShadowLooper.idleMainLooper();
        coupon(pay, R.id.pay_coupon_general_ll, "平台通用券");
        assertEquals("满减优惠券", text(pay, R.id.pay_coupon_store_tv));
        assertEquals("平台通用券", text(pay, R.id.pay_coupon_general_tv));
        // The two coupons together take 30 off: 103.0 − 30.0 = ￥73.0, which the order stores as
        // "73.00".
        assertEquals("￥73.0", text(pay, R.id.pay_price_pay));

        long before = lastOrderId();
        method(pay, "支付宝");
        ShadowLooper.idleMainLooper();
        pay.findViewById(R.id.pay_post).performClick();
        until("Alipay's answer", () -> toasted("支付取消"));
        JsonObject order = orderAfter(before);
        assertEquals("2", str(order, "buy_num"));
        assertEquals("73.00", str(order, "order_amount"));
        // coupon_id_sid holds the store coupon, member coupon 6, and coupon_id holds the platform
        // one, 15; both member coupons have status "2" after the post.
        assertEquals("6", str(order, "coupon_id_sid"));
        assertEquals("15", str(order, "coupon_id"));
        assertEquals("2", str(memberCoupon("6"), "status"));
        assertEquals("2", str(memberCoupon("15"), "status"));
    }

    @Test
    public void quantityTappedBeforeTheOrderCheckAnswersWaitsForThePrice() {
        login(PHONE, PASSWORD);
        PayActivity pay;
        EditText num;
        // the stand-in answers only with its data free: while the test holds them, both taps come before the price
        synchronized (server.store) {
            pay = open(PayActivity.class, payIntent("3", 0));
            num = (EditText) pay.findViewById(R.id.edit_num);
            pay.findViewById(R.id.btn_plus).performClick();
            pay.findViewById(R.id.btn_minus).performClick();
            // Plus then minus takes the count from 1 to 2 and back to 1 before any price has
            // arrived.
            assertEquals("1", num.getText().toString());
        }
        until("the order to confirm", () -> shown(pay).contains("有机大米5kg"));
        // After the answer the count is still 1 and the price is the one-unit ￥51.5, so the early
        // taps leave neither a different count nor a different price.
        assertEquals("1", num.getText().toString());
        assertEquals("￥51.5", text(pay, R.id.pay_price_pay));
    }

    @Test
    public void ladderGroupPaysItsDepositWithoutCoupons() {
        login(PHONE, PASSWORD);
        // typeid 10 opens the ladder-group buy of goods 81; the payable amount is its ￥10.0
        // deposit, and both coupon rows are hidden.
        PayActivity pay = pay("81", 10);
        assertEquals("￥10.0", text(pay, R.id.pay_price_pay));
        assertEquals(View.GONE, pay.findViewById(R.id.pay_coupon_store_ll).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.pay_coupon_general_ll).getVisibility());

        long before = lastOrderId();
        method(pay, "支付宝");
        pay.findViewById(R.id.pay_post).performClick();
        until("Alipay's answer", () -> toasted("支付取消"));
        JsonObject order = orderAfter(before);
        assertEquals("10", str(order, "typeid"));
        assertEquals("10.00", str(order, "order_amount"));
    }

    @Test
    public void payingWithoutAnAddressAsksForOne() {
        // a member of the stand-in's data with no address
        login("13800000003", "000000");
        PayActivity pay = pay("3");
        assertTrue(shown(pay).contains("+ 添加收货地址"));
        long before = lastOrderId();
        // Posting without an address shows 请选择收货地址 and starts TransparentActivity for a result
        // with show_type 0; no order is created, so lastOrderId() stays the same.
        pay.findViewById(R.id.pay_post).performClick();
        assertTrue(toasted("请选择收货地址"));
        Intent add = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals(TransparentActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(0, add.getIntExtra("show_type", -1));
        assertEquals(before, lastOrderId());
    }

    /** The pay screen as the detail's buy sheet opens it. */
    private static PayActivity pay(String goods) {
        // typeid 0 is the plain buy.
        return pay(goods, 0);
    }

    private static PayActivity pay(String goods, int typeid) {
        PayActivity pay = open(PayActivity.class, payIntent(goods, typeid));
        // A non-empty pay_goods_title is taken as the point where the order check has answered.
        until("the order to confirm", () -> !text(pay, R.id.pay_goods_title).isEmpty());
        return pay;
    }

    private static Intent payIntent(String goods, int typeid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class);
        intent.putExtra("id", goods);
        // num is passed as the string "1", not an int, while typeid goes as an int extra.
        intent.putExtra("num", "1");
        intent.putExtra("spec", "");
        intent.putExtra("common_id", "");
        intent.putExtra("option", "");
        intent.putExtra("typeid", typeid);
        return intent;
    }

    /** Picks the pay method row showing the given name. */
    private static void method(PayActivity pay, String name) {
        // Taps the first row whose texts contain the name and stops there; a missing method fails
        // with an AssertionError.
        ViewGroup rows = (ViewGroup) pay.findViewById(R.id.pay_style_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(name)) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no pay method " + name);
    }

    /** Opens the coupon sheet behind the given row and taps the coupon with the given title. */
    private static void coupon(PayActivity pay, int row, String title) {
        pay.findViewById(row).performClick();
        // Each child of the coupon list is cast to TextView and matched on its whole text, not on
        // a substring.
        ViewGroup list = (ViewGroup) shownPopup().getContentView().findViewById(R.id.popup_paycoupon_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(((TextView) list.getChildAt(i)).getText().toString())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no coupon " + title);
    }

    private static String str(JsonObject o, String key) {
        return ShopServer.str(o, key);
    }

    private static JsonObject defaultAddress(String mid) {
        synchronized (server.store) {
            // filter narrows the addresses to this member's before find picks the one with
            // is_default "1".
            return ShopServer.find(ShopServer.filter(server.store.array("addresses"), "mid", mid), "is_default", "1");
        }
    }

    private static JsonObject memberCoupon(String id) {
        synchronized (server.store) {
            return ShopServer.find(server.store.array("member_coupons"), "id", id);
        }
    }

    private static long lastOrderId() {
        synchronized (server.store) {
            long max = 0;
            for (JsonElement e : server.store.array("orders")) {
                // Ids are compared as numbers, so "10" counts above "9"; an empty orders array
                // gives 0.
                max = Math.max(max, Long.parseLong(ShopServer.str(e.getAsJsonObject(), "id")));
            }
            return max;
        }
    }

    /** The one order made since the given last id. */
    private static JsonObject orderAfter(long before) {
        // Exactly one order with an id above before must exist: with before 12, order 13 is
        // returned, while a second new order or none fails the test.
        synchronized (server.store) {
            JsonObject found = null;
            for (JsonElement e : server.store.array("orders")) {
                if (Long.parseLong(ShopServer.str(e.getAsJsonObject(), "id")) > before) {
                    assertTrue("more than one new order", found == null);
                    found = e.getAsJsonObject();
                }
            }
            assertNotNull("no new order", found);
            return found;
        }
    }
}
