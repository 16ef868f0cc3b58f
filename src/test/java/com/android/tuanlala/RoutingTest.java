/*
 * Checks how JumpUtils.jumpToEveryWhere routes a BannerUintPojo by its return_type, and which
 * fragment BaseObject swaps in for each RETURN_TYPE. jump() builds the pojo with id "7". expect()
 * and assertExtras() then compare the started intent's component and its full set of extras
 * against "key=value" strings. inObject() starts BaseObject directly and checks the fragment in
 * R.id.frament and the id among its arguments. For the kinds that need a login or a location, the
 * tests check the login screen, the stored coordinates and the member's zone on the server.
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
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.tuanlala.activity.BargainWeb;
import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.activity.BaseWeb;
import com.android.tuanlala.activity.GoodsDetailActivity;
import com.android.tuanlala.activity.GoodsStoreActivity;
import com.android.tuanlala.activity.MainRecommendType;
import com.android.tuanlala.activity.MainTab;
import com.android.tuanlala.activity.mine.LoginActivity;
import com.android.tuanlala.fragment.Fragment1;
import com.android.tuanlala.fragment.group.Fragment_BrandClearance;
import com.android.tuanlala.fragment.group.Fragment_BrandDiscountMain;
import com.android.tuanlala.fragment.group.Fragment_CFundingTaste;
import com.android.tuanlala.fragment.group.Fragment_ColonelFree;
import com.android.tuanlala.fragment.group.Fragment_EveryBodyBuy;
import com.android.tuanlala.fragment.group.Fragment_FreePostage;
import com.android.tuanlala.fragment.group.Fragment_NearbyStore;
import com.android.tuanlala.fragment.group.Fragment_SACountry;
import com.android.tuanlala.fragment.group.Fragment_SACountryTCList;
import com.android.tuanlala.fragment.group.Fragment_StoreStreet;
import com.android.tuanlala.fragment.group.Fragment_ThematicAList;
import com.android.tuanlala.fragment.member.Fragment_SameCity_Service;
import com.android.tuanlala.fragment.member.Fragment_SeaAmoy;
import com.android.tuanlala.pojo.BannerUintPojo;
import com.android.tuanlala.utils.JumpUtils;
import com.android.tuanlala.utils.LoginState;
import com.mcxtzhang.nestlistview.NestFullListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ShopServer;

public class RoutingTest extends AppTest {

    @Before
    public void grantPermissions() {
        // granted, so the main screen's permission request starts no screen of its own
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void homeNavEntryOpensItsScreenWithTheServersData() {
        final MainActivity main = startMain();
        // navEntry returns null until the entry exists and is visible, so the same search serves
        // both for the wait and for the click.
        until("home shows its nav entries", () -> navEntry(main.getWindow().getDecorView(), "品牌折扣") != null);
        navEntry(main.getWindow().getDecorView(), "品牌折扣").performClick();
        final BaseObject page = next(main, BaseObject.class);
        assertEquals("品牌折扣", title(page));
        // Requiring both the fragment type and a tab name from the server means the page must have
        // swapped in its fragment and also loaded its data.
        until("the brand discount page shows the server's brand tabs", () ->
                shownFragment(page, R.id.frament) instanceof Fragment_BrandDiscountMain && shown(page).contains("美妆个护"));
    }

    /** Each kind from the main screen: the screen started and every extra it carries. */
    @Test
    public void fromMainEachKindStartsItsScreenWithItsTitleAndIds() {
        final MainActivity main = startMain();
        // The wait on a category name makes sure home has its categories before the routing cases
        // run; GoodsList:3 at the end expects this name on the pager.
        until("home's categories", () -> shown(main).contains("数码家电"));

        // Each expect() takes the next started intent, so every case is checked alone. The pojo's
        // id "7" shows up as id or need_id, while suffixed kinds carry their suffix instead:
        // Stair:5 gives need_id=5 and Store:12 gives storeid=12.
        expect(main, "Seckill", null, MainTab.class, "title=秒杀团", "tabsort_id=0", "tabsort_type=9", "id=7");
        expect(main, "Spread", null, MainTab.class, "title=高佣推广", "tabsort_id=0", "tabsort_type=8", "id=7");
        expect(main, "FreeTest", null, MainRecommendType.class, "sorttitle=免费试用", "RETURN_TYPE=FreeTest", "sortlink=2");
        // Given a title, FreeTest uses it as sorttitle in place of 免费试用.
        expect(main, "FreeTest", "试用团", MainRecommendType.class, "sorttitle=试用团", "RETURN_TYPE=FreeTest", "sortlink=2");
        expect(main, "New", null, MainRecommendType.class, "sorttitle=新专团", "RETURN_TYPE=New", "sortlink=0");
        expect(main, "Lottery", null, MainRecommendType.class, "sorttitle=抽奖团", "RETURN_TYPE=Lottery", "sortlink=5");
        expect(main, "Self", null, MainRecommendType.class, "sorttitle=自选团", "RETURN_TYPE=Self", "sortlink=0");
        expect(main, "Ladder", null, MainRecommendType.class, "sorttitle=阶梯团", "RETURN_TYPE=Ladder", "sortlink=0");
        expect(main, "Neighbor", null, MainRecommendType.class, "sorttitle=邻居团", "RETURN_TYPE=Neighbor", "sortlink=6");
        expect(main, "Promote", null, MainRecommendType.class, "sorttitle=推广团", "RETURN_TYPE=Promote", "sortlink=0");
        expect(main, "BrandDiscount", null, BaseObject.class, "title=品牌折扣", "RETURN_TYPE=BrandDiscount", "need_id=7");
        expect(main, "FreePostage", null, BaseObject.class, "title=9.9元包邮", "RETURN_TYPE=FreePostage", "need_id=7");
        expect(main, "HotSail", null, BaseObject.class, "title=热销榜", "RETURN_TYPE=HotSail", "need_id=7");
        expect(main, "ShopStreet", null, BaseObject.class, "title=店铺街", "RETURN_TYPE=ShopStreet", "need_id=7");
        expect(main, "FreeOpen", null, BaseObject.class, "title=免单开团", "RETURN_TYPE=FreeOpen", "need_id=7");
        expect(main, "CrowdFunding", null, BaseObject.class, "title=新品预售", "RETURN_TYPE=CrowdFunding", "need_id=7");
        expect(main, "BrandClearance", null, BaseObject.class, "title=底价清仓", "RETURN_TYPE=BrandClearance", "need_id=7");
        // Stair takes need_id from its suffix, 5, not from the pojo's "7", and also adds
        // topicname.
        expect(main, "Stair:5", null, BaseObject.class, "title=专题", "topicname=专题", "need_id=5", "RETURN_TYPE=Stair:5");
        expect(main, "Nation:3", null, BaseObject.class, "title=海淘分类", "RETURN_TYPE=Nation:3", "need_id=3");
        // Country carries the pojo's title as country_name, while its own title stays 国家馆.
        expect(main, "Country", "日本", BaseObject.class, "title=国家馆", "need_id=7", "country_name=日本");
        expect(main, "Store:12", null, GoodsStoreActivity.class, "storeid=12");
        expect(main, "Detail:33", null, GoodsDetailActivity.class, "detailid=33");
        // A return_type that is a URL opens the web screen, with the URL itself as web_url.
        expect(main, "https://www.shop.example/content/index/22", null, BaseWeb.class,
                "web_url=https://www.shop.example/content/index/22");

        // an empty return_type does nothing
        assertFalse(jump(main, "", null));
        // Every earlier intent has already been taken, so a null here proves that the empty kind
        // started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        // the global shopping kind switches the main screen's own tab
        assertTrue(jump(main, "Sea", null));
        // Sea starts no activity. Instead, the fragment tagged "TAG3" must be the visible one, and
        // tab image 3 must be selected in place of tab 1.
        until("the global shopping tab", () -> main.getSupportFragmentManager().findFragmentByTag("TAG3") instanceof Fragment_SeaAmoy
                && main.getSupportFragmentManager().findFragmentByTag("TAG3").isVisible());
        assertTrue(main.findViewById(R.id.mian_tab_img_3).isSelected());
        assertFalse(main.findViewById(R.id.mian_tab_img_1).isSelected());

        // a goods list kind turns home's category pager to that category
        assertTrue(jump(main, "GoodsList:3", null));
        // Fragment1.getInstent() reaches home's fragment. After GoodsList:3, the pager's current
        // page title must be the category waited for above.
        ViewPager pager = (ViewPager) Fragment1.getInstent().getView().findViewById(R.id.pager);
        assertEquals("数码家电", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
    }

    /** Inside a BaseObject the kind swaps its fragment into R.id.frament, with the id it carries. */
    @Test
    public void insideBaseObjectEachKindSwapsInItsFragment() {
        inObject("BrandDiscount", Fragment_BrandDiscountMain.class, null);
        inObject("FreePostage", Fragment_FreePostage.class, null);
        inObject("HotSail", Fragment_EveryBodyBuy.class, null);
        inObject("ShopStreet", Fragment_StoreStreet.class, null);
        inObject("FreeOpen", Fragment_ColonelFree.class, "7");
        inObject("CrowdFunding", Fragment_CFundingTaste.class, "7");
        inObject("BrandClearance", Fragment_BrandClearance.class, "7");
        // Stair and Nation get suffix 7, the same value as need_id, so the id check passes
        // whichever of the two the fragment receives.
        inObject("Stair:7", Fragment_ThematicAList.class, "7");
        inObject("Nation:7", Fragment_SACountryTCList.class, "7");
        inObject("Country", Fragment_SACountry.class, "7");
        inObject("NearbyStore", Fragment_NearbyStore.class, null);

        // same city shows the city chooser; a stored city replaces the title
        BaseObject page = inObject("SameCity", Fragment_SameCity_Service.class, null);
        assertEquals(View.VISIBLE, page.findViewById(R.id.main_top_citychoose).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.main_top_title).getVisibility());
        // The first same-city page was opened logged out and still shows its title. After login,
        // the member's stored city replaces it.
        login(PHONE, PASSWORD);
        page = inObject("SameCity", Fragment_SameCity_Service.class, null);
        assertEquals("广州市", ((TextView) page.findViewById(R.id.main_top_citychoose)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.main_top_title).getVisibility());
    }

    /** Nearby stores need no login: the Baidu stand-in's fix is stored, then the nearby page opens. */
    @Test
    public void nearbyStoresLocateFirstThenOpenTheNearbyPage() {
        final MainActivity main = startMain();
        // jump returns true at once, but the nearby page starts only after locating, so the test
        // waits with peek, which leaves the intent in place for the asserts below.
        assertTrue(jump(main, "NearbyStore", null));
        until("the nearby page opens", () -> shadowOf(main).peekNextStartedActivity() != null);
        // The coordinates are stored as strings in the "userthreedata" preferences before the page
        // starts.
        assertEquals("116.4", main.getSharedPreferences("userthreedata", 0).getString("longitude", null));
        assertEquals("39.91", main.getSharedPreferences("userthreedata", 0).getString("latitude", null));
        assertEquals(View.GONE, main.findViewById(R.id.progress).getVisibility());
        Intent intent = shadowOf(main).getNextStartedActivity();
        // need_id= matches a key whose value is null or empty, since assertExtras writes a null
        // value as "".
        assertExtras(intent, BaseObject.class, "title=附近商家", "need_id=", "RETURN_TYPE=NearbyStore");
        // open starts the recorded intent as a real BaseObject, so its title and fragment can be
        // checked.
        BaseObject page = open(BaseObject.class, intent);
        assertEquals("附近商家", title(page));
        assertTrue(shownFragment(page, R.id.frament) instanceof Fragment_NearbyStore);
    }

    /**
     * Bargain and same city ask for a login; same city with no zone locates the member, posts the
     * city to the server and opens once the server has given the zone.
     */
    @Test
    public void bargainAndSameCityNeedALoginAndSameCityAZone() {
        MainActivity main = startMain();
        assertTrue(jump(main, "Bargain", null));
        // Logged out, both kinds start LoginActivity with no extras at all.
        assertExtras(shadowOf(main).getNextStartedActivity(), LoginActivity.class);
        assertTrue(jump(main, "SameCity", null));
        assertExtras(shadowOf(main).getNextStartedActivity(), LoginActivity.class);

        // This member is mid 2 on the server and, as the asserts below show, gets zone 1101 only
        // through the same-city step.
        login("13800000002", "654321");
        final MainActivity member = startMain();
        assertTrue(jump(member, "Bargain", null));
        assertExtras(shadowOf(member).getNextStartedActivity(), BargainWeb.class);
        assertTrue(jump(member, "SameCity", null));
        until("the same city page opens", () -> shadowOf(member).peekNextStartedActivity() != null);
        assertExtras(shadowOf(member).getNextStartedActivity(), BaseObject.class,
                "title=同城新零售", "need_id=", "RETURN_TYPE=SameCity");
        // Slots 2 and 3 of the stored user info hold the zone code and the city name that the
        // server gave back.
        assertEquals("1101", LoginState.getInstance().getUserInfo(member, 2));
        assertEquals("北京市", LoginState.getInstance().getUserInfo(member, 3));
        synchronized (server.store) {
            assertEquals("1101", ShopServer.str(ShopServer.find(server.store.array("members"), "mid", "2"), "zone"));
        }
    }

    /**
     * The id is always "7". The returned boolean is whatever jumpToEveryWhere returns: false for
     * the empty kind, true for every kind checked here.
     */
    private static boolean jump(Activity from, String returnType, String title) {
        BannerUintPojo pojo = new BannerUintPojo();
        pojo.return_type = returnType;
        pojo.title = title;
        pojo.id = "7";
        return JumpUtils.jumpToEveryWhere(from, pojo, null);
    }

    private static void expect(Activity from, String returnType, String title, Class<? extends Activity> screen, String... extras) {
        // The return_type serves as the assert message, so a failing case names its kind.
        assertTrue(returnType, jump(from, returnType, title));
        assertExtras(shadowOf(from).getNextStartedActivity(), screen, extras);
    }

    /** The intent starts the screen and carries exactly the given extras ("key=value"). */
    private static void assertExtras(Intent intent, Class<? extends Activity> screen, String... extras) {
        // The component's class name is compared, so the intent must name its target class.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        List<String> actual = new ArrayList<>();
        Bundle b = intent.getExtras();
        if (b != null) {
            for (String k : b.keySet()) {
                // A null value is written as "k=". Any other value is joined through its toString,
                // so the string "7" and the number 7 both give "k=7".
                actual.add(k + "=" + (b.get(k) == null ? "" : b.get(k)));
            }
        }
        List<String> wanted = new ArrayList<>(Arrays.asList(extras));
        // Both lists are sorted, so bundle key order does not matter; equality means exactly these
        // extras, with none missing and none extra.
        actual.sort(null);
        wanted.sort(null);
        assertEquals(screen.getSimpleName(), wanted, actual);
    }

    private static BaseObject inObject(String returnType, Class<? extends Fragment> shown, String id) {
        // BaseObject is started directly with a fixed title and need_id "7", so only its own
        // choice of fragment is tested, not the router.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseObject.class);
        intent.putExtra("title", "页面");
        intent.putExtra("RETURN_TYPE", returnType);
        intent.putExtra("need_id", "7");
        final BaseObject page = open(BaseObject.class, intent);
        until(returnType + " shows " + shown.getSimpleName(), () -> shown.isInstance(shownFragment(page, R.id.frament)));
        if (id != null) {
            // Only the argument values are compared, so the id can sit under any key.
            // List.contains uses equals, so an int 7 would not match the string "7".
            Bundle args = shownFragment(page, R.id.frament).getArguments();
            List<Object> values = new ArrayList<>();
            for (String k : args.keySet()) {
                values.add(args.get(k));
            }
            assertTrue(returnType + " carries " + id + ": " + values, values.contains(id));
        }
        return page;
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.main_top_title)).getText().toString();
    }

    /** The row of a nav grid (NestFullListView) that shows the text. */
    static View navEntry(View root, String text) {
        // A subtree that is not visible is cut off, so entries under a hidden grid or a hidden
        // ancestor are never returned.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            // The walk climbs until the child directly inside a NestFullListView, which is the row
            // returned. It stops when the parent is no longer a View, at the top of the window.
            while (v.getParent() instanceof View) {
                if (v.getParent() instanceof NestFullListView) {
                    return v;
                }
                v = (View) v.getParent();
            }
            // A matching text outside any nav grid gives null, and the caller's loop goes on to
            // the next sibling.
            return null;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            // The search is depth-first in child order, so the first match wins.
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = navEntry(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
