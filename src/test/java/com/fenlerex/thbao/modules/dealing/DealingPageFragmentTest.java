/*
 * Robolectric tests of the trip-note lists on the approval screen, run against the test server of
 * TripTestBase, whose helpers open a tab or the whole screen, find an adapter, a row by note id or
 * a page, and read a note's JSON. Tests cover what each tab loads and which row buttons it shows,
 * paging and pull-to-refresh, retry after a failed load, and approving, rejecting, urging and
 * revoking, each checked in the UI and in the server's note data. Events reach onEvent only while
 * a test has registered this instance, and @After unregisters it.
 */
package com.fenlerex.thbao.modules.dealing;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.loadingviewfinal.PtrClassicFrameLayout;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.business_trip.TripTestBase;
import com.fenlerex.thbao.business_trip.ui.TripApplicantDetailActivity;
import com.fenlerex.thbao.business_trip.ui.TripApproveManagerActivity;
import com.fenlerex.thbao.business_trip.ui.TripHotelOrderActivity;
import com.fenlerex.thbao.business_trip.ui.TripPlaneOrderActivity;
import com.fenlerex.thbao.common.event.BaseEvent;
import com.fenlerex.thbao.common.event.EnumEventTag;
import com.fenlerex.thbao.common.event.EventManager;
import com.fenlerex.thbao.config.AppConfig;
import com.fenlerex.thbao.modules.main.ui.MainActivity;
import com.fenlerex.thbao.widget.dialog.CommonDialog;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DealingPageFragmentTest extends TripTestBase {

    /**
     * Tag ints of the BaseEvents received while registered, in arrival order.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(BaseEvent event) {
        events.add(event.getTagInt());
    }

    @After
    public void stopListening() {
        EventManager.unregister(this);
    }

    private static String str(int id, Object... args) {
        // Formats the resource with args, so expected texts match the screen's own formatting.
        return App.getInstance().getString(id, args);
    }

    /** Taps a button of a note's row and confirms the dialog it opens. */
    private static void tapAndConfirm(RecyclerView list, long noteId, int button) {
        // Expects the tap to show a dialog at once; that dialog's right button is the confirm
        // action.
        row(list, noteId).findViewById(button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
    }

    @Test
    public void mineTabOpensTheApprovals() {
        MainActivity main = start(MainActivity.class, new Intent(App.getInstance(), MainActivity.class));
        main.selectTab(MainActivity.MINE);
        settle();
        main.findViewById(R.id.rl_travel_approve).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TripApproveManagerActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void eachTabLoadsItsNotesWithTheButtonsOfTheUsersRole() {
        // ALL shows its first page of 10 notes; each other tab shows only the buttons for the
        // user's part in the note.
        assertEquals(10, adapter(openTab(DealingPageFragment.ALL)).getData().size());
        RecyclerView toApprove = openTab(DealingPageFragment.TO_ME_APPROVE);
        assertEquals(3, adapter(toApprove).getData().size());
        View row = row(toApprove, 3003);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_approve).getVisibility());
        // On a note awaiting the user's approval, approve is shown and urge hidden.
        assertEquals(View.GONE, row.findViewById(R.id.tv_urge).getVisibility());
        RecyclerView applying = openTab(DealingPageFragment.APPLYING);
        assertEquals(3001, adapter(applying).getData().get(0).getId());
        assertEquals(View.VISIBLE, row(applying, 3001).findViewById(R.id.tv_cancel).getVisibility());
        // The user's own pending note can be revoked but not rejected.
        assertEquals(View.GONE, row(applying, 3001).findViewById(R.id.tv_reject).getVisibility());
        RecyclerView done = openTab(DealingPageFragment.DONE);
        assertEquals(3006, adapter(done).getData().get(0).getId());
        // A finished note hides its whole button bar.
        assertEquals(View.GONE, row(done, 3002).findViewById(R.id.ll_note_btns).getVisibility());
    }

    @Test
    public void loadMoreAppendsTheNextPageAndPullToRefreshStartsOver() {
        RecyclerView list = openTab(DealingPageFragment.ALL);
        // Scrolling to the tenth row loads the next page, which brings the list to 18 notes.
        list.scrollToPosition(9);
        waitFor(() -> adapter(list).getData().size() == 18);
        list.scrollToPosition(0);
        settle();
        PtrClassicFrameLayout ptr = (PtrClassicFrameLayout) list.getParent();
        pull(ptr);
        // Refresh starts over from page one, so the list shrinks back to 10 and refreshing has
        // ended.
        waitFor(() -> adapter(list).getData().size() == 10);
        assertFalse(ptr.isRefreshing());
    }

    @Test
    public void aViewBuiltAgainListsItsNotesFromPageOne() {
        TripApproveManagerActivity screen = openScreen(DealingPageFragment.ALL);
        RecyclerView list = page(screen, DealingPageFragment.ALL).findViewById(R.id.rv_todo);
        waitFor(() -> adapter(list).getData().size() == 10);
        list.scrollToPosition(9);
        waitFor(() -> adapter(list).getData().size() == 18);
        list.scrollToPosition(0);
        settle();
        FragmentManager manager = screen.getSupportFragmentManager();
        // FragmentPagerAdapter tags its pages as android:switcher:<pager id>:<position>.
        Fragment fragment = manager.findFragmentByTag("android:switcher:" + R.id.vp_deal + ":" + DealingPageFragment.ALL);
        // Detaching and attaching again destroys and rebuilds the fragment's view while the
        // fragment instance stays.
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
        RecyclerView rebuilt = fragment.getView().findViewById(R.id.rv_todo);
        // The rebuilt list may have no adapter yet, hence the null check; it must again hold only
        // page one.
        waitFor(() -> adapter(rebuilt) != null && adapter(rebuilt).getData().size() == 10);
        settle();
        assertEquals(10, adapter(rebuilt).getData().size());
    }

    @Test
    public void aFailedLoadShowsRetryAndRetryLoads() {
        // Nothing answers on port 1 of localhost here, so the first load fails and the retry panel
        // appears.
        AppConfig.setCustomHost("127.0.0.1:1");
        View page = page(openScreen(DealingPageFragment.TO_ME_APPROVE), DealingPageFragment.TO_ME_APPROVE);
        View retry = page.findViewById(R.id.ll_empty);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        // The server is restored before retry so the second load succeeds and hides the panel.
        AppConfig.setCustomHost(server.host());
        page.findViewById(R.id.btn_retry).performClick();
        RecyclerView list = page.findViewById(R.id.rv_todo);
        waitFor(() -> adapter(list).getData().size() == 3);
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void approvePassesTheCurrentStep() {
        EventManager.register(this);
        tapAndConfirm(openTab(DealingPageFragment.TO_ME_APPROVE), 3004, R.id.tv_approve);
        waitFor(() -> str(R.string.check_pass).equals(ShadowToast.getTextOfLatestToast()));
        // The next step is being approved now; the note stays in approval.
        assertEquals(1, note(3004).getAsJsonArray("tripNoteAuditList").get(0).getAsJsonObject().get("status").getAsInt());
        assertEquals(3, note(3004).getAsJsonArray("tripNoteAuditList").get(1).getAsJsonObject().get("status").getAsInt());
        assertEquals("0", note(3004).get("status").getAsString());
        // The approval also posts TRIP_NOTE_CHANGE, matched here by its ordinal.
        assertTrue(events.contains(EnumEventTag.TRIP_NOTE_CHANGE.ordinal()));
    }

    @Test
    public void anApprovalReloadsTheListsThatShowTheNote() {
        TripApproveManagerActivity screen = openScreen(DealingPageFragment.ALL);
        RecyclerView all = page(screen, DealingPageFragment.ALL).findViewById(R.id.rv_todo);
        screen.findViewById(R.id.rb_deal_to_approve).performClick();
        RecyclerView toApprove = page(screen, DealingPageFragment.TO_ME_APPROVE).findViewById(R.id.rv_todo);
        waitFor(() -> adapter(toApprove) != null && adapter(toApprove).getData().size() == 3 && adapter(all).getData().size() == 10);
        // Both lists must be loaded before approving so the change can be seen in each.
        assertEquals(View.VISIBLE, row(all, 3004).findViewById(R.id.tv_approve).getVisibility());
        tapAndConfirm(toApprove, 3004, R.id.tv_approve);
        waitFor(() -> adapter(toApprove).getData().stream().noneMatch(bean -> bean.getId() == 3004));
        // The ALL list reloaded too: its row for 3004 no longer offers approve.
        assertEquals(View.GONE, row(all, 3004).findViewById(R.id.tv_approve).getVisibility());
    }

    @Test
    public void aTabShownAgainAfterTheOthersKeepsItsList() {
        TripApproveManagerActivity screen = openScreen(DealingPageFragment.ALL);
        for (int tab : new int[]{R.id.rb_deal_to_approve, R.id.rb_deal_applying, R.id.rb_deal_done, R.id.rb_deal_to_approve}) {
            screen.findViewById(tab).performClick();
            settle();
        }
        RecyclerView toApprove = page(screen, DealingPageFragment.TO_ME_APPROVE).findViewById(R.id.rv_todo);
        // Asserted without waitFor, so the three notes must already be present when the tab
        // returns.
        assertEquals(3, adapter(toApprove).getData().size());
    }

    @Test
    public void rejectNeedsAReason() {
        RecyclerView list = openTab(DealingPageFragment.TO_ME_APPROVE);
        row(list, 3003).findViewById(R.id.tv_reject).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_reject_confirm).performClick();
        // Confirming with an empty reason only shows the hint.
        assertEquals(str(R.string.hint_reject_reasons), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_reject_reason)).setText(" 预算不足 ");
        dialog.findViewById(R.id.tv_reject_confirm).performClick();
        // The reason reaches the server trimmed of its surrounding spaces, and the note becomes
        // status 2.
        waitFor(() -> "2".equals(note(3003).get("status").getAsString()));
        assertEquals("预算不足", note(3003).getAsJsonArray("tripNoteAuditList").get(0).getAsJsonObject().get("remark").getAsString());
        waitFor(() -> !dialog.isShowing());
        assertEquals(str(R.string.reject_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void urgeNamesTheCurrentAuditor() {
        tapAndConfirm(openTab(DealingPageFragment.APPLYING), 3001, R.id.tv_urge);
        waitFor(() -> note(3001).has("urgeCount"));
        // After the urge, a CommonDialog with its left button hidden tells the user who received
        // the request.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).getVisibility() == View.GONE);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message is formatted with the current auditor's name, and the single button reads
        // close.
        assertEquals(str(R.string.tips_apply_notifiction, "李四"), ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(str(R.string.close), ((TextView) dialog.findViewById(R.id.tv_right)).getText().toString());
    }

    @Test
    public void revokeCancelsTheNote() {
        tapAndConfirm(openTab(DealingPageFragment.APPLYING), 3001, R.id.tv_cancel);
        // Revoking sets the note to status 3 and its first audit step to 4.
        waitFor(() -> "3".equals(note(3001).get("status").getAsString()));
        assertEquals(4, note(3001).getAsJsonArray("tripNoteAuditList").get(0).getAsJsonObject().get("status").getAsInt());
        waitFor(() -> str(R.string.cancel_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anActionOnANoteThatChangedMeanwhileIsRefused() {
        RecyclerView list = openTab(DealingPageFragment.TO_ME_APPROVE);
        // Changes the note on the server after the list loaded, so the row still offers approve.
        note(3003).addProperty("status", "3");
        tapAndConfirm(list, 3003, R.id.tv_approve);
        waitFor(() -> "该出差单已不在审批中".equals(ShadowToast.getTextOfLatestToast()));
        // The server refuses and leaves the status it had.
        assertEquals("3", note(3003).get("status").getAsString());
    }

    @Test
    public void eachNoteTypeOpensItsScreen() {
        RecyclerView list = openTab(DealingPageFragment.TO_ME_APPROVE);
        String[] screens = {TripApplicantDetailActivity.class.getName(), TripPlaneOrderActivity.class.getName()};
        long[] notes = {3003, 3007};
        for (int i = 0; i < notes.length; i++) {
            row(list, notes[i]).performClick();
            Intent intent = shadowOf(App.getInstance()).getNextStartedActivity();
            assertEquals(screens[i], intent.getComponent().getClassName());
            // The two screens use different extra keys: order_id and type for the applicant
            // detail, noteId and TYPE for the plane order.
            assertEquals(notes[i], intent.getLongExtra(i == 0 ? "order_id" : "noteId", 0));
            assertEquals(1, intent.getIntExtra(i == 0 ? "type" : "TYPE", -1));
        }
        RecyclerView all = openTab(DealingPageFragment.ALL);
        // A hotel note, found in the ALL tab, opens the hotel order screen.
        row(all, 3008).performClick();
        assertEquals(TripHotelOrderActivity.class.getName(), shadowOf(App.getInstance()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutEmptiesTheListAndANoteChangeReloadsIt() {
        RecyclerView list = openTab(DealingPageFragment.APPLYING);
        // LOGOUT empties the list, and TRIP_NOTE_CHANGE then reloads the single applying note.
        EventManager.post(EnumEventTag.LOGOUT.ordinal());
        settle();
        assertTrue(adapter(list).getData().isEmpty());
        EventManager.post(EnumEventTag.TRIP_NOTE_CHANGE.ordinal());
        waitFor(() -> adapter(list).getData().size() == 1);
    }
}
