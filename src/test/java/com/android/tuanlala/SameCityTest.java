/*
 * Tests the same-city screen, the city chooser with its search, and the nearby-stores page, mostly
 * through helpers from SectionsTest. The location comes from the location.* system properties; one
 * test changes location.city and restores it in a finally block. Checks cover the shown rows and
 * city text, paging and category tabs, and the member's zone both on the server and in LoginState.
 * item() and tapItem() find an AdapterView position by the text its row shows, and click it as a
 * tap would.
 */
package com.android.tuanlala;

import static com.android.tuanlala.SectionsTest.count;
import static com.android.tuanlala.SectionsTest.openFromHome;
import static com.android.tuanlala.SectionsTest.tapHome;
import static com.android.tuanlala.SectionsTest.page;
import static com.android.tuanlala.SectionsTest.rows;
import static com.android.tuanlala.SectionsTest.selectTab;
import static com.android.tuanlala.SectionsTest.textView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.activity.CityChoose;
import com.android.tuanlala.activity.CitySearch;
import com.android.tuanlala.fragment.group.Fragment_NearbyStore_TabList;
import com.android.tuanlala.fragment.group.Fragment_SCMain_TabList;
import com.android.tuanlala.utils.LoginState;

import org.junit.Test;

import server.ShopServer;

/**
 * The same-city screen (its location step for a member with no zone, its goods by the
 * member's city and by category), the city choice by list and by search, and the nearby stores by
 * the location the Baidu stand-in gives (location.* properties, set in AppTest: 北京市).
 */
public class SameCityTest extends AppTest {

    @Test
    public void sameCityLocatesAMemberWithNoZoneThenShowsTheCitysGoodsPagedAndByCategory() {
        login("13800000002", "654321");
        // located in a city the shop doesn't serve: the server refuses it and nothing opens
        System.setProperty("location.city", "拉萨市");
        try {
            MainActivity main = startMain();
            tapHome(main, "同城新零售");
            until("the location is refused", () -> toasted("定位失败，请稍后重试"));
            Intent started;
            // Every started intent is drained, and each must have no component, so no screen was
            // opened.
            while ((started = shadowOf(main).getNextStartedActivity()) != null) {
                assertNull(started.getComponent());
            }
        } finally {
            // Restored in finally so the rest of this test and later tests locate in 北京市 even if
            // an assert fails.
            System.setProperty("location.city", "北京市");
        }

        // Located in 北京市, the same entry now stores zone 1101 for mid 2 and opens the page.
        BaseObject city = openFromHome("同城新零售", BaseObject.class);
        synchronized (server.store) {
            assertEquals("1101", ShopServer.str(ShopServer.find(server.store.array("members"), "mid", "2"), "zone"));
        }
        until("the chosen city shows", () -> "北京市".equals(chosenCity(city)));
        assertEquals(View.GONE, city.findViewById(R.id.main_top_title).getVisibility());

        Fragment_SCMain_TabList all = page(city, Fragment_SCMain_TabList.class);
        untilFirst("the city's goods", () -> rows(all).contains("蓝牙音箱") && rows(all).contains("运动手表"));
        // The first page must hold neither 保温杯500ml, which the next test shows under 广州市, nor
        // 烧烤套装, which only comes on page 2.
        assertFalse(rows(all).contains("保温杯500ml"));
        assertFalse(rows(all).contains("烧烤套装"));
        // Page 2 must show its own rows, such as 烧烤套装, alongside the first page's entries.
        until("page 2 of the city's goods, and its entries", () -> rows(all).contains("烧烤套装") && rows(all).contains("文具"));

        selectTab(city, "家居");
        // Selecting the tab shows another page, so page() is called again and does not reuse the
        // earlier page.
        Fragment_SCMain_TabList home = page(city, Fragment_SCMain_TabList.class);
        until("the city's home goods", () -> rows(home).contains("蓝牙音箱"));
        assertFalse(rows(home).contains("运动手表"));
    }

    @Test
    public void choosingACityFromTheListOrBySearchReloadsTheSameCityScreen() {
        login(PHONE, PASSWORD);
        BaseObject city = openFromHome("同城新零售", BaseObject.class);
        // The stored city of the member logged in by PHONE is 广州市, and it shows as soon as the
        // screen opens.
        assertEquals("广州市", chosenCity(city));
        Fragment_SCMain_TabList all = page(city, Fragment_SCMain_TabList.class);
        until("Guangzhou's goods", () -> rows(all).contains("保温杯500ml"));

        city.findViewById(R.id.main_top_citychoose).performClick();
        CityChoose choose = next(city, CityChoose.class);
        // The hot-city grid fills later, so it is waited for until item() finds 北京市 at some
        // position.
        until("the hot cities", () -> item((AdapterView<?>) choose.findViewById(R.id.hot_city), "北京市") >= 0);
        tapItem((AdapterView<?>) choose.findViewById(R.id.hot_city), "北京市");
        until("the city is set", () -> choose.isFinishing());
        until("the screen shows Beijing", () -> "北京市".equals(chosenCity(city)));
        until("Beijing's goods", () -> rows(all).contains("蓝牙音箱") && !rows(all).contains("保温杯500ml"));
        // Choosing the city also stores its zone code in slot 2 of LoginState.
        assertEquals("1101", LoginState.getInstance().getUserInfo(city, 2));

        city.findViewById(R.id.main_top_citychoose).performClick();
        CityChoose again = next(city, CityChoose.class);
        until("the city list is kept for the search", () -> item((AdapterView<?>) again.findViewById(R.id.hot_city), "北京市") >= 0);
        again.findViewById(R.id.search_layout).performClick();
        CitySearch search = next(again, CitySearch.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("深圳");
        AdapterView<?> found = search.findViewById(R.id.listView);
        // No wait comes before this count, so the filter must apply as soon as the text is set.
        // Exactly one city matches 深圳.
        assertEquals(1, found.getAdapter().getCount());
        tapItem(found, "深圳市");
        until("the searched city is set", () -> search.isFinishing());
        until("the screen shows Shenzhen", () -> "深圳市".equals(chosenCity(city)));
        until("Shenzhen's goods", () -> rows(all).contains("全棉四件套") && !rows(all).contains("蓝牙音箱"));
    }

    @Test
    public void nearbyStoresAreSortedByDistanceFromTheLocationPagedAndByCategory() {
        BaseObject nearby = openFromHome("附近商家", BaseObject.class);
        Fragment_NearbyStore_TabList all = page(nearby, Fragment_NearbyStore_TabList.class);
        untilFirst("the nearest stores", () -> rows(all).contains("运动驿站") && rows(all).contains("文具角"));
        String shown = rows(all);
        // Both names sit in one joined string, so a lower index means an earlier row: 运动驿站 is
        // nearer than 文具角.
        assertTrue(shown, shown.indexOf("运动驿站") < shown.indexOf("文具角"));
        // Only a distance starting with 7 and a unit m somewhere are required, not an exact
        // distance.
        assertTrue(shown, shown.contains("距离:7") && shown.contains("m"));
        assertFalse(shown.contains("衣橱小站"));
        until("page 2, the farthest stores", () -> rows(all).contains("衣橱小站") && rows(all).contains("零食铺子"));
        // The farthest store appearing once after page 2 shows that paging appends without
        // repeating rows.
        assertEquals(1, count(rows(all), "衣橱小站"));

        selectTab(nearby, "服饰");
        Fragment_NearbyStore_TabList clothes = page(nearby, Fragment_NearbyStore_TabList.class);
        until("the clothes stores", () -> rows(clothes).contains("运动驿站") && rows(clothes).contains("衣橱小站"));
        // The 服饰 tab keeps only clothes stores, so 文具角 drops out.
        assertFalse(rows(clothes).contains("文具角"));
    }

    private static String chosenCity(BaseObject city) {
        return ((TextView) city.findViewById(R.id.main_top_citychoose)).getText().toString();
    }

    /** The position of the item showing this text, or -1. */
    private static int item(AdapterView<?> list, String text) {
        // A null adapter or an empty list gives -1.
        Adapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            // getView builds a fresh row for each position instead of reading attached children,
            // so items not laid out on screen are found too.
            if (textView(a.getView(i, null, list), text) != null) {
                return i;
            }
        }
        return -1;
    }

    private static void tapItem(AdapterView<?> list, String text) {
        int i = item(list, text);
        if (i < 0) {
            fail("no item shows " + text);
        }
        // The click passes the fresh view, the position and the adapter's own item id.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
    }
}
