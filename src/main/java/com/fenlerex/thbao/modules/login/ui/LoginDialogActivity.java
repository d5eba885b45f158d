/*
 * Two login pages share one presenter: account with password, and phone with code. Both pages are
 * plain views made once in initView and shown by a ViewPager whose adapter adds and removes them,
 * and each page's tvLoginType switches to the other. Either login button first requires the
 * agreement box, the selected state of ivCheck, while sending a code does not. On onLoginSuccess
 * the screen sets RESULT_OK and finishes, so the caller learns of the login.
 */
package com.fenlerex.thbao.modules.login.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.config.AppConfig;
import com.fenlerex.thbao.databinding.ActivityLoginBinding;
import com.fenlerex.thbao.databinding.FragmentLoginAccountBinding;
import com.fenlerex.thbao.databinding.FragmentLoginPhoneBinding;
import com.fenlerex.thbao.modules.base.BaseActivity;
import com.fenlerex.thbao.modules.login.presenter.LoginPresenter;
import com.fenlerex.thbao.modules.login.view.LoginMvpView;
import com.fenlerex.thbao.modules.webview.ui.WebViewActivity;
import com.fenlerex.thbao.utils.UIHelper;

/**
 * Login: the account-password page and the phone-code page in a pager, and the agreement box
 * that must be ticked first. A login closes the screen with RESULT_OK.
 */
public class LoginDialogActivity extends BaseActivity implements LoginMvpView {

    public LoginPresenter<LoginMvpView> mPresenter;
    private ActivityLoginBinding binding;
    private FragmentLoginAccountBinding accountPage;
    private FragmentLoginPhoneBinding phonePage;
    private SendCodeTimer timer;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        binding = ActivityLoginBinding.bind(getRootView(this));
        // Inflating without attaching leaves the adding to the adapter; the same two view objects
        // serve every time the pager asks for a page.
        accountPage = FragmentLoginAccountBinding.inflate(getLayoutInflater(), binding.viewPager, false);
        phonePage = FragmentLoginPhoneBinding.inflate(getLayoutInflater(), binding.viewPager, false);
        View[] pages = {accountPage.getRoot(), phonePage.getRoot()};
        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as its key, so a view matches its
                // key only by identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The removed view stays in pages, so the pager can add it again when the page
                // comes back into range.
                container.removeView((View) object);
            }
        });
        binding.ivBack.setOnClickListener(v -> finish());
        // The tick box keeps no state of its own: tapping the row flips ivCheck's selected flag,
        // which agreed() reads.
        binding.llAgree.setOnClickListener(v -> binding.ivCheck.setSelected(!binding.ivCheck.isSelected()));
        binding.tvRegisterAgreement.setOnClickListener(v -> WebViewActivity.loadUrl(this,
                App.getInstance().RULE_HOST + AppConfig.URL_REGISTER_AGREEMENT, getString(R.string.user_agreement)));
        binding.tvPrivatePolicy.setOnClickListener(v -> WebViewActivity.loadUrl(this,
                App.getInstance().RULE_HOST + AppConfig.URL_PRIVATE_POLICY, getString(R.string.private_policy)));
        // Page 0 is the account page and page 1 the phone page, following the order of the pages
        // array.
        accountPage.tvLoginType.setOnClickListener(v -> binding.viewPager.setCurrentItem(1));
        phonePage.tvLoginType.setOnClickListener(v -> binding.viewPager.setCurrentItem(0));
        accountPage.btFindPwd.setOnClickListener(v -> UIHelper.jumpActivity(this, FindPwdActivity.class));
        accountPage.btnLogin.setOnClickListener(v -> {
            if (agreed()) {
                // The account is trimmed, but the password is passed with its spaces.
                mPresenter.accountLogin(accountPage.cetAccount.getText().toString().trim(),
                        accountPage.cetPassword.getText().toString());
            }
        });
        phonePage.btSendCode.setOnClickListener(v -> mPresenter.sendCode(
                phonePage.cetAccount.getText().toString().trim(), LoginPresenter.CODE_LOGIN));
        phonePage.btnLogin.setOnClickListener(v -> {
            if (agreed()) {
                mPresenter.phoneLogin(phonePage.cetAccount.getText().toString().trim(),
                        phonePage.cetCode.getText().toString().trim());
            }
        });
    }

    private boolean agreed() {
        // When unticked, agree_first is shown and false returned; the tap must be repeated after
        // ticking.
        if (!binding.ivCheck.isSelected()) {
            showMessage(R.string.agree_first);
        }
        return binding.ivCheck.isSelected();
    }

    @Override
    public void onCodeSent() {
        // Only the phone page sends codes, so the countdown runs on its button.
        timer = new SendCodeTimer(phonePage.btSendCode);
    }

    @Override
    public void onLoginSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The timer exists only once a code was sent; the presenter detaches before the activity's
        // own teardown.
        if (timer != null) {
            timer.cancel();
        }
        mPresenter.onDetach();
        super.onDestroy();
    }
}
