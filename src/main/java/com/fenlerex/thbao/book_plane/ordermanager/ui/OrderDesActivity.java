package com.fenlerex.thbao.book_plane.ordermanager.ui;

import android.widget.TextView;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.modules.base.BaseActivity;

/**
 * The order screen in its plainest form: the title and the order it was opened for.
 */
public class OrderDesActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_plain_info;
    }

    @Override
    public void initView() {
        setBack();
        setTitleText(R.string.plane_order_detail);
        ((TextView) findViewById(R.id.tv_info)).setText(String.valueOf(getIntent().getExtras().get("order_id")));
    }
}
