package com.fenlerex.thbao.book_plane.ordermanager.ui;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.modules.base.PlainInfoActivity;

/**
 * The order screen in its plainest form: the title and the order it was opened for.
 */
public class OrderDesActivity extends PlainInfoActivity {

    @Override
    protected int getTitleRes() {
        return R.string.plane_order_detail;
    }

    @Override
    protected CharSequence getInfo() {
        return String.valueOf(getIntent().getExtras().get("order_id"));
    }
}
