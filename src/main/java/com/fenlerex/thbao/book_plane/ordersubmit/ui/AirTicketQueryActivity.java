package com.fenlerex.thbao.book_plane.ordersubmit.ui;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.modules.base.PlainInfoActivity;

/**
 * The screen in its plainest form: the title and the extras it was opened with.
 */
public class AirTicketQueryActivity extends PlainInfoActivity {

    @Override
    protected int getTitleRes() {
        return R.string.air_ticket_query;
    }
}
