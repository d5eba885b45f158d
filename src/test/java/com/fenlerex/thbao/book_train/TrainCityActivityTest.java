/*
 * Robolectric tests of the train city picker. Each test opens the home screen, switches the
 * business tab to trains, taps the departure field, builds the picker from the intent the home
 * activity launched, and waits until the city list has loaded. Helpers search the rendered view
 * tree for text and read the result the picker sets. Location tests plant a last-known GPS fix and
 * swap in CityGeocoder, whose static city field decides which locality the address lookup reports.
 */
package com.fenlerex.thbao.book_train;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;

import com.fenlerex.thbao.HomeTestBase;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.book_train.ui.TrainCityActivity;
import com.fenlerex.thbao.modules.main.ui.fragment.BusinessFragment;
import com.fenlerex.thbao.widget.TrSearchView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h1000dp")
public class TrainCityActivityTest extends HomeTestBase {

    /**
     * Set by openPicker, so every test calls openPicker before touching the picker.
     */
    private TrainCityActivity picker;

    /** The picker as the train form's departure city opens it, with its cities loaded. */
    private void openPicker() {
        startHome();
        View business = fragment(main.getSupportFragmentManager(), BusinessFragment.class).getView();
        business.findViewById(R.id.rb_train).performClick();
        settle();
        business.findViewById(R.id.view_from).performClick();
        // Builds the picker from the intent the home screen started, so it gets the same extras as
        // the departure field passes in the app.
        picker = Robolectric.buildActivity(TrainCityActivity.class, started(main, TrainCityActivity.class)).setup().get();
        // 杭州 appearing is the sign that the server's city list has been bound.
        waitFor(() -> shows("杭州"));
    }

    private boolean shows(String text) {
        // Lays the views out before searching, so rows bound since the last pass can be found.
        layout();
        return withText(picker.getWindow().getDecorView(), text) != null;
    }

    private String picked() {
        // Fails unless the picker set RESULT_OK; the chosen name travels in the train_city extra.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent().getStringExtra("train_city");
    }

    private static void placeDeviceIn(String city) {
        // The coordinates do not matter: CityGeocoder ignores them and answers with whatever city
        // is set.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        shadowOf((LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        CityGeocoder.city = city;
    }

    /** The address service: the device is in city. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Static so that placeDeviceIn can set it without a shadow instance; every shadowed lookup
         * reads it, and until it is set the reported locality is null.
         */
        static String city;

        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as available so the app attempts the address lookup at all.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // Returns one address with only its locality filled, whatever coordinates or max are
            // asked for.
            Address address = new Address(Locale.CHINA);
            address.setLocality(city);
            return Collections.singletonList(address);
        }
    }

    @Test
    public void listsTheServersCitiesUnderLettersBelowHotAndHistory() {
        openPicker();
        // Expects the hot section, the location/history section, the my-location chip, the letter
        // headers that have cities, and two sample cities; each is awaited because the list can
        // fill after opening.
        for (String shown : new String[]{"热门", "定位/历史", "我的位置", "B", "C", "G", "H", "N", "S", "长沙", "南京"}) {
            waitFor(() -> shows(shown));
        }
        // No letter A header appears because no listed city falls under A.
        assertFalse(shows("A"));
    }

    @Test
    @Config(shadows = CityGeocoder.class)
    public void failedLocationRetriesToTheLocatedCity() {
        // With the permission granted the picker tries to locate at once, and with no fix planted
        // yet that first try fails.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openPicker();
        // Advances the main looper 600 ms so delayed work from the first locating attempt runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> shows(picker.getString(R.string.locate_failed)));
        // The fix and city are planted only after the failure, so only the retry triggered by the
        // next click can see them.
        placeDeviceIn("上海市");
        click(picker, picker.getString(R.string.locate_failed));
        waitFor(() -> !shows(picker.getString(R.string.locate_failed)));
        // The retried location lands in the data manager, where other screens read the current
        // city.
        assertEquals("上海市", App.getInstance().getDataManager().getBDLocation().getCity());
    }

    @Test
    public void myLocationChipStartsLocating() {
        // No location permission is granted in this test, so the attempt started by the chip ends
        // in the failed text.
        openPicker();
        click(picker, "我的位置");
        assertEquals(picker.getString(R.string.getting_the_current_location), ShadowToast.getTextOfLatestToast());
        waitFor(() -> shows(picker.getString(R.string.locate_failed)));
    }

    @Test
    public void pickingACityReturnsItAndKeepsItInTheHistory() {
        openPicker();
        click(picker, "广州");
        assertEquals("广州", picked());
        assertTrue(picker.isFinishing());
        // The pick is also appended to the stored train_city_history string.
        assertTrue(App.getInstance().getDataManager().getAsString("train_city_history").contains("广州"));
    }

    @Test
    public void searchFindsCitiesByPinyinOrSaysThereIsNone() {
        openPicker();
        TrSearchView search = picker.findViewById(R.id.searchview);
        // No city's pinyin contains xyz, so the no-city message must appear.
        search.mEtSearch.setText("xyz");
        settle();
        waitFor(() -> shows(picker.getString(R.string.search_no_city)));
        search.mEtSearch.setText("hang");
        settle();
        ListView found = picker.findViewById(R.id.lv_search_city);
        // Only 杭州 matches hang, so the search list holds exactly one row.
        assertEquals(1, found.getCount());
        // Clicks row 0 without a view; the picker returns that row's city.
        found.performItemClick(null, 0, 0);
        assertEquals("杭州", picked());
    }

    @Test
    public void backCloses() {
        openPicker();
        picker.findViewById(R.id.btn_back).performClick();
        settle(); // lets the debounced click listener take clicks again
        assertTrue(picker.isFinishing());
    }
}
