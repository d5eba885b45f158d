package com.fenlerex.thbao.book_car.ui;

import android.widget.TextView;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.modules.base.BaseActivity;

/**
 * The car hailing in its plainest form: the title and the extras it was opened with.
 */
public class UseCarActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_plain_info;
    }

    @Override
    public void initView() {
        setBack();
        setTitleText(R.string.use_car);
        ((TextView) findViewById(R.id.tv_info)).setText(String.valueOf(getIntent().getExtras()));
    }
}
