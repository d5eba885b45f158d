/*
 * Posts a new trip application and reports the outcome to the view. On error code 0 the view gets
 * onApplySuccess; otherwise the parsed reply, possibly null, goes to onResult. It also tells the
 * form which product codes the stored trip level allows, and falls back to every product when no
 * level or code string is stored.
 */
package com.fenlerex.thbao.business_trip.presenter;

import android.text.TextUtils;

import com.fenlerex.thbao.business_trip.bean.TripLevel;
import com.fenlerex.thbao.business_trip.bean.TripWay;
import com.fenlerex.thbao.business_trip.view.AddTripApplyMvpView;
import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.common.data.db.entity.CreditEmployee;
import com.fenlerex.thbao.common.data.network.ApiHelper;
import com.fenlerex.thbao.config.AppConfig;
import com.fenlerex.thbao.modules.base.BasePresenter;
import com.fenlerex.thbao.modules.entity.BaseResponse;
import com.fenlerex.thbao.utils.rx.SchedulerProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Submits a trip application: its reason, trip ways and travellers.
 */
public class AddTripApplyPresenter<V extends AddTripApplyMvpView> extends BasePresenter<V> {

    /** Every product, for a user without a trip level. */
    private static final String ALL_PRODUCTS = "0,1,2,5";

    @Inject
    public AddTripApplyPresenter(DataManager dataManager, ApiHelper apiHelper, SchedulerProvider schedulerProvider,
                                 CompositeDisposable compositeDisposable) {
        super(dataManager, apiHelper, schedulerProvider, compositeDisposable);
    }

    /** The product codes the user's trip level may book (0 plane, 1 train, 2 hotel, 5 car). */
    public String getCanRsrvServer() {
        TripLevel level = getDataManager().getTripLevel();
        // A null level or an empty code string both give ALL_PRODUCTS; a level with "1,2" gives
        // "1,2".
        return level == null || TextUtils.isEmpty(level.getCanRsrvServer()) ? ALL_PRODUCTS : level.getCanRsrvServer();
    }

    /**
     * persons must not be null; each employee is sent by id only, in the given order, and
     * duplicates are kept.
     */
    public void applyTrip(String reason, List<TripWay> tripWays, List<CreditEmployee> persons) {
        List<String> personIds = new ArrayList<>();
        for (CreditEmployee person : persons) {
            personIds.add(person.getId());
        }
        Map<String, Object> params = new HashMap<>();
        params.put("reason", reason);
        // The trip ways go into the body as whole objects, while the travellers go in as ids.
        params.put("tripWayList", tripWays);
        params.put("tripPersonIdList", personIds);
        // The error handler is empty, so a failed request gives the view no callback from this
        // method.
        httpPost(LOADING_DIALOG, AppConfig.URL_TRIP_APPLY, params, json -> {
            BaseResponse result = gson.fromJson(json, BaseResponse.class);
            // A body Gson cannot turn into an object gives null, which is passed to onResult.
            if (result != null && result.getError() == 0) {
                getMvpView().onApplySuccess();
            } else {
                getMvpView().onResult(result);
            }
        }, throwable -> {
        });
    }
}
