/*
 * Presenter that asks the server for the first page of plans, up to ten with status "0". It hands
 * a successfully parsed result to the attached view's getTripList.
 */
package com.fenlerex.thbao.modules.test.presenter;

import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.common.data.network.ApiHelper;
import com.fenlerex.thbao.config.AppConfig;
import com.fenlerex.thbao.modules.base.BasePresenter;
import com.fenlerex.thbao.modules.plan.PlanResult;
import com.fenlerex.thbao.modules.test.view.Test1MvpView;
import com.fenlerex.thbao.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class Test1Presenter<V extends Test1MvpView> extends BasePresenter<V> {

    @Inject
    public Test1Presenter(DataManager dataManager, ApiHelper apiHelper, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, apiHelper, schedulerProvider, compositeDisposable);
    }

    /**
     * isClick chooses the loading mode passed to httpPost: true shows a loading dialog, false
     * shows none.
     */
    public void getAllPlan(boolean isClick) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", "0");
        map.put("page", 1);
        map.put("size", 10);
        httpPost(isClick ? LOADING_DIALOG : LOADING_NONE, AppConfig.GET_ALL_PLAN, map, data -> {
            // The raw response is parsed with the inherited gson. A null result, or any error code
            // other than 0, is dropped without notifying the view, and the failure callback does
            // nothing.
            PlanResult result = gson.fromJson(data, PlanResult.class);
            if (result != null && result.getError() == 0) {
                getMvpView().getTripList(result);
            }
        }, throwable -> {
        });
    }
}
