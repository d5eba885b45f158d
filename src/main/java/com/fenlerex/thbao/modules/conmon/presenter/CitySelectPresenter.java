package com.fenlerex.thbao.modules.conmon.presenter;

import android.content.Context;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.common.data.network.ApiHelper;
import com.fenlerex.thbao.config.AppConfig;
import com.fenlerex.thbao.modules.base.BasePresenter;
import com.fenlerex.thbao.modules.conmon.view.CitySelectMvpView;
import com.fenlerex.thbao.modules.entity.city.CityItem;
import com.fenlerex.thbao.utils.FileUtils;
import com.fenlerex.thbao.utils.PreferenceUtils;
import com.fenlerex.thbao.utils.rx.SchedulerProvider;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The trip-city picker's data: hot cities, the picked-city history and the picked city itself.
 */
public class CitySelectPresenter<V extends CitySelectMvpView> extends BasePresenter<V> {

    private static final String KEY_HISTORY = "APPLY_CITY_HISTORY";
    private static final int MAX_HISTORY = 9;

    @Inject
    public CitySelectPresenter(DataManager dataManager, ApiHelper apiHelper, SchedulerProvider schedulerProvider,
                               CompositeDisposable compositeDisposable) {
        super(dataManager, apiHelper, schedulerProvider, compositeDisposable);
    }

    /** The cities picked before, newest first. */
    @SuppressWarnings("unchecked")
    public List<CityItem> getApplyCityHistory() {
        Object saved = PreferenceUtils.readObject(App.getInstance(), KEY_HISTORY);
        return saved instanceof ArrayList ? (ArrayList<CityItem>) saved : new ArrayList<>();
    }

    /** Asks the server for the hot international cities. */
    public void getInterHotList(Context context) {
        httpPost(LOADING_NONE, AppConfig.URL_TRIP_INTER_HOT_CITY, new HashMap<>(), json -> {
            JsonObject reply = JsonParser.parseString(json).getAsJsonObject();
            if (reply.get("error").getAsInt() == 0) {
                List<CityItem> list = gson.fromJson(reply.get("data"), new TypeToken<List<CityItem>>() {
                }.getType());
                getMvpView().getInterHotCity(list == null ? new ArrayList<>() : list);
            }
        }, throwable -> {
        });
    }

    /** The hot domestic cities. */
    public List<CityItem> getHotList(Context context) {
        List<CityItem> list = new ArrayList<>();
        for (String name : context.getResources().getStringArray(R.array.apply_hot_city)) {
            list.add(new CityItem(name));
        }
        return list;
    }

    /**
     * The city handed back to the form: the app's own entry of that name (with its code), else
     * the picked one's name and code, without its list marks.
     */
    public CityItem initCityItem(CityItem picked, String queryText) {
        for (CityItem city : FileUtils.getAddressFromFile("allCityAddress.txt", CityItem.class)) {
            if (city.equals(picked)) {
                return city;
            }
        }
        return copy(picked);
    }

    private static CityItem copy(CityItem city) {
        return new CityItem(city.getNickName(), city.getCode());
    }

    /** Keeps the picked city first in the history, then the others, without repeats. */
    public void saveApplyHistory(CityItem picked, List<CityItem> history) {
        ArrayList<CityItem> list = new ArrayList<>();
        list.add(copy(picked));
        for (CityItem item : history) {
            if (list.size() < MAX_HISTORY && !list.contains(item)) {
                list.add(copy(item));
            }
        }
        PreferenceUtils.saveObject(App.getInstance(), KEY_HISTORY, list);
    }
}
