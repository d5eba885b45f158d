package com.fenlerex.thbao.book_car.ui;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.modules.base.PlainInfoActivity;

/**
 * The car hailing in its plainest form: the title and the extras it was opened with.
 */
public class UseCarActivity extends PlainInfoActivity {

    @Override
    protected int getTitleRes() {
        return R.string.use_car;
    }
}
