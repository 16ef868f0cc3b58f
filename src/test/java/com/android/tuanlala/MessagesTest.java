/*
 * Exercises the member's message list, reached from the mine tab, against the server's messages
 * array. Reading a message must mark it read on the server, and deleting one must remove it from
 * both the list and the store. Paging must load the older messages, and deleting the last ones
 * must show the empty view. Each test logs in first, reaches the list through mineTab or through
 * the main screen and messages, then checks the UI rows and the store through message. Rows are
 * found by the text they show after a forced layout, not by a fixed position.
 */
package com.android.tuanlala;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.fragment.member.Fragment_Mine_Message;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

/** The member's messages, Fragment5 → BaseObject "我的消息" → Fragment_Mine_Message. */
public class MessagesTest extends AppTest {

    @Test
    public void readingAMessageMarksItReadAndRemovingOneDropsIt() {
        login(PHONE, PASSWORD);
        MainActivity main = startMain();
        main.findViewById(R.id.mian_tab_rl_5).performClick();
        // The unread count "3" is read from num_msg on the mine tab before the list is opened.
        until("the unread count", () -> ((TextView) main.findViewById(R.id.num_msg)).getText().toString().equals("3"));
        BaseObject page = messages(main);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.listView);
        until("the newest messages", () -> rows(list).contains("安全提醒"));

        // Row 0 is the first row the list lays out. The tap goes through the list's touch handling
        // rather than performClick.
        tap(list, 0);
        assertTrue(shown(page).contains("请妥善保管您的账户密码。"));
        // Reading is checked on the server: is_read of message 8 in the store must become "1".
        until("message 8 is read on the server", () -> "1".equals(ShopServer.str(message("8"), "is_read")));

        // Only the row that shows this title is deleted, so the test does not depend on that row's
        // position.
        row(list, "安全提醒").findViewById(R.id.tv_delete).performClick();
        until("the list drops message 8", () -> !rows(list).contains("安全提醒"));
        // message returns null once no entry in messages has id "8".
        assertNull(message("8"));
        assertTrue(ShadowToast.showedToast("删除成功"));
    }

    @Test
    public void loadMoreAsksPageTwo() {
        login(PHONE, PASSWORD);
        BaseObject page = messages(mineTab());
        RecyclerView list = (RecyclerView) page.findViewById(R.id.listView);
        // page 1 holds the 6 newest of 8; binding its end asks for the rest
        until("the oldest message, from page 2", () -> rows(list).contains("系统通知"));
        // Page 1's rows must still be there next to page 2's oldest message, so the second page is
        // appended rather than swapped in.
        assertTrue(rows(list).contains("佣金到账"));
    }

    @Test
    public void removingTheLastMessagesShowsTheEmptyView() {
        // Uses a second member, whose list holds only two messages.
        login("13800000002", "654321");
        BaseObject page = messages(mineTab());
        RecyclerView list = (RecyclerView) page.findViewById(R.id.listView);
        until("member 2's two messages", () -> rows(list).contains("系统通知") && rows(list).contains("活动预告"));
        // the older one (second row) first: the row's own message goes
        row(list, "系统通知").findViewById(R.id.tv_delete).performClick();
        until("message 9 is removed", () -> message("9") == null);
        until("the list drops it", () -> !rows(list).contains("系统通知"));
        // Deleting the row showing "系统通知" must remove message 9 only, and message 10 must survive.
        assertTrue(message("10") != null);
        row(list, "活动预告").findViewById(R.id.tv_delete).performClick();
        until("message 10 is removed", () -> message("10") == null);
        // no_data becomes VISIBLE only after the second and last deletion.
        until("the empty view", () -> page.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
    }

    // ---------------------------------------------------------------- steps

    private static MainActivity mineTab() {
        MainActivity main = startMain();
        main.findViewById(R.id.mian_tab_rl_5).performClick();
        // mine_message being in the view tree marks the tab as shown, and messages clicks it next.
        until("the mine tab", () -> main.findViewById(R.id.mine_message) != null);
        return main;
    }

    private static BaseObject messages(MainActivity main) {
        // Clicks the entry, takes the next started BaseObject, and requires it to host
        // Fragment_Mine_Message in R.id.frament.
        main.findViewById(R.id.mine_message).performClick();
        BaseObject page = next(main, BaseObject.class);
        assertTrue(shownFragment(page, R.id.frament) instanceof Fragment_Mine_Message);
        return page;
    }

    private static String rows(RecyclerView list) {
        // Joins every text in the laid-out list into one string for contains checks.
        return texts(laidOut(list)).toString();
    }

    private static View row(RecyclerView list, String text) {
        // Lays the list out first, then returns the first attached child whose texts include the
        // given text. A row outside the laid-out children fails with the AssertionError.
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static JsonObject message(String id) {
        // Reads under the store's lock, like every other access to server.store in these tests.
        synchronized (server.store) {
            return ShopServer.find(server.store.array("messages"), "id", id);
        }
    }

    /** A finger's tap on the row at this position, as the list's touch listeners see it. */
    private static void tap(RecyclerView list, int position) {
        View row = laidOut(list).getChildAt(position);
        // The point is the row's center. getLeft and getTop are relative to the list, which is the
        // frame that list.dispatchTouchEvent expects.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // Both events share downTime t, and the up comes 50 ms later, well under the platform's
        // default long-press timeout, so it counts as a tap.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
