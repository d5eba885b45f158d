/*
 * Drives the trip note detail screen end to end. Each test opens a note by tapping its row on an
 * approvals list tab and checks what the screen shows. Other tests trigger its reload paths (pull,
 * payment event, retry) and its urge, cancel, pass, reject and reapply actions. They assert the
 * toast or next screen and the note's state as the server now holds it. The base class gives every
 * test fresh notes and logged-in user 1001; the booking tests reuse the static helpers openNote,
 * rowButton, str and nextStarted.
 */
package com.fenlerex.thbao.business_trip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.business_trip.bean.TripBean;
import com.fenlerex.thbao.business_trip.ui.AddTripApplyActivity;
import com.fenlerex.thbao.business_trip.ui.TripApplicantDetailActivity;
import com.fenlerex.thbao.common.event.EnumEventTag;
import com.fenlerex.thbao.common.event.EventManager;
import com.fenlerex.thbao.config.AppConfig;
import com.fenlerex.thbao.modules.dealing.DealingPageFragment;
import com.fenlerex.thbao.widget.dialog.CommonDialog;

import org.junit.Test;

import cn.finalteam.loadingviewfinal.PtrFrameLayout;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TripApplicantDetailActivityTest extends TripTestBase {

    /**
     * Formats a string resource with arguments from the application, so expected texts come from
     * the same resources the screens use.
     */
    static String str(int id, Object... args) {
        return App.getInstance().getString(id, args);
    }

    /** Opens a note from a tab of the approvals list and waits for its detail. */
    static TripApplicantDetailActivity openNote(int tab, long noteId) {
        // openTab waits for the tab's list to load, and row scrolls the note into view. The click
        // only records the detail intent; start launches it and registers it to be destroyed after
        // the test.
        row(openTab(tab), noteId).performClick();
        Intent intent = shadowOf(App.getInstance()).getNextStartedActivity();
        TripApplicantDetailActivity activity = start(TripApplicantDetailActivity.class, intent);
        RecyclerView trips = activity.findViewById(R.id.rv_trip);
        // The trip list gets its adapter only once the note has loaded, so this waits for the
        // detail request.
        waitFor(() -> trips.getAdapter() != null);
        settle();
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String block(Activity activity, int container) {
        // Each block is a container with a tv_block_content child; the container id picks which
        // block is read.
        return ((TextView) activity.findViewById(container).findViewById(R.id.tv_block_content)).getText().toString();
    }

    /** The book or details button of the first passenger group of a trip row. */
    static View rowButton(Activity activity, int row, int button) {
        RecyclerView trips = activity.findViewById(R.id.rv_trip);
        // Each trip row holds a nested list of passenger groups; position 0, the first group, must
        // be laid out for its holder to be non-null.
        RecyclerView levels = trips.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.rv_way_level);
        return levels.findViewHolderForAdapterPosition(0).itemView.findViewById(button);
    }

    static Intent nextStarted() {
        // Robolectric pops the intent, so a second call returns the one started after it, or null.
        return shadowOf(App.getInstance()).getNextStartedActivity();
    }

    private static void confirm() {
        // tv_right is the confirming button of the latest dialog, tapped after each action that
        // asks first.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
    }

    @Test
    public void aNoteOpensFromTheListWithItsPassengersTripsStepsAndCompany() {
        TripApplicantDetailActivity activity = openNote(DealingPageFragment.DONE, 3002);
        // Passenger names are joined with 、 in their order.
        assertEquals("张三、李四、WANG/WU", text(activity, R.id.tv_name));
        assertEquals(9, ((RecyclerView) activity.findViewById(R.id.rv_trip)).getAdapter().getItemCount());
        // The reason line is the type label, a full-width colon, then the reason.
        assertEquals(str(R.string.type) + "：华东区客户巡访", text(activity, R.id.tv_reason));
        assertTrue(block(activity, R.id.trip_step_info).contains("李四"));
        assertTrue(block(activity, R.id.container_company_info).contains("市场部"));
        assertTrue(block(activity, R.id.state_info_view).contains("TA20243002"));
        // A passed note offers booking on its rows, while urging, the auditor buttons and reapply
        // stay hidden.
        assertEquals(View.VISIBLE, rowButton(activity, 0, R.id.tv_level_book).getVisibility());
        for (int id : new int[]{R.id.urge_view, R.id.manager_view, R.id.tv_reapply}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void pullToRefreshReloadsTheNote() {
        TripApplicantDetailActivity activity = openNote(DealingPageFragment.APPLYING, 3001);
        // Changing the note on the server after it is shown makes the new reason proof that a
        // fresh request went out.
        note(3001).addProperty("reason", "改期后的交流");
        PtrFrameLayout frame = activity.findViewById(R.id.ptr_rv_layout);
        pull(frame);
        waitFor(() -> text(activity, R.id.tv_reason).endsWith("改期后的交流"));
        // The frame must leave its refreshing state once the load ends.
        assertFalse(frame.isRefreshing());
    }

    @Test
    public void aTrainPaymentReloadsTheNote() {
        TripApplicantDetailActivity activity = openNote(DealingPageFragment.APPLYING, 3001);
        note(3001).addProperty("reason", "已购火车票");
        // The event is posted as the tag's ordinal; the open detail screen reloads on it.
        EventManager.post(EnumEventTag.TRAIN_PAY_RESULT.ordinal());
        waitFor(() -> text(activity, R.id.tv_reason).endsWith("已购火车票"));
    }

    @Test
    public void retryAfterAFailedLoad() {
        TripApplicantDetailActivity activity = openNote(DealingPageFragment.APPLYING, 3001);
        note(3001).addProperty("reason", "新事由");
        // Points requests at an address the test expects to refuse connections, so the load fails
        // with network_error. The host is restored before the retry.
        AppConfig.setCustomHost("127.0.0.1:1");
        activity.refreshData();
        waitFor(() -> str(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
        AppConfig.setCustomHost(server.host());
        activity.refreshData();
        waitFor(() -> text(activity, R.id.tv_reason).endsWith("新事由"));
    }

    @Test
    public void urgeTellsWhomItNotified() {
        TripApplicantDetailActivity activity = openNote(DealingPageFragment.APPLYING, 3001);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.urge_view).getVisibility());
        activity.findViewById(R.id.tv_urge).performClick();
        confirm();
        // After the confirm dialog, the result comes as another CommonDialog naming the notified
        // auditor, and the server counts one urge.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(str(R.string.tips_apply_notifiction, "李四"),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        assertEquals(1, note(3001).get("urgeCount").getAsInt());
    }

    @Test
    public void cancelRevokesAndCloses() {
        TripApplicantDetailActivity activity = openNote(DealingPageFragment.APPLYING, 3001);
        activity.findViewById(R.id.tv_cancel).performClick();
        confirm();
        waitFor(activity::isFinishing);
        // Cancelling sets the note's server status to 3 and closes the screen with cancel_success.
        assertEquals("3", note(3001).get("status").getAsString());
        assertEquals(str(R.string.cancel_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCurrentAuditorPasses() {
        // Note 3003 waits on user 1001 as current auditor, so the pass and reject bar shows.
        TripApplicantDetailActivity activity = openNote(DealingPageFragment.TO_ME_APPROVE, 3003);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.manager_view).getVisibility());
        activity.findViewById(R.id.tv_pass).performClick();
        confirm();
        waitFor(activity::isFinishing);
        // Passing sets the server status to 1.
        assertEquals("1", note(3003).get("status").getAsString());
        assertEquals(str(R.string.check_pass), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rejectWithoutAReasonHintsAndWithOneRejects() {
        TripApplicantDetailActivity activity = openNote(DealingPageFragment.TO_ME_APPROVE, 3003);
        activity.findViewById(R.id.tv_reject).performClick();
        // The reject dialog's fields are looked up through its window's decor view.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Confirming with an empty reason only shows the hint toast; the dialog stays open for the
        // second try.
        dialog.findViewById(R.id.tv_reject_confirm).performClick();
        assertEquals(str(R.string.hint_reject_reasons), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_reject_reason)).setText("行程过长");
        dialog.findViewById(R.id.tv_reject_confirm).performClick();
        waitFor(activity::isFinishing);
        // Rejecting sets the server status to 2.
        assertEquals("2", note(3003).get("status").getAsString());
        assertEquals(str(R.string.reject_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterAPassTheNextAuditorsTurnShowsNoButtons() {
        TripApplicantDetailActivity activity = openNote(DealingPageFragment.TO_ME_APPROVE, 3004);
        activity.findViewById(R.id.tv_pass).performClick();
        confirm();
        waitFor(activity::isFinishing);
        // Reopened from the ALL tab after 1001 has passed it, note 3004 shows no auditor buttons,
        // because the turn has moved on to the next auditor.
        TripApplicantDetailActivity again = openNote(DealingPageFragment.ALL, 3004);
        assertEquals(View.GONE, again.findViewById(R.id.manager_view).getVisibility());
        // The step line is the auditor's name, two spaces, then entry 3 of trip_step_status.
        assertTrue(block(again, R.id.trip_step_info).contains("王经理  " + App.getInstance().getResources().getStringArray(R.array.trip_step_status)[3]));
    }

    @Test
    public void reapplyOpensTheFormWithTheNote() {
        TripApplicantDetailActivity activity = openNote(DealingPageFragment.DONE, 3005);
        // A rejected note's steps show the rejection reason.
        assertTrue(block(activity, R.id.trip_step_info).contains("行程安排不合理"));
        activity.findViewById(R.id.tv_reapply).performClick();
        Intent intent = nextStarted();
        assertEquals(AddTripApplyActivity.class.getName(), intent.getComponent().getClassName());
        // The form gets the note itself as its data extra, checked here by id 3005, and the detail
        // screen finishes.
        assertEquals(3005, ((TripBean) intent.getSerializableExtra("data")).getId());
        assertTrue(activity.isFinishing());
    }
}
