/*
 * Robolectric tests of TransparentActivity's publish and share panels, reached from the logged-in
 * mine tab's group list. groups logs in, opens the list page and waits for the open group 纸巾24包.
 * Each test taps a button in that row and opens the screen the tap started. Checks read the test
 * server's store under a lock on it, toasts through ShadowToast, and the clipboard.
 */
package com.android.tuanlala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.activity.MainTab;
import com.android.tuanlala.activity.mine.TransparentActivity;
import com.android.tuanlala.fragment.member.Fragment_Mine_Team;
import com.android.tuanlala.fragment.member.Fragment_Mine_TeamDetail;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

/**
 * TransparentActivity's share panel (1), reached from an open group's detail, and its
 * publish panel (2), reached from the group list's entry; both from the mine tab's "我的团".
 */
public class ShareTest extends AppTest {

    /**
     * The text published and then read back from the team record.
     */
    private static final String TEXT = "纸巾很实用，快来一起拼";

    @Test
    public void publishingAGroupsTextReachesTheServer() {
        MainTab tab = groups();
        row(list(tab), "纸巾24包").findViewById(R.id.item_list_mine_tuan_update).performClick();
        // The request is only peeked, so next still finds it; its intent is needed later to hand
        // the result back.
        ShadowActivity.IntentForResult asked = shadowOf(tab).peekNextStartedActivityForResult();
        TransparentActivity panel = next(tab, TransparentActivity.class);
        assertEquals(View.VISIBLE, panel.findViewById(R.id.ll_update).getVisibility());
        assertTrue(shown(panel).contains("纸巾24包"));

        ((TextView) panel.findViewById(R.id.ll_update_content)).setText(TEXT);
        panel.findViewById(R.id.tv_yes).performClick();
        until("the panel closes", panel::isFinishing);
        assertTrue(ShadowToast.showedToast("发布成功"));
        // The group in row 纸巾24包 is team "1" in the store.
        assertEquals(TEXT, ShopServer.str(team("1"), "square_desc"));

        // the list that asked takes the result: it reloads and marks the screen changed
        shadowOf(tab).receiveResult(asked.intent, shadowOf(panel).getResultCode(), shadowOf(panel).getResultIntent());
        assertTrue(tab.isupdate);
    }

    @Test
    public void publishingNothingShowsTheRefusalAndKeepsThePanel() {
        MainTab tab = groups();
        row(list(tab), "纸巾24包").findViewById(R.id.item_list_mine_tuan_update).performClick();
        TransparentActivity panel = next(tab, TransparentActivity.class);
        // The stored text is read first so the check shows an empty publish leaves it unchanged.
        String before = ShopServer.str(team("1"), "square_desc");
        // The content field is left empty before the tap.
        panel.findViewById(R.id.tv_yes).performClick();
        until("the refusal", () -> ShadowToast.showedToast("请输入发布内容"));
        // The panel stays open so the user can type.
        assertFalse(panel.isFinishing());
        assertEquals(before, ShopServer.str(team("1"), "square_desc"));
    }

    @Test
    public void sharingAnOpenGroupReportsBackThroughTheBus() {
        MainTab tab = groups();
        row(list(tab), "纸巾24包").findViewById(R.id.item_list_mine_tuan_invaite).performClick();
        BaseObject detail = next(tab, BaseObject.class);
        // The invite button opens the group's detail, a BaseObject hosting
        // Fragment_Mine_TeamDetail.
        assertTrue(shownFragment(detail, R.id.frament) instanceof Fragment_Mine_TeamDetail);
        // a member of a group still gathering gets the share panel at once
        until("the share panel", () -> shadowOf(detail).peekNextStartedActivity().getComponent().getClassName()
                .equals(TransparentActivity.class.getName()));
        // The detail starts the share panel itself, so the panel is taken from the detail's
        // started intents, not the list's.
        TransparentActivity share = next(detail, TransparentActivity.class);
        assertEquals(View.VISIBLE, share.findViewById(R.id.ll_share).getVisibility());

        share.findViewById(R.id.share_wechat).performClick();
        // The success toast may come after the click returns, hence the wait.
        until("the share's result", () -> ShadowToast.showedToast("分享成功"));

        // Copy toasts as soon as it is clicked, so no wait is needed before reading the latest
        // toast.
        share.findViewById(R.id.share_copy).performClick();
        assertEquals("地址已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.shop.example/goods/index?id=13&common_id=1", String.valueOf(clip.getText()));
    }

    // ---------------------------------------------------------------- steps

    /** Logged in, the mine tab's "我的团" with its first page shown. */
    private static MainTab groups() {
        // PHONE and PASSWORD are the member whose groups are listed.
        login(PHONE, PASSWORD);
        MainActivity main = startMain();
        main.findViewById(R.id.mian_tab_rl_5).performClick();
        // mine_group exists only once the mine tab's view is built.
        until("the mine tab", () -> main.findViewById(R.id.mine_group) != null);
        main.findViewById(R.id.mine_group).performClick();
        MainTab tab = next(main, MainTab.class);
        until("my open group", () -> rows(list(tab)).contains("纸巾24包"));
        return tab;
    }

    private static RecyclerView list(MainTab tab) {
        for (Fragment f : tab.getSupportFragmentManager().getFragments()) {
            // Only the groups page the user sees counts, among any pages the tab keeps.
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
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Texts anywhere in the row count here, with no exact match needed, unlike
            // SectionsTest.row.
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static JsonObject team(String id) {
        // The store is locked while the team is found, as the server may use it at the same time.
        synchronized (server.store) {
            return ShopServer.find(server.store.array("teams"), "id", id);
        }
    }
}
