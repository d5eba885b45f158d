/*
 * Robolectric tests for the insured-person screen in add mode (ACTIVITYTYPE 73) and edit mode
 * (74). Saving returns result code 73 or 74 respectively, and deleting returns RESULT_OK. Every
 * test logs in as user 1001, and stored reads that user's persons on the server to check the saved
 * names, sexes and papers. Sex and card type are picked through the real BottomDialog and popup
 * list, so item positions in those lists are part of what is tested.
 */
package com.fenlerex.thbao.passenger;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlerex.thbao.AppTestBase;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.book_plane.ordersubmit.ui.EditPsgNameInfoActivity;
import com.fenlerex.thbao.passenger.bean.PassengerItem;
import com.fenlerex.thbao.passenger.ui.AddEditInsurPassengerActivity;
import com.fenlerex.thbao.widget.dialog.BottomDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AddEditInsurPassengerActivityTest extends AppTestBase {

    /**
     * Set by open; every helper acts on the most recently opened screen.
     */
    private AddEditInsurPassengerActivity activity;

    @Before
    public void login() {
        // Session tok1 belongs to user 1001, the list that stored searches.
        server.sessions.put("tok1", "1001");
        App.getInstance().getDataManager().setToken("tok1");
    }

    private void open(int type, Integer personId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddEditInsurPassengerActivity.class);
        intent.putExtra("ACTIVITYTYPE", type);
        if (personId != null) {
            // In edit mode the screen receives the stored person converted to a PassengerItem with
            // the server's own Gson.
            intent.putExtra("passenger", server.gson.fromJson(stored(personId), PassengerItem.class));
        }
        activity = Robolectric.buildActivity(AddEditInsurPassengerActivity.class, intent).setup().get();
    }

    private static JsonObject stored(int id) {
        // Linear search of user 1001's persons. It returns null when the id is absent, which is
        // how deletion is checked.
        for (JsonElement p : server.obj("insured").getAsJsonObject("persons").getAsJsonArray("1001")) {
            if (p.getAsJsonObject().get("id").getAsInt() == id) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void pickSex(int position) {
        // Position 1 is 女 (female), as the add test confirms.
        click(R.id.tv_sex);
        ((BottomDialog) ShadowDialog.getLatestDialog()).listView.performItemClick(null, position, position);
    }

    private void pickCardType(int position) {
        click(R.id.ll_card_type);
        // The card-type list appears in a PopupWindow rather than a dialog, so it is reached
        // through the application's latest popup.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) content.findViewById(R.id.lv_bottom_list)).performItemClick(null, position, position);
    }

    private PassengerItem saveEdit() {
        click(R.id.tv_title_right);
        waitFor(activity::isFinishing);
        // An edit save finishes with result code 74 and returns the edited person under the
        // passenger extra.
        assertEquals(74, shadowOf(activity).getResultCode());
        return (PassengerItem) shadowOf(activity).getResultIntent().getSerializableExtra("passenger");
    }

    @Test
    public void addSavesPersonAndReturns73() {
        open(73, null);
        assertEquals("添加被保险人", text(R.id.tv_title_view));
        assertEquals(View.GONE, activity.findViewById(R.id.delete_passenger).getVisibility());
        type(R.id.et_psg_first_name, "赵敏");
        type(R.id.et_card_num, "320102199506150027");
        // The birthday fills from digits 7–14 of the ID number: 320102199506150027 gives 19950615,
        // shown as 1995-06-15.
        assertEquals("1995-06-15", text(R.id.tv_birthday_num));
        pickSex(1);
        assertEquals("女", text(R.id.tv_sex));
        click(R.id.tv_title_right);
        waitFor(activity::isFinishing);
        assertEquals(73, shadowOf(activity).getResultCode());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JsonObject added = stored(server.obj("insured").get("nextId").getAsInt() - 2);
        assertEquals("赵敏", added.get("realname").getAsString());
        // Sex 女 is stored as "2", and a person added here gets passagertype "5".
        assertEquals("2", added.get("sex").getAsString());
        assertEquals("5", added.get("passagertype").getAsString());
        assertEquals("320102199506150027", added.getAsJsonArray("papers").get(0).getAsJsonObject().get("paperNo").getAsString());
    }

    @Test
    public void editPrefillsAndReturnsPersonWithChangedSex() {
        open(74, 503);
        assertEquals("编辑被保险人", text(R.id.tv_title_view));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.delete_passenger).getVisibility());
        assertEquals("刘洋", text(R.id.et_psg_first_name));
        assertEquals("310101198511200049", text(R.id.et_card_num));
        assertEquals("1985-11-20", text(R.id.tv_birthday_num));
        assertEquals("身份证", text(R.id.tv_card_type));
        assertEquals("男", text(R.id.tv_sex));
        pickSex(1);
        PassengerItem result = saveEdit();
        // The change reaches both the server's record and the returned PassengerItem.
        assertEquals("2", stored(503).get("sex").getAsString());
        assertEquals("2", result.getSex());
        assertEquals("刘洋", result.getRealname());
    }

    @Test
    public void editOfStoredWomanKeepsHerSex() {
        open(74, 501);
        assertEquals("女", text(R.id.tv_sex));
        type(R.id.et_psg_first_name, "王芳芳");
        PassengerItem result = saveEdit();
        assertEquals("王芳芳", stored(501).get("realname").getAsString());
        assertEquals("2", stored(501).get("sex").getAsString());
        // Saving only a new name must keep the stored sex "2".
        assertEquals("2", result.getSex());
    }

    @Test
    public void nameTypeSwitchFiltersInput() {
        open(74, 502);
        // An ID card takes a Chinese name only.
        assertFalse(activity.findViewById(R.id.rb_select_eng).isEnabled());
        // Position 1, passport, enables the English name option; the English fields fill from the
        // stored person as CHEN and MING.
        pickCardType(1);
        click(R.id.rb_select_eng);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_psg_second_name).getVisibility());
        assertEquals("CHEN", text(R.id.et_psg_first_name));
        assertEquals("MING", text(R.id.et_second_name));
        // The English-name filter keeps only letters: the space, 李 and 3 are dropped, leaving
        // Lily.
        type(R.id.et_psg_first_name, "Li 李3ly");
        assertEquals("Lily", text(R.id.et_psg_first_name));
        click(R.id.rb_select_ch);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_psg_second_name).getVisibility());
        // Switching back restores the stored Chinese name, and only Chinese characters survive:
        // "张A三 1" becomes 张三.
        assertEquals("陈明", text(R.id.et_psg_first_name));
        type(R.id.et_psg_first_name, "张A三 1");
        assertEquals("张三", text(R.id.et_psg_first_name));
    }

    @Test
    public void cardTypeSwapsToStoredPaperOrNewOne() {
        open(74, 502);
        pickCardType(1);
        // Choosing passport brings back the stored passport number.
        assertEquals("护照", text(R.id.tv_card_type));
        assertEquals("E12345678", text(R.id.et_card_num));
        pickCardType(2);
        // Option 2 has no stored paper, so the number field starts empty for a new one.
        assertEquals("", text(R.id.et_card_num));
        type(R.id.et_card_num, "C12345678");
        PassengerItem result = saveEdit();
        assertEquals("C12345678", result.getShowIdCardItem().getPaperNo());
        // The new paper is stored as the third paper, index 2, with paperType "3".
        JsonObject paper = stored(502).getAsJsonArray("papers").get(2).getAsJsonObject();
        assertEquals("3", paper.get("paperType").getAsString());
        assertEquals("C12345678", paper.get("paperNo").getAsString());
    }

    @Test
    public void birthdayPickerSetsDate() {
        open(73, null);
        click(R.id.tv_birthday_num);
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((DatePicker) content.findViewById(R.id.dp_picker)).updateDate(1988, 4, 9);
        content.findViewById(R.id.tv_picker_confirm).performClick();
        assertEquals("1988-05-09", text(R.id.tv_birthday_num));
    }

    @Test
    public void nameHelpOpens() {
        open(73, null);
        click(R.id.tv_input_name_info);
        assertEquals(EditPsgNameInfoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteAfterConfirmClosesScreen() {
        open(74, 504);
        click(R.id.delete_passenger);
        // tv_right confirms the deletion dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNull(stored(504));
    }

    @Test
    public void wrongIdNumberIsRefusedAndScreenStays() {
        open(73, null);
        int before = server.obj("insured").get("nextId").getAsInt();
        type(R.id.et_psg_first_name, "赵敏");
        // This number differs from the accepted one only in its last digit, the check digit.
        type(R.id.et_card_num, "320102199506150028");
        click(R.id.tv_title_right);
        waitFor(() -> "证件号码有误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // An unchanged nextId shows the server added nothing.
        assertEquals(before, server.obj("insured").get("nextId").getAsInt());
    }

    @Test
    public void notLoggedInSaveIsRefused() {
        // Dropping the session leaves the stored token unknown to the server, so the save is
        // refused with the login prompt.
        server.sessions.remove("tok1");
        open(74, 501);
        click(R.id.tv_title_right);
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
