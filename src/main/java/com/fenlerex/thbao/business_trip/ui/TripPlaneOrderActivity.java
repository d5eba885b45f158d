package com.fenlerex.thbao.business_trip.ui;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.modules.base.PlainInfoActivity;

/**
 * The plane order approval in its plainest form: the title and the extras it was opened with
 * ("TYPE" the note state, "noteId").
 */
public class TripPlaneOrderActivity extends PlainInfoActivity {

    @Override
    protected int getTitleRes() {
        return R.string.trip_plane_order;
    }
}
