package com.fenlerex.thbao.book_plane.internat.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.business_trip.bean.TripLevel;

/**
 * Cabin selection helpers shared by the domestic and international screens.
 */
public class InternatCabinPresenter {

    /**
     * Shows the travel standard's lowest-price rule over a cabin list, or hides the tip when no
     * lowest-N rule applies. The level is the trip's (isTripLevel) or else the user's own; the
     * tail says what an option over the standard allows: for a trip's level its overproof, for
     * the user's own the overProof flags of the member info. type: 0 plane.
     */
    public static void setOverTime(Activity activity, TripLevel tripLevel, String flightTime, TextView tip, int type,
                                   boolean isTripLevel, boolean canOverProof, boolean overProofApply) {
        TripLevel level = isTripLevel && tripLevel != null ? tripLevel : App.getInstance().getDataManager().getTripLevel();
        if (level == null || level.getPriceLowestN() <= 0) {
            tip.setVisibility(View.GONE);
            return;
        }
        int over;
        if (isTripLevel) {
            over = level.getOverproof() == 1 ? R.string.cabin_over_apply : R.string.cabin_over_forbid;
        } else if (canOverProof) {
            over = overProofApply ? R.string.cabin_over_apply : R.string.cabin_over_allow;
        } else {
            over = R.string.cabin_over_forbid;
        }
        String window = TextUtils.isEmpty(flightTime) ? "" : activity.getString(R.string.cabin_time_window, flightTime);
        tip.setText(activity.getString(R.string.cabin_over_tip, window, level.getPriceLowestN(), activity.getString(over)));
        tip.setVisibility(View.VISIBLE);
    }
}
