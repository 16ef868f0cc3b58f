/*
 * Starts the splash screen and checks what it leaves behind: the category data in the disk cache,
 * the limit_min preference of 10 and the start of MainActivity. After the hand-over the splash
 * finishes and home lists the server's goods.
 */
package com.android.tuanlala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.android.tuanlala.cache.DiskLruCacheHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

    @Test
    public void splashKeepsCategoriesAndLimitsThenOpensMain() throws Exception {
        final WelcomeActivity welcome = build(WelcomeActivity.class).setup().get();
        final Context app = RuntimeEnvironment.getApplication();
        // The hand-over and the cache write are awaited as separate conditions, and the preference
        // is read only after both.
        until("the splash hands over", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        until("the categories are cached", () -> new DiskLruCacheHelper(app).getAsString("cache_home_sortdata_search") != null);
        assertEquals("10", app.getSharedPreferences("my_pref", 0).getString("limit_min", null));
        assertTrue(new DiskLruCacheHelper(app).getAsString("cache_home_sortdata_search").contains("食品生鲜"));
        MainActivity main = next(welcome, MainActivity.class);
        assertTrue(welcome.isFinishing());
        until("home shows the server's goods", () -> shown(main).contains("有机大米5kg"));
    }
}
