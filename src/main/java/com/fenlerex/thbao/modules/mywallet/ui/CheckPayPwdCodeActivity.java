package com.fenlerex.thbao.modules.mywallet.ui;

import android.widget.TextView;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.modules.base.BaseActivity;

/**
 * The screen in its plainest form: the title and the extras it was opened with.
 */
public class CheckPayPwdCodeActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_plain_info;
    }

    @Override
    public void initView() {
        setBack();
        setTitleText(R.string.set_pay_pwd_title);
        ((TextView) findViewById(R.id.tv_info)).setText(String.valueOf(getIntent().getExtras()));
    }
}
