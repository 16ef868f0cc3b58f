/*
 * Robolectric tests of the global shopping tab (bottom entry mian_tab_rl_3, fragment tag "TAG3")
 * and of the country hall and goods list screens it leads to. Each test starts from the main
 * screen, or from a BaseObject intent built by hand. It waits through the inherited until helper
 * for the server's answers to show, then checks tab titles, list rows and the extras of the next
 * started screen. The private helpers find the visible page of a type in one fragment manager and
 * join the first visible tab row's titles into one bracketed string. They also read goods names
 * straight from a BaseQuickAdapter's data rather than from laid out rows.
 */
package com.android.tuanlala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.fragment.detail.Fragment_SALC_TabList;
import com.android.tuanlala.fragment.group.Fragment_SACountry;
import com.android.tuanlala.fragment.group.Fragment_SACountryTCList;
import com.android.tuanlala.fragment.group.Fragment_SAMain_TabList;
import com.android.tuanlala.fragment.group.Fragment_SeaAmoyLClIST;
import com.android.tuanlala.fragment.group.Fragment_SeaAmoyTCList;
import com.android.tuanlala.fragment.member.Fragment_SeaAmoy;
import com.android.tuanlala.model.detail.BrandGoodsListTCascadeData;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SeaAmoyTest extends AppTest {

    @Before
    public void grantPermissions() {
        // granted, so the main screen's permission request starts no screen of its own
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void globalShoppingShowsItsHallsAndACountryHallShowsThatCountrysGoods() {
        MainActivity main = startMain();
        Fragment_SeaAmoy tab = openTab(main);
        // The halls list is a nested page of the tab, so it is looked up through the tab's child
        // fragment manager, not the activity's.
        final Fragment_SAMain_TabList all = (Fragment_SAMain_TabList) page(tab.getChildFragmentManager(), Fragment_SAMain_TabList.class);
        final RecyclerView list = (RecyclerView) all.getView().findViewById(R.id.listView);
        // The list is laid out again on each check so rows for items that arrived since the last
        // check exist. All three texts must show, one hall, one country and one good, so every
        // part of the answer has been bound.
        until("the halls, countries and goods", () -> {
            laidOut(list);
            String s = shown(all);
            return s.contains("母婴用品") && s.contains("澳大利亚") && s.contains("面膜10片装");
        });
        // tabs joins the titles with ", " inside brackets, so the row must be exactly these five
        // in this order.
        assertEquals("[全部, 美妆护肤, 食品保健, 母婴用品, 家居数码]", tabs(tab.getView()));

        // The country entry is found by its text; its click starts the hall screen that next then
        // opens.
        RoutingTest.navEntry(all.getView(), "日本").performClick();
        final BaseObject hall = next(main, BaseObject.class);
        assertEquals("日本", ((TextView) hall.findViewById(R.id.main_top_title)).getText().toString());
        // The hall screen hosts Fragment_SACountry in R.id.frament, and the category pages are
        // that fragment's own children.
        assertTrue(shownFragment(hall, R.id.frament) instanceof Fragment_SACountry);
        // Unlike the global tab's row, the country's row has no 全部 tab.
        until("Japan's categories as tabs", () ->
                tabs(hall.getWindow().getDecorView()).equals("[美妆护肤, 食品保健, 母婴用品, 家居数码]"));
        final Fragment beauty = page(shownFragment(hall, R.id.frament).getChildFragmentManager(), Fragment_SACountryTCList.class);
        // Both goods must be present, so Japan's beauty answer has been bound in full, not only
        // its first rows.
        until("Japan's beauty goods", () -> {
            laidOut((RecyclerView) beauty.getView().findViewById(R.id.listView));
            return shown(beauty).contains("防晒霜") && shown(beauty).contains("氨基酸洗面奶");
        });
        // beauty goods of other countries stay out
        assertFalse(shown(beauty).contains("保湿喷雾"));
        // Both names do appear in the global beauty hall in the third test, so their absence here
        // shows the list is filtered by country.
        assertFalse(shown(beauty).contains("棉柔洗脸巾"));
    }

    /** Eight or more sub categories: the first seven, then "查看全部" with its own picture. */
    @Test
    public void aCountryHallEndsAFullSubCategoryGridWithSeeAll() {
        // The hall screen is started directly from its extras, the title, need_id "2" and the
        // country name, with no main screen before it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseObject.class);
        intent.putExtra("title", "国家馆");
        intent.putExtra("need_id", "2");
        intent.putExtra("country_name", "日本");
        BaseObject hall = open(BaseObject.class, intent);
        final Fragment beauty = page(shownFragment(hall, R.id.frament).getChildFragmentManager(), Fragment_SACountryTCList.class);
        final RecyclerView list = (RecyclerView) beauty.getView().findViewById(R.id.listView);
        // A one element array lets the lambda hand the grid out, since a lambda can only capture
        // effectively final locals.
        final GridView[] subs = new GridView[1];
        until("the sub category grid", () -> {
            laidOut(list);
            subs[0] = (GridView) beauty.getView().findViewById(R.id.head_search_sort_list_nestlist_p);
            // The grid exists only once the list's header is bound, hence the null check; eight
            // children means seven sub categories plus the see-all cell.
            return subs[0] != null && subs[0].getChildCount() == 8;
        });
        assertEquals("[面部护理, 彩妆香水, 身体护理, 洁面卸妆, 防晒隔离, 面膜, 洗护发, 查看全部]", texts(subs[0]).toString());
        // Index 7 is the last cell, the see-all one.
        View all = subs[0].getChildAt(7);
        // the code names the picture by its number, 2130903114
        assertEquals(R.mipmap.main_sort_all, shadowOf(((ImageView) all.findViewById(R.id.typeicon)).getDrawable()).getCreatedFromResId());

        // The click listener sits on typell inside the cell, not on the cell view itself.
        all.findViewById(R.id.typell).performClick();
        // differ is the goods list's pager index: the third test's cell 1 gives differ 2, which
        // opens on tab 2 after 全部 and 面部护理, so see-all's 0 opens on 全部.
        Intent list0 = shadowOf(hall).getNextStartedActivity();
        assertEquals("海淘商品列表", list0.getStringExtra("title"));
        assertEquals(0, list0.getIntExtra("differ", -1));
        assertEquals("1", list0.getStringExtra("nid"));
    }

    @Test
    public void aHallTabListsItsGoodsAndItsSubCategoryOpensTheGoodsListOnThatTab() {
        MainActivity main = startMain();
        Fragment_SeaAmoy tab = openTab(main);
        ((TabLayout) tab.getView().findViewById(R.id.tab)).getTabAt(1).select();
        final Fragment_SeaAmoyTCList hall = (Fragment_SeaAmoyTCList) page(tab.getChildFragmentManager(), Fragment_SeaAmoyTCList.class);
        final RecyclerView list = (RecyclerView) hall.getView().findViewById(R.id.listView);
        // (not scrolled: page 1 alone)
        until("beauty's sub categories and goods", () -> shown(hall).contains("彩妆香水") && names(list).size() == 6);
        // These six, in this order, are page 1 before any sort is chosen.
        assertEquals("[氨基酸洗面奶, 洗发水套装, 保湿面霜, 淡香水, 护手霜三支装, 保湿喷雾]", names(list).toString());

        // sorting by price asks page 1 again, cheapest first
        hall.getView().findViewById(R.id.sort_list_price).performClick();
        // The sorted list holds 精华液小样 and 棉柔洗脸巾, which the unsorted page 1 did not, so the server
        // sorts the whole hall rather than the six rows shown being reordered.
        until("the cheapest first", () ->
                names(list).toString().equals("[精华液小样, 氨基酸洗面奶, 保湿喷雾, 棉柔洗脸巾, 护手霜三支装, 洗发水套装]"));

        // The adapter already holds all eight cells, but only laid out cells exist as children,
        // hence the wait before getChildAt(1).
        final GridView subs = (GridView) hall.getView().findViewById(R.id.head_search_sort_list_nestlist_p);
        assertEquals(8, subs.getAdapter().getCount());
        until("the sub categories are laid out", () -> subs.getChildCount() > 1);
        // Cell 1 is 彩妆香水; it leads to differ 2 because the goods list's tab 0 is 全部 and the cells
        // start at tab 1.
        subs.getChildAt(1).findViewById(R.id.typell).performClick();
        // The hall page lives in the main activity, so the start is recorded there.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("海淘商品列表", intent.getStringExtra("title"));
        assertEquals(2, intent.getIntExtra("differ", -1));
        assertEquals("1", intent.getStringExtra("nid"));
        // The recorded intent is opened by hand, so its extras alone decide where the goods list
        // opens.
        final BaseObject goods = open(BaseObject.class, intent);
        assertTrue(shownFragment(goods, R.id.frament) instanceof Fragment_SeaAmoyLClIST);
        // The pager's adapter arrives with the sub categories, so the wait covers both its
        // creation and the move to item 2.
        until("the goods list opens on the chosen sub category", () -> {
            ViewPager pager = (ViewPager) goods.findViewById(R.id.pager);
            return pager.getAdapter() != null && pager.getCurrentItem() == 2
                    && "彩妆香水".contentEquals(pager.getAdapter().getPageTitle(2))
                    && tabs(goods.getWindow().getDecorView()).equals("[全部, 面部护理, 彩妆香水, 身体护理, 洁面卸妆, 防晒隔离, 面膜, 洗护发, 面霜乳液]");
        });
        // SectionsTest.page searches nested child managers, needed here because the list is a
        // pager page inside the shown fragment.
        final Fragment_SALC_TabList shownList = SectionsTest.page(goods, Fragment_SALC_TabList.class);
        final RecyclerView subList = (RecyclerView) shownList.getView().findViewById(R.id.listView);
        until("the sub category's goods", () -> {
            laidOut(subList);
            // Only 淡香水 may be listed for this sub category, and the price text ￥207.20 must show
            // with it.
            return names(subList).equals(Collections.singletonList("淡香水")) && shown(shownList).contains("￥207.20");
        });
    }

    /** The halls' answer that comes after the main screen has closed is let go. */
    @Test
    public void hallsAnsweredAfterTheMainScreenClosedAreLetGo() {
        // setup runs the activity through create, start and resume, and the controller is kept so
        // its life can be ended by hand.
        ActivityController<MainActivity> c = build(MainActivity.class).setup();
        c.get().findViewById(R.id.mian_tab_rl_3).performClick();
        // the tab is built and asks for its halls; the screen closes before the answer is let in
        c.get().getSupportFragmentManager().executePendingTransactions();
        // The screen is paused, stopped and destroyed before the halls' answer is let through; the
        // test has no assertion and passes as long as that late answer throws nothing.
        c.pause().stop().destroy();
        settle(500);
    }

    /** The names of the goods the list holds. */
    private static List<String> names(RecyclerView list) {
        // The adapter's data is read rather than laid out rows, so every loaded item counts, on
        // screen or not; each item must be a ListBean or the cast throws.
        List<String> out = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            out.add(((BrandGoodsListTCascadeData.DataBean.ListBean) row).getName());
        }
        return out;
    }

    private static Fragment_SeaAmoy openTab(final MainActivity main) {
        main.findViewById(R.id.mian_tab_rl_3).performClick();
        // Waiting for isVisible makes sure the tab's view exists before it is read.
        until("the tab is shown", () -> main.getSupportFragmentManager().findFragmentByTag("TAG3").isVisible());
        final Fragment_SeaAmoy tab = (Fragment_SeaAmoy) main.getSupportFragmentManager().findFragmentByTag("TAG3");
        // The tab row gains the halls only after the server answers.
        until("the server's halls as tabs", () -> tabs(tab.getView()).contains("美妆护肤"));
        return tab;
    }

    /** The shown page of the given type once it has its view. */
    private static Fragment page(final FragmentManager fm, final Class<? extends Fragment> type) {
        // The one element array carries the match out of the lambda.
        final Fragment[] found = new Fragment[1];
        until(type.getSimpleName() + " is shown", () -> {
            for (Fragment f : fm.getFragments()) {
                // A pager keeps neighbouring pages of the same type with views too; the user
                // visible hint picks the current one. Only fragments directly in fm are searched,
                // unlike SectionsTest.page.
                if (type.isInstance(f) && f.getView() != null && f.getUserVisibleHint()) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The titles of the first tab row under the view. */
    private static String tabs(View root) {
        // find stops at the first visible TabLayout depth first, so rows further down the tree are
        // not read.
        TabLayout tabs = find(root);
        StringBuilder out = new StringBuilder("[");
        // With no bar found the loop never runs and the result is "[]" rather than an exception.
        for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) {
            out.append(i == 0 ? "" : ", ").append(tabs.getTabAt(i).getText());
        }
        return out.append("]").toString();
    }

    private static TabLayout find(View v) {
        // Only the bar's own visibility is checked, not its parents'; a hidden bar falls through
        // to the child search, where no bar is found.
        if (v instanceof TabLayout && v.getVisibility() == View.VISIBLE) {
            return (TabLayout) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TabLayout t = find(g.getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
