/*
 * Robolectric tests of the home screen's pager: its category tabs, the group page at position 0
 * with its many row kinds, paging, taps into detail screens, and a category page. home finds the
 * home fragment by tag, and page finds a pager page through its child fragment manager.
 * squarePosts and goodsOfTeam read the server's store, so the expected text follows the store's
 * data and is not fixed. Every check on list content lays the list out first, so only bound rows
 * are read.
 */
package com.android.tuanlala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.activity.GoodsDetailActivity;
import com.android.tuanlala.fragment.group.Fragment_Group;
import com.android.tuanlala.fragment.group.Fragment_TabSearchList;

import com.google.gson.JsonElement;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import server.ShopServer;

public class HomeTest extends AppTest {

    @Test
    public void homeShowsTheServersCategoriesAfterItsFirstTab() {
        MainActivity main = startMain();
        // The tab strip lives in the home fragment's view, and is reached through its TAG1 tag.
        final TabLayout tabs = (TabLayout) home(main).getView().findViewById(R.id.tab);
        // Only the fixed 首页 tab exists until the categories arrive, so more than one tab means
        // they have loaded.
        until("the category tabs show", () -> tabs.getTabCount() > 1);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        // 首页 comes first, then the server's top categories in their order.
        assertEquals("[首页, 食品生鲜, 家居日用, 数码家电, 服饰鞋包, 美妆个护, 母婴玩具]", names.toString());
    }

    @Test
    public void groupPageShowsBannersNavsSpreadsHotListInsertsAndGoods() {
        MainActivity main = startMain();
        final Fragment group = page(main, 0);
        assertTrue(group instanceof Fragment_Group);
        final RecyclerView list = (RecyclerView) group.getView().findViewById(R.id.listView);
        until("the group page shows the server's data", () -> {
            // Every kind of row must be bound at once, so the list is laid out again on each
            // check.
            String shown = texts(laidOut(list)).toString();
            return shown.contains("每日抽奖") && shown.contains("9.9包邮") && shown.contains("店铺街") // nav rows 1 to 3
                    && shown.contains("每日精选 限时抢购") && shown.contains("品牌尾货 底价清仓") // spreads
                    && shown.contains("空气炸锅") // the hot list (best=1)
                    && shown.contains("居家好物节") // the topic inserted in the list
                    && shown.contains("面膜10片装") && shown.contains("蜂蜜500g"); // group-buy list, page 1
        });
        // the square bulletin turns every 5 s through the server's posts
        final TextSwitcher bulletin = (TextSwitcher) list.findViewById(R.id.bulletintitle);
        until("the bulletin shows a square post",
                () -> squarePosts().contains(((TextView) bulletin.getCurrentView()).getText().toString()));
        final ViewPager banners = (ViewPager) list.findViewById(R.id.bannerpager_fragment);
        // Three banners come from the server.
        until("the banners show", () -> banners.getAdapter().getCount() == 3);
        // the ad under the banners leads to its topic
        final View ad = list.findViewById(R.id.main_ad_iv);
        // The tap is repeated until it starts an activity with a component, since the ad needs its
        // data before it leads anywhere.
        until("the ad leads somewhere", () -> {
            ad.performClick();
            Intent started = shadowOf(main).peekNextStartedActivity();
            // A started intent without a component is the permission request, which does not
            // count.
            return started != null && started.getComponent() != null; // not the permission request
        });
        BaseObject topic = next(main, BaseObject.class);
        // The ad's topic opens with need_id 2 and a return type of Stair:2.
        assertEquals("2", topic.getIntent().getStringExtra("need_id"));
        assertEquals("Stair:2", topic.getIntent().getStringExtra("RETURN_TYPE"));
    }

    @Test
    public void loadMoreAsksPageTwoAndAppendsIt() {
        MainActivity main = startMain();
        final RecyclerView list = (RecyclerView) page(main, 0).getView().findViewById(R.id.listView);
        // The adapter is cast to reach getData, which holds the goods loaded so far.
        final Fragment_Group.AdaptList adapter = (Fragment_Group.AdaptList) list.getAdapter();
        until("page 1 shows", () -> texts(laidOut(list)).contains("面膜10片装"));
        // the load-more row asks for the next page when it comes into view
        until("page 2 comes after page 1", () -> {
            // Scrolling to the last row brings the load-more row into view, which requests the
            // next page.
            list.scrollToPosition(adapter.getItemCount() - 1);
            laidOut(list);
            // Page one holds 6 goods (indices 0 to 5), so 12 or more means page two has been
            // appended.
            return adapter.getData().size() >= 12;
        });
        assertEquals("面膜10片装", adapter.getData().get(0).getName());
        // Index 6 is the first goods of page two, appended after page one's 6.
        assertEquals("手工牛肉干", adapter.getData().get(6).getName());
        until("page 2 shows", () -> {
            // Adapter position 0 is the header, so position 11 is data index 10, page two's fifth
            // goods (indices 6 to 10).
            list.scrollToPosition(1 + 10); // after the header: page 2's fifth goods
            return texts(laidOut(list)).contains("纯牛奶24盒");
        });
    }

    @Test
    public void tapsOpenTheGoodsDetailAndTheGroupDetail() {
        MainActivity main = startMain();
        final RecyclerView list = (RecyclerView) page(main, 0).getView().findViewById(R.id.listView);
        until("page 1 shows", () -> texts(laidOut(list)).toString().contains("面膜10片装"));
        // Position 0 is the header, so adapter position 1 is the first goods, 面膜10片装, with detail
        // id 10.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        final GoodsDetailActivity detail = next(main, GoodsDetailActivity.class);
        assertEquals("10", detail.getIntent().getStringExtra("detailid"));
        until("the detail shows the goods", () -> text(detail, R.id.detail_title).contains("面膜10片装"));

        // the bulletin's post opens its group, whichever post it shows now
        final View bulletin = list.findViewById(R.id.bulletintitle);
        // The bulletin's tag holds the team id of the post now shown; it is null until a post is
        // shown.
        until("the bulletin shows", () -> bulletin.getTag() != null);
        // The id is read before the tap, so the check matches whichever post the bulletin showed.
        String common = (String) bulletin.getTag();
        bulletin.performClick();
        final BaseObject team = next(main, BaseObject.class);
        assertEquals("团详情", team.getIntent().getStringExtra("title"));
        assertEquals(common, team.getIntent().getStringExtra("need_id"));
        // The team's goods name is read from the store, so the wait matches the data and not a
        // fixed name.
        final String goods = goodsOfTeam(common);
        until("the group detail shows its goods", () -> shown(team).contains(goods));
    }

    @Test
    public void categoryTabShowsThatCategorysGoods() {
        MainActivity main = startMain();
        final TabLayout tabs = (TabLayout) home(main).getView().findViewById(R.id.tab);
        until("the category tabs show", () -> tabs.getTabCount() > 1);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        final Fragment food = page(main, 1);
        // Category pages are Fragment_TabSearchList, not the Fragment_Group of position 0.
        assertTrue(food instanceof Fragment_TabSearchList);
        final RecyclerView list = (RecyclerView) food.getView().findViewById(R.id.listView);
        until("the category's goods show", () -> {
            List<String> shown = texts(laidOut(list));
            // The page shows both its goods and its sub-categories.
            return shown.contains("草莓干") && shown.contains("有机大米5kg") // goods
                    && shown.contains("水果") && shown.contains("休闲零食"); // its sub-categories
        });
        // Goods from the group page do not appear in the category's list.
        assertFalse(texts(list).toString().contains("面膜10片装"));
    }

    /** The server's square posts, which the bulletin shows. */
    private static List<String> squarePosts() {
        List<String> out = new ArrayList<>();
        synchronized (server.store) {
            for (JsonElement t : server.store.array("teams")) {
                String post = ShopServer.str(t.getAsJsonObject(), "square_desc");
                // Teams with an empty square_desc are left out, so only posts that can be shown
                // are returned.
                if (!post.isEmpty()) {
                    out.add(post);
                }
            }
        }
        return out;
    }

    private static String goodsOfTeam(String teamId) {
        synchronized (server.store) {
            // The team's goods_id leads to the goods, whose name is returned.
            String goodsId = ShopServer.str(ShopServer.find(server.store.array("teams"), "id", teamId), "goods_id");
            return ShopServer.str(ShopServer.find(server.store.array("goods"), "id", goodsId), "name");
        }
    }

    private static Fragment home(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("TAG1");
    }

    /** The page of the home pager at the given position, once it is there. */
    private static Fragment page(final MainActivity main, final int position) {
        // FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, which gives
        // the lookup key.
        final String tag = "android:switcher:" + R.id.pager + ":" + position;
        // Both the fragment and its view must exist before the page is returned.
        until("home page " + position, () -> home(main).getChildFragmentManager().findFragmentByTag(tag).getView() != null);
        return home(main).getChildFragmentManager().findFragmentByTag(tag);
    }
}
