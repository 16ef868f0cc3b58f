/*
 * Robolectric tests of the group-buy list screens reached from the home grid, plus shared steps
 * that other test classes call. Each test opens a screen through openFromHome, which taps a home
 * entry by its exact text, drains the main screen's started intents until one targets the wanted
 * class, and opens that intent. Paged lists are checked by waiting for page 1's rows, asserting
 * page 2's are absent, then waiting for them once the list asks for more. The view helpers walk
 * the hierarchy depth first and return the first visible match. page walks nested child fragment
 * managers to find the current pager page of a type.
 */
package com.android.tuanlala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.activity.MainRecommendType;
import com.android.tuanlala.activity.MainTab;
import com.android.tuanlala.fragment.group.Fragment_DisAndSell;
import com.android.tuanlala.fragment.group.Fragment_LTSecondKill;
import com.android.tuanlala.fragment.group.Fragment_Main_Type_Result;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The group-buy lists reached from the home grid or a jump link: seckill (MainTab 9), the
 * recommend-type lists (free test, new, self, ladder, lottery) with their results, and high
 * commission (MainTab 8). The shared steps of the section tests are here.
 */
public class SectionsTest extends AppTest {

    @Test
    public void seckillShowsTheRunningSessionPagedAndTheComingOne() {
        MainTab tab = openFromHome("限时秒杀", MainTab.class);
        // page finds the running session's list among the tab's pager pages.
        Fragment_LTSecondKill running = page(tab, Fragment_LTSecondKill.class);
        untilFirst("the running session's goods", () -> rows(running).contains("电饭煲"));
        // 便携榨汁杯 belongs to the coming session and 加湿器 to page 2, so neither may show yet.
        assertFalse(rows(running).contains("便携榨汁杯"));
        assertFalse(rows(running).contains("加湿器"));
        until("page 2 of the session", () -> rows(running).contains("加湿器"));
        until("the end of the session's pages", () -> rows(running).contains("没有更多了"));
        // the countdown runs from the server's seconds to the session's end (3 h less the time since start)
        until("the session's countdown", () -> "02".equals(text(running, R.id.kill_hour)));

        // Selecting 即将开始 moves the pager, so page is asked again for the now current fragment of
        // the same class.
        selectTab(tab, "即将开始");
        Fragment_LTSecondKill coming = page(tab, Fragment_LTSecondKill.class);
        until("the coming session's goods", () -> rows(coming).contains("便携榨汁杯"));
        assertTrue(rows(coming).contains("即将开抢") && rows(coming).contains("距本场开始"));
        assertFalse(rows(coming).contains("电饭煲"));
    }

    @Test
    public void freeTestListsTrialGoodsPagedAndTheWinnersOfAnEndedOne() {
        MainRecommendType type = openFromHome("免费试用", MainRecommendType.class);
        RecyclerView list = type.findViewById(R.id.listView);
        untilFirst("the trial goods", () -> texts(laidOut(list)).contains("儿童牙刷"));
        // 抽纸3包装 is the new-member list's good in the next test, so its absence shows this list
        // holds only trials; 氨基酸洗面奶 waits for page 2.
        assertFalse(texts(list).contains("抽纸3包装"));
        assertFalse(texts(list).contains("氨基酸洗面奶"));
        until("page 2 of the trials", () -> texts(laidOut(list)).contains("氨基酸洗面奶"));

        // The tap goes to ll_result in the row of the ended trial 精华液小样, which opens that trial's
        // results.
        row(list, "精华液小样").findViewById(R.id.ll_result).performClick();
        BaseObject result = next(type, BaseObject.class);
        assertEquals("试用结果", ((TextView) result.findViewById(R.id.main_top_title)).getText().toString());
        // The result screen is a BaseObject hosting Fragment_Main_Type_Result in R.id.frament.
        Fragment f = shownFragment(result, R.id.frament);
        assertTrue(f instanceof Fragment_Main_Type_Result);
        until("the trial's winners", () -> shown(f).contains("阿青"));
        assertTrue(shown(f).contains("精华液小样"));
        // The winner's phone number is shown with its middle digits masked.
        assertTrue(shown(f).contains("138****0001"));
        // 加载更多 is a footer that must be tapped; tap climbs from the text to its clickable parent.
        tap(f.getView(), "加载更多");
        until("the end of the winners", () -> shown(f).contains("已经到底了"));
    }

    @Test
    public void lotteryNewSelfAndLadderListTheirKindOfGoodsAndTheLotteryItsWinner() {
        MainActivity main = startMain();
        // Each pair is a home entry title and a good that list holds. The loop ends on the
        // lottery, whose screen is then used below.
        String[][] entries = {{"新人专享", "抽纸3包装"}, {"自选团", "东北大米10kg"}, {"阶梯团", "四件套豪华款"}, {"每日抽奖", "电动牙刷礼盒"}};
        MainRecommendType type = null;
        for (String[] e : entries) {
            // The same main screen is reused for every entry; started skips any intents queued
            // ahead of the one for the wanted class.
            type = openFromHome(main, e[0], MainRecommendType.class);
            RecyclerView list = type.findViewById(R.id.listView);
            until(e[0] + " lists " + e[1], () -> texts(laidOut(list)).contains(e[1]));
            // 鲜榨橙汁礼盒 shows in none of the four lists, and the title in the message tells which
            // list failed.
            assertFalse(e[0], texts(list).contains("鲜榨橙汁礼盒"));
        }
        RecyclerView lottery = type.findViewById(R.id.listView);
        // 平板电脑 is an ended draw whose row has a result link.
        until("the ended lottery", () -> texts(laidOut(lottery)).contains("平板电脑"));
        row(lottery, "平板电脑").findViewById(R.id.ll_result).performClick();
        BaseObject result = next(type, BaseObject.class);
        assertEquals("中奖名单", ((TextView) result.findViewById(R.id.main_top_title)).getText().toString());
        Fragment f = shownFragment(result, R.id.frament);
        until("the lottery's one winner", () -> shown(f).contains("小橙"));
        assertFalse(shown(f).contains("小蓝"));
    }

    @Test
    public void highCommissionListsByCommissionThenBySales() {
        MainTab tab = openFromHome("高佣推广", MainTab.class);
        Fragment_DisAndSell byCommission = page(tab, Fragment_DisAndSell.class);
        untilFirst("the goods by commission", () -> rows(byCommission).contains("冰丝凉席"));
        // indexOf works on the joined row text, so the first occurrence of each name decides the
        // order.
        assertTrue(rows(byCommission).indexOf("冰丝凉席") < rows(byCommission).indexOf("保湿面霜"));
        assertFalse(rows(byCommission).contains("洗碗布"));
        // 洗碗布 is on page 2 by commission but on page 1 by sales below, so each tab sends its own
        // sort to the server.
        until("page 2 by commission", () -> rows(byCommission).contains("洗碗布"));

        selectTab(tab, "高销量");
        Fragment_DisAndSell bySales = page(tab, Fragment_DisAndSell.class);
        until("the goods by sales", () -> rows(bySales).contains("洗碗布") && rows(bySales).contains("充电宝"));
        assertTrue(rows(bySales).indexOf("洗碗布") < rows(bySales).indexOf("充电宝"));
        // 折叠收纳箱 is not among the first rows by sales.
        assertFalse(rows(bySales).contains("折叠收纳箱"));
    }

    @Test
    public void highCommissionRetriesAFailedLoadMoreOnTheSamePage() {
        MainTab tab = openFromHome("高佣推广", MainTab.class);
        Fragment_DisAndSell byCommission = page(tab, Fragment_DisAndSell.class);
        untilFirst("the goods by commission", () -> rows(byCommission).contains("冰丝凉席"));
        // the network drops before page 2 is asked for, and comes back for the retry
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be put back for the retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // The list asks for page 2 once page 1 is laid out, and with no network its footer turns
        // into the retry row.
        until("the load-more fails offline", () -> rows(byCommission).contains("加载失败，请点我重试"));
        shadowOf(cm).setActiveNetworkInfo(online);
        tap(byCommission.getView(), "加载失败，请点我重试");
        // 洗碗布 is on page 2, so the retry asks for the same page that failed, not page 1 or 3.
        until("page 2 by commission", () -> rows(byCommission).contains("洗碗布"));
    }

    // ---------------------------------------------------------------- shared steps

    /** Starts the app and taps the home grid entry with this title. */
    static <T extends android.app.Activity> T openFromHome(String title, Class<T> type) {
        // A new main screen is started on each call.
        return openFromHome(startMain(), title, type);
    }

    static <T extends android.app.Activity> T openFromHome(MainActivity main, String title, Class<T> type) {
        // The entry's text appears only once the home data has loaded, hence the wait in tapHome.
        tapHome(main, title);
        return started(main, title, type);
    }

    static void tapHome(MainActivity main, String title) {
        // textView needs an exact match on a visible view.
        until("the home entry " + title, () -> textView(main.getWindow().getDecorView(), title) != null);
        tap(main.getWindow().getDecorView(), title);
    }

    /**
     * Opens the main screen with a jump link in its intent, as a notice does, and returns the screen
     * the link routes to.
     */
    static <T extends android.app.Activity> T openByLink(String link, Class<T> type) {
        // return_type carries the link, which the main screen routes on start.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("return_type", link);
        // The link string also names the wait in failure messages.
        return started(open(MainActivity.class, intent), link, type);
    }

    /**
     * The screen of this type that the main screen starts, once any location or server step before
     * it is done; the permission request may be started too.
     */
    private static <T extends android.app.Activity> T started(MainActivity main, String what, Class<T> type) {
        // The one element array carries the found intent out of the lambda.
        final Intent[] found = new Intent[1];
        until(what + " opens " + type.getSimpleName(), () -> {
            Intent started;
            // Each intent looked at is taken off the queue: those for other classes, such as the
            // permission request, are dropped, and the next check goes on with later ones.
            while ((started = shadowOf(main).getNextStartedActivity()) != null) {
                // An intent with no component is passed over.
                if (started.getComponent() != null && started.getComponent().getClassName().equals(type.getName())) {
                    found[0] = started;
                    return true;
                }
            }
            return false;
        });
        // Robolectric only records the start, so the found intent is opened as a new activity
        // here.
        return open(type, found[0]);
    }

    /** The visible text view showing exactly this text, or null. */
    static TextView textView(View v, String text) {
        // An invisible view hides its whole subtree, so here, unlike in SeaAmoyTest.find, a
        // parent's visibility does count.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is exact: a longer text that merely contains the words does not match.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = textView(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Taps the view showing this text, or the nearest view above it that listens to taps. */
    static void tap(View root, String text) {
        View v = textView(root, text);
        assertNotNull("nothing shows " + text, v);
        // The climb stops at the first view with a click listener; if none is found, the topmost
        // view is clicked anyway.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Selects the tab of this name, in whichever tab bar shows it. */
    static void selectTab(android.app.Activity a, String name) {
        // The search starts at the decor view, so a bar anywhere on screen counts.
        TabLayout.Tab tab = tab(a.getWindow().getDecorView(), name);
        assertNotNull("no tab " + name, tab);
        tab.select();
    }

    private static TabLayout.Tab tab(View v, String name) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TabLayout) {
            TabLayout bar = (TabLayout) v;
            for (int i = 0; i < bar.getTabCount(); i++) {
                // String.valueOf turns a missing title into the text "null" instead of throwing.
                if (name.equals(String.valueOf(bar.getTabAt(i).getText()))) {
                    return bar.getTabAt(i);
                }
            }
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TabLayout.Tab t = tab(g.getChildAt(i), name);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The row of the list that shows this text. */
    static View row(RecyclerView list, String text) {
        // Only laid out rows are children, so a row outside the list's height is not found.
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textView(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** The texts of a fragment's list, laid out. */
    static String rows(Fragment f) {
        return texts(laidOut(list(f.getView()))).toString();
    }

    /** How many times the text holds the word. */
    static int count(String text, String word) {
        int n = 0;
        // Each search restarts one place past the last match, so overlapping matches count:
        // count("aaa", "aa") is 2.
        for (int at = text.indexOf(word); at >= 0; at = text.indexOf(word, at + 1)) {
            n++;
        }
        return n;
    }

    /** The first shown list under the view. */
    static RecyclerView list(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The first visible RecyclerView depth first is returned, so a list inside another list is
        // never reached.
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView l = list(g.getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    /** The fragment of this type the user sees: the current page of a pager, at any depth. */
    static <T extends Fragment> T page(FragmentActivity a, Class<T> type) {
        final Object[] found = new Object[1];
        // The assignment inside the check keeps the result, so the match is returned without a
        // second walk.
        until("a shown " + type.getSimpleName(), () -> (found[0] = find(a.getSupportFragmentManager().getFragments(), type)) != null);
        return type.cast(found[0]);
    }

    private static Fragment find(java.util.List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            // Fragments not added, not the current page, or without a view are skipped with their
            // children, so a hidden page's nested fragments never match.
            if (f == null || !f.isAdded() || !f.getUserVisibleHint() || f.getView() == null) {
                continue;
            }
            if (type.isInstance(f)) {
                return f;
            }
            // A visible fragment of another type is searched into, which reaches pages of pagers
            // held inside fragments.
            Fragment inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
