package com.fenlerex.thbao.business_trip;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenlerex.thbao.AppTestBase;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.business_trip.bean.TripBean;
import com.fenlerex.thbao.business_trip.ui.TripApproveManagerActivity;
import com.fenlerex.thbao.common.data.db.entity.User;
import com.fenlerex.thbao.modules.accountinfo.bean.UserInfoResult;
import com.fenlerex.thbao.modules.dealing.DealingAdapter2;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;

import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;

/**
 * Fresh trip notes for each test, a logged-in user, and the approvals screen on a tab.
 */
public abstract class TripTestBase extends AppTestBase {

    @Before
    public void freshNotes() throws Exception {
        server.data.put("trip_notes", JsonParser.parseString(Files.readString(
                server.ROOT.resolve("data/trip_notes.json"), StandardCharsets.UTF_8)));
        login("1001");
        // ButterKnife's click debouncing re-arms through a message the previous test may have left.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts a screen; it is destroyed after the test, so it hears no later test's events. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        started.clear();
    }

    protected static void login(String userId) {
        server.sessions.put("tok-" + userId, userId);
        App.getInstance().getDataManager().setToken("tok-" + userId);
        User user = new User();
        user.setId(userId);
        App.getInstance().getDataManager().saveUser(user);
        UserInfoResult info = new UserInfoResult();
        info.setData(new UserInfoResult.DataBean());
        info.getData().gpFlag = "1";
        App.getInstance().getDataManager().saveUserMemberInfo(info);
    }

    /** The note as the stand-in server holds it now. */
    protected static JsonObject note(long id) {
        for (JsonElement e : server.data.get("trip_notes").getAsJsonArray()) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        throw new AssertionError("no note " + id);
    }

    /** The approvals screen, opened on a tab. */
    protected static TripApproveManagerActivity openScreen(int tab) {
        Intent intent = new Intent(App.getInstance(), TripApproveManagerActivity.class).putExtra("currentItem", tab);
        return start(TripApproveManagerActivity.class, intent);
    }

    /** The view of a tab's page. */
    protected static View page(TripApproveManagerActivity activity, int tab) {
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_deal + ":" + tab).getView();
    }

    /** The list of the approvals screen on a tab, loaded. */
    protected static RecyclerView openTab(int tab) {
        RecyclerView list = page(openScreen(tab), tab).findViewById(R.id.rv_todo);
        waitFor(() -> !adapter(list).getData().isEmpty());
        return list;
    }

    protected static DealingAdapter2 adapter(RecyclerView list) {
        return (DealingAdapter2) list.getAdapter();
    }

    /** The row of a note (laid out), found by the note's id. */
    protected static View row(RecyclerView list, long noteId) {
        int position = -1;
        for (int i = 0; i < adapter(list).getData().size(); i++) {
            TripBean bean = adapter(list).getData().get(i);
            if (bean.getId() == noteId) position = i;
        }
        list.scrollToPosition(position);
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row of note " + noteId, holder);
        return holder.itemView;
    }

    /** Pulls a pull-to-refresh frame as a finger would. */
    protected static void pull(SwipeRefreshLayout frame) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            frame.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(frame)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
