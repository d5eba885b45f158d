/*
 * Contract between presenters and their screens: loading indicators, error and message reporting,
 * login prompts, and switching among content, empty, retry, no-login and error states.
 */
package com.fenlerex.thbao.modules.base;

import android.view.View;

import com.fenlerex.thbao.modules.entity.BaseResponse;

/**
 * The UI methods that every presenter may call on its view.
 */
public interface MvpView {

    void showLoading();

    void showLoadingView();

    void showNoTouchLoading();

    void dismissLoadingView();

    void openLogin();

    void onError(int code, int resId);

    void onError(int code, String message);

    void onError();

    /**
     * Receives a whole reply, for example one whose error code is nonzero.
     */
    void onResult(BaseResponse response);

    void showMessage(String message);

    void showBigMessge(String message);

    void showMessage(int resId);

    boolean isNetworkConnected();

    void hideKeyboard();

    void refreshData();

    void showRetry();

    void showContent();

    void showEmpty();

    void showEmpty(View emptyView);

    void showNoLogin();

    void showErrorView();

    void setLoading(boolean loading);

    void onLoadMoreFailed();
}
