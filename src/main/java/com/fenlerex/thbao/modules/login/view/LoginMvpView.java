package com.fenlerex.thbao.modules.login.view;

import com.fenlerex.thbao.modules.base.MvpView;

/**
 * The login screens' callbacks; each screen overrides the ones of its step.
 */
public interface LoginMvpView extends MvpView {

    default void onLoginSuccess() {
    }

    default void onCodeSent() {
    }

    default void onCodeChecked() {
    }

    default void onPasswordReset() {
    }
}
