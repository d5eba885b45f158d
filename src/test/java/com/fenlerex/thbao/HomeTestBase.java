package com.fenlerex.thbao;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.common.data.db.entity.User;
import com.fenlerex.thbao.modules.accountinfo.bean.UserInfoResult;
import com.fenlerex.thbao.modules.main.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the home screen with user 1001 logged in; finds fragments and views by text.
 */
public abstract class HomeTestBase extends AppTestBase {

    protected ActivityController<MainActivity> mainController;
    protected MainActivity main;

    protected void startHome() {
        // server.sessions maps token to user id, so requests carrying tok1 are answered as user
        // 1001.
        server.sessions.put("tok1", "1001");
        DataManager dm = App.getInstance().getDataManager();
        dm.setToken("tok1");
        User user = new User();
        user.setId("1001");
        dm.saveUser(user);
        UserInfoResult info = new UserInfoResult();
        info.setData(new UserInfoResult.DataBean());
        info.getData().name = "张三";
        info.getData().companyName = "示例科技有限公司";
        info.getData().tripLevelName = "标准一级";
        info.getData().creditMain = true;
        dm.saveUserMemberInfo(info);
        // setup() drives the activity through create, start and resume; settle then waits for the
        // requests this starts.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        settle();
    }

    /** The first fragment of that type under fm, at any depth. */
    protected static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            // Children are searched only for added fragments, depth-first, so the first match in
            // list order wins at any depth.
            T child = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    protected static void layout() {
        // Advances the paused main looper's clock by 100 ms, running tasks due within it such as
        // layout passes and short delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The shown view whose text is text, under root. */
    protected static View withText(View root, String text) {
        // The whole text must match exactly and the view must be shown, so hidden views with the
        // same text are skipped.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the view that shows text, once it shows. */
    protected static void click(Activity activity, String text) {
        // The one-element array lets the lambda hand the found view out of waitFor.
        View[] view = new View[1];
        waitFor(() -> {
            layout();
            // Each poll runs layout before searching, since the view may appear only after a
            // delayed post.
            return (view[0] = withText(activity.getWindow().getDecorView(), text)) != null;
        });
        view[0].performClick();
        settle();
    }

    protected static Intent started(Activity activity, Class<?> screen) {
        // getNextStartedActivity consumes the intent, so repeated calls walk through later starts;
        // none left fails the assertion.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
