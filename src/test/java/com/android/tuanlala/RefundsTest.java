/*
 * Drives the refund and after-sale flows through the app's own screens, then checks both what the
 * screens show and what the server's store recorded. Each test starts with orders(), which logs
 * in, opens the mine tab and one of its order entries. list() then picks the visible page's
 * RecyclerView, and row() returns the row holding a given text so that a button inside it can be
 * clicked. Later screens are taken with next(), refused input is checked through toasts, and
 * refund() reads an order's refund object from server.store under its lock.
 */
package com.android.tuanlala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.android.tuanlala.activity.MainTab;
import com.android.tuanlala.activity.mine.RefundDetailActivity;
import com.android.tuanlala.fragment.member.Fragment_Mine_Order;
import com.android.tuanlala.fragment.member.Fragment_Mine_OrderRefound;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.ShopServer;

/** Refunds and after-sale, from the orders' 退款/售后 tab and the order list. */
public class RefundsTest extends AppTest {

    @Test
    public void refundTabListsRefundsAndOpensTheirDetail() {
        MainTab tab = orders(R.id.mine_dingdang_5);
        RecyclerView list = list(tab, Fragment_Mine_OrderRefound.class);
        // The list fills only after the server answers, so the wait on one product name comes
        // before the plain asserts on the other refunds' states.
        until("the refunds", () -> rows(list).contains("电动牙刷"));
        assertTrue(rows(list).contains("商家已拒绝"));
        assertTrue(rows(list).contains("退款成功"));

        // The detail link is found inside the row that row() returned, so the click opens that
        // product's refund and no other.
        row(list, "电动牙刷").findViewById(R.id.item_list_mine_dingdang_refound_detail).performClick();
        RefundDetailActivity detail = next(tab, RefundDetailActivity.class);
        // The detail screen fills in after its own load, so its state text is waited for before
        // the title and reason are checked.
        until("the refund's state", () -> shown(detail).contains("等待商家处理"));
        assertTrue(shown(detail).contains("退款详情"));
        assertTrue(shown(detail).contains("商品质量问题：收到时外壳有裂痕"));
    }

    @Test
    public void returnParcelIsEnteredOnceTheStoreAgreedAndShownAfter() {
        MainTab tab = orders(R.id.mine_dingdang_5);
        RecyclerView list = list(tab, Fragment_Mine_OrderRefound.class);
        until("the refunds", () -> rows(list).contains("运动跑鞋"));

        // Both rows use the same view id but show different labels, so each label is asserted
        // before the click: 退货信息 opens an already sent parcel, and 退货 opens the entry form.
        View info = row(list, "蜂蜜500g").findViewById(R.id.item_list_mine_dingdang_refound_apply);
        assertEquals("退货信息", texts(info).get(0));
        info.performClick();
        RefundDetailActivity sent = next(tab, RefundDetailActivity.class);
        until("the parcel sent", () -> shown(sent).contains("SF1234567890"));
        assertTrue(shown(sent).contains("顺丰速运"));

        View apply = row(list, "运动跑鞋").findViewById(R.id.item_list_mine_dingdang_refound_apply);
        assertEquals("退货", texts(apply).get(0));
        apply.performClick();
        RefundDetailActivity entry = next(tab, RefundDetailActivity.class);
        until("where to send it", () -> shown(entry).contains("退货信息"));
        entry.findViewById(R.id.post).performClick();
        // With both fields empty, the post is refused and the toast asks for the company.
        assertTrue(toasted("请输入物流公司"));
        settle(50);
        ((EditText) entry.findViewById(R.id.ll_express_edit_name)).setText("中通快递");
        ((EditText) entry.findViewById(R.id.ll_express_edit_number)).setText("ZT123456");
        entry.findViewById(R.id.post).performClick();
        // The screen finishing is the sign that the post went through, and the store is read only
        // after it, so the fields checked are the ones just typed.
        until("the parcel is taken", entry::isFinishing);
        assertTrue(toasted("退货物流已提交"));
        // Order 16 holds the running shoes' refund, which should now carry the typed company and
        // number and a status_shipping of "1".
        JsonObject refund = refund("16");
        assertEquals("中通快递", ShopServer.str(refund, "shipping_name"));
        assertEquals("ZT123456", ShopServer.str(refund, "shipping_sn"));
        assertEquals("1", ShopServer.str(refund, "status_shipping"));
    }

    @Test
    public void afterSaleIsAppliedForFromTheOrderList() {
        MainTab tab = orders(R.id.mine_dingdang_4);
        RecyclerView list = list(tab, Fragment_Mine_Order.class);
        until("the received orders", () -> rows(list).contains("全棉四件套"));
        row(list, "全棉四件套").findViewById(R.id.daipinjia_wuliu).performClick();
        RefundDetailActivity apply = next(tab, RefundDetailActivity.class);
        assertTrue(shown(apply).contains("申请售后"));
        apply.findViewById(R.id.post).performClick();
        assertTrue(toasted("请选择服务类型"));
        settle(50);

        apply.findViewById(R.id.service_apply).performClick();
        // Position 1 is the second entry of each list dialog. Together the two picks produce the
        // "2" type and the 商品质量问题 reason asserted on the stored refund.
        choose(1);
        settle(50);
        apply.findViewById(R.id.result_apply).performClick();
        choose(1);
        assertTrue(shown(apply).contains("退货退款"));
        ((EditText) apply.findViewById(R.id.content_apply)).setText("有污渍");
        // a picture from the platform's picker is shown and sent with the application
        settle(50);
        apply.findViewById(R.id.photo).performClick();
        // Robolectric records the activity started for result instead of launching it, so the
        // picker is checked through its intent's action and type, and the test answers it itself.
        Intent pick = shadowOf(apply).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 0, (byte) 0xff, '\r', '\n'};
        // The shadow content resolver serves exactly these bytes for the picture's Uri. The last
        // assert compares their Base64 form with the photo stored on the server.
        shadowOf(apply.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(bytes));
        // This delivers RESULT_OK with the Uri as data to the recorded request, which is expected
        // to add one picture to the grid.
        shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(1, ((GridView) apply.findViewById(R.id.gridphoto)).getAdapter().getCount());
        settle(50);
        apply.findViewById(R.id.post).performClick();
        until("the application is taken", apply::isFinishing);
        assertTrue(toasted("申请已提交，请等待商家处理"));
        // Order 12 is the bedding order applied for. Its refund should carry the type, reason,
        // text and a single photo.
        JsonObject refund = refund("12");
        assertEquals("2", ShopServer.str(refund, "type"));
        assertEquals("商品质量问题", ShopServer.str(refund, "reason"));
        assertEquals("有污渍", ShopServer.str(refund, "content"));
        assertEquals(1, refund.getAsJsonArray("photos").size());
        // java.util.Base64's basic encoder adds no line breaks, so the stored data must be plain
        // Base64 of the picked bytes to be equal.
        assertEquals(Base64.getEncoder().encodeToString(bytes),
                ShopServer.str(refund.getAsJsonArray("photos").get(0).getAsJsonObject(), "data"));
    }

    // ---------------------------------------------------------------- steps

    /** Logged in, the mine tab's entry with this id opens the orders screen. */
    private static MainTab orders(int entry) {
        // The login comes before startMain so the main screen starts for a member. mian_tab_rl_5
        // is the tab whose page holds the order entries passed in.
        login(PHONE, PASSWORD);
        MainActivity main = startMain();
        main.findViewById(R.id.mian_tab_rl_5).performClick();
        // settle(100) lets the tab switch go through before the entry, which is on that tab's
        // page, is looked up.
        settle(100);
        main.findViewById(entry).performClick();
        return next(main, MainTab.class);
    }

    /** The list of the page of this type being shown. */
    private static RecyclerView list(MainTab tab, Class<? extends Fragment> type) {
        // The fragment manager can hold more than one fragment of the type. Only a fragment whose
        // user-visible hint is set and whose view already exists is used.
        for (Fragment f : tab.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getUserVisibleHint() && f.getView() != null) {
                return (RecyclerView) f.getView().findViewById(R.id.listView);
            }
        }
        // An AssertionError makes a missing page fail like any other assert.
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /**
     * All row texts are joined into one string, so contains() matches any row's text or part of
     * one.
     */
    private static String rows(RecyclerView list) {
        return texts(laidOut(list)).toString();
    }

    /** The bound row that shows this text. */
    private static View row(RecyclerView list, String text) {
        // Only the children currently attached to the RecyclerView are searched, so a row outside
        // the laid-out range is not found.
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The first child in layout order wins, so if two rows show the text, the upper one is
            // returned.
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Picks the item at this position of the list dialog shown last. */
    private static void choose(int position) {
        // getLatestDialog is the dialog Robolectric saw shown last. It must be a support
        // AlertDialog, or the cast throws.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // A null view and an id equal to the position are enough, since an AlertDialog's list
        // reports the click to its listener by position.
        items.performItemClick(null, position, position);
    }

    private static JsonObject refund(String orderId) {
        // Every store read in these tests is made under this lock.
        synchronized (server.store) {
            // The refund is nested inside its order, so the order is first found in the orders
            // array by its id string.
            return ShopServer.find(server.store.array("orders"), "id", orderId).getAsJsonObject("refund");
        }
    }
}
