/*
 * Sends the installed version code and the platform "android" to the update endpoint, parses the
 * JSON reply into ResultUpdateDate with gson, and passes the result to the attached view. An error
 * code of 0 hands the whole result to the view's upDateApp; any other code shows the server's
 * message instead.
 */
package com.fenlerex.thbao.modules.setting.presenter;

import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.common.data.network.ApiHelper;
import com.fenlerex.thbao.config.AppConfig;
import com.fenlerex.thbao.modules.base.BasePresenter;
import com.fenlerex.thbao.modules.entity.result.ResultUpdateDate;
import com.fenlerex.thbao.modules.setting.view.SettingMvpView;
import com.fenlerex.thbao.utils.AppUtils;
import com.fenlerex.thbao.utils.rx.SchedulerProvider;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The settings screen's update check.
 */
public class SettingPresenter<V extends SettingMvpView> extends BasePresenter<V> {

    public SettingPresenter(DataManager dataManager, ApiHelper apiHelper, SchedulerProvider schedulerProvider,
                            CompositeDisposable compositeDisposable) {
        super(dataManager, apiHelper, schedulerProvider, compositeDisposable);
    }

    /**
     * Asks the server for the newest version and hands it to the view.
     */
    public void upDateApp() {
        Map<String, Object> map = new HashMap<>();
        map.put("versionCode", AppUtils.getVerCode(App.getInstance()));
        map.put("platform", "android");
        // json is the raw reply body that httpPost hands to the success callback; the view is
        // reached through getMvpView, so the presenter must be attached when the reply arrives.
        httpPost(LOADING_DIALOG, AppConfig.URL_UPDATE_APP, map, json -> {
            ResultUpdateDate ruDate = gson.fromJson(json, ResultUpdateDate.class);
            if (ruDate.getError() == 0) {
                getMvpView().upDateApp(ruDate);
            } else {
                getMvpView().showMessage(ruDate.getMessage());
            }
        }, throwable -> {
        });
    }
}
