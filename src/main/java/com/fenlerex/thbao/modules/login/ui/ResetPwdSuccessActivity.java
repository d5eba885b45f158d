package com.fenlerex.thbao.modules.login.ui;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.databinding.ActivityResetPwdSuccessBinding;
import com.fenlerex.thbao.modules.base.BaseActivity;

/**
 * The password is reset; the button goes back to the login screen.
 */
public class ResetPwdSuccessActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_reset_pwd_success;
    }

    @Override
    public void initView() {
        ActivityResetPwdSuccessBinding.bind(getRootView(this)).btnLogin.setOnClickListener(v -> finish());
    }
}
