/*
 * The start command (see README): starts the API stand-in, runs the app from its launcher screen
 * under Robolectric the way the host does, lets the splash hand over to MainActivity, waits until
 * the home tab shows the server's data, and prints what the screen shows. Its name matches none of
 * the test patterns, so the test command doesn't run it; run it with -Dtest=StartApp.
 */
package com.android.tuanlala;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

public class StartApp extends AppTest {

    @Test
    public void start() {
        System.out.println("API stand-in on " + server.url());
        final MainActivity main = startMain();
        until("the home tab shows the server's data", () -> shown(main).contains("热门推荐"));
        settle(1000);
        System.out.println("MainActivity shows:");
        print(main.getWindow().getDecorView(), "");
    }

    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + (id.isEmpty() ? "" : id + " ") + v.getClass().getSimpleName() + text);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
