package com.fenlerex.thbao.book_plane.ordersubmit.ui;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.modules.base.PlainInfoActivity;

/**
 * The return-flight query in its plainest form; the chosen return leg travels under airBeanBack.
 */
public class AirTicketQuerybackActivity extends PlainInfoActivity {

    public static final String airBeanBack = "airBeanBack";

    @Override
    protected int getTitleRes() {
        return R.string.air_ticket;
    }
}
