package com.fenlerex.thbao.modules.mywallet.ui;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.modules.base.PlainInfoActivity;

/**
 * The screen in its plainest form: the title and the extras it was opened with.
 */
public class CheckPayPwdCodeActivity extends PlainInfoActivity {

    @Override
    protected int getTitleRes() {
        return R.string.set_pay_pwd_title;
    }
}
