/*
 * Robolectric tests for the business home page that startHome opens. Before each test, open caches
 * the BusinessFragment's view from the home activity's fragment manager. Each test then clicks
 * controls on that view or on a sibling fragment's view and checks the shown texts, the pager
 * position, toasts, the cabin dialog and the extras of the activity that a query starts.
 */
package com.fenlerex.thbao.modules.main;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenlerex.thbao.HomeTestBase;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.book_hotel.orderquery.ui.HotelListViewActivity;
import com.fenlerex.thbao.book_plane.ordersubmit.ui.AirTicketQueryActivity;
import com.fenlerex.thbao.modules.main.ui.fragment.BusinessFragment;
import com.fenlerex.thbao.modules.main.ui.fragment.HotelHomeFragment;
import com.fenlerex.thbao.modules.main.ui.fragment.PlaneHomeFragment;
import com.fenlerex.thbao.modules.main.ui.fragment.PrivateFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import static org.junit.Assert.*;

public class HomeTabsTest extends HomeTestBase {

    /**
     * Root view of the BusinessFragment, set again before every test by open; the header texts and
     * the pager buttons are looked up under it.
     */
    private View business;

    @Before
    public void open() {
        startHome();
        // Looked up only after startHome, which opens the home screen that these fragments belong
        // to.
        business = fragment(main.getSupportFragmentManager(), BusinessFragment.class).getView();
    }

    private String text(View root, int id) {
        // Casts without a check, so id must name a TextView under root; an id that is not found
        // fails with a NullPointerException rather than an assertion message.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void headerShowsTheMemberAndTheButtonsSwitchPages() {
        assertEquals("张三", text(business, R.id.tv_name));
        assertEquals("示例科技有限公司", text(business, R.id.tv_com));
        assertEquals("标准一级", text(business, R.id.tv_trip_level));
        assertEquals("授信主账户", text(business, R.id.tv_type));
        // The buttons drive this pager: the hotel button selects page 1 and rb_3 selects page 2,
        // and the train button is then expected to be checked.
        ViewPager pages = business.findViewById(R.id.vp_business);
        business.findViewById(R.id.rb_hotel).performClick();
        assertEquals(1, pages.getCurrentItem());
        business.findViewById(R.id.rb_3).performClick();
        assertEquals(2, pages.getCurrentItem());
        assertTrue(((android.widget.RadioButton) business.findViewById(R.id.rb_train)).isChecked());
        // The private tab's header must show the same member name as the business header.
        View priv = fragment(main.getSupportFragmentManager(), PrivateFragment.class).getView();
        assertEquals("张三", text(priv, R.id.tv_name));
    }

    @Test
    public void planeFormKeepsItsPassengerRulesAndQueries() {
        View plane = fragment(main.getSupportFragmentManager(), PlaneHomeFragment.class).getView();
        // Three adds in a row: the third one is expected to hit the child limit and show its
        // toast.
        plane.findViewById(R.id.tv_add).performClick();
        plane.findViewById(R.id.tv_add).performClick();
        plane.findViewById(R.id.tv_add).performClick();
        assertEquals(main.getString(R.string.plane_child_limit), ShadowToast.getTextOfLatestToast());
        // After tv_adult the next add goes through, so the form shows 3 children, and the query
        // below carries 2 adults.
        plane.findViewById(R.id.tv_adult).performClick();
        plane.findViewById(R.id.tv_add).performClick();
        assertEquals("3", text(plane, R.id.tv_child));
        plane.findViewById(R.id.ll_cabin).performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Picks position 1 of the cabin dialog's list; the form is then expected to show that
        // cabin text.
        dialog.getListView().performItemClick(null, 1, 1);
        assertEquals("公务舱/头等舱", text(plane, R.id.tv_cabin));
        // After that cabin choice the trip-apply entry is expected to be visible.
        assertEquals(View.VISIBLE, plane.findViewById(R.id.tv_trip_apply).getVisibility());
        plane.findViewById(R.id.tv_query).performClick();
        // The query's extras carry the passenger counts, the chosen cabin and a businessStatus of
        // "1" from this business page.
        Intent query = started(main, AirTicketQueryActivity.class);
        assertEquals(2, query.getIntExtra("adultNum", 0));
        assertEquals(3, query.getIntExtra("childNum", 0));
        assertEquals("公务舱/头等舱", query.getStringExtra("cabin"));
        assertEquals("1", query.getStringExtra("businessStatus"));
    }

    @Test
    public void hotelFormQueriesTonight() {
        // The hotel page is selected through the business pager before its query button is tapped.
        business.findViewById(R.id.rb_hotel).performClick();
        fragment(main.getSupportFragmentManager(), HotelHomeFragment.class).getView().findViewById(R.id.tv_hotel_query).performClick();
        Intent hotels = started(main, HotelListViewActivity.class);
        assertEquals("北京", hotels.getStringExtra("city"));
        Date in = (Date) hotels.getSerializableExtra("inTimeDate");
        // Check-out must be exactly one day after check-in: 24 * 3600_000 = 86,400,000 ms between
        // the two Date extras.
        assertEquals(24 * 3600_000L, ((Date) hotels.getSerializableExtra("outTimeDate")).getTime() - in.getTime());
    }
}
