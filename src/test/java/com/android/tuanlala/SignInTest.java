/*
 * Drives the sign-in and score screens under Robolectric and checks each outcome in two places: on
 * the views, and in the test server's scores store through signInsToday. A test logs a member in
 * and opens a screen, either from the mine tab or by building it directly. It then polls with
 * until for the asynchronous replies before asserting. The click helper idles the main looper
 * after each tap, so work the tap posted has run before the next step reads views or dialogs.
 */
package com.android.tuanlala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.tuanlala.activity.BaseWeb;
import com.android.tuanlala.activity.mine.ScoreSignInActivity;
import com.android.tuanlala.fragment.member.Fragment_Mine_Score_Detail;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Daily sign-in and score. The mine tab's 签到 / 积分 entries open web pages; the native
 * ScoreSignInActivity and Fragment_Mine_Score_Detail, which nothing in the code starts, are opened
 * directly and know the member by the session cookie that login leaves.
 * Scores (scores.json): member 1 has 85 in 10 records (25 from sign-ins, 42 from groups), member 2
 * 30 (10 from sign-ins), member 3 none; each test signs in a member of its own.
 */
public class SignInTest extends AppTest {

    @Test
    public void mineEntriesOpenTheSignAndScorePages() {
        // The mine tab must be selected before its sign and score entries can be tapped; each
        // entry then starts a BaseWeb whose WebView URL must end in its page's path.
        login(PHONE, PASSWORD);
        MainActivity main = startMain();
        click(main, R.id.mian_tab_rl_5);
        click(main, R.id.mine_sign);
        assertTrue(loadedUrl(next(main, BaseWeb.class)).endsWith("/sign/index"));
        click(main, R.id.mine_score_detail);
        assertTrue(loadedUrl(next(main, BaseWeb.class)).endsWith("/score/index"));
    }

    @Test
    public void signingInOnceAddsTheDaysScore() {
        login("13800000002", "654321");
        ScoreSignInActivity screen = build(ScoreSignInActivity.class).setup().get();
        // Member 2 starts with 30, of which 10 come from sign-ins and none are consumed; the
        // screen also states the day's reward of 5.
        until("the score arrives", () -> "30".equals(text(screen, R.id.sign_total_score)));
        assertEquals("10", text(screen, R.id.sign_sign_score));
        assertEquals("0", text(screen, R.id.sign_consume_score));
        assertTrue(shown(screen).contains("获得 5 积分"));

        click(screen, R.id.sign_now);
        until("the success dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("今天已签到，获得5个积分", ((TextView) done.findViewById(R.id.dialog_sign_today_score)).getText().toString());
        // The server must hold exactly one type-1 record for member 2 dated from today's midnight
        // on, so the dialog alone doesn't pass the test.
        assertEquals(1, signInsToday("2"));

        done.findViewById(R.id.dialog_sure).performClick();
        // Closing the dialog reloads the score: 30 + 5 = 35 in total, and 10 + 5 = 15 from
        // sign-ins.
        until("the new score shows", () -> "35".equals(text(screen, R.id.sign_total_score)));
        assertEquals("15", text(screen, R.id.sign_sign_score));
        // signed today: a second tap asks nothing more
        click(screen, R.id.sign_now);
        // The pause gives any request the second tap might send time to reach the server before
        // the count is read again.
        settle(500);
        assertEquals(1, signInsToday("2"));
        // the rule is the server's
        click(screen, R.id.sign_rule);
        TextView rule = (TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_content);
        assertTrue(rule.getText().toString().contains("每天可签到一次，每次获得 5 积分。"));
    }

    @Test
    public void theServerRefusesASecondSignInTheSameDay() {
        login("13800000003", "000000");
        ScoreSignInActivity first = build(ScoreSignInActivity.class).setup().get();
        ScoreSignInActivity second = build(ScoreSignInActivity.class).setup().get();
        // Both screens must load before either taps, so each still shows a member who hasn't
        // signed in today.
        until("both screens load", () -> "0".equals(text(first, R.id.sign_total_score))
                && "0".equals(text(second, R.id.sign_total_score)));
        click(first, R.id.sign_now);
        until("the first sign-in", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        // the second screen still offers the sign-in; the server refuses it (the code shows nothing)
        click(second, R.id.sign_now);
        settle(1000);
        // No second dialog appeared: the latest one is still the first screen's, and the store
        // keeps a single record.
        assertSame(done, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, signInsToday("3"));
    }

    @Test
    public void scoreDetailPagesAndFiltersByType() {
        login(PHONE, PASSWORD);
        FragmentActivity host = build(FragmentActivity.class).setup().get();
        Fragment_Mine_Score_Detail detail = Fragment_Mine_Score_Detail.newInstance();
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, detail).commitNow();
        RecyclerView list = (RecyclerView) detail.getView().findViewById(R.id.listView);
        // contains on the collection that texts returns matches a whole text, so the row label
        // must appear exactly as written.
        until("the first page", () -> texts(laidOut(list)).contains("活动奖励 +8"));
        assertEquals("85", ((TextView) detail.getView().findViewById(R.id.score_left)).getText().toString());
        assertTrue(texts(list).contains("积分兑换 -10"));
        // the list's end asks page 2, which holds the oldest record
        until("page 2", () -> texts(laidOut(list)).contains("注册赠送 +20"));
        until("the list's end", () -> texts(laidOut(list)).contains("没有更多了"));

        detail.getView().findViewById(R.id.tv_score_type).performClick();
        shownPopup().getContentView().findViewById(R.id.type_sign).performClick();
        // The first-page reward row must leave the list and a sign-in row must appear, which shows
        // the filter replaced the list instead of appending to it.
        until("only sign-in scores", () -> !texts(laidOut(list)).contains("活动奖励 +8")
                && texts(list).contains("每日签到 +5"));
        assertEquals("签到积分", ((TextView) detail.getView().findViewById(R.id.tv_score_type)).getText().toString());
        assertTrue(texts(list).contains("签到积分"));
        assertFalse(texts(list).contains("团购积分"));
    }

    /** The member's sign-in records (type 1) made today. */
    private static int signInsToday(String mid) {
        // Local midnight as epoch seconds, the unit c_time is compared in: a record whose c_time
        // equals dayStart counts, and one a second earlier belongs to yesterday and doesn't.
        long dayStart = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        int n = 0;
        // Counts only rows whose mid and type strings match and whose c_time is on or after
        // dayStart; rows of other members, other types or earlier days are skipped.
        for (JsonElement e : server.store.array("scores")) {
            if (mid.equals(e.getAsJsonObject().get("mid").getAsString())
                    && "1".equals(e.getAsJsonObject().get("type").getAsString())
                    && e.getAsJsonObject().get("c_time").getAsLong() >= dayStart) {
                n++;
            }
        }
        return n;
    }

    private static String loadedUrl(BaseWeb web) {
        return shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        // Runs the tasks the click posted to the main looper before returning, so views updated by
        // that posted work are current when the caller reads them.
        ShadowLooper.idleMainLooper();
    }
}
