/*
 * Robolectric tests of the category tab (Fragment4), which shows a left list of top categories
 * beside a grid of category headers and their sub-categories. Each test starts the main screen and
 * opens the tab through openTab, which returns once the server's categories are on screen. It then
 * taps a grid row or a left entry and checks where that leads. A grid tap opens a MainTab. The
 * tests read that screen's TabLayout through tabs, its ViewPager position through current, and its
 * visible goods page through page.
 */
package com.android.tuanlala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.tuanlala.activity.MainTab;
import com.android.tuanlala.fragment.Fragment4;
import com.android.tuanlala.fragment.group.Fragment_TabSearchList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CategoryTest extends AppTest {

    @Before
    public void grantPermissions() {
        // granted, so the main screen's permission request starts no screen of its own
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void aSubCategoryOpensItsGoodsOnItsOwnTab() {
        // startMain is not passed through openTab inline here, because the test taps on main again
        // to find the next screen.
        MainActivity main = startMain();
        // openTab returns only after 食品生鲜 is a visible left entry and 水果 is shown, so the grid
        // rows exist before they are tapped.
        Fragment4 tab = openTab(main);
        assertTrue(shown(tab).contains("家居日用"));

        // row searches only the children the grid has laid out, so the tapped sub-category must
        // already be bound on screen.
        row(grid(tab), "休闲零食").performClick();
        final MainTab goods = next(main, MainTab.class);
        // For a sub-category, the title is its parent top category, not the sub-category that was
        // tapped.
        assertEquals("食品生鲜", ((TextView) goods.findViewById(R.id.main_top_title)).getText().toString());
        // The tabs are 全部 followed by the parent's sub-categories, so 全部 takes index 0 and the
        // tapped 休闲零食 sits at index 2.
        until("the category's own tabs, on the tapped one", () ->
                tabs(goods).equals("[全部, 水果, 休闲零食, 粮油调味, 乳品饮料, 肉禽海鲜]") && current(goods) == 2);
        // page waits for the visible Fragment_TabSearchList, because the pager may hold several
        // such pages at once.
        final Fragment list = page(goods);
        until("its goods", () -> {
            // The list is laid out on every check, so rows for goods that arrive later get bound
            // before shown reads them.
            laidOut((RecyclerView) list.getView().findViewById(R.id.listView));
            return shown(list).contains("手工牛肉干") && shown(list).contains("紫薯饼干");
        });
        // The list holds only the tapped sub-category's goods, so goods from elsewhere in the
        // parent are absent.
        assertFalse(shown(list).contains("有机大米5kg"));
    }

    @Test
    public void aTopCategoryOpensAmongTheTopCategories() {
        MainActivity main = startMain();
        row(grid(openTab(main)), "家居日用").performClick();
        final MainTab goods = next(main, MainTab.class);
        // A top-category tap gives the generic title 商品列表 instead of a parent's name.
        assertEquals("商品列表", ((TextView) goods.findViewById(R.id.main_top_title)).getText().toString());
        // Here the tabs are the top categories themselves, and index 1 is the tapped 家居日用.
        until("the top categories, on the tapped one", () ->
                tabs(goods).equals("[食品生鲜, 家居日用, 数码家电, 服饰鞋包, 美妆个护, 母婴玩具]") && current(goods) == 1);
        final Fragment list = page(goods);
        // The three names come from different sub-categories, so the page must merge every
        // sub-category under 家居日用.
        until("its goods, from every category under it", () -> {
            laidOut((RecyclerView) list.getView().findViewById(R.id.listView));
            return shown(list).contains("多层蒸锅") && shown(list).contains("全棉四件套") && shown(list).contains("洗衣液3kg");
        });
        // A goods of 食品生鲜 must not leak into 家居日用's list.
        assertFalse(shown(list).contains("手工牛肉干"));
    }

    /** The left entry of a category lights up and brings its header to the top of the grid. */
    @Test
    public void theLeftListHighlightsAndScrollsToItsCategory() {
        Fragment4 tab = openTab(startMain());
        final RecyclerView grid = grid(tab);
        // leftEntry returns the label, but the click handler sits on its parent row, so the tap
        // goes to the parent.
        TextView left = leftEntry(tab, "数码家电");
        ((View) left.getParent()).performClick();
        // The tapped entry turns to the highlight colour while the others keep the plain one, as
        // 食品生鲜 shows next.
        assertEquals(Color.parseColor("#FF2741"), left.getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), leftEntry(tab, "食品生鲜").getCurrentTextColor());
        // 数码家电 follows 食品生鲜 and its 5, 家居日用 and its 3
        until("the grid shows 数码家电 first", () -> {
            // findFirstVisibleItemPositions fills one slot per span and needs an array at least as
            // long as the span count, so three slots are passed.
            int[] first = ((StaggeredGridLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPositions(new int[3]);
            // Slot 0 is the first column's first visible position. The 食品生鲜 header and its 5 rows
            // take positions 0 to 5, and the 家居日用 header and its 3 rows take 6 to 9, so the 数码家电
            // header is position 10.
            return first[0] == 10;
        });
    }

    private static Fragment4 openTab(final MainActivity main) {
        // mian_tab_rl_4 is the bottom bar's fourth entry; its id is used exactly as the layout
        // spells it.
        main.findViewById(R.id.mian_tab_rl_4).performClick();
        // The tab's fragment is looked up by its tag, TAG4, once it reports itself visible.
        until("the tab is shown", () -> main.getSupportFragmentManager().findFragmentByTag("TAG4").isVisible());
        final Fragment4 tab = (Fragment4) main.getSupportFragmentManager().findFragmentByTag("TAG4");
        // A non-null entry and the sub-category 水果 together mean both the left list and the grid
        // have been filled from the server.
        until("the server's categories", () -> leftEntry(tab, "食品生鲜") != null && shown(tab).contains("水果"));
        return tab;
    }

    private static RecyclerView grid(Fragment4 tab) {
        return (RecyclerView) tab.getView().findViewById(R.id.goods_pager);
    }

    private static TextView leftEntry(Fragment4 tab, String name) {
        // The left entries are plain children of the tools group, not rows of an adapter view, so
        // they are walked by index.
        ViewGroup tools = (ViewGroup) tab.getView().findViewById(R.id.tools);
        for (int i = 0; i < tools.getChildCount(); i++) {
            TextView text = (TextView) tools.getChildAt(i).findViewById(R.id.text);
            // Hidden children are skipped, so a hidden entry whose label matches is not returned.
            if (tools.getChildAt(i).getVisibility() == View.VISIBLE && name.equals(text.getText().toString())) {
                return text;
            }
        }
        // A null result lets openTab keep waiting until the entry appears.
        return null;
    }

    /** The grid row showing the name. */
    private static View row(RecyclerView grid, String name) {
        // The search covers only bound children, not the whole adapter.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains(name)) {
                return grid.getChildAt(i);
            }
        }
        // The failure message lists every text the grid shows, to show what was on screen instead.
        throw new AssertionError("no row " + name + " in " + texts(grid));
    }

    private static String tabs(MainTab goods) {
        TabLayout tabs = (TabLayout) goods.findViewById(R.id.sort_tab);
        // The string is built in the List.toString form, so the tests can compare the whole tab
        // order against one literal.
        StringBuilder out = new StringBuilder("[");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.append(i == 0 ? "" : ", ").append(tabs.getTabAt(i).getText());
        }
        return out.append("]").toString();
    }

    private static int current(MainTab goods) {
        return ((ViewPager) goods.findViewById(R.id.sort_viewpager)).getCurrentItem();
    }

    /** The shown goods list page. */
    private static Fragment page(final MainTab goods) {
        // A one-slot array carries the fragment out of the lambda, since the lambda can only
        // capture effectively final locals.
        final Fragment[] found = new Fragment[1];
        until("the goods list page", () -> {
            for (Fragment f : goods.getSupportFragmentManager().getFragments()) {
                // A view and a user-visible hint together single out the page in front, not an
                // idle neighbour the pager keeps alive.
                if (f instanceof Fragment_TabSearchList && f.getView() != null && f.getUserVisibleHint()) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
