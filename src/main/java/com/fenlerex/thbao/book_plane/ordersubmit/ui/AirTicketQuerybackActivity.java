package com.fenlerex.thbao.book_plane.ordersubmit.ui;

import android.widget.TextView;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.modules.base.BaseActivity;

/**
 * The return-flight query in its plainest form; the chosen return leg travels under airBeanBack.
 */
public class AirTicketQuerybackActivity extends BaseActivity {

    public static final String airBeanBack = "airBeanBack";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_plain_info;
    }

    @Override
    public void initView() {
        setBack();
        setTitleText(R.string.air_ticket);
        ((TextView) findViewById(R.id.tv_info)).setText(String.valueOf(getIntent().getExtras()));
    }
}
