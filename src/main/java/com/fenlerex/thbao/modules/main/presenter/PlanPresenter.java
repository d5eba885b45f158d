/*
 * Builds a paged trip query, sends it through the base presenter's httpPost, parses the reply with
 * Gson into a PlanResult and hands it to the attached PlanMvpView. An error code or a failed
 * request leads to a retry prompt instead. It also builds the H5 address of a train order and
 * opens it in the web view. The view's loading flag is set before the request and cleared in both
 * callbacks, so every call to setLoading(true) is matched by setLoading(false) whichever way the
 * request ends.
 */
package com.fenlerex.thbao.modules.main.presenter;

import android.app.Activity;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.common.data.network.ApiHelper;
import com.fenlerex.thbao.config.AppConfig;
import com.fenlerex.thbao.modules.base.BasePresenter;
import com.fenlerex.thbao.modules.main.view.PlanMvpView;
import com.fenlerex.thbao.modules.plan.PlanResult;
import com.fenlerex.thbao.modules.webview.ui.WebViewActivity;
import com.fenlerex.thbao.utils.rx.SchedulerProvider;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Loads the user's trips for the plan tab and opens train orders.
 */
public class PlanPresenter<V extends PlanMvpView> extends BasePresenter<V> {

    @Inject
    public PlanPresenter(DataManager dataManager, ApiHelper apiHelper, SchedulerProvider schedulerProvider,
                         CompositeDisposable compositeDisposable) {
        super(dataManager, apiHelper, schedulerProvider, compositeDisposable);
    }

    /**
     * A silent load shows no loading dialog.
     */
    public void getAllPlan(int page, int size, String status, boolean isSilence) {
        // The body carries the keys status, page and size. page is also passed back to getTripList
        // with the result, so the view knows which page the rows belong to.
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        map.put("page", page);
        map.put("size", size);
        // setLoading(true) is called even for a silent load; isSilence only chooses LOADING_NONE
        // over LOADING_DIALOG for httpPost.
        getMvpView().setLoading(true);
        httpPost(isSilence ? LOADING_NONE : LOADING_DIALOG, AppConfig.GET_ALL_PLAN, map, data -> {
            getMvpView().setLoading(false);
            PlanResult result = gson.fromJson(data, PlanResult.class);
            // A null parse, as Gson gives for an empty body, or any nonzero error code goes to
            // showRetry instead of the list.
            if (result != null && result.getError() == 0) {
                getMvpView().getTripList(result, page);
            } else {
                getMvpView().showRetry();
            }
        }, throwable -> {
            getMvpView().setLoading(false);
            getMvpView().showRetry();
        });
    }

    /**
     * Opens the train order's H5 page.
     */
    public void jumpTrainOrderActivity(Activity activity, String orderId) {
        // The address is joined in this order: host, detail path, the helper's H5 parameters, then
        // &orderId= and the id as given. The page title comes from the train_order_detail string.
        WebViewActivity.loadUrl(activity, App.h5Host + AppConfig.URL_TRAIN_ORDER_DETAIL + getApiHelper().getH5Params()
                        + "&orderId=" + orderId, activity.getString(R.string.train_order_detail));
    }
}
