/*
 * Exercises the store screen against the test server: reaching it from home through a goods
 * detail, paging its goods, following, taking coupons, refreshing after the coupons end, and
 * opening its info page. Most tests open the screen directly with store(id), poll with until for
 * the server's replies, and compare the screen's texts with records read from server.store. Every
 * read and edit of server.store here is made inside a block synchronized on that store. The one
 * test that edits coupon data puts the old end times back in a finally block.
 */
package com.android.tuanlala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.activity.GoodsDetailActivity;
import com.android.tuanlala.activity.GoodsStoreActivity;
import com.android.tuanlala.activity.mine.LoginActivity;
import com.android.tuanlala.fragment.detail.Fragment_Store_Info;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import server.ShopServer;

/** A store, from the goods detail's store entry. */
public class StoreTest extends AppTest {

    @Test
    public void detailsStoreEntryShowsTheStoreAndItsGoods() {
        MainActivity main = startMain();
        // the hot list above the goods may show the name first
        until("home lists the server's goods", () -> tapRow(main.getWindow().getDecorView(), "有机大米5kg"));
        GoodsDetailActivity detail = next(main, GoodsDetailActivity.class);
        until("the detail's store", () -> shown(detail).contains("衣橱小站"));
        detail.findViewById(R.id.store_in).performClick();
        GoodsStoreActivity store = next(detail, GoodsStoreActivity.class);
        RecyclerView list = list(store);
        // Both a goods row and the goods-count header must be laid out before the whole screen's
        // text is read.
        until("the store and its goods", () -> shown(laidOut(list)).contains("儿童积木")
                && shown(list).contains("全部商品(12)"));
        String shown = shown(store);
        assertTrue(shown, shown.contains("衣橱小站"));
        assertTrue(shown.contains("全部商品(12)"));
        assertTrue(shown.contains("有机大米5kg"));
    }

    @Test
    public void goodsPageToTheNextPage() {
        GoodsStoreActivity store = store("3");
        RecyclerView list = list(store);
        // twelve goods, six a page: the end of page 1 asks page 2
        until("page 2 appended", () -> laidOut(list).getAdapter().getItemCount() >= 13
                && texts(list).toString().contains(lastGoodsOf("3")));
    }

    @Test
    public void followThenUnfollowReachTheServerAndTheButton() {
        GoodsStoreActivity loggedOut = store("8");
        until("the store", () -> shown(laidOut(list(loggedOut))).contains("花草园"));
        loggedOut.findViewById(R.id.store_collect).performClick();
        // While logged out, the follow button starts LoginActivity instead of sending a request.
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

        login(PHONE, PASSWORD);
        GoodsStoreActivity store = store("8");
        until("the store", () -> shown(laidOut(list(store))).contains("花草园"));
        TextView follow = (TextView) store.findViewById(R.id.store_collect);
        assertEquals("关注店铺", follow.getText().toString());
        follow.performClick();
        // Each tap is checked on both sides: store_favs gains, then loses, the pair mid 1 and
        // store 8, and the label changes to match.
        until("followed on the server", () -> followed("1", "8"));
        until("the button says so", () -> "已关注".equals(follow.getText().toString()));
        follow.performClick();
        until("unfollowed on the server", () -> !followed("1", "8"));
        until("the button says so", () -> "关注店铺".equals(follow.getText().toString()));
    }

    @Test
    public void takingACouponKeepsItOnTheServerOnce() {
        login(PHONE, PASSWORD);
        GoodsStoreActivity store = store("8");
        until("the store's coupons", () -> shown(laidOut(list(store))).contains("全场通用"));
        ViewGroup coupons = (ViewGroup) store.findViewById(R.id.list_coupon);
        View first = coupons.getChildAt(0);
        assertEquals("领取", ((TextView) first.findViewById(R.id.coupon_bg_right)).getText().toString());
        first.performClick();
        until("taken", () -> toasted("领取成功"));
        // The taken coupon must exist in member_coupons for mid 1 and coupon 15, not just in the
        // toast.
        assertNotNull(coupon("1", "15"));
        assertEquals("已领", ((TextView) first.findViewById(R.id.coupon_bg_right)).getText().toString());

        first.performClick();
        // A second tap on the same coupon must bring the server's refusal toast.
        until("the server's refusal", () -> toasted("您已领取过该优惠券"));
    }

    @Test
    public void refreshAfterTheCouponsEndShowsNoCoupons() throws Exception {
        GoodsStoreActivity store = store("8");
        ViewGroup coupons = (ViewGroup) store.findViewById(R.id.list_coupon);
        until("the store's coupons", () -> shown(laidOut(list(store))).contains("全场通用"));
        List<String> ends = new ArrayList<>();
        // The edits happen under the store's lock, so the server never reads a half-changed list.
        // Each old end_time is saved in filter order before it is set to 1.
        synchronized (server.store) {
            for (JsonElement c : ShopServer.filter(server.store.array("store_coupons"), "store_id", "8")) {
                ends.add(ShopServer.str(c.getAsJsonObject(), "end_time"));
                c.getAsJsonObject().addProperty("end_time", "1");
            }
        }
        // The finally block restores the saved end times even when the wait fails, so other tests
        // using store 8's coupons still find them.
        try {
            pullToRefresh(store);
            until("the refreshed store without coupons", () -> coupons.getChildCount() == 0
                    && shown(laidOut(list(store))).contains("暂无优惠券"));
        } finally {
            synchronized (server.store) {
                for (JsonElement c : ShopServer.filter(server.store.array("store_coupons"), "store_id", "8")) {
                    // remove(0) hands the times back in the order they were saved, which lines up
                    // only if filter returns the store's coupons in the same order both times.
                    c.getAsJsonObject().addProperty("end_time", ends.remove(0));
                }
            }
        }
    }

    @Test
    public void storeInfoShowsTheServersDetails() {
        GoodsStoreActivity store = store("3");
        store.findViewById(R.id.store_detail).performClick();
        BaseObject page = next(store, BaseObject.class);
        assertTrue(shownFragment(page, R.id.frament) instanceof Fragment_Store_Info);
        until("the store's details", () -> shown(page).contains("简约日常服饰。"));
        // The timestamp is in seconds, so it is scaled to milliseconds and formatted as a day in
        // the JVM's default zone.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(1692592000L * 1000));
        assertTrue(shown(page), shown(page).contains(day));
        assertTrue(shown(page).contains("深圳市"));
        // one logo a brand, each a picture the server sent
        ViewGroup brands = (ViewGroup) page.findViewById(R.id.info_img);
        // Two brand cells are expected, and each passes only once its logo holds a BitmapDrawable.
        assertEquals(2, brands.getChildCount());
        until("the brand logos", () -> picture(brands.getChildAt(0)) && picture(brands.getChildAt(1)));
    }

    private static boolean picture(View cell) {
        // A null drawable, or one of another type, fails the instanceof, so a cell without a
        // decoded bitmap returns false.
        return ((ImageView) cell.findViewById(R.id.imglogo)).getDrawable() instanceof BitmapDrawable;
    }

    /** The store screen as the detail's entry opens it. */
    private static GoodsStoreActivity store(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsStoreActivity.class);
        intent.putExtra("storeid", id);
        return open(GoodsStoreActivity.class, intent);
    }

    /**
     * Refreshes the store as pulling its list down does: the pull's spinner calls the screen's
     * refresh listener at the end of an animation that Robolectric doesn't run.
     */
    private static void pullToRefresh(GoodsStoreActivity store) throws Exception {
        // mListener is a private field of SwipeRefreshLayout; reading it by reflection and calling
        // onRefresh directly skips the spinner animation. If the field is renamed,
        // getDeclaredField throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(store.findViewById(R.id.swipe_refresh_layout))).onRefresh();
    }

    private static RecyclerView list(GoodsStoreActivity store) {
        return (RecyclerView) store.findViewById(R.id.listView);
    }

    private static String shown(View v) {
        // Joining the texts into one string turns contains into a substring search across all of
        // them, unlike contains on the collection itself.
        return texts(v).toString();
    }

    private static boolean followed(String mid, String store) {
        synchronized (server.store) {
            // Narrows store_favs to the member's rows, then looks for one with this store; a
            // non-null match means the store is followed.
            return ShopServer.find(ShopServer.filter(server.store.array("store_favs"), "mid", mid), "store_id", store) != null;
        }
    }

    private static JsonObject coupon(String mid, String couponId) {
        synchronized (server.store) {
            return ShopServer.find(ShopServer.filter(server.store.array("member_coupons"), "mid", mid), "coupon_id", couponId);
        }
    }

    /** The name of the store's last goods in the server's list. */
    private static String lastGoodsOf(String store) {
        synchronized (server.store) {
            // The last element of the filtered array is the store's last goods in the server's own
            // order, so the store must have at least one goods.
            com.google.gson.JsonArray goods = ShopServer.filter(server.store.array("goods"), "store_id", store);
            return ShopServer.str(goods.get(goods.size() - 1).getAsJsonObject(), "name");
        }
    }
}
