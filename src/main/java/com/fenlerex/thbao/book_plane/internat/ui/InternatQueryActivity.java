package com.fenlerex.thbao.book_plane.internat.ui;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.modules.base.PlainInfoActivity;

/**
 * The international flight query in its plainest form: the title and the extras it was opened with.
 */
public class InternatQueryActivity extends PlainInfoActivity {

    @Override
    protected int getTitleRes() {
        return R.string.inter_flight_query;
    }
}
