/*
 * Walks the themed sections, opened from the home screen or by link, and checks which goods each
 * list shows on its first page and which only after paging. It also covers tab filters, detail
 * intents, the login gate on bargain, and web pages loaded into WebViews. The list, row, page and
 * tab helpers come from SectionsTest, so these tests rely on the same lookups.
 */
package com.android.tuanlala;

import static com.android.tuanlala.SectionsTest.count;
import static com.android.tuanlala.SectionsTest.list;
import static com.android.tuanlala.SectionsTest.openByLink;
import static com.android.tuanlala.SectionsTest.openFromHome;
import static com.android.tuanlala.SectionsTest.page;
import static com.android.tuanlala.SectionsTest.row;
import static com.android.tuanlala.SectionsTest.rows;
import static com.android.tuanlala.SectionsTest.selectTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.tuanlala.activity.BargainWeb;
import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.activity.BaseWeb;
import com.android.tuanlala.activity.GoodsStoreActivity;
import com.android.tuanlala.activity.mine.LoginActivity;
import com.android.tuanlala.fragment.group.Fragment_CFundingTaste;
import com.android.tuanlala.fragment.group.Fragment_ColonelFree;
import com.android.tuanlala.fragment.group.Fragment_FreePostage;
import com.android.tuanlala.fragment.group.Fragment_Group;
import com.android.tuanlala.fragment.group.Fragment_Main_WebView;
import com.android.tuanlala.fragment.group.Fragment_SStreet_TabList;
import com.android.tuanlala.fragment.group.Fragment_TA_TabList;
import com.android.tuanlala.fragment.group.Fragment_TabRecommendList;
import com.android.tuanlala.fragment.group.Fragment_ThematicAList;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/**
 * The themed sections: presale, free open group and 9.9 from the home grid, everybody
 * buys, topics (from the home list's topic strip and its ad), the store street, bargain and the
 * web pages.
 */
public class ThemeSectionsTest extends AppTest {

    @Test
    public void presaleFreeOpenGroupAndFreePostageShowTheirGoodsPaged() {
        MainActivity main = startMain();
        // Each row holds a home grid entry, a goods on its first page and a goods only page 2
        // brings; the fragment types in shows line up with the rows by index.
        String[][] entries = {
                {"新品预售", "新款头戴耳机", "儿童平衡车"}, {"团长免单", "鲜榨橙汁礼盒", "桌面台灯"}, {"9.9包邮", "抽纸3包装", "棒棒糖礼罐"}};
        List<Class<? extends Fragment>> shows = Arrays.asList(Fragment_CFundingTaste.class, Fragment_ColonelFree.class, Fragment_FreePostage.class);
        for (int i = 0; i < entries.length; i++) {
            String[] e = entries[i];
            BaseObject section = openFromHome(main, e[0], BaseObject.class);
            Fragment f = page(section, shows.get(i));
            untilFirst(e[0] + " shows " + e[1], () -> rows(f).contains(e[1]));
            // The page-2 goods must be absent once page 1 has shown and then arrive, so a list
            // that loads everything at once fails.
            assertFalse(e[0], rows(f).contains(e[2]));
            until(e[0] + " page 2 shows " + e[2], () -> rows(f).contains(e[2]));
        }
    }

    @Test
    public void everybodyBuysListsBySalesPagedAndTheNewest() {
        BaseObject hot = openFromHome("热销榜", BaseObject.class);
        // The section's title bar must carry the entry's name.
        assertEquals("热销榜", ((TextView) hot.findViewById(R.id.main_top_title)).getText().toString());
        Fragment_TabRecommendList bySales = page(hot, Fragment_TabRecommendList.class);
        untilFirst("the best sellers", () -> rows(bySales).contains("洗碗布"));
        // In order by sales, the first name must come before the second in the joined rows.
        assertTrue(rows(bySales).indexOf("洗碗布") < rows(bySales).indexOf("棒棒糖礼罐"));
        assertFalse(rows(bySales).contains("羊毛围巾"));
        until("page 2 of the best sellers", () -> rows(bySales).contains("羊毛围巾"));

        // The page is looked up again after the tab switch, because the newest list is checked as
        // a separate fragment from the sales one.
        selectTab(hot, "最新");
        Fragment_TabRecommendList newest = page(hot, Fragment_TabRecommendList.class);
        until("the newest goods", () -> rows(newest).contains("儿童平衡车"));
        assertFalse(rows(newest).contains("洗碗布"));
    }

    @Test
    public void topicsShowTheirGoodsByCategoryOrPaged() {
        MainActivity main = startMain();
        Fragment_Group home = page(main, Fragment_Group.class);
        until("the topic strip in the home list", () -> rows(home).contains("居家好物节"));
        // The strip's more button, not the row itself, is what opens the topic.
        row(list(home.getView()), "居家好物节").findViewById(R.id.more_tv).performClick();
        BaseObject topic = next(main, BaseObject.class);
        assertEquals("居家好物节", ((TextView) topic.findViewById(R.id.main_top_title)).getText().toString());
        Fragment_TA_TabList all = page(topic, Fragment_TA_TabList.class);
        until("the topic's goods", () -> rows(all).contains("全棉四件套") && rows(all).contains("保温杯500ml"));
        // The category tab narrows the topic, so goods of the first tab must be gone.
        selectTab(topic, "数码家电");
        Fragment_TA_TabList appliances = page(topic, Fragment_TA_TabList.class);
        until("the topic's appliances", () -> rows(appliances).contains("电热水壶") && rows(appliances).contains("静音电风扇"));
        assertFalse(rows(appliances).contains("全棉四件套"));

        View ad = home.getView().findViewById(R.id.main_ad_iv);
        // The ad is tapped on each poll until a start is recorded, since a tap before the ad's
        // data arrives may start nothing; peeking leaves that start for next.
        until("the ad leads to its topic", () -> {
            ad.performClick();
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        BaseObject snacks = next(main, BaseObject.class);
        Fragment_ThematicAList single = page(snacks, Fragment_ThematicAList.class);
        untilFirst("the snack topic's goods", () -> rows(single).contains("手工牛肉干"));
        assertFalse(rows(single).contains("纯牛奶24盒"));
        until("page 2 of the snack topic", () -> rows(single).contains("纯牛奶24盒"));
        // a tap on a goods, of either page, opens that goods
        row(list(single.getView()), "纯牛奶24盒").performClick();
        // getNextStartedActivity consumes each start, so the second read sees the second tap's
        // intent; the goods from page 2 and page 1 carry ids 8 and 2.
        assertEquals("8", shadowOf(snacks).getNextStartedActivity().getStringExtra("detailid"));
        row(list(single.getView()), "手工牛肉干").performClick();
        assertEquals("2", shadowOf(snacks).getNextStartedActivity().getStringExtra("detailid"));
    }

    @Test
    public void storeStreetPagesItsStoresAndFiltersByCategory() {
        BaseObject street = openFromHome("店铺街", BaseObject.class);
        Fragment_SStreet_TabList all = page(street, Fragment_SStreet_TabList.class);
        untilFirst("the stores", () -> rows(all).contains("鲜果小铺") && rows(all).contains("文具角"));
        assertFalse(rows(all).contains("花草园"));
        until("page 2 of the stores", () -> rows(all).contains("花草园"));
        // Page 2 must add this store once, without repeating a row already there.
        assertEquals(1, count(rows(all), "花草园"));

        selectTab(street, "美食");
        Fragment_SStreet_TabList food = page(street, Fragment_SStreet_TabList.class);
        until("the food stores", () -> rows(food).contains("零食铺子") && rows(food).contains("茶香小馆"));
        assertFalse(rows(food).contains("文具角"));
    }

    @Test
    public void bargainAsksALoginThenOpensItsPage() {
        // While logged out, the entry starts LoginActivity; after login the same entry opens
        // BargainWeb.
        openFromHome("砍价", LoginActivity.class);
        login(PHONE, PASSWORD);
        BargainWeb bargain = openFromHome("砍价", BargainWeb.class);
        WebView web = bargain.findViewById(R.id.webView);
        // The bargain page must already be loaded in the WebView with the webView id when the
        // screen returns.
        assertEquals("https://www.shop.example/bargain/index", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void webLinksOpenTheirPage() {
        BaseWeb web = openByLink("https://www.shop.example/goods/index/?typeid=8", BaseWeb.class);
        assertEquals("https://www.shop.example/goods/index/?typeid=8",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        // a store's 客服 opens its chat page in BaseObject's web fragment
        GoodsStoreActivity store = openByLink("Store:1", GoodsStoreActivity.class);
        // The contact button's chat loads in a Fragment_Main_WebView inside BaseObject, under
        // webView1 rather than webView.
        store.findViewById(R.id.store_contact).performClick();
        BaseObject chat = next(store, BaseObject.class);
        Fragment f = page(chat, Fragment_Main_WebView.class);
        WebView page = f.getView().findViewById(R.id.webView1);
        // String.valueOf turns a URL not loaded yet, null, into "null", so the poll reads false
        // instead of throwing.
        until("the chat page loads", () -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("https://www.groupbuy.example/chat"));
    }
}
