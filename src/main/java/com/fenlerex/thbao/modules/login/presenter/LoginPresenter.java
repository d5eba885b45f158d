/*
 * Checks the login and password-reset inputs, posts them and reports back through LoginMvpView. A
 * successful account or phone login runs onLogin, which saves the token and user and then fetches
 * the member info; only when that also succeeds is the sign-in recorded and announced, otherwise
 * signOut undoes the saved session. The code steps share post, which treats error 0 as success and
 * shows the server's message otherwise. The view must be attached before any call, since every
 * path calls getMvpView.
 */
package com.fenlerex.thbao.modules.login.presenter;

import android.text.TextUtils;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.common.data.db.entity.User;
import com.fenlerex.thbao.common.data.network.ApiHelper;
import com.fenlerex.thbao.common.event.EnumEventTag;
import com.fenlerex.thbao.common.event.EventManager;
import com.fenlerex.thbao.common.pay.wxpay.MD5;
import com.fenlerex.thbao.config.AppConfig;
import com.fenlerex.thbao.config.SharedConfig;
import com.fenlerex.thbao.modules.accountinfo.bean.UserInfoResult;
import com.fenlerex.thbao.modules.base.BasePresenter;
import com.fenlerex.thbao.modules.entity.BaseResponse;
import com.fenlerex.thbao.modules.login.bean.LoginResult;
import com.fenlerex.thbao.modules.login.view.LoginMvpView;
import com.fenlerex.thbao.utils.rx.SchedulerProvider;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * Account and phone-code login, the codes, and the password reset.
 */
public class LoginPresenter<V extends LoginMvpView> extends BasePresenter<V> {

    /** What a code is sent for. */
    public static final String CODE_LOGIN = "login", CODE_FIND_PWD = "findPwd";

    public LoginPresenter(DataManager dataManager, ApiHelper apiHelper, SchedulerProvider schedulerProvider,
                          CompositeDisposable compositeDisposable) {
        super(dataManager, apiHelper, schedulerProvider, compositeDisposable);
    }

    /**
     * Empty fields stop here with a prompt and nothing is posted; the password is sent exactly as
     * given.
     */
    public void accountLogin(String account, String password) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            getMvpView().showMessage(R.string.input_account_password);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("account", account);
        map.put("password", password);
        httpPost(LOADING_DIALOG, AppConfig.URL_LOGIN, map, this::onLogin, t -> {
        });
    }

    public void phoneLogin(String phone, String code) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            getMvpView().showMessage(R.string.input_phone_code);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        httpPost(LOADING_DIALOG, AppConfig.URL_PHONE_LOGIN, map, this::onLogin, t -> {
        });
    }

    /**
     * type is CODE_LOGIN or CODE_FIND_PWD as passed by the screens, and only the phone is checked
     * here. onCodeSent runs only on error 0, so the countdown starts only for a code the server
     * accepted.
     */
    public void sendCode(String phone, String type) {
        if (TextUtils.isEmpty(phone)) {
            getMvpView().showMessage(R.string.input_phone);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", type);
        post(AppConfig.URL_SEND_CODE, map, () -> {
            getMvpView().showMessage(R.string.code_sent);
            getMvpView().onCodeSent();
        });
    }

    /**
     * The phone and code are only verified here; the reset posts them again together with the new
     * password.
     */
    public void checkCode(String phone, String code) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            getMvpView().showMessage(R.string.input_phone_code);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        post(AppConfig.URL_CHECK_CODE, map, () -> getMvpView().onCodeChecked());
    }

    public void resetPassword(String phone, String code, String password, String again) {
        // Length is checked before the match: "abc12" (5 characters) is rejected as too short even
        // when repeated, while "abc123" against "abc124" passes the length check and fails the
        // match.
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            getMvpView().showMessage(R.string.password_too_short);
            return;
        }
        if (!password.equals(again)) {
            getMvpView().showMessage(R.string.password_not_same);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("password", password);
        post(AppConfig.URL_RESET_PWD, map, () -> getMvpView().onPasswordReset());
    }

    /** Posts; on error 0 runs done, else shows the server's message. */
    private void post(String url, Map<String, Object> map, Runnable done) {
        httpPost(LOADING_DIALOG, url, map, json -> {
            // Only the common error and message fields are read, so any endpoint whose reply
            // carries them fits here.
            BaseResponse response = gson.fromJson(json, BaseResponse.class);
            if (response.getError() == 0) {
                done.run();
            } else {
                getMvpView().showMessage(response.getMessage());
            }
        }, t -> {
        });
    }

    /** A login reply: keep the session and user, then fetch the member info. */
    private void onLogin(String json) {
        LoginResult result = gson.fromJson(json, LoginResult.class);
        // Error 0 with no user counts as a failure too, so user is never null below.
        if (result.getError() != 0 || result.getData() == null) {
            getMvpView().showMessage(result.getMessage());
            return;
        }
        User user = result.getData();
        // The token and user are saved before the member-info call; if that call fails, signOut
        // removes them again.
        getDataManager().setToken(user.getToken());
        getDataManager().saveUser(user);
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", AppConfig.COMPANY_ID);
        // The sign is the MD5 of the user id, company id and private key joined in this order;
        // another order gives another digest.
        map.put("sign", MD5.md5(user.getId() + AppConfig.COMPANY_ID + AppConfig.PRIVATE_KEY));
        // A network failure signs out without a message, while a bad reply signs out and shows
        // login_faile.
        Consumer<Throwable> failed = t -> signOut();
        httpPost(LOADING_DIALOG, AppConfig.URL_USERINFO, map, data -> {
            UserInfoResult info = gson.fromJson(data, UserInfoResult.class);
            if (info.getError() != 0 || info.getData() == null) {
                signOut();
                getMvpView().showMessage(R.string.login_faile);
                return;
            }
            getDataManager().saveUserMemberInfo(info);
            // Only now, with the member info saved, is the sign-in recorded and the LOGIN_SUCCESS
            // and CREDIT_MEMBLE events posted.
            SharedConfig.onSignin(user.getId());
            EventManager.post(EnumEventTag.LOGIN_SUCCESS.ordinal());
            EventManager.post(Boolean.TRUE, EnumEventTag.CREDIT_MEMBLE.ordinal());
            getMvpView().showMessage(R.string.login_success);
            getMvpView().onLoginSuccess();
        }, failed);
    }

    /** The member info could not be had: the login does not stand. */
    private void signOut() {
        getDataManager().setToken("");
        getDataManager().deleteAllModel();
    }
}
