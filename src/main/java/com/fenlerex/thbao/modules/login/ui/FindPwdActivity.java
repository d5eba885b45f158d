/*
 * First find-password step: sends a CODE_FIND_PWD code to the phone, checks it through
 * LoginPresenter, and on a right code passes phone and code to LoginSettingPwdActivity and closes.
 */
package com.fenlerex.thbao.modules.login.ui;

import android.os.Bundle;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.config.AppConfig;
import com.fenlerex.thbao.databinding.ActivityLoginFindPwdBinding;
import com.fenlerex.thbao.modules.base.BaseActivity;
import com.fenlerex.thbao.modules.login.presenter.LoginPresenter;
import com.fenlerex.thbao.modules.login.view.LoginMvpView;
import com.fenlerex.thbao.modules.webview.ui.WebViewActivity;
import com.fenlerex.thbao.utils.UIHelper;

/**
 * Find password: the phone number and the code sent to it; a right code leads on to setting
 * the new password.
 */
public class FindPwdActivity extends BaseActivity implements LoginMvpView {

    public LoginPresenter<LoginMvpView> mPresenter;
    private ActivityLoginFindPwdBinding binding;
    private SendCodeTimer timer;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login_find_pwd;
    }

    @Override
    public void initView() {
        // Injection must come before onAttach, since mPresenter is set by the component.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        binding = ActivityLoginFindPwdBinding.bind(getRootView(this));
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvRegisterAgreement.setOnClickListener(v -> WebViewActivity.loadUrl(this,
                App.getInstance().RULE_HOST + AppConfig.URL_REGISTER_AGREEMENT, getString(R.string.user_agreement)));
        binding.btSendCode.setOnClickListener(v -> mPresenter.sendCode(phone(), LoginPresenter.CODE_FIND_PWD));
        binding.btnLogin.setOnClickListener(v -> mPresenter.checkCode(phone(), code()));
    }

    /**
     * phone() and code() read and trim the fields at each call, so what is sent and what is passed
     * on are read the same way.
     */
    private String phone() {
        return binding.cetAccount.getText().toString().trim();
    }

    private String code() {
        return binding.cetCode.getText().toString().trim();
    }

    @Override
    public void onCodeSent() {
        // The timer disables the send button for its 60 seconds, so a second timer is only made
        // after the first has finished.
        timer = new SendCodeTimer(binding.btSendCode);
    }

    @Override
    public void onCodeChecked() {
        // The values go into the extras under LoginSettingPwdActivity's own keys, which the next
        // step reads back to post the reset.
        Bundle bundle = new Bundle();
        bundle.putString(LoginSettingPwdActivity.PHONE, phone());
        bundle.putString(LoginSettingPwdActivity.CODE, code());
        UIHelper.jumpActivity(this, LoginSettingPwdActivity.class, bundle);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The timer is null until a code is sent; cancelling stops ticks on the button of a
        // destroyed screen.
        if (timer != null) {
            timer.cancel();
        }
        mPresenter.onDetach();
        super.onDestroy();
    }
}
