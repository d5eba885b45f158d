/*
 * loadCities fetches the city list once per call, falling back to the cached copy, and passes the
 * JSON array to a consumer. getHotTrains uses it to keep the entries flagged hot, and getAllTrains
 * to keep them all, each then reporting to the view. History is separate: saveHistory writes a
 * JSON list under KEY_HISTORY and getHistory reads it back. Callers pass the current history into
 * saveHistory to merge it with the new pick.
 */
package com.fenlerex.thbao.book_train.presenter;

import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.book_train.bean.TrainCityItem;
import com.fenlerex.thbao.book_train.view.TrainCityMvpView;
import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.common.data.network.ApiHelper;
import com.fenlerex.thbao.config.AppConfig;
import com.fenlerex.thbao.modules.base.BasePresenter;
import com.fenlerex.thbao.utils.rx.SchedulerProvider;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * The train cities from the server (kept in the cache with their digest, so an unchanged list is
 * not sent again), the hot ones among them, and the picked-city history.
 */
public class TrainCityPresenter<V extends TrainCityMvpView> extends BasePresenter<V> {

    /**
     * HISTORY_SIZE caps the saved history, the new pick included.
     */
    private static final String KEY_HISTORY = "train_city_history";
    private static final int HISTORY_SIZE = 5;

    @Inject
    public TrainCityPresenter(DataManager dataManager, ApiHelper apiHelper, SchedulerProvider schedulerProvider,
                              CompositeDisposable compositeDisposable) {
        super(dataManager, apiHelper, schedulerProvider, compositeDisposable);
    }

    /** The picked cities, newest first. */
    public List<TrainCityItem> getHistory() {
        // When nothing was stored, gson yields null, which is turned into an empty list below.
        List<TrainCityItem> list = gson.fromJson(getDataManager().getAsString(KEY_HISTORY),
                new TypeToken<List<TrainCityItem>>() {
                }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /** Puts the picked city first (as a plain city) and keeps the newest few. */
    public void saveHistory(List<TrainCityItem> history, TrainCityItem picked) {
        List<TrainCityItem> list = new ArrayList<>();
        // Stores a fresh type-1 copy, so a picked location chip (types 2 to 5) is saved as a plain
        // city.
        list.add(new TrainCityItem(picked.getCityName(), 1));
        for (TrainCityItem item : history) {
            // Keeps only plain cities, skips names already present (equality is by name), and
            // stops at five; e.g. history [A, B, C, D, E] with pick C saves [C, A, B, D, E].
            if (item.getItemType() == 1 && !list.contains(item) && list.size() < HISTORY_SIZE) {
                list.add(item);
            }
        }
        getDataManager().saveString(KEY_HISTORY, gson.toJson(list));
    }

    public void getHotTrains() {
        loadCities(cities -> {
            List<TrainCityItem> hot = new ArrayList<>();
            for (JsonElement city : cities) {
                // Each city object must carry a boolean hot field for this read.
                if (city.getAsJsonObject().get("hot").getAsBoolean()) {
                    hot.add(item(city));
                }
            }
            getMvpView().getHotTrains(hot);
        });
    }

    public void getAllTrains() {
        loadCities(cities -> {
            List<TrainCityItem> all = new ArrayList<>();
            for (JsonElement city : cities) {
                all.add(item(city));
            }
            getMvpView().getAllTrains(all);
        });
    }

    private TrainCityItem item(JsonElement city) {
        return gson.fromJson(city, TrainCityItem.class);
    }

    /**
     * Runs then only on a reply with error 0, giving it either the fresh list or the cached one; a
     * nonzero error shows the server message, and a network failure reaches the empty handler, so
     * in both cases the view gets no list.
     */
    private void loadCities(Consumer<Iterable<JsonElement>> then) {
        String cached = App.getCacheHelper().getAsString("TrainAllCity");
        Map<String, Object> map = new HashMap<>();
        // Sends the stored digest only when a cached list exists; with nothing cached the digest
        // is blank, and the reply must then carry data, since there is nothing to fall back on.
        map.put("md5", cached.isEmpty() ? "" : App.getCacheHelper().getAsString("md5TrainAllCity"));
        httpPost(LOADING_NONE, AppConfig.URL_TRAIN_CITY_LIST, map, data -> {
            JsonObject reply = JsonParser.parseString(data).getAsJsonObject();
            if (reply.get("error").getAsInt() != 0) {
                getMvpView().showMessage(reply.get("message").getAsString());
                return;
            }
            String list = cached;
            // A reply with no data, or null data, keeps the cached list; a new list and its digest
            // are cached together so they stay in step.
            if (reply.has("data") && !reply.get("data").isJsonNull()) {
                list = reply.get("data").toString();
                App.getCacheHelper().put("TrainAllCity", list);
                App.getCacheHelper().put("md5TrainAllCity", reply.get("md5").getAsString());
            }
            then.accept(JsonParser.parseString(list).getAsJsonArray());
        }, throwable -> {
        });
    }
}
