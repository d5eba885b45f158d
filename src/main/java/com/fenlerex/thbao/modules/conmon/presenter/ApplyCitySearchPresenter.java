/*
 * Sends the search keyword to the trip-city search endpoint and routes the parsed reply to the
 * view. A successful reply goes to onSearchResult, and anything else goes to the shared onResult
 * handler.
 */
package com.fenlerex.thbao.modules.conmon.presenter;

import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.common.data.network.ApiHelper;
import com.fenlerex.thbao.config.AppConfig;
import com.fenlerex.thbao.modules.base.BasePresenter;
import com.fenlerex.thbao.modules.conmon.entity.ApplyCitySearchResult;
import com.fenlerex.thbao.modules.conmon.view.ApplyCitySearchMvpView;
import com.fenlerex.thbao.utils.rx.SchedulerProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Searches the trip cities on the server.
 */
public class ApplyCitySearchPresenter<V extends ApplyCitySearchMvpView> extends BasePresenter<V> {

    @Inject
    public ApplyCitySearchPresenter(DataManager dataManager, ApiHelper apiHelper, SchedulerProvider schedulerProvider,
                                    CompositeDisposable compositeDisposable) {
        super(dataManager, apiHelper, schedulerProvider, compositeDisposable);
    }

    public void searchTripCity(String query) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", query);
        // A request error is handled by the empty lambda below, so neither view method is called
        // in that case.
        httpPost(LOADING_NONE, AppConfig.URL_TRIP_CITY_SEARCH, params, json -> {
            ApplyCitySearchResult result = gson.fromJson(json, ApplyCitySearchResult.class);
            if (result != null && result.getError() == 0) {
                // A missing data list becomes an empty one. The query is handed back with it so
                // the view can match results to the text that produced them.
                getMvpView().onSearchResult(result.getData() == null ? new ArrayList<>() : result.getData(), query);
            } else {
                getMvpView().onResult(result);
            }
        }, throwable -> {
        });
    }
}
