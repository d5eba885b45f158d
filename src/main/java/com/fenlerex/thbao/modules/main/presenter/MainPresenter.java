/*
 * Runs the home screen's background work; its requests post with no loading dialog and have empty
 * error handlers. Four city lists share cacheList, which sends the cached digest, replaces the
 * cached data and digest when the server returns new data, and hands on whatever is then cached;
 * only the inter-city list is parsed and passed to the view. The rest keep passengers and apply
 * cities, show the update or hot-patch dialog, clear the trip red dot and time the double back
 * press.
 */
package com.fenlerex.thbao.modules.main.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.common.data.network.ApiHelper;
import com.fenlerex.thbao.config.AppConfig;
import com.fenlerex.thbao.config.SharedConfig;
import com.fenlerex.thbao.modules.accountinfo.bean.UserInfoResult;
import com.fenlerex.thbao.modules.base.BasePresenter;
import com.fenlerex.thbao.modules.conmon.entity.ApplyCityResult;
import com.fenlerex.thbao.modules.entity.city.CityItem;
import com.fenlerex.thbao.modules.entity.result.ResultUpdateDate;
import com.fenlerex.thbao.modules.main.view.MainMvpView;
import com.fenlerex.thbao.utils.AppUtils;
import com.fenlerex.thbao.utils.PreferenceUtils;
import com.fenlerex.thbao.utils.rx.SchedulerProvider;
import com.fenlerex.thbao.widget.dialog.CommonDialog;
import com.fenlerex.thbao.widget.dialog.DialogUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.taobao.sophix.SophixManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The home screen's start-up work: update check, city lists, passengers, trips read, hot repair.
 */
public class MainPresenter<V extends MainMvpView> extends BasePresenter<V> {

    /** A second back press within this time exits. */
    public static final long EXIT_INTERVAL = 2000;
    /**
     * Zero means no back press has been seen yet.
     */
    private long lastBackTime;
    /**
     * Kept as a field so the dialog's click handlers can reach the dialog they belong to.
     */
    private CommonDialog updateDialog;

    @Inject
    public MainPresenter(DataManager dataManager, ApiHelper apiHelper, SchedulerProvider schedulerProvider,
                         CompositeDisposable compositeDisposable) {
        super(dataManager, apiHelper, schedulerProvider, compositeDisposable);
    }

    /**
     * Posts the list call with the digest of the cached list; the server sends data only when
     * its digest differs, and the new data and digest are cached. Hands on the data now cached.
     */
    private void cacheList(String url, String md5Key, String cacheKey, io.reactivex.functions.Consumer<String> done) {
        Map<String, Object> map = new HashMap<>();
        map.put("md5", App.cacheHelper.getAsString(md5Key));
        httpPost(LOADING_NONE, url, map, json -> {
            JsonObject reply = gson.fromJson(json, JsonObject.class);
            JsonElement data = reply.get("data");
            // The cache changes only on error 0 with non-null data; a reply without data leaves
            // the earlier list and digest in place.
            if (reply.get("error").getAsInt() == 0 && data != null && !data.isJsonNull()) {
                App.cacheHelper.put(cacheKey, data.toString());
                App.cacheHelper.put(md5Key, reply.get("md5").getAsString());
            }
            // This runs for every reply, so with an unchanged digest the earlier cached list is
            // still handed on; after a network error nothing is.
            done.accept(App.cacheHelper.getAsString(cacheKey));
        }, throwable -> {
        });
    }

    public void getInterCityList() {
        cacheList(AppConfig.URL_INTER_CITY_LIST, "md5AllInteCityData", "inter_city_list", data -> {
            // The TypeToken keeps the element type so Gson builds CityItem objects; a null cached
            // string gives a null list, which the check skips.
            List<CityItem> list = gson.fromJson(data, new TypeToken<List<CityItem>>() {
            }.getType());
            if (list != null) {
                getMvpView().getInterCityList(list);
            }
        });
    }

    public void getCityConfig() {
        // This list and the next two are only cached here; their done handlers do nothing.
        cacheList(AppConfig.URL_CITY_CONFIG, "md5AllCityData", "city_config", data -> {
        });
    }

    public void getTrainCityList() {
        cacheList(AppConfig.URL_TRAIN_CITY_LIST, "md5TrainAllCity", "train_city_list", data -> {
        });
    }

    public void getHotelCityList() {
        cacheList(AppConfig.URL_HOTEL_CITY_LIST, "md5HotelAllCity", "hotel_city_list", data -> {
        });
    }

    /**
     * Keeps the trip-apply cities as the preference object APPLY_CITY_LIST.
     */
    public void getApplyCityList() {
        httpPost(LOADING_NONE, AppConfig.URL_APPLY_CITY_LIST, new HashMap<>(), json -> {
            ApplyCityResult result = gson.fromJson(json, ApplyCityResult.class);
            if (result != null && result.getError() == 0) {
                PreferenceUtils.saveObject(App.getInstance(), "APPLY_CITY_LIST", result);
            }
        }, throwable -> {
        });
    }

    /**
     * Preloads the user's frequent passengers into the cache.
     */
    public void initPsgDatas() {
        // Without a login no request is made and the cache is left as it is.
        if (!getDataManager().isLogin()) {
            return;
        }
        httpPost(LOADING_NONE, AppConfig.URL_PASSENGER_LIST, new HashMap<>(), json -> {
            JsonObject reply = gson.fromJson(json, JsonObject.class);
            if (reply.get("error").getAsInt() == 0) {
                // The data element is cached as raw JSON text under often_passenger_list.
                App.cacheHelper.put("often_passenger_list", reply.get("data").toString());
            }
        }, throwable -> {
        });
    }

    /**
     * When a hot patch waits, offers to restart so that it takes effect.
     */
    public void hasHotRepair(Activity activity, View anchor) {
        if (!SophixManager.getInstance().hasPatchWaiting()) {
            return;
        }
        // anchor.post defers the dialog to the anchor's message queue; confirming calls
        // SharedConfig.killProcess.
        anchor.post(() -> DialogUtil.createDialog(activity, activity.getString(R.string.hot_repair_tip),
                v -> SharedConfig.killProcess(activity)));
    }

    /**
     * Asks the server for the newest version; a newer one opens the update dialog.
     */
    public void upDateApp(Activity activity) {
        Map<String, Object> map = new HashMap<>();
        map.put("versionCode", AppUtils.getVerCode(activity));
        map.put("platform", "android");
        httpPost(LOADING_NONE, AppConfig.URL_UPDATE_APP, map, json -> {
            ResultUpdateDate ruDate = gson.fromJson(json, ResultUpdateDate.class);
            // Only a strictly greater version goes on: with 12 installed, a reply of 12 returns
            // here and 13 opens the dialog.
            if (ruDate == null || ruDate.getError() != 0 || ruDate.getVersion() <= AppUtils.getVerCode(activity)) {
                return;
            }
            // The handlers read updateDialog when tapped, by which time it is assigned; confirming
            // hands the activity, dialog and reply to the view's startDownLoad.
            updateDialog = DialogUtil.createUpdateDialog(activity, ruDate.getComment(),
                    v -> getMvpView().startDownLoad(activity, updateDialog, ruDate), v -> updateDialog.dismiss());
            // A must update shows a single button and cannot be cancelled.
            if (ruDate.isMust()) {
                updateDialog.setSingleBtn(true);
                updateDialog.setCancelable(false);
            }
            updateDialog.setLeftText(activity.getString(R.string.next_update));
            updateDialog.show();
        }, throwable -> {
        });
    }

    public boolean isNoticeEnable(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Marks every trip read; the red dot stays off.
     */
    public void readAllTrip() {
        httpPost(LOADING_NONE, AppConfig.URL_READ_ALL_TRIP, new HashMap<>(), json -> {
            UserInfoResult info = getDataManager().getUserMemberInfo();
            // The reply is not read; any answer clears tripRedPoint in the stored member info,
            // when one is stored.
            if (info != null && info.getData() != null) {
                info.getData().tripRedPoint = false;
                getDataManager().saveUserMemberInfo(info);
            }
        }, throwable -> {
        });
    }

    /**
     * The first back press asks for a second one; a second within EXIT_INTERVAL exits.
     */
    public boolean AppExit() {
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime is not moved by clock changes. Example: a press at 10000 ms is stored
        // and returns false; one at 11500 is 1500 ms later and returns true; one at 12500 instead
        // would be 2500 ms later, be stored and prompt again.
        if (lastBackTime != 0 && now - lastBackTime < EXIT_INTERVAL) {
            return true;
        }
        lastBackTime = now;
        getMvpView().showMessage(R.string.press_again_to_exit);
        return false;
    }
}
