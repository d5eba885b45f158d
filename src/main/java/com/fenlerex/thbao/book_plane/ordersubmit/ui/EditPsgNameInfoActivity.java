package com.fenlerex.thbao.book_plane.ordersubmit.ui;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.modules.base.PlainInfoActivity;

/**
 * The screen in its plainest form: how to fill in passenger names.
 */
public class EditPsgNameInfoActivity extends PlainInfoActivity {

    @Override
    protected int getTitleRes() {
        return R.string.insur_name_info;
    }

    @Override
    protected CharSequence getInfo() {
        return getString(R.string.insur_name_info_content);
    }
}
