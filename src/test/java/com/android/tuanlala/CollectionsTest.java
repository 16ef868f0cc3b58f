/*
 * Robolectric tests of the mine tab's collections and coupons screens, each of which is a MainTab
 * with a TabLayout over pages. open logs member PHONE in, opens the mine tab and taps one of its
 * entries. select switches tabs, and list finds the RecyclerView of the page now shown. rows and
 * row read the list's bound rows. fav checks the server's favourites directly, so a deletion is
 * checked both on the server and on screen.
 */
package com.android.tuanlala;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.android.tuanlala.activity.MainTab;
import com.android.tuanlala.fragment.member.Fragment_Mine_CollectGoods;
import com.android.tuanlala.fragment.member.Fragment_Mine_CollectStore;
import com.android.tuanlala.fragment.member.Fragment_Mine_Coupon;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.ShopServer;

/** Jobs 20 and 21: the collected goods and stores, and the coupons, from the mine tab. */
public class CollectionsTest extends AppTest {

    @Test
    public void collectionsListTheGoodsThenTheStores() {
        // mine_collect is the mine tab's collections entry; open logs in first, so the screen has
        // a member's data to show.
        MainTab tab = open(R.id.mine_collect);
        RecyclerView goods = list(tab, Fragment_Mine_CollectGoods.class);
        until("the collected goods", () -> rows(goods).contains("纯牛奶24盒"));
        // The price is checked as the row shows it, with its currency sign and two decimals.
        assertTrue(rows(goods).contains("￥62.30"));

        // Tab 1 is the stores page; the goods page stays in the fragment manager, so list must
        // pick by type.
        select(tab, 1);
        RecyclerView stores = list(tab, Fragment_Mine_CollectStore.class);
        until("the collected stores", () -> rows(stores).contains("运动驿站"));
        assertTrue(rows(stores).contains("家居好物店"));
        // 花草园 is a store the member has not collected, so only collected stores are listed.
        assertFalse(rows(stores).contains("花草园"));
    }

    @Test
    public void deletingACollectedGoodsTakesItOffTheServerAndTheList() {
        MainTab tab = open(R.id.mine_collect);
        RecyclerView goods = list(tab, Fragment_Mine_CollectGoods.class);
        until("the collected goods", () -> rows(goods).contains("蓝牙耳机"));
        // The collect icon inside the row starts the removal, not a tap on the row itself.
        row(goods, "蓝牙耳机").findViewById(R.id.item_list_mine_collect_collect).performClick();
        // The confirmation is a PopupWindow, so it is reached through Robolectric's latest popup,
        // not the view tree.
        PopupWindow box = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Tapping confirm sends the removal; before this the server still holds the favourite.
        box.getContentView().findViewById(R.id.dialog_main_msg_sure).performClick();
        // Favourite id 6 is the one the row for 蓝牙耳机 stands on, so its absence shows the server
        // removed it.
        until("the favourite leaves the server", () -> fav("6") == null);
        // The row disappears only after the server's answer, so the test waits for the list
        // separately.
        until("the row leaves the list", () -> !rows(goods).contains("蓝牙耳机"));
        assertTrue(toasted("取消收藏成功"));
        // Only the deleted goods goes; 纯牛奶24盒 is still listed.
        assertTrue(rows(goods).contains("纯牛奶24盒"));
    }

    @Test
    public void couponsAreShownByState() {
        MainTab tab = open(R.id.mine_coupon);
        // Both coupon tabs are Fragment_Mine_Coupon pages, so list tells them apart only by which
        // one is visible.
        RecyclerView unused = list(tab, Fragment_Mine_Coupon.class);
        until("the unused coupons", () -> rows(unused).contains("新人专享券"));
        assertTrue(rows(unused).contains("未使用"));
        // The unused tab shows only 未使用 coupons.
        assertFalse(rows(unused).contains("已使用"));

        select(tab, 1);
        // The list is looked up again after the switch, because the page shown is now a different
        // fragment.
        RecyclerView spent = list(tab, Fragment_Mine_Coupon.class);
        until("the used and expired coupons", () -> rows(spent).contains("已过期"));
        assertTrue(rows(spent).contains("已使用"));
        // The used tab covers both 已使用 and 已过期 but none of the unused coupons, such as 新人专享券.
        assertFalse(rows(spent).contains("新人专享券"));
        assertFalse(rows(spent).contains("未使用"));
    }

    // ---------------------------------------------------------------- steps

    /** Logged in, the mine tab's entry with this id opens its tabbed screen. */
    private static MainTab open(int entry) {
        login(PHONE, PASSWORD);
        MainActivity main = startMain();
        // mian_tab_rl_5 is the bottom bar's fifth entry, the mine tab.
        main.findViewById(R.id.mian_tab_rl_5).performClick();
        // settle(100) comes between the tab tap and the entry tap so the tab switch has run before
        // its entry is used.
        settle(100);
        main.findViewById(entry).performClick();
        return next(main, MainTab.class);
    }

    private static void select(MainTab tab, int position) {
        ((TabLayout) tab.findViewById(R.id.sort_tab)).getTabAt(position).select();
        // settle(100) after selecting lets the pager bring in the selected page before list looks
        // for it.
        settle(100);
    }

    /** The list of the page of this type being shown. */
    private static RecyclerView list(MainTab tab, Class<? extends Fragment> type) {
        for (Fragment f : tab.getSupportFragmentManager().getFragments()) {
            // The user-visible hint marks the page in front; a page without a view yet is skipped.
            if (type.isInstance(f) && f.getUserVisibleHint() && f.getView() != null) {
                return (RecyclerView) f.getView().findViewById(R.id.listView);
            }
        }
        // If no such page is shown, the AssertionError names the fragment type that was looked
        // for.
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private static String rows(RecyclerView list) {
        // laidOut runs before texts, so rows for newly arrived items are bound before their text
        // is read.
        return texts(laidOut(list)).toString();
    }

    /** The bound row that shows this text. */
    private static View row(RecyclerView list, String text) {
        // The list is laid out first, so a row bound since the last layout can be found.
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static Object fav(String id) {
        // The favourites array is read while holding the store's lock, so the read does not
        // interleave with other code locking the same object.
        synchronized (server.store) {
            return ShopServer.find(server.store.array("favs"), "id", id);
        }
    }
}
