/*
 * Drives the passenger picker screen against the server's session and employee data. Each test
 * opens the screen with one employee (id e02) already picked and a given token. The tests then
 * page the company list, search and pick from it and return the picks, or recover from a failed
 * first load. The helpers share the main looper: idle advances its clock and calls settle, while
 * the tests use waitFor on a condition over the adapter's data, because loads finish
 * asynchronously.
 */
package com.fenlerex.thbao.business_trip;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerex.thbao.AppTestBase;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.business_trip.adapter.AddTripPersonAdapter;
import com.fenlerex.thbao.business_trip.ui.AddTripPersonActivity;
import com.fenlerex.thbao.common.data.db.entity.CreditEmployee;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddTripPersonActivityTest extends AppTestBase {

    /** ButterKnife's debounce flag stays off when an earlier test ended right after a bound click. */
    @Before
    public void enableBoundClicks() throws Exception {
        // The field is static, so set takes null as its target; setAccessible lets the reflective
        // write through whatever the field's access modifier is.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    private static void idle() {
        // Advances the paused main looper's clock by 600 ms so that messages posted with delays up
        // to that long run, then settles what they started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle();
    }

    private static AddTripPersonActivity open(String token) {
        // Only token tok-p gets a session, for user 1001. Any other token passed in, such as
        // no-session, has none, so requests made with it fail, which aFailedFirstPageOffersARetry
        // relies on.
        server.sessions.put("tok-p", "1001");
        App.getInstance().getDataManager().setToken(token);
        // The data extra carries the already-picked employees as a serializable ArrayList holding
        // one entry, e02; params is passed as 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddTripPersonActivity.class)
                .putExtra("data", new ArrayList<>(Collections.singletonList(new CreditEmployee("e02", "李四"))))
                .putExtra("params", 1);
        // setup runs create, start and resume and makes the window visible, so the first page
        // request is already under way when this returns.
        return Robolectric.buildActivity(AddTripPersonActivity.class, intent).setup().get();
    }

    private static List<CreditEmployee> shown(Activity activity) {
        // Reads the adapter's backing list, so size checks see loaded data whether or not its rows
        // are laid out.
        return ((AddTripPersonAdapter) ((RecyclerView) activity.findViewById(R.id.rv_person)).getAdapter()).getData();
    }

    private static void search(Activity activity, String keyword) {
        EditText edit = activity.findViewById(R.id.edit_psg_search);
        edit.setText(keyword);
        // Fires the search IME action directly, as the keyboard's search key would; that is what
        // starts the keyword query.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void pagesTheCompanyKeepingEarlierPicks() {
        AddTripPersonActivity activity = open("tok-p");
        // The first page holds 20 employees.
        waitFor(() -> shown(activity).size() == 20);
        assertTrue(shown(activity).get(1).isSelected()); // 李四, passed in as picked
        RecyclerView rv = activity.findViewById(R.id.rv_person);
        // Scrolling to the last row of the first page loads the next page. 20 + 4 = 24 means the
        // second page brought 4 rows, appended after the first 20.
        rv.scrollToPosition(19);
        waitFor(() -> shown(activity).size() == 24);
        assertEquals("施六", shown(activity).get(23).getEmployeeName());
    }

    @Test
    public void searchesPicksAndReturnsThePersons() {
        AddTripPersonActivity activity = open("tok-p");
        waitFor(() -> shown(activity).size() == 20);
        // The keyword yields four matches that replace the paged list, and tv_search shows while a
        // search is active.
        search(activity, "销售");
        waitFor(() -> shown(activity).size() == 4);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_search).getVisibility());
        // Lets the result rows lay out so their view holders exist.
        idle();
        RecyclerView rv = activity.findViewById(R.id.rv_person);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        // Search result rows show the employee's company line.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_company).getVisibility());
        // Tapping the first result picks it, shown by its select icon.
        row.performClick();
        idle();
        assertEquals(View.VISIBLE, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_select).getVisibility());
        // A keyword matching nobody shows the no-result view.
        search(activity, "没有这个人");
        waitFor(() -> activity.findViewById(R.id.tv_no_result).getVisibility() == View.VISIBLE);
        // Tapping tv_search leaves search mode: the first page of 20 comes back and tv_search
        // hides again.
        activity.findViewById(R.id.tv_search).performClick();
        idle();
        waitFor(() -> shown(activity).size() == 20);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_search).getVisibility());
        idle();

        // The title's right button returns the picks. The list is e02 from the intent followed by
        // t01 from the search, so a pick made during a search survives leaving it and earlier
        // picks come first.
        activity.findViewById(R.id.tv_title_right).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<?> picked = (List<?>) shadowOf(activity).getResultIntent().getSerializableExtra("data");
        assertEquals("[e02, t01]", picked.stream().map(p -> ((CreditEmployee) p).getId()).toList().toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedFirstPageOffersARetry() {
        // A token without a session makes the first page fail with the load_failed toast and
        // leaves the list empty.
        AddTripPersonActivity activity = open("no-session");
        waitFor(() -> activity.getString(R.string.load_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, shown(activity).size());
        App.getInstance().getDataManager().setToken("tok-p");
        // Once the token has a session, refreshData loads the first page again.
        activity.refreshData();
        waitFor(() -> shown(activity).size() == 20);
    }
}
