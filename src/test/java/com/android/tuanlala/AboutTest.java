/*
 * Robolectric tests that open each entry on the mine tab and poll with until for content the test
 * server supplies. entry serves both tests: it starts MainActivity, taps tab mian_tab_rl_5, waits
 * for the entry view to appear, taps it and returns the activity that opens next. The about test
 * then changes the server's stored version name and checks that the update dialog's message
 * changes with it.
 */
package com.android.tuanlala;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.fragment.group.Fragment_Main_WebView;
import com.android.tuanlala.fragment.member.Fragment_Mine_AboutUs;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** About us and the help page, from the mine tab (neither needs a login). */
public class AboutTest extends AppTest {

    @Test
    public void aboutUsShowsTheServersTextAndTheVersion() throws Exception {
        BaseObject page = entry(R.id.mine_about);
        assertTrue(shown(page).contains("关于我们"));
        assertTrue(shownFragment(page, R.id.frament) instanceof Fragment_Mine_AboutUs);
        until("the text", () -> shown(page).contains("我们是一家社区拼团商城，精选源头好货，和好友一起拼团，买得更实惠。"));
        assertTrue(shown(page).contains("400-800-1234"));
        assertTrue(shown(page).contains("当前版本" + page.getPackageManager().getPackageInfo(page.getPackageName(), 0).versionName));

        // 检查更新 tells of a new version only when the server's is higher than the installed one
        page.findViewById(R.id.aboutus_update).performClick();
        until("the app is up to date", () -> "当前为最新版本".equals(updateMessage()));
        // The edit holds the store's own lock; the second tap on 检查更新 then gets version name 2
        // from the server.
        synchronized (server.store) {
            server.store.object("config").getAsJsonObject("version").addProperty("name", "2");
        }
        page.findViewById(R.id.aboutus_update).performClick();
        until("a new version is out", () -> "发现新版本，请更新到最新版本".equals(updateMessage()));
    }

    /**
     * Reads the latest alert dialog; String.valueOf turns a null message into "null", so the until
     * checks keep polling instead of throwing.
     */
    private static String updateMessage() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void helpEntryShowsItsPageInTheWebView() {
        BaseObject page = entry(R.id.mine_question);
        assertTrue(shownFragment(page, R.id.frament) instanceof Fragment_Main_WebView);
        WebView web = (WebView) page.findViewById(R.id.webView1);
        until("the help page loads", () -> "https://www.shop.example/content/index/22".equals(shadowOf(web).getLastLoadedUrl()));
    }

    private static BaseObject entry(int id) {
        MainActivity main = startMain();
        main.findViewById(R.id.mian_tab_rl_5).performClick();
        // The tab's content comes after the tap, so the entry view is awaited before it is
        // clicked.
        until("the mine tab", () -> main.findViewById(id) != null);
        main.findViewById(id).performClick();
        return next(main, BaseObject.class);
    }
}
