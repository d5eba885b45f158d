package com.fenlerex.thbao.book_plane.ordersubmit.ui;

import android.widget.TextView;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.modules.base.BaseActivity;

/**
 * The screen in its plainest form: how to fill in passenger names.
 */
public class EditPsgNameInfoActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_plain_info;
    }

    @Override
    public void initView() {
        setBack();
        setTitleText(R.string.insur_name_info);
        ((TextView) findViewById(R.id.tv_info)).setText(R.string.insur_name_info_content);
    }
}
