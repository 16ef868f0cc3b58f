/*
 * Drives the main screen and checks five things: tab switching, the back-press prompt, the
 * version-update dialog, the permission request and the return_type extra. It also checks the
 * order notice that arrives as a custom toast. Tests that change the server's version name put it
 * back to "1" in a finally block, so later tests see the default config. Every read or write of
 * server.store holds that object's lock. One test keeps holding the lock so the version answer
 * cannot come back until the screen is in the background.
 */
package com.android.tuanlala;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.android.tuanlala.activity.GoodsDetailActivity;
import com.android.tuanlala.fragment.Fragment1;
import com.android.tuanlala.fragment.Fragment4;
import com.android.tuanlala.fragment.Fragment5;
import com.android.tuanlala.fragment.Fragment_NewProduct;
import com.android.tuanlala.fragment.member.Fragment_SeaAmoy;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class MainScreenTest extends AppTest {

    /**
     * The five arrays are parallel. Index i holds tab i's container, icon, label and expected
     * fragment class, and fragmentOf maps that tab to tag "TAG" + (i + 1).
     */
    private static final int[] TABS = {R.id.mian_tab_rl_1, R.id.mian_tab_rl_2, R.id.mian_tab_rl_3, R.id.mian_tab_rl_4, R.id.mian_tab_rl_5};
    private static final int[] ICONS = {R.id.mian_tab_img_1, R.id.mian_tab_img_2, R.id.mian_tab_img_3, R.id.mian_tab_img_4, R.id.mian_tab_img_5};
    private static final int[] LABELS = {R.id.mian_tab_tv_1, R.id.mian_tab_tv_2, R.id.mian_tab_tv_3, R.id.mian_tab_tv_4, R.id.mian_tab_tv_5};
    /**
     * assertArrayEquals compares order too, so the screen must request exactly these four in this
     * order.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    private static final Class<?>[] FRAGMENTS = {Fragment1.class, Fragment_NewProduct.class, Fragment_SeaAmoy.class, Fragment4.class, Fragment5.class};

    @Test
    public void eachTabShowsItsFragmentAndHighlightsItself() {
        final MainActivity main = startMain();
        // Each index is visited once. Tab 0 comes last, so switching back to it is checked after
        // the other four fragments exist.
        for (int tab : new int[]{1, 2, 3, 4, 0}) {
            main.findViewById(TABS[tab]).performClick();
            // The loop variable is copied into an effectively final local so the lambda can
            // capture it.
            final int shown = tab;
            until("tab " + tab + " shows", () -> fragmentOf(main, shown).isVisible());
            for (int i = 0; i < 5; i++) {
                Fragment f = fragmentOf(main, i);
                // For tab 2, fragments 0, 1, 3 and 4 must be missing or hidden and only fragment 2
                // visible. A null fragment, for a tab never opened, counts as not visible.
                assertEquals("fragment of tab " + i, i == tab, f != null && f.isVisible());
                assertEquals("icon of tab " + i, i == tab, main.findViewById(ICONS[i]).isSelected());
                // Only the current tab's label has 0xFFFF2741 and every other label has
                // 0xff333333, both full-alpha ARGB values as getCurrentTextColor returns them.
                assertEquals("label of tab " + i, i == tab ? 0xFFFF2741 : 0xff333333,
                        ((TextView) main.findViewById(LABELS[i])).getCurrentTextColor());
            }
            assertTrue(FRAGMENTS[tab].isInstance(fragmentOf(main, tab)));
        }
    }

    @Test
    public void firstBackPressAsksForASecond() {
        MainActivity main = startMain();
        // Only a single ACTION_DOWN is sent, so after one press the prompt must show and the
        // activity must keep running.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次就可以退出了", lastToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void newerServerVersionShowsTheUpdateDialog() {
        // The name is set before startMain so that the version check made at startup reads "2".
        setServerVersion("2");
        try {
            final MainActivity main = startMain();
            // The dialog is looked up by tag in the framework fragment manager, not the support
            // one, matching android.app.DialogFragment.
            until("the update dialog shows", () -> ((DialogFragment) main.getFragmentManager()
                    .findFragmentByTag("upVersionDialog")).getDialog().isShowing());
        } finally {
            setServerVersion("1");
        }
    }

    @Test
    public void updateAnsweredWhileInTheBackgroundShowsTheDialogOnReturn() {
        setServerVersion("2");
        try {
            final ActivityController<MainActivity> c;
            // the stand-in answers the version check only once the screen has gone to the background
            synchronized (server.store) {
                // setup runs the activity through create, start and resume, and the chain then
                // takes it to stopped with its state saved, all before the lock is released.
                c = build(MainActivity.class).setup();
                c.pause().stop().saveInstanceState(new Bundle());
            }
            // After the lock is released, the tagged fragment must be added even though the
            // activity is stopped.
            until("the version answer", () -> c.get().getFragmentManager().findFragmentByTag("upVersionDialog") != null);
            c.restart().resume();
            // Only after restart and resume is the same fragment's dialog required to be showing.
            assertTrue(((DialogFragment) c.get().getFragmentManager().findFragmentByTag("upVersionDialog")).getDialog().isShowing());
        } finally {
            setServerVersion("1");
        }
    }

    @Test
    public void permissionsAreAskedThroughTheRequest() {
        MainActivity main = startMain();
        // getLastRequestedPermission returns the most recent permission request the activity made
        // during startMain.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, asked.requestedPermissions);
    }

    @Test
    public void returnTypeInTheIntentOpensItsScreen() {
        // granted, so the permission request starts no screen of its own
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The test expects "Detail:3" to lead to GoodsDetailActivity showing goods 3's title from
        // the server.
        intent.putExtra("return_type", "Detail:3");
        MainActivity main = open(MainActivity.class, intent);
        final GoodsDetailActivity detail = next(main, GoodsDetailActivity.class);
        until("the goods detail shows goods 3", () -> text(detail, R.id.detail_title).contains("有机大米5kg"));
    }

    @Test
    public void orderNoticeShowsTheServersLatestOrder() {
        final MainActivity main = startMain();
        // the first poll goes out 10 s after the start
        until("the order notice shows", 20000, () -> {
            for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
                // Only toasts built on this activity's context with the custom message view count.
                // A plain toast has a null view or no view_custom_toast_msg, and is skipped before
                // the text is compared exactly.
                if (t.getView() != null && t.getView().getContext() == main
                        && t.getView().findViewById(R.id.view_custom_toast_msg) != null
                        && "阿青 购买了 紫薯饼干".equals(((TextView) t.getView().findViewById(R.id.view_custom_toast_msg)).getText().toString())) {
                    return true;
                }
            }
            return false;
        });
    }

    private static Fragment fragmentOf(MainActivity main, int tab) {
        // Tabs are 0-based here and tags 1-based, so tab 0 is "TAG1". The result is null for a tab
        // whose fragment was never added.
        return main.getSupportFragmentManager().findFragmentByTag("TAG" + (tab + 1));
    }

    private static void setServerVersion(String name) {
        synchronized (server.store) {
            // Changes config.version.name in place under the store's lock.
            JsonObject version = server.store.object("config").getAsJsonObject("version");
            version.addProperty("name", name);
        }
    }
}
