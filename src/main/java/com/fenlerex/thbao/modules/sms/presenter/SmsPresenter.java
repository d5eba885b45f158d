/*
 * Posts an empty parameter map to the message-list endpoint with LOADING_NONE and routes the
 * parsed SmsResult to the view: error 0 hands over its data, any other code goes to onResult and
 * then showRetry, and a failed request goes straight to showRetry.
 */
package com.fenlerex.thbao.modules.sms.presenter;

import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.common.data.network.ApiHelper;
import com.fenlerex.thbao.config.AppConfig;
import com.fenlerex.thbao.modules.base.BasePresenter;
import com.fenlerex.thbao.modules.sms.bean.SmsResult;
import com.fenlerex.thbao.modules.sms.view.SmsMvpView;
import com.fenlerex.thbao.utils.rx.SchedulerProvider;

import java.util.HashMap;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Loads the user's messages; a failed load ends in showRetry.
 */
public class SmsPresenter<V extends SmsMvpView> extends BasePresenter<V> {

    public SmsPresenter(DataManager dataManager, ApiHelper apiHelper, SchedulerProvider schedulerProvider,
                        CompositeDisposable compositeDisposable) {
        super(dataManager, apiHelper, schedulerProvider, compositeDisposable);
    }

    public void getSmsList() {
        httpPost(LOADING_NONE, AppConfig.URL_SMS_LIST, new HashMap<>(), data -> {
            SmsResult result = gson.fromJson(data, SmsResult.class);
            if (result.getError() == 0) {
                getMvpView().showSmsList(result.getData());
            } else {
                // Both calls run, in this order; SMSListFragment's showRetry also ends its
                // pull-to-refresh, so every failure path stops the refresh.
                getMvpView().onResult(result);
                getMvpView().showRetry();
            }
        }, throwable -> getMvpView().showRetry());
    }
}
