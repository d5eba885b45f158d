/*
 * Loads pages of employees from one of two endpoints, the plain list or the cross-company search,
 * through one shared loader. A good reply goes to onGetPersonList, and a bad reply is first shown
 * through onResult. Then both a bad reply and a failed request are reported by page: the first
 * page asks for a retry, and later pages end load-more with a failure.
 */
package com.fenlerex.thbao.business_trip.presenter;

import com.fenlerex.thbao.business_trip.bean.CreditEmployeeList;
import com.fenlerex.thbao.business_trip.view.AddTripPersonMvpView;
import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.common.data.network.ApiHelper;
import com.fenlerex.thbao.config.AppConfig;
import com.fenlerex.thbao.modules.base.BasePresenter;
import com.fenlerex.thbao.utils.rx.SchedulerProvider;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Pages the employees a trip may be applied for: the user's own company, or a search across all
 * the companies the user may apply for.
 */
public class AddTripPersonPresenter<V extends AddTripPersonMvpView> extends BasePresenter<V> {

    @Inject
    public AddTripPersonPresenter(DataManager dataManager, ApiHelper apiHelper, SchedulerProvider schedulerProvider,
                                  CompositeDisposable compositeDisposable) {
        super(dataManager, apiHelper, schedulerProvider, compositeDisposable);
    }

    public void getPersonList(String keyword, int pageNum, int size) {
        load(AppConfig.URL_TRIP_PERSON_LIST, keyword, pageNum, size);
    }

    public void getAllPersonList(String keyword, int pageNum, int size) {
        load(AppConfig.URL_TRIP_PERSON_SEARCH, keyword, pageNum, size);
    }

    /**
     * Both endpoints take the same body of keyword, page number and page size.
     */
    private void load(String url, String keyword, int pageNum, int size) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("pageNo", pageNum);
        params.put("pageSize", size);
        // No loading indicator is used, so paging progress is left to the view.
        httpPost(LOADING_NONE, url, params, json -> {
            CreditEmployeeList result = gson.fromJson(json, CreditEmployeeList.class);
            if (result != null && result.getError() == 0) {
                getMvpView().onGetPersonList(result);
            } else {
                getMvpView().onResult(result);
                // A bad reply both shows its message and sets the page's failure state.
                failed(pageNum);
            }
        }, throwable -> failed(pageNum));
    }

    /** A later page fails as load-more; the first page offers a retry. */
    private void failed(int pageNum) {
        // e.g. pageNum 3 gives onLoadMoreFailed, while pageNum 1, or 0 and below, gives showRetry.
        if (pageNum > 1) {
            getMvpView().onLoadMoreFailed();
        } else {
            getMvpView().showRetry();
        }
    }
}
