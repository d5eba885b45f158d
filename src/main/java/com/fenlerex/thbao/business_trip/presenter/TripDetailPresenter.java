/*
 * Drives the trip note detail screen on top of the inherited note operations: it loads a note by
 * id, works out the current auditor and fetches what booking a trip way needs. Plane cities go
 * straight to the view. Train stations are kept in trainCities so that findTrainCity can answer
 * later without a request, and until that request returns the lookup sees an empty list. Failed
 * note, sale-day and hotel replies show the server message, while failed city and station replies
 * are dropped without notice.
 */
package com.fenlerex.thbao.business_trip.presenter;

import android.text.TextUtils;

import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.book_hotel.orderquery.bean.HotelSearchListEntity;
import com.fenlerex.thbao.book_hotel.orderquery.bean.HotelSearchResultBean;
import com.fenlerex.thbao.book_hotel.orderquery.bean.HotelSortPopDataBean;
import com.fenlerex.thbao.book_train.bean.TrainSaleDay;
import com.fenlerex.thbao.business_trip.bean.ApplyOption;
import com.fenlerex.thbao.business_trip.bean.TripApplyResult;
import com.fenlerex.thbao.business_trip.bean.TripBean;
import com.fenlerex.thbao.business_trip.bean.TripNoteAuditBean;
import com.fenlerex.thbao.business_trip.bean.TripWay;
import com.fenlerex.thbao.business_trip.view.TripDetailMvpView;
import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.common.data.db.entity.User;
import com.fenlerex.thbao.common.data.network.ApiHelper;
import com.fenlerex.thbao.config.AppConfig;
import com.fenlerex.thbao.modules.entity.BaseResponse;
import com.fenlerex.thbao.modules.entity.city.CityItem;
import com.fenlerex.thbao.utils.rx.SchedulerProvider;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;

/**
 * One trip note: its detail, the operations on it, and what booking its trips needs (plane
 * cities, train stations, sale days, hotel search).
 */
public class TripDetailPresenter<V extends TripDetailMvpView> extends TripNoteOperatePresenter<V> {

    /** Each city's stations, as the server lists them. */
    private List<ApplyOption> trainCities = new ArrayList<>();

    @Inject
    public TripDetailPresenter(DataManager dataManager, ApiHelper apiHelper, SchedulerProvider schedulerProvider,
                               CompositeDisposable compositeDisposable) {
        super(dataManager, apiHelper, schedulerProvider, compositeDisposable);
    }

    public void getAllPlaneCityList() {
        httpPost(LOADING_NONE, AppConfig.URL_PLANE_CITY_LIST, new HashMap<>(), data -> {
            // The anonymous TypeToken subclass keeps the generic element type for Gson.
            List<CityItem> list = listOf(data, new TypeToken<List<CityItem>>() {
            });
            if (list != null) {
                // Only a good reply reaches the view; errors and failed requests leave it
                // uncalled.
                getMvpView().getPlaneCityData(list);
            }
        }, throwable -> {
        });
    }

    public void getAllTrains() {
        httpPost(LOADING_NONE, AppConfig.URL_TRAIN_STATION_LIST, new HashMap<>(), data -> {
            List<ApplyOption> list = listOf(data, new TypeToken<List<ApplyOption>>() {
            });
            if (list != null) {
                // The stored list is replaced as a whole; a bad reply keeps the previous one.
                trainCities = list;
            }
        }, throwable -> {
        });
    }

    /** The data list of an ok reply, or null. */
    private <T> List<T> listOf(String data, TypeToken<List<T>> type) {
        JsonObject reply = gson.fromJson(data, JsonObject.class);
        // A reply counts as good only with error 0 and a data member; in every other case the
        // caller gets null.
        if (reply == null || reply.get("error").getAsInt() != 0 || !reply.has("data")) {
            return null;
        }
        // Parses the data member into the requested list type, e.g. a two-object array gives a
        // two-element list.
        return gson.fromJson(reply.get("data"), type.getType());
    }

    public void getTripNoteDetail(long noteId, boolean showLoading) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", noteId);
        // showLoading chooses between the loading dialog and no indicator.
        httpPost(showLoading ? LOADING_DIALOG : LOADING_NONE, AppConfig.URL_TRIP_NOTE_DETAIL, map, data -> {
            TripApplyResult result = gson.fromJson(data, TripApplyResult.class);
            if (result != null && result.getError() == 0) {
                getMvpView().getTripNoteDetail(result.getData());
            } else {
                // A bad reply and a failed request both end in refreshFailed; only the bad reply
                // also shows its message, which is null when the body did not parse.
                getMvpView().showMessage(result == null ? null : result.getMessage());
                getMvpView().refreshFailed();
            }
        }, throwable -> getMvpView().refreshFailed());
    }

    /** The user's id, from the stored user or else the member info; "" when unknown. */
    public String getMyId() {
        User user = getDataManager().getUser();
        if (user != null && !TextUtils.isEmpty(user.getId())) {
            return user.getId();
        }
        // Each level of the member info is null-checked before its id is read.
        if (getDataManager().getUserMemberInfo() != null && getDataManager().getUserMemberInfo().getData() != null
                && getDataManager().getUserMemberInfo().getData().id != null) {
            return getDataManager().getUserMemberInfo().getData().id;
        }
        return "";
    }

    /**
     * An auditor of the step being approved now: the user when among them, else the first; ""
     * when no step is being approved.
     */
    public String getAuditorId(TripBean tripBean) {
        if (tripBean.getTripNoteAuditList() == null) {
            return "";
        }
        // Only the first step with status 3 and a non-empty auditor list counts, because the loop
        // returns inside it; e.g. steps [status 2, status 3 with A, B] give B for user B and A for
        // anyone else.
        for (TripNoteAuditBean step : tripBean.getTripNoteAuditList()) {
            if (step.getStatus() != 3 || step.getAuditorList() == null || step.getAuditorList().isEmpty()) {
                continue;
            }
            for (TripNoteAuditBean.AuditorBean auditor : step.getAuditorList()) {
                // equals is called on the user's id, so a null auditor id never matches.
                if (getMyId().equals(auditor.getId())) {
                    return auditor.getId();
                }
            }
            String id = step.getAuditorList().get(0).getId();
            // A null first id becomes "".
            return id == null ? "" : id;
        }
        return "";
    }

    /**
     * The city with its airports (the airports whose names begin with the city's), or null when
     * it has none.
     */
    public ApplyOption findPlaneCity(List<CityItem> planeCityList, String cityName) {
        if (planeCityList == null || TextUtils.isEmpty(cityName)) {
            return null;
        }
        List<ApplyOption.OptionItem> items = new ArrayList<>();
        for (CityItem airport : planeCityList) {
            // Airports match by name prefix, e.g. city "Chengdu" collects every airport whose name
            // starts with "Chengdu".
            if (airport.getNickName() != null && airport.getNickName().startsWith(cityName)) {
                items.add(new ApplyOption.OptionItem(airport.getNickName(), airport.getCode()));
            }
        }
        // Each call builds a new ApplyOption and new items, so selecting an item leaves the plane
        // city list untouched.
        return items.isEmpty() ? null : new ApplyOption(cityName, items);
    }

    /** The city with its stations, or null when it has no station. */
    public ApplyOption findTrainCity(String cityName) {
        // Names must match exactly; before getAllTrains has stored a list, trainCities is empty
        // and every lookup gives null.
        for (ApplyOption city : trainCities) {
            if (city.getName() != null && city.getName().equals(cityName) && city.getItems() != null
                    && !city.getItems().isEmpty()) {
                return city;
            }
        }
        return null;
    }

    /** The train pre-sale days; kept in the cache under "sale_day". */
    public void getSaleDay() {
        httpPost(LOADING_DIALOG, AppConfig.URL_TRAIN_SALE_DAY, new HashMap<>(), data -> {
            TrainSaleDay result = gson.fromJson(data, TrainSaleDay.class);
            // Success is judged by a non-null data part, not by the error code.
            if (result != null && result.getData() != null) {
                // The reply is cached before the view is told, so the same object is in the cache
                // when the view receives it.
                App.getCacheHelper().put("sale_day", result);
                getMvpView().getTrainSaleDayResult(result);
            } else {
                // The body is parsed again as a plain BaseResponse to read its message.
                BaseResponse reply = gson.fromJson(data, BaseResponse.class);
                getMvpView().showMessage(reply == null ? null : reply.getMessage());
            }
        }, throwable -> {
        });
    }

    public void getHotelList(HotelSearchListEntity entity, TripWay tripWay, TripWay.NoBuyInfo noBuyInfo) {
        // The entity is round-tripped through JSON to get a field-name map for the post body; Gson
        // reads numbers in such a map as Double, e.g. 2 becomes 2.0.
        Map<String, Object> map = gson.fromJson(gson.toJson(entity), new TypeToken<Map<String, Object>>() {
        }.getType());
        httpPost(LOADING_DIALOG, AppConfig.URL_HOTEL_SEARCH, map, data -> {
            HotelSearchResultBean result = gson.fromJson(data, HotelSearchResultBean.class);
            if (result != null && result.getError() == 0) {
                // The trip way and group are passed through unchanged, so the view knows which row
                // the hotels are for.
                getMvpView().getHotelList(result, tripWay, noBuyInfo);
            } else {
                getMvpView().showMessage(result == null ? null : result.getMessage());
            }
        }, throwable -> {
        });
    }

    /** One filter holding all the given choices: their keys and labels joined by ",". */
    public HotelSearchListEntity.FiltersBean.FilterItemBean getFiltersItemBean(List<HotelSortPopDataBean.SortBean> list) {
        // Keys and labels keep the same order, e.g. (k1, Cheap) and (k2, Near) give "k1,k2" and
        // "Cheap,Near"; an empty list gives two empty strings.
        List<String> keys = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (HotelSortPopDataBean.SortBean bean : list) {
            keys.add(bean.key);
            labels.add(bean.label);
        }
        return new HotelSearchListEntity.FiltersBean.FilterItemBean(TextUtils.join(",", keys), TextUtils.join(",", labels));
    }
}
