/*
 * Robolectric tests of SelectTripCityActivity's domestic and international tabs, its locate row,
 * its pick history and its search. Before each test the saved domestic city list, the
 * international list, an empty history and an empty location are seeded. Helpers open the screen
 * and advance the looper with idle(), read the row texts of the current ViewPager page, click a
 * row by its text and read the city the screen returned.
 */
package com.fenlerex.thbao.modules.conmon;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.BDLocation;
import com.fenlerex.thbao.AppTestBase;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.modules.conmon.entity.ApplyCityResult;
import com.fenlerex.thbao.modules.conmon.ui.SelectTripCityActivity;
import com.fenlerex.thbao.modules.entity.city.CityItem;
import com.fenlerex.thbao.modules.main.ui.MainActivity;
import com.fenlerex.thbao.utils.PreferenceUtils;
import com.fenlerex.thbao.widget.TrSearchView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen lets the RecyclerView lay out every row as a child, which rows() depends on
 * because it reads only laid-out children.
 */
@Config(qualifiers = "h1500dp")
public class SelectTripCityActivityTest extends AppTestBase {

    /** ButterKnife's debounce flag stays off when an earlier test ended right after a bound click. */
    @Before
    public void enableBoundClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, hence the null target.
        enabled.set(null, true);
    }

    @Before
    public void cities() {
        App app = App.getInstance();
        // Two provinces with three cities and no codes, yet picks later return codes such as BJS.
        PreferenceUtils.saveObject(app, "APPLY_CITY_LIST", new Gson().fromJson("{'data':[{'province':'浙江','cityInfoList':"
                + "[{'city':'杭州'},{'city':'宁波'}]},{'province':'北京','cityInfoList':[{'city':'北京'}]}]}", ApplyCityResult.class));
        MainActivity.interAllCityList = new ArrayList<>(Arrays.asList(new CityItem("伦敦", "LON"), new CityItem("纽约", "NYC")));
        PreferenceUtils.clearObject(app, "APPLY_CITY_HISTORY");
        // With no location the locate row shows the failure text, which the first test relies on.
        app.getDataManager().setLocation(null);
    }

    private static void idle() {
        // Advances the main looper's clock by 600 ms so delayed posts due in that span run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle();
    }

    private static SelectTripCityActivity open() {
        SelectTripCityActivity activity = Robolectric.buildActivity(SelectTripCityActivity.class).setup().get();
        idle();
        return activity;
    }

    /** The texts of the rows shown on the current tab. */
    private static List<String> rows(SelectTripCityActivity activity) {
        ViewPager pager = activity.findViewById(R.id.address_viewpager);
        // Takes the pager child at the current index as that page's view and its first child as
        // the list; each row is expected to be a TextView.
        RecyclerView list = (RecyclerView) ((ViewGroup) pager.getChildAt(pager.getCurrentItem())).getChildAt(0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) texts.add(((TextView) list.getChildAt(i)).getText().toString());
        return texts;
    }

    private static void clickRow(Activity activity, String text) {
        ViewPager pager = activity.findViewById(R.id.address_viewpager);
        ArrayList<View> found = new ArrayList<>();
        // Searches the whole pager, other pages included, and clicks the first match; with no
        // match get(0) throws.
        pager.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    private static CityItem result(Activity activity) {
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return (CityItem) shadowOf(activity).getResultIntent().getSerializableExtra("city");
    }

    @Test
    public void tabsListTheCitiesAndLocatingFailsWithoutAFix() {
        SelectTripCityActivity activity = open();
        List<String> domestic = rows(activity);
        String failed = activity.getString(R.string.locate_failed);
        assertEquals(Arrays.asList(activity.getString(R.string.trip_city_gps_history), failed), domestic.subList(0, 2));
        // Rows include cities absent from the saved list, such as 深圳, and the letters H and N.
        assertTrue(domestic.toString(), domestic.containsAll(Arrays.asList("深圳", "杭州", "宁波", "H", "N")));
        clickRow(activity, failed);
        assertEquals(activity.getString(R.string.getting_the_current_location), ShadowToast.getTextOfLatestToast());
        // Tapping the failed locate row only shows a toast; no city is returned.
        assertFalse(activity.isFinishing());

        ((TabLayout) activity.findViewById(R.id.tab)).getTabAt(1).select();
        idle();
        List<String> international = rows(activity);
        assertTrue(international.toString(), international.containsAll(Arrays.asList("伦敦", "纽约", "东京", "首尔", "新加坡")));
        clickRow(activity, "纽约");
        // The picked international city comes back with the NYC code set in cities().
        assertEquals("纽约 NYC", result(activity).getNickName() + " " + result(activity).getCode());
    }

    @Test
    public void theLocatedCityLeadsAndJoinsTheHistoryOfPicks() {
        BDLocation location = new BDLocation();
        location.setCity("杭州市");
        App.getInstance().getDataManager().setLocation(location);
        SelectTripCityActivity activity = open();
        // The located 杭州市 appears as 杭州 in the second row.
        assertEquals("杭州", rows(activity).get(1));
        clickRow(activity, "北京");
        assertEquals("北京 BJS", result(activity).getNickName() + " " + result(activity).getCode());
        // A domestic pick returns a code the saved list lacks and finishes the screen.
        assertTrue(activity.isFinishing());

        App.getInstance().getDataManager().setLocation(null);
        SelectTripCityActivity again = open();
        // With the location gone the locate row fails again, followed by the history newest first:
        // the picked 北京, then the earlier located 杭州.
        assertEquals(Arrays.asList(activity.getString(R.string.locate_failed), "北京", "杭州"), rows(again).subList(1, 4));
        again.findViewById(R.id.btn_back).performClick();
        idle();
        assertTrue(again.isFinishing());
    }

    @Test
    public void searchShowsMatchesOrNoResultAndPicksAMatch() {
        SelectTripCityActivity activity = open();
        TrSearchView search = activity.findViewById(R.id.searchview);
        search.getEtSearch().setText("zzz");
        // A query with no match shows the no-result label; waitFor polls until it does.
        waitFor(() -> activity.findViewById(R.id.tv_no_result).getVisibility() == View.VISIBLE);
        // The latin query ning matches exactly one city, 宁波.
        search.getEtSearch().setText("ning");
        waitFor(() -> activity.findViewById(R.id.tv_no_result).getVisibility() == View.INVISIBLE);
        idle();
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        list.getChildAt(0).performClick();
        assertEquals("宁波 NGB", result(activity).getNickName() + " " + result(activity).getCode());

        search = open().findViewById(R.id.searchview);
        search.getEtSearch().setText("杭");
        idle();
        search.getEtSearch().setText("");
        idle();
        // Clearing the query hides the search fragment again.
        assertFalse(((SelectTripCityActivity) search.getContext()).getSupportFragmentManager().findFragmentById(R.id.search_fragment).isVisible());
    }
}
