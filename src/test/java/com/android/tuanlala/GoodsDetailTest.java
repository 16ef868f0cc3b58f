/*
 * Robolectric tests of the goods detail screen, opened from the home list or directly by detail,
 * which builds the intent the lists use. The tests wait for the server's data, then tap the
 * collect, share, buy and group controls. They check the started intents, the popups and the
 * server's store through fav and joined. Where the flow goes on to the group detail or the pay
 * screen, the tests follow it and check that the server recorded the order. Logged-out taps on buy
 * or collect lead to LoginActivity.
 */
package com.android.tuanlala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.activity.GoodsDetailActivity;
import com.android.tuanlala.activity.PayActivity;
import com.android.tuanlala.activity.mine.LoginActivity;
import com.android.tuanlala.activity.mine.TransparentActivity;
import com.android.tuanlala.fragment.detail.Fragment_Detail_GoodsDetail_Comment;
import com.android.tuanlala.fragment.member.Fragment_Mine_TeamDetail;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.ShopServer;

/** The goods detail, reached from a tap on the home list. */
public class GoodsDetailTest extends AppTest {

    @Test
    public void homeTapShowsTheServersGoods() {
        MainActivity main = startMain();
        // the hot list above the goods may show the name first
        until("home lists the server's goods", () -> tapRow(main.getWindow().getDecorView(), "有机大米5kg"));
        GoodsDetailActivity detail = next(main, GoodsDetailActivity.class);
        // The comment count and the store name come from separate data, so the wait covers both
        // before the page is read.
        until("the detail and its comments", () -> shown(detail).contains("共2条评论>")
                && shown(detail).contains("衣橱小站"));
        String shown = shown(detail);
        assertTrue(shown, shown.contains("有机大米5kg"));
        // Both prices must show: ￥36.05 and ￥51.50.
        assertTrue(shown.contains("￥36.05"));
        assertTrue(shown.contains("￥51.50"));
        assertTrue(shown.contains("拼团价很划算，推荐。"));
        assertTrue(shown.contains("衣橱小站"));
        // its three pictures, and its detail page in the screen's own web view
        assertEquals(3, ((ViewPager) detail.findViewById(R.id.pager)).getAdapter().getCount());
        WebView page = (WebView) detail.findViewById(R.id.detail_webView);
        // The detail HTML goes through loadDataWithBaseURL, which Robolectric's WebView shadow
        // records.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<p>有机大米5kg</p>"));
    }

    @Test
    public void unknownGoodsShowsTheServersMessage() {
        GoodsDetailActivity detail = detail("999");
        // An unknown id shows the server's message on the screen itself and does not close it.
        until("the refusal", () -> shown(detail).contains("商品不存在或已下架"));
    }

    @Test
    public void collectThenUncollectReachTheServerAndSwapTheIcon() {
        // Collecting while logged out goes to LoginActivity and does not call the server.
        GoodsDetailActivity loggedOut = detail("9");
        until("the detail", () -> text(loggedOut, R.id.detail_title).contains("坚果大礼包"));
        loggedOut.findViewById(R.id.bottom_collect_ll).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

        // login alone does not refresh the open screen, so the detail is opened again to load the
        // member's collected state.
        login(PHONE, PASSWORD);
        GoodsDetailActivity detail = detail("9");
        until("the detail", () -> text(detail, R.id.detail_title).contains("坚果大礼包"));
        ImageView icon = (ImageView) detail.findViewById(R.id.bottom_collect_img);
        // icon compares the resource id the drawable was created from, so the check does not
        // depend on bitmap content.
        assertEquals(R.mipmap.detail_uncollect, icon(icon));
        detail.findViewById(R.id.bottom_collect_ll).performClick();
        // fav filters favourites by member 1 and goods 9, so another member's favourite of the
        // same goods does not count.
        until("the favourite on the server", () -> fav("1", "9") != null);
        // The icon swaps only after the server answers, so it is waited for after the store
        // changes.
        until("the collected icon", () -> icon(icon) == R.mipmap.detail_collect);

        // The same control is tapped again to toggle the favourite back.
        detail.findViewById(R.id.bottom_collect_ll).performClick();
        until("the favourite gone from the server", () -> fav("1", "9") == null);
        until("the uncollected icon", () -> icon(icon) == R.mipmap.detail_uncollect);
    }

    @Test
    public void shareGoesThroughTheShareStandInAndItsResultComesBack() {
        GoodsDetailActivity detail = detail("3");
        until("the detail", () -> text(detail, R.id.detail_title).contains("有机大米5kg"));
        // main_top_right is the share button; it starts an activity and shows no dialog on this
        // screen.
        detail.findViewById(R.id.main_top_right).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        // show_type 1 is the value the share intent carries, along with the title and a link
        // ending in goods id 3.
        assertEquals(1, intent.getIntExtra("show_type", -1));
        assertEquals("有机大米5kg", intent.getStringExtra("share_title"));
        assertTrue(intent.getStringExtra("share_link").endsWith("3"));
        // The recorded intent is started for real so the share screen can be driven.
        TransparentActivity share = open(TransparentActivity.class, intent);
        share.findViewById(R.id.share_wechat).performClick();
        // The 分享成功 toast reports the share's result back.
        until("the share's result", () -> toasted("分享成功"));
    }

    @Test
    public void openGroupsShowWhatIsMissingAndLeadToTheGroupToJoinAtItsPrice() {
        // Member 13800000004 can see goods 19's open group, team 7, which is one member short.
        login("13800000004", "000000");
        GoodsDetailActivity detail = detail("19");
        until("the open group", () -> shown(detail).contains("还差1人成团"));
        View groups = detail.findViewById(R.id.detail_list_laituantuijiang);
        ((ViewGroup) groups).getChildAt(0).performClick();
        BaseObject team = next(detail, BaseObject.class);
        // The team detail gets the team id as need_id, the extra used to open other group screens
        // too.
        assertEquals("7", team.getIntent().getStringExtra("need_id"));
        assertTrue(shownFragment(team, R.id.frament) instanceof Fragment_Mine_TeamDetail);

        // 参团, the spec sheet, then the pay screen at the team's price, not the buy-alone one
        View join = team.findViewById(R.id.ll_tuan_bottom_common_can);
        // The join button appears once the team's data has loaded.
        until("the join button", () -> join.getVisibility() == View.VISIBLE);
        join.performClick();
        // The spec sheet needs no choice here; confirm goes straight on.
        shownPopup().getContentView().findViewById(R.id.popup_check_inch_sure).performClick();
        PayActivity pay = next(team, PayActivity.class);
        until("the order to confirm", () -> shown(pay).contains("红心猕猴桃"));
        // The pay price is the team's ￥120.05, not the goods' buy-alone price.
        assertEquals("￥120.05", ((android.widget.TextView) pay.findViewById(R.id.pay_price_pay)).getText().toString());
        pay.findViewById(R.id.pay_post).performClick();
        // joined finds member 4's order for goods 19; its common_id ties it to team 7.
        until("the order joins team 7", () -> joined("4", "19") != null);
        assertEquals("7", ShopServer.str(joined("4", "19"), "common_id"));
        assertEquals("120.05", ShopServer.str(joined("4", "19"), "order_amount"));
    }

    @Test
    public void commentsPageShowsTheReviewsAndAsksPageTwo() {
        GoodsDetailActivity detail = detail("1");
        // Goods 1 has 8 reviews in all.
        until("the comments summary", () -> shown(detail).contains("共8条评论>"));
        detail.findViewById(R.id.detail_rate_ll).performClick();
        BaseObject page = next(detail, BaseObject.class);
        Fragment_Detail_GoodsDetail_Comment comments = (Fragment_Detail_GoodsDetail_Comment) shownFragment(page, R.id.frament);
        RecyclerView list = (RecyclerView) comments.getView().findViewById(R.id.listView);
        // six reviews a page; the list asks the next page when its end is reached
        until("both pages of reviews", () -> laidOut(list).getAdapter().getItemCount() >= 8
                && texts(list).toString().contains(oldestReview("1")));
    }

    @Test
    public void buyAloneAndStartAGroupOpenPayWithTheChoice() {
        login(PHONE, PASSWORD);
        GoodsDetailActivity detail = detail("14");
        until("the detail", () -> text(detail, R.id.detail_title).contains("运动跑鞋"));

        // Buy alone opens the spec sheet with the goods' single price, ￥134.00.
        detail.findViewById(R.id.detail_kaituan_single_ll).performClick();
        PopupWindow specs = shownPopup();
        View sheet = specs.getContentView();
        assertTrue(texts(sheet).contains("￥134.00"));
        // Confirming with no spec chosen only toasts, and starts nothing, as the null next intent
        // shows.
        sheet.findViewById(R.id.popup_check_inch_sure).performClick();
        assertTrue(toasted("请选择规格"));
        assertNull(shadowOf(detail).getNextStartedActivity());
        GridView grid = (GridView) sheet.findViewById(R.id.popup_check_inch_grid);
        // Position 1 of the spec grid is the second spec, which the intent carries as spec 2.
        grid.performItemClick(null, 1, 1);
        // One tap on plus raises the count from 1 to 2.
        sheet.findViewById(R.id.popup_check_inch_plus).performClick();
        sheet.findViewById(R.id.popup_check_inch_sure).performClick();
        Intent alone = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), alone.getComponent().getClassName());
        assertEquals("14", alone.getStringExtra("id"));
        assertEquals("2", alone.getStringExtra("spec"));
        assertEquals("2", alone.getStringExtra("num"));
        // typeid 0 marks buying alone; the sheet closes once the pay screen is started.
        assertEquals(0, alone.getIntExtra("typeid", -1));
        assertFalse(specs.isShowing());

        // the bar's buttons take one tap at a time, until the main thread has run
        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.detail_kaituan_pintuan_ll).performClick();
        View start = shownPopup().getContentView();
        assertTrue(texts(start).contains("确定开团"));
        // Starting a group shows the group price ￥93.80 and 确定开团 on the confirm button.
        assertTrue(texts(start).contains("￥93.80"));
        ((GridView) start.findViewById(R.id.popup_check_inch_grid)).performItemClick(null, 0, 0);
        start.findViewById(R.id.popup_check_inch_sure).performClick();
        Intent group = shadowOf(detail).getNextStartedActivity();
        assertEquals("1", group.getStringExtra("spec"));
        assertEquals(1, group.getIntExtra("typeid", -1));

        // the join bar, shown when a seckill list opens the goods
        GoodsDetailActivity seckill = detail("32", 3);
        until("the detail", () -> text(seckill, R.id.detail_title).contains("电饭煲"));
        seckill.findViewById(R.id.detail_bottom_pintuan_ll).performClick();
        View join = shownPopup().getContentView();
        assertTrue(texts(join).contains("确定参团"));
        join.findViewById(R.id.popup_check_inch_sure).performClick();
        Intent joined = shadowOf(seckill).getNextStartedActivity();
        assertEquals("32", joined.getStringExtra("id"));
        // A join from that bar sends typeid 3 with the goods id.
        assertEquals(3, joined.getIntExtra("typeid", -1));
    }

    @Test
    public void selfSelectGroupAsksTheTeamSizeFirst() {
        login(PHONE, PASSWORD);
        // Goods 74 is a self-select group, so the group button first opens a team size list.
        GoodsDetailActivity detail = detail("74");
        until("the detail", () -> text(detail, R.id.detail_title).contains("东北大米10kg"));
        detail.findViewById(R.id.detail_kaituan_pintuan_ll).performClick();
        View sizes = shownPopup().getContentView();
        ViewGroup rows = (ViewGroup) sizes.findViewById(R.id.popup_paycoupon_list);
        // Row index 2 reads 5人/￥51.35: a 5-member team at ￥51.35.
        assertEquals("5人/￥51.35", texts(rows.getChildAt(2)).get(0));
        rows.getChildAt(2).performClick();
        // After the size is confirmed, the spec sheet follows as a second popup.
        sizes.findViewById(R.id.popup_paycoupon_sure).performClick();
        shownPopup().getContentView().findViewById(R.id.popup_check_inch_sure).performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The size and price go as one option string, 5-51.35, with typeid 9.
        assertEquals("5-51.35", pay.getStringExtra("option"));
        assertEquals(9, pay.getIntExtra("typeid", -1));
    }

    @Test
    public void buyingLoggedOutOpensLogin() {
        GoodsDetailActivity detail = detail("14");
        until("the detail", () -> text(detail, R.id.detail_title).contains("运动跑鞋"));
        detail.findViewById(R.id.detail_kaituan_single_ll).performClick();
        // A logged-out buy starts LoginActivity before any spec sheet.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** The detail screen as the lists open it (ObjectUtils.ToDetailActivity). */
    private static GoodsDetailActivity detail(String id) {
        // iskaipin 1 is the default the lists pass, which shows the buy-alone and start-group bar.
        return detail(id, 1);
    }

    private static GoodsDetailActivity detail(String id, int iskaipin) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        intent.putExtra("iskaipin", iskaipin);
        intent.putExtra("detailid", id);
        // common_id is passed as an empty string, not left out.
        intent.putExtra("common_id", "");
        return open(GoodsDetailActivity.class, intent);
    }

    private static int icon(ImageView v) {
        // The shadow keeps the resource id the drawable was created from, as matched against
        // R.mipmap values.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** The member's order of these goods on the server, or null. */
    private static com.google.gson.JsonObject joined(String mid, String goods) {
        synchronized (server.store) {
            // The orders are filtered to the member first, then the first order of these goods is
            // taken.
            return ShopServer.find(ShopServer.filter(server.store.array("orders"), "mid", mid), "goods_id", goods);
        }
    }

    private static com.google.gson.JsonObject fav(String mid, String goods) {
        synchronized (server.store) {
            // The favourites are filtered to the member first, then the first one for these goods
            // is taken.
            return ShopServer.find(ShopServer.filter(server.store.array("favs"), "mid", mid), "goods_id", goods);
        }
    }

    /** The text of the goods' oldest review, the last one the list pages to. */
    private static String oldestReview(String goods) {
        synchronized (server.store) {
            com.google.gson.JsonObject oldest = null;
            for (com.google.gson.JsonElement e : ShopServer.filter(server.store.array("rates"), "goods_id", goods)) {
                com.google.gson.JsonObject o = e.getAsJsonObject();
                // c_time is compared as a long, and a tie keeps the earlier entry, since only a
                // strictly smaller time replaces it.
                if (oldest == null || Long.parseLong(ShopServer.str(o, "c_time")) < Long.parseLong(ShopServer.str(oldest, "c_time"))) {
                    oldest = o;
                }
            }
            return ShopServer.str(oldest, "content");
        }
    }
}
