package com.fenlerex.thbao.business_trip.ui;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.modules.base.PlainInfoActivity;

/**
 * The screen in its plainest form: the title and the extras it was opened with.
 */
public class BusinessApplyBookActivity extends PlainInfoActivity {

    @Override
    protected int getTitleRes() {
        return R.string.trip_apply_book;
    }
}
