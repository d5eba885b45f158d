/*
 * Last reset step: takes the phone and code from the intent extras under PHONE and CODE, has the
 * presenter check and post the new password, and on success opens ResetPwdSuccessActivity and
 * closes.
 */
package com.fenlerex.thbao.modules.login.ui;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.databinding.ActivityLoginSettingPwdBinding;
import com.fenlerex.thbao.modules.base.BaseActivity;
import com.fenlerex.thbao.modules.login.presenter.LoginPresenter;
import com.fenlerex.thbao.modules.login.view.LoginMvpView;
import com.fenlerex.thbao.utils.UIHelper;

/**
 * Sets the new password (twice) for the phone and code of the find-password step.
 */
public class LoginSettingPwdActivity extends BaseActivity implements LoginMvpView {

    public static final String PHONE = "phone", CODE = "code";
    public LoginPresenter<LoginMvpView> mPresenter;
    private ActivityLoginSettingPwdBinding binding;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login_setting_pwd;
    }

    @Override
    public void initView() {
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        binding = ActivityLoginSettingPwdBinding.bind(getRootView(this));
        binding.ivBack.setOnClickListener(v -> finish());
        // The extras are read at each tap; etPwd is the new password and etPwdNew its repeat,
        // neither trimmed, so both must match exactly.
        binding.btnLogin.setOnClickListener(v -> mPresenter.resetPassword(getIntent().getStringExtra(PHONE),
                getIntent().getStringExtra(CODE), binding.etPwd.getText().toString(),
                binding.etPwdNew.getText().toString()));
    }

    @Override
    public void onPasswordReset() {
        // finish() takes this step off the back stack, so leaving the success screen does not
        // return here.
        UIHelper.jumpActivity(this, ResetPwdSuccessActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
