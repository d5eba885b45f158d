package com.fenlerex.thbao.modules.base;

import android.widget.TextView;

import com.fenlerex.thbao.R;

/**
 * A screen in its plainest form: a title bar with the screen's title and, under it, what the
 * screen was opened with.
 */
public abstract class PlainInfoActivity extends BaseActivity {

    protected abstract int getTitleRes();

    /** The extras the screen was opened with. */
    protected CharSequence getInfo() {
        return String.valueOf(getIntent().getExtras());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_plain_info;
    }

    @Override
    public void initView() {
        setBack();
        setTitleText(getTitleRes());
        ((TextView) findViewById(R.id.tv_info)).setText(getInfo());
    }
}
