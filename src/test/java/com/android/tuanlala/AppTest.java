package com.android.tuanlala;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.ShopServer;

/**
 * Runs the app the way its host does, against the API stand-in started fresh for each test class
 * on a free port, with the app's HTTP client pointed at it through the shop.api.url setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.RealSleep.class)
public abstract class AppTest {

    /**
     * On a device SystemClock.sleep waits; Robolectric's only moves its clock, which turns the
     * app's ticker threads (sleep, then post to the main thread) into floods. This one waits.
     */
    @Implements(value = android.os.SystemClock.class, isInAndroidSdk = false)
    public static class RealSleep extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long ms) {
            try {
                Thread.sleep(ms);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** A member of the stand-in's data. */
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "123456";

    protected static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ShopServer.start(0);
        System.setProperty("shop.api.url", server.url());
        System.setProperty("location.latitude", "39.91");
        System.setProperty("location.longitude", "116.40");
        System.setProperty("location.city", "北京市");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The screens the test built, to be closed at its end. */
    private static final List<ActivityController<?>> built = new ArrayList<>();

    /** Builds a screen as the host would, keeping it to close at the end of the test. */
    protected static <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        built.add(c);
        return c;
    }

    protected static <T extends Activity> ActivityController<T> build(Class<T> type) {
        return build(type, null);
    }

    /**
     * A device ends the app's process, and with it the screens' timers and ticker threads and the
     * answers still on their way; here the JVM goes on, so those answers are let in while their
     * screens exist, then the screens are closed (their fragments stop their threads) before they
     * could post into the next test.
     */
    @After
    public void closeScreens() throws Exception {
        Field client = com.zhy.http.okhttp.request.RequestCall.class.getDeclaredField("CLIENT");
        client.setAccessible(true);
        final okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) client.get(null)).dispatcher();
        until("the app's requests end", () -> calls.runningCallsCount() == 0);
        for (ActivityController<?> c : built) {
            try {
                c.pause().stop();
            } catch (RuntimeException alreadyPaused) {
                // closed by the app itself
            }
            try {
                c.destroy();
            } catch (RuntimeException alreadyDestroyed) {
                // closed by the app itself
            }
        }
        built.clear();
    }

    /**
     * ButterKnife's click listeners share one switch that lets a click through and is turned back
     * on by a post to the main looper; a test that ends right after a click would leave it off,
     * and every ButterKnife click of the next tests ignored.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Starts the app from its launcher screen and returns the main screen the splash opens; a
     * permission request an earlier main screen left in the shared list of started screens is
     * passed over.
     */
    protected static MainActivity startMain() {
        final WelcomeActivity welcome = build(WelcomeActivity.class).setup().get();
        until("the splash hands over", () -> {
            Intent started = shadowOf(welcome).peekNextStartedActivity();
            if (started != null && started.getComponent() == null) {
                shadowOf(welcome).getNextStartedActivity();
                return false;
            }
            return started != null;
        });
        return next(welcome, MainActivity.class);
    }

    /**
     * Logs in as the given member the way a user does: the login screen's phone entry opens the
     * sign screen, which posts phone and password; returns once the login state holds.
     */
    protected static void login(String phone, String password) {
        com.android.tuanlala.activity.mine.LoginActivity entry =
                build(com.android.tuanlala.activity.mine.LoginActivity.class).setup().get();
        entry.findViewById(R.id.login_phone).performClick();
        com.android.tuanlala.activity.mine.SignActivity sign = next(entry, com.android.tuanlala.activity.mine.SignActivity.class);
        ((TextView) sign.findViewById(R.id.ll_login_phone)).setText(phone);
        ((TextView) sign.findViewById(R.id.ll_login_pd)).setText(password);
        sign.findViewById(R.id.login).performClick();
        until("the login holds", () -> com.android.tuanlala.utils.LoginState.getInstance().isLogin(sign));
    }

    /** Runs the main looper, its clock keeping up with real time, until the condition holds (10 s at most). */
    protected static void until(String what, Callable<Boolean> condition) {
        until(what, 10000, condition);
    }

    /** As until(what, condition), for what takes longer (a 10 s poll): waits ms at most. */
    protected static void until(String what, long ms, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (holds(condition)) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * As until(what, condition), with the main looper's tasks run one at a time and the condition
     * checked after each, so that a first page is seen before the answer for the next is shown.
     */
    protected static void untilFirst(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (!holds(condition)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Duration next = main.getNextScheduledTaskTime();
            if (!next.isZero() && next.toMillis() <= SystemClock.uptimeMillis() + 20) {
                main.runOneTask();
            } else {
                // nothing due within 20 ms: the clock moves on while answers arrive, and what falls
                // due runs one task at a time above (an idle here could show the next page as well)
                ShadowSystemClock.advanceBy(Duration.ofMillis(20));
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    private static boolean holds(Callable<Boolean> condition) {
        try {
            return condition.call();
        } catch (Exception notYet) {
            return false;
        }
    }

    /** Lets pending answers arrive and be shown, for about the given time. */
    protected static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Builds the screen that the given one started last, as the host would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + type.getName());
        }
        return open(type, intent);
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return build(type, intent).setup().get();
    }

    /** Every shown text under the view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String shown(Activity a) {
        return texts(a.getWindow().getDecorView()).toString();
    }

    protected static String shown(Fragment f) {
        return texts(f.getView()).toString();
    }

    /** Lays the recycler view out on a tall screen so its rows are bound. */
    protected static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether a toast of this text was shown in this test (a later one, such as an order notice, may follow it). */
    protected static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }

    protected static Fragment shownFragment(FragmentActivity a, int containerId) {
        return a.getSupportFragmentManager().findFragmentById(containerId);
    }

    /** Taps the list row (not a header) showing the given text, in the first list under root that has one. */
    protected static boolean tapRow(View root, String text) {
        if (root instanceof RecyclerView && root.getVisibility() == View.VISIBLE) {
            RecyclerView list = laidOut((RecyclerView) root);
            int headers = list.getAdapter() instanceof com.chad.library.adapter.base.BaseQuickAdapter
                    ? ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount() : 0;
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (list.getChildAdapterPosition(row) >= headers && texts(row).contains(text)) {
                    row.performClick();
                    return true;
                }
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (tapRow(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The popup window shown last (a sheet, a picker), which must be showing. */
    protected static android.widget.PopupWindow shownPopup() {
        until("a popup shows", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
