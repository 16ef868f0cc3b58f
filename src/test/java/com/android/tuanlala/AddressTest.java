/*
 * Drives the member address screens the way a user would and checks both what the screens show and
 * what the server's "addresses" array holds. Each test logs in, opens the list from the mine tab
 * through addresses(), then taps rows, check boxes, delete, edit and save buttons. Server reads go
 * through address() and addressNamed(), which lock server.store, the same lock a test takes when
 * it removes an entry itself. The list comes back as a controller, so a test can pause and resume
 * it to make it read the addresses again.
 */
package com.android.tuanlala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.activity.mine.TransparentActivity;
import com.android.tuanlala.fragment.member.Fragment_Mine_Address;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import server.ShopServer;

/** The member's addresses, and their form (TransparentActivity panel 0). */
public class AddressTest extends AppTest {

    @Test
    public void addressListShowsTheMembersAddresses() {
        // PHONE's list; its rows arrive only after the list's request answers, so each test waits
        // for a row before asserting on it.
        BaseObject page = addresses(PHONE, PASSWORD).get();
        assertTrue(shownFragment(page, R.id.frament) instanceof Fragment_Mine_Address);
        // shown() joins every visible text into one string, so contains here matches any part of a
        // text.
        until("the addresses", () -> shown(page).contains("李二(13900000002)"));
        assertTrue(shown(page).contains("广东省 深圳市 福田区花园路22号"));
        // 张一 is this member's default address, so its row's check box is ticked and 李二's is not.
        assertTrue(check(page, "张一(13900000001)").isChecked());
        assertFalse(check(page, "李二(13900000002)").isChecked());
        // 赵四 belongs to the second member, whose list the next test opens.
        assertFalse(shown(page).contains("赵四"));
    }

    @Test
    public void settingTheDefaultAndDeletingReachTheServer() {
        // This member has addresses 4 (赵四, the default at first) and 5 (钱五).
        BaseObject page = addresses("13800000002", "654321").get();
        until("the addresses", () -> shown(page).contains("钱五(13900000005)"));
        // A click on the row itself, not on its check box, makes the address the default.
        row(page, "钱五(13900000005)").performClick();
        // The request is asynchronous, so the server is polled; is_default is compared as the
        // string "1".
        until("the default moves on the server", () -> "1".equals(ShopServer.str(address("5"), "is_default")));
        // Address 4 now reads "0": making one address the default clears the one before.
        assertEquals("0", ShopServer.str(address("4"), "is_default"));
        until("the list shows it", () -> check(page, "钱五(13900000005)").isChecked());
        assertTrue(toasted("设置成功"));

        // The row's delete button asks first, in a popup window rather than an AlertDialog.
        row(page, "赵四(13900000004)").findViewById(R.id.item_list_mine_address_delete).performClick();
        PopupWindow box = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        box.getContentView().findViewById(R.id.dialog_main_msg_sure).performClick();
        // The server entry is awaited first, then the list's reload.
        until("the address leaves the server", () -> address("4") == null);
        until("the list drops it", () -> !shown(page).contains("赵四"));
        assertTrue(toasted("删除成功"));
    }

    @Test
    public void addressesDeletedElsewhereLeaveTheListOnReturn() {
        // This member's only address is 6 (周七).
        ActivityController<BaseObject> list = addresses("13800000004", "000000");
        BaseObject page = list.get();
        until("the address", () -> shown(page).contains("周七(13900000007)"));
        // Removed straight from the store, under its lock, as if deleted from another device.
        synchronized (server.store) {
            server.store.array("addresses").remove(address("6"));
        }
        // back on the list, it reads the addresses again: none
        list.pause().resume();
        // With nothing to show, the list shows its empty view and has no rows.
        until("the empty view", () -> page.findViewById(R.id.no_data_address).getVisibility() == View.VISIBLE);
        assertEquals(0, ((ViewGroup) page.findViewById(R.id.listView)).getChildCount());
    }

    @Test
    public void newAddressIsAddedWithTheProvincePicker() {
        ActivityController<BaseObject> list = addresses(PHONE, PASSWORD);
        BaseObject page = list.get();
        until("the addresses", () -> shown(page).contains("李二(13900000002)"));
        // The add button opens the form in TransparentActivity with its edit panel shown.
        page.findViewById(R.id.address_add).performClick();
        TransparentActivity form = next(page, TransparentActivity.class);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_address_addressedit).getVisibility());
        text(form, R.id.add_name, "孙六");
        text(form, R.id.add_phone, "13900000006");
        text(form, R.id.add_detailaddress, "深南大道100号");

        // Tapping the address field opens an AlertDialog whose view holds three wheels, province,
        // city and district, as children 0 to 2.
        form.findViewById(R.id.add_address).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup wheels = (ViewGroup) shadowOf(picker).getView();
        // turn looks an entry up by its shown name, so the wheels are turned in order: the city
        // and district must be on their wheels after the wheel before has been turned.
        turn((NumberPicker) wheels.getChildAt(0), "广东省");
        turn((NumberPicker) wheels.getChildAt(1), "深圳市");
        turn((NumberPicker) wheels.getChildAt(2), "福田区");
        // The positive button confirms; settle lets the chosen names be written into the field,
        // joined by single spaces.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(50);
        assertEquals("广东省 深圳市 福田区", ((TextView) form.findViewById(R.id.add_address)).getText().toString());

        // Saving posts the address, then closes the form with RESULT_OK and a toast.
        form.findViewById(R.id.add_save).performClick();
        until("the form closes", form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertTrue(toasted("添加成功"));
        // Looked up by name, since the server gives the new address its id.
        JsonObject added = addressNamed("孙六");
        // The zone stored for the three picked entries.
        assertEquals("440304", ShopServer.str(added, "zone"));
        assertEquals("13900000006", ShopServer.str(added, "mobile"));
        assertEquals("深南大道100号", ShopServer.str(added, "address"));

        // back on the list, it reads the addresses again
        list.pause().resume();
        until("the list shows it", () -> shown(page).contains("孙六(13900000006)"));
    }

    @Test
    public void editingAnAddressSavesItsFields() {
        BaseObject page = addresses(PHONE, PASSWORD).get();
        until("the addresses", () -> shown(page).contains("王三(13900000003)"));
        // The row's own button opens the same form, filled from this address.
        row(page, "王三(13900000003)").findViewById(R.id.item_list_mine_address_xiugai).performClick();
        TransparentActivity form = next(page, TransparentActivity.class);
        assertEquals("王三", ((TextView) form.findViewById(R.id.add_name)).getText().toString());
        assertEquals("北京市 北京市 朝阳区", ((TextView) form.findViewById(R.id.add_address)).getText().toString());
        text(form, R.id.add_detailaddress, "光明街33号");
        form.findViewById(R.id.add_save).performClick();
        until("the form closes", form::isFinishing);
        assertTrue(toasted("修改成功"));
        // Only the detailed address changed; zone and name keep their values.
        JsonObject edited = address("3");
        assertEquals("光明街33号", ShopServer.str(edited, "address"));
        assertEquals("110105", ShopServer.str(edited, "zone"));
        assertEquals("王三", ShopServer.str(edited, "name"));
    }

    @Test
    public void formRefusesAnIncompleteAddressAndAWrongPhoneNumber() {
        BaseObject page = addresses(PHONE, PASSWORD).get();
        until("the addresses", () -> shown(page).contains("王三(13900000003)"));
        row(page, "王三(13900000003)").findViewById(R.id.item_list_mine_address_xiugai).performClick();
        TransparentActivity form = next(page, TransparentActivity.class);

        // An empty detailed address is refused with a toast and no request.
        text(form, R.id.add_detailaddress, "");
        form.findViewById(R.id.add_save).performClick();
        assertTrue(toasted("请填入完整信息"));
        settle(50);

        text(form, R.id.add_detailaddress, "光明街3号");
        // A ten-digit number starting with 2 is refused as a phone number.
        text(form, R.id.add_phone, "2390000000");
        form.findViewById(R.id.add_save).performClick();
        assertTrue(toasted("请输入正确的手机号"));
        // After 300 ms the form is still open and the server keeps the old number, so nothing was
        // saved.
        settle(300);
        assertFalse(form.isFinishing());
        assertEquals("13900000003", ShopServer.str(address("3"), "mobile"));
    }

    // ---------------------------------------------------------------- steps

    /** Logged in as this member, the mine tab's 收货地址 entry opens the address list. */
    private static ActivityController<BaseObject> addresses(String phone, String password) {
        // The login must hold before the main screen starts, since the list is the logged-in
        // member's.
        login(phone, password);
        MainActivity main = startMain();
        // The fifth tab; settle lets it show before its address entry is tapped.
        main.findViewById(R.id.mian_tab_rl_5).performClick();
        settle(100);
        main.findViewById(R.id.mine_address).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The list is a generic BaseObject screen, told by its intent's extras what to show.
        assertEquals(BaseObject.class.getName(), intent.getComponent().getClassName());
        assertEquals("收货地址", intent.getStringExtra("title"));
        // kept as a controller, so the list can be left and come back to
        return build(BaseObject.class, intent).setup();
    }

    /** The address row that shows this text. */
    private static View row(BaseObject page, String text) {
        // Only rows the list view holds as children are searched.
        ViewGroup rows = (ViewGroup) page.findViewById(R.id.listView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // texts gives each TextView's text as one element, so the row must show this exact
            // text, not merely contain it.
            if (texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        // Fails with an AssertionError, never returns null.
        throw new AssertionError("no row shows " + text);
    }

    private static CheckBox check(BaseObject page, String text) {
        return (CheckBox) row(page, text).findViewById(R.id.item_list_mine_address_check);
    }

    private static void text(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Turns the wheel to the entry of this name, as a finger would. */
    private static void turn(NumberPicker wheel, String name) {
        // Names are matched exactly against the wheel's displayed values; index i is also the
        // wheel value set.
        String[] names = wheel.getDisplayedValues();
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                int old = wheel.getValue();
                // NumberPicker.setValue does not call the change listener, so it is called by hand
                // with the old and new values.
                wheel.setValue(i);
                // The listener the app set, read from the shadow; null when none was set.
                NumberPicker.OnValueChangeListener listener = shadowOf(wheel).getOnValueChangeListener();
                if (listener != null) {
                    listener.onValueChange(wheel, old, i);
                }
                return;
            }
        }
        throw new AssertionError("no " + name + " on the wheel");
    }

    /**
     * Looked up by the id as a string, under the store's lock.
     */
    private static JsonObject address(String id) {
        synchronized (server.store) {
            return ShopServer.find(server.store.array("addresses"), "id", id);
        }
    }

    private static JsonObject addressNamed(String name) {
        synchronized (server.store) {
            return ShopServer.find(server.store.array("addresses"), "name", name);
        }
    }
}
