package com.fenlerex.thbao.book_train.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.book_train.bean.TrainSaleDay;
import com.fenlerex.thbao.book_train.bean.TrainSerachHistory;
import com.fenlerex.thbao.book_train.ui.TrainWebActivity;
import com.fenlerex.thbao.book_train.view.TrainHomeMvpView;
import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.common.data.network.ApiHelper;
import com.fenlerex.thbao.config.AppConfig;
import com.fenlerex.thbao.modules.base.BasePresenter;
import com.fenlerex.thbao.utils.DateUtil;
import com.fenlerex.thbao.utils.PreferenceUtils;
import com.fenlerex.thbao.utils.rx.SchedulerProvider;
import com.fenlerex.thbao.webview.bean.SerachTrain;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The train search form: its saved cities and date, the pre-sale period, and the search, which
 * opens the train page.
 */
public class TrainHomePresenter<V extends TrainHomeMvpView> extends BasePresenter<V> {

    @Inject
    public TrainHomePresenter(DataManager dataManager, ApiHelper apiHelper, SchedulerProvider schedulerProvider,
                              CompositeDisposable compositeDisposable) {
        super(dataManager, apiHelper, schedulerProvider, compositeDisposable);
    }

    /** The saved departure city, else the default one. */
    public String initGoCityItem(Activity activity) {
        String city = getDataManager().getAsString("train_cityfrom");
        return TextUtils.isEmpty(city) ? activity.getString(R.string.train_default_from) : city;
    }

    public String initToCityItem(Activity activity) {
        String city = getDataManager().getAsString("train_cityto");
        return TextUtils.isEmpty(city) ? activity.getString(R.string.train_default_to) : city;
    }

    /** The saved departure date, else today. */
    public Date getGoDate() {
        Object date = PreferenceUtils.readObject(App.getInstance(), "train_go_time");
        return date instanceof Date ? (Date) date : DateUtil.formatDateToZero(new Date());
    }

    /**
     * Asks the server for the pre-sale period and keeps it in the cache ("sale_day") for the other
     * train date pickers.
     */
    public void getSaleDay(boolean isOnCreate) {
        httpPost(LOADING_NONE, AppConfig.URL_TRAIN_SALE_DAY, new HashMap<>(), data -> {
            TrainSaleDay saleDay = gson.fromJson(data, TrainSaleDay.class);
            if (saleDay != null && saleDay.getError() == 0) {
                App.getCacheHelper().put("sale_day", saleDay);
                getMvpView().getSaleDayResult(saleDay, isOnCreate);
            } else {
                getMvpView().dismissLoadingView();
                getMvpView().showMessage(saleDay == null ? null : saleDay.getMessage());
            }
        }, throwable -> getMvpView().dismissLoadingView());
    }

    /**
     * Opens the train page with the search as its search condition.
     */
    public void searchTrain(Activity activity, String from, String to, String goTime, boolean onlyHSRail,
                            List<TrainSerachHistory> history, boolean isBusiness) {
        SerachTrain serachTrain = new SerachTrain();
        serachTrain.setStartCity(from);
        serachTrain.setEndCity(to);
        serachTrain.setDate(goTime);
        serachTrain.setOnlyHSRail(onlyHSRail);
        TrainWebActivity.loadUrl("train", activity, App.h5Host + AppConfig.URL_TRAINTICKET_SERACH
                + getApiHelper().getH5Params(), activity.getString(R.string.train_ticket), gson.toJson(serachTrain));
    }

    /** The trip-apply entry is for members who book on the company's credit. */
    public boolean showBusiApply() {
        return getDataManager().isLogin() && (getDataManager().isCreditMain() || getDataManager().isCreditMember());
    }
}
