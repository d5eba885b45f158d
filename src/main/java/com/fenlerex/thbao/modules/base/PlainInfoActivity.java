package com.fenlerex.thbao.modules.base;

import android.os.Bundle;
import android.widget.TextView;

import com.fenlerex.thbao.R;

/**
 * A screen in its plainest form: a title bar with the screen's title and, under it, what the
 * screen was opened with.
 */
public abstract class PlainInfoActivity extends BaseActivity {

    protected abstract int getTitleRes();

    /** The extras the screen was opened with, a line each; nothing without extras. */
    protected CharSequence getInfo() {
        StringBuilder info = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                String value = describe(extras.get(key));
                if (value != null) {
                    info.append(key).append(": ").append(value).append('\n');
                }
            }
        }
        return info.toString().trim();
    }

    /** An extra as the screen shows it: text and numbers as they are, other values not at all. */
    protected String describe(Object value) {
        return value instanceof CharSequence || value instanceof Number ? value.toString() : null;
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
