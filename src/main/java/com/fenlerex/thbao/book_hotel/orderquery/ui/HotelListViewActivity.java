package com.fenlerex.thbao.book_hotel.orderquery.ui;

import android.widget.TextView;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.modules.base.BaseActivity;

/**
 * The screen in its plainest form: the title and the extras it was opened with.
 */
public class HotelListViewActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_plain_info;
    }

    @Override
    public void initView() {
        setBack();
        setTitleText(R.string.hotel_list);
        ((TextView) findViewById(R.id.tv_info)).setText(String.valueOf(getIntent().getExtras()));
    }
}
