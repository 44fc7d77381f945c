/*
 * Checks adding and editing a shipping address from the shop's confirm screen, the order in which
 * the address form refuses incomplete input, and how the area picker narrows province, city and
 * district. Where the form sends to the server, a seed member is logged in first, and the count of
 * insertMembersAddress requests tells whether a save was sent.
 */
package com.gk.xgsport.ui.addnewaddress;

import android.view.View;

import com.gk.xgsport.R;
import com.gk.xgsport.ui.shop.ShopAppTest;
import com.gk.xgsport.ui.shop.v.ShopConfirmActivity;
import com.gk.xgsport.widget.dialog.AccountUserAddressDialog;
import com.gk.xgsport.widget.dialog.AreadDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AddressTest extends ShopAppTest {

    private static void save(AddNewsTakeGoodsActivity form) throws InterruptedException {
        // Saving is a press on the form's finish button; whether a request follows depends on the
        // checks traced in the second test.
        click(form.findViewById(R.id.activity_add_address_finish_btn));
    }

    /** The address sheet's row showing the text, with its edit button. */
    private static View row(View sheet, String text) {
        View view = find(sheet, text, false);
        while (view.findViewById(R.id.adapter_account_write_address_img) == null) view = (View) view.getParent();
        return view;
    }

    @Test
    public void theConfirmScreensSheetAddsAndEditsAddressesAndListsThemOnReturn() throws Exception {
        logIn("10001");
        ShopConfirmActivity confirm = confirmScreen("104", "灰色,  M");
        click(confirm.findViewById(R.id.activity_shop_confirm_address_choose_ly));
        View sheet = sheet(confirm, AccountUserAddressDialog.class);
        // The seed address name showing means the member's list has arrived from the server.
        waitFor(() -> find(sheet, "李娜", false) != null);
        sheet.findViewById(R.id.dialog_account_user_take_goods_add_news_address_btn).performClick();
        // The add button opens the form under the new-address title; after saving, the form's
        // result goes back to the confirm screen, and the sheet must then list the area and street
        // joined as one line.
        AddNewsTakeGoodsActivity add = next(confirm, AddNewsTakeGoodsActivity.class);
        assertTrue(screen(add).contains(add.getString(R.string.take_goods_new_address_title)));
        type(add, R.id.activity_add_name_ev, "王强");
        type(add, R.id.activity_add_phonenum_ev, "13700137000");
        click(add.findViewById(R.id.activity_add_area_btn));
        pickArea(add, "四川省", "成都市", "武侯区");
        type(add, R.id.activity_add_address_ev, "人民南路四段1号");
        save(add);
        waitFor(add::isFinishing);
        returnResult(confirm, add);
        waitFor(() -> find(sheet, "四川省成都市武侯区人民南路四段1号", true) != null);

        // The new row's edit button reopens the form under the edit title with the saved phone and
        // the joined area filled in; after the street changes, only the new street is listed.
        row(sheet, "王强").findViewById(R.id.adapter_account_write_address_img).performClick();
        AddNewsTakeGoodsActivity edit = next(confirm, AddNewsTakeGoodsActivity.class);
        assertTrue(screen(edit).contains(edit.getString(R.string.take_goods_new_write_address_title)));
        assertEquals("13700137000", text(edit, R.id.activity_add_phonenum_ev));
        assertEquals("四川省成都市武侯区", text(edit, R.id.activity_add_area_btn));
        type(edit, R.id.activity_add_address_ev, "人民南路四段2号");
        save(edit);
        waitFor(edit::isFinishing);
        returnResult(confirm, edit);
        waitFor(() -> find(sheet, "四川省成都市武侯区人民南路四段2号", true) != null);
        assertNull(find(sheet, "人民南路四段1号", false));
    }

    @Test
    public void theFormChecksNamePhoneAreaAndStreetInThatOrderBeforeSending() throws Exception {
        logIn("10001");
        int sent = requests("insertMembersAddress");
        AddNewsTakeGoodsActivity form = Robolectric.buildActivity(AddNewsTakeGoodsActivity.class).setup().get();
        String fill = form.getString(R.string.add_address_please_write_toast);
        String badPhone = form.getString(R.string.take_goods_new_address_phone_error);
        // Only a ten-digit phone is typed, so the first refusal is the fill-in toast for the
        // missing name, not the phone error.
        type(form, R.id.activity_add_phonenum_ev, "1370013700");
        save(form);
        assertEquals(fill, toast());
        type(form, R.id.activity_add_name_ev, "赵六");
        save(form);
        assertEquals(badPhone, toast());
        // A phone of blanks gets the fill-in toast again, not the phone error, so blank counts as
        // empty before the format is checked.
        type(form, R.id.activity_add_phonenum_ev, "  ");
        save(form);
        assertEquals(fill, toast());
        type(form, R.id.activity_add_phonenum_ev, "13600136000");
        // The expected toast equals the last one, so it is cleared first; otherwise the assertion
        // could pass on the old text.
        clearToast();
        save(form);
        assertEquals(fill, toast());
        type(form, R.id.activity_add_area_btn, "四川省成都市锦江区");
        type(form, R.id.activity_add_address_ev, "  ");
        clearToast();
        save(form);
        assertEquals(fill, toast());
        // None of the refused saves sent a request; only the complete form adds one.
        assertEquals(sent, requests("insertMembersAddress"));
        type(form, R.id.activity_add_address_ev, "红星路1号");
        save(form);
        waitFor(form::isFinishing);
        assertEquals(sent + 1, requests("insertMembersAddress"));
    }

    @Test
    public void theAreaPickerListsEachLevelUnderTheChosenAreaAndJoinsTheThree() throws Exception {
        AddNewsTakeGoodsActivity form = Robolectric.buildActivity(AddNewsTakeGoodsActivity.class).setup().get();
        click(form.findViewById(R.id.activity_add_area_btn));
        View picker = sheet(form, AreadDialog.class);
        waitFor(() -> find(picker, "四川省", true) != null);
        // The first level lists the provinces in the server's order.
        assertTrue(line(picker).contains("北京市 上海市 广东省 浙江省 四川省"));
        tap(picker, "浙江省");
        waitFor(() -> find(picker, "宁波市", true) != null);
        View tabs = picker.findViewById(R.id.shop_top_head_view_tably);
        assertEquals("浙江省 请选择", line(tabs));
        // Tapping the province tab goes back a level; choosing another province replaces the city
        // list, so no Zhejiang city is left, and resets the tab row.
        tap(tabs, "浙江省");
        tap(picker, "广东省");
        waitFor(() -> find(picker, "深圳市", true) != null);
        assertNull(find(picker, "杭州市", true));
        assertEquals("广东省 请选择", line(tabs));
        tap(picker, "深圳市");
        waitFor(() -> find(picker, "福田区", true) != null);
        assertEquals("广东省 深圳市 请选择", line(tabs));
        // Choosing a district closes the picker and writes the three names, joined with no
        // separator, into the area button.
        tap(picker, "福田区");
        assertFalse(picker.isShown());
        assertEquals("广东省深圳市福田区", text(form, R.id.activity_add_area_btn));
    }
}
