/*
 * Opens the my-groups, fans, rank and lottery screens through their mine tab entries and checks
 * their lists against the test server's data. The groups tests read the list of whichever
 * Fragment_Mine_Team page is visible, so switching the status tab changes what later reads see.
 * rows lays a list out before reading its texts, and row finds a laid-out child by its text, so
 * each poll sees current views.
 */
package com.android.tuanlala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.activity.MainTab;
import com.android.tuanlala.activity.mine.TransparentActivity;
import com.android.tuanlala.fragment.group.Fragment_Main_Type_Result;
import com.android.tuanlala.fragment.member.Fragment_Mine_Fans;
import com.android.tuanlala.fragment.member.Fragment_Mine_Lottery;
import com.android.tuanlala.fragment.member.Fragment_Mine_Rank;
import com.android.tuanlala.fragment.member.Fragment_Mine_Team;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/**
 * Jobs 25 and 26: my groups (MainTab 5 → Fragment_Mine_Team), fans, the rank, the lottery orders
 * and their winners list, each from its mine tab entry.
 */
public class TeamsTest extends AppTest {

    @Test
    public void myGroupsByStatusTab() {
        login(PHONE, PASSWORD);
        MainTab tab = entry(R.id.mine_group, MainTab.class);
        assertTrue(shown(tab).contains("我的团"));
        until("all my groups, newest first", () -> rows(list(tab)).contains("儿童牙刷") && rows(list(tab)).contains("有机大米5kg"));
        // indexOf compares positions in the joined row text, so the group that must be newer has
        // to come first.
        assertTrue(rows(list(tab)).indexOf("儿童牙刷") < rows(list(tab)).indexOf("有机大米5kg"));

        ((TabLayout) tab.findViewById(R.id.sort_tab)).getTabAt(3).select();
        // getTabAt(3) is the fourth tab; once it is selected, a different Fragment_Mine_Team
        // becomes the visible one, and list(tab) reads that page.
        until("the failed ones", () -> rows(list(tab)).contains("桌面台灯") && rows(list(tab)).contains("洗衣液3kg"));
        assertFalse(rows(list(tab)).contains("有机大米5kg"));
        assertTrue(rows(list(tab)).contains("拼团失败"));
    }

    @Test
    public void publishingAGroupThenPagingKeepsItsRow() {
        login(PHONE, PASSWORD);
        MainTab tab = entry(R.id.mine_group, MainTab.class);
        until("both pages of my groups", () -> rows(list(tab)).contains("洗衣液3kg") && rows(list(tab)).contains("没有更多了"));
        row(list(tab), "纸巾24包").findViewById(R.id.item_list_mine_tuan_update).performClick();
        // Peeking leaves the start in place for next and keeps the request's intent, which is
        // needed below to deliver the panel's result.
        ShadowActivity.IntentForResult asked = shadowOf(tab).peekNextStartedActivityForResult();
        TransparentActivity panel = next(tab, TransparentActivity.class);
        ((TextView) panel.findViewById(R.id.ll_update_content)).setText("纸巾很实用");
        panel.findViewById(R.id.tv_yes).performClick();
        // After the panel finishes, its result code and intent are read from its shadow and handed
        // to the groups screen with the request's intent, since Robolectric doesn't deliver
        // results by itself.
        until("the panel closes", panel::isFinishing);

        // the list takes the result: it starts again from page 1, then pages on
        shadowOf(tab).receiveResult(asked.intent, shadowOf(panel).getResultCode(), shadowOf(panel).getResultIntent());
        untilFirst("page 1 again", () -> !rows(list(tab)).contains("洗衣液3kg"));
        until("page 2 again", () -> rows(list(tab)).contains("洗衣液3kg"));
        assertTrue(rows(list(tab)).contains("纸巾24包"));
        // Counts matches by splitting: for text a<name>b<name> the split gives [a, b, ""], which
        // is 3 pieces and 2 matches, and the -1 limit keeps that trailing empty piece. Exactly one
        // match means the reload replaced the rows instead of repeating them.
        assertEquals(1, rows(list(tab)).split("桌面台灯", -1).length - 1);
    }

    @Test
    public void fansCountAndAllPages() {
        login(PHONE, PASSWORD);
        BaseObject page = entry(R.id.mine_fans, BaseObject.class);
        assertTrue(shownFragment(page, R.id.frament) instanceof Fragment_Mine_Fans);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.listView);
        until("the newest fan", () -> rows(list).contains("小粉"));
        // The header's count of 8 is more than one page of 6 holds.
        assertTrue(rows(list).contains("我推荐的粉丝：8 人"));
        // 6 a page: the first fan is on page 2
        until("the first fan, from page 2", () -> rows(list).contains("阿青"));
    }

    @Test
    public void memberWithoutFansSeesTheEmptyView() {
        login("13800000002", "654321");
        BaseObject page = entry(R.id.mine_fans, BaseObject.class);
        // Member 2 has no fans, so the empty view shows while the header still reads 0.
        until("the empty view", () -> page.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertTrue(rows((RecyclerView) page.findViewById(R.id.listView)).contains("我推荐的粉丝：0 人"));
    }

    @Test
    public void rankShowsThePodiumTheRestAndMine() {
        login(PHONE, PASSWORD);
        BaseObject page = entry(R.id.mine_rank, BaseObject.class);
        assertTrue(shownFragment(page, R.id.frament) instanceof Fragment_Mine_Rank);
        until("my rank", () -> shown(page).contains("我的排名：1"));
        assertTrue(shown(page).contains("按累计参与拼团的次数排名，每天更新。"));
        assertEquals("小橙 累计：10团", text(page, R.id.rank_one_name) + " " + text(page, R.id.rank_one_num));
        assertEquals("小蓝 累计：4团", text(page, R.id.rank_two_name) + " " + text(page, R.id.rank_two_num));
        assertEquals("阿青 累计：4团", text(page, R.id.rank_three_name) + " " + text(page, R.id.rank_three_num));
        // below the podium, ranked from 4
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_list).getVisibility());
        // Each row below the podium gives rank, name and count, starting at rank 4; the bracketed
        // form is the toString of what texts returns.
        assertEquals("[4, 阿紫, 累计：3 团, 5, 小白, 累计：1 团]", texts(page.findViewById(R.id.list_rank)).toString());
    }

    @Test
    public void lotteryOrdersLeadToTheWinnersList() {
        login(PHONE, PASSWORD);
        BaseObject page = entry(R.id.mine_lottery, BaseObject.class);
        assertTrue(shownFragment(page, R.id.frament) instanceof Fragment_Mine_Lottery);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.listView);
        until("my lottery and trial orders", () -> rows(list).contains("平板电脑") && rows(list).contains("精华液小样"));
        assertFalse(rows(list).contains("有机大米5kg"));

        row(list, "平板电脑").findViewById(R.id.item_list_mine_dingdang_lottery_result).performClick();
        BaseObject winners = next(page, BaseObject.class);
        assertTrue(shown(winners).contains("中奖名单"));
        assertTrue(shownFragment(winners, R.id.frament) instanceof Fragment_Main_Type_Result);
        // Only the tapped order's result is expected: its winner number appears and another number
        // doesn't.
        until("the winner", () -> shown(winners).contains("20240503000027"));
        assertTrue(shown(winners).contains("小橙"));
        assertFalse(shown(winners).contains("20240503000028"));

        // a prize being delivered shows its parcel
        row(list, "精华液小样").findViewById(R.id.daishouhuo_wuliu).performClick();
        BaseObject express = next(page, BaseObject.class);
        until("the prize's parcel", () -> shown(express).contains("SF70700002431"));
        assertTrue(shown(express).contains("【广州市】快件正在派送中"));
    }

    // ---------------------------------------------------------------- steps

    /** From the mine tab, the entry with this id opens the given screen. */
    private static <T extends android.app.Activity> T entry(int id, Class<T> type) {
        MainActivity main = startMain();
        main.findViewById(R.id.mian_tab_rl_5).performClick();
        // The entry is looked up only after the tab's views exist, because findViewById would
        // otherwise return null.
        until("the mine tab", () -> main.findViewById(id) != null);
        main.findViewById(id).performClick();
        return next(main, type);
    }

    /** The list of the groups page being shown. */
    private static RecyclerView list(MainTab tab) {
        for (Fragment f : tab.getSupportFragmentManager().getFragments()) {
            // Several groups pages can sit in the fragment manager at once; only the one whose
            // user-visible hint is set and whose view exists is used.
            if (f instanceof Fragment_Mine_Team && f.getUserVisibleHint() && f.getView() != null) {
                return (RecyclerView) f.getView().findViewById(R.id.listView);
            }
        }
        throw new AssertionError("no groups page shown");
    }

    private static String rows(RecyclerView list) {
        return texts(laidOut(list)).toString();
    }

    private static View row(RecyclerView list, String text) {
        // Laying the list out first makes its children current. Only attached children are
        // scanned, so a row outside the laid-out area isn't found.
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
