/*
 * Fetches one hotel order by its number and hands the parsed reply to the attached view.
 * getOrderDetail posts orderNo to the order detail URL behind the loading dialog and parses the
 * body as HotelOrderDetailResult. A reply with error 0 and data goes to showOrderDetail; any other
 * parsed reply goes to showMessage.
 */
package com.fenlerex.thbao.book_hotel.ordermanager.presenter;

import com.fenlerex.thbao.book_hotel.ordermanager.bean.HotelOrderDetailResult;
import com.fenlerex.thbao.book_hotel.ordermanager.view.HotelOrderDetailMvpView;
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
 * Loads one hotel order and its state.
 */
public class HotelOrderDetailPresenter<V extends HotelOrderDetailMvpView> extends BasePresenter<V> {

    @Inject
    public HotelOrderDetailPresenter(DataManager dataManager, ApiHelper apiHelper, SchedulerProvider schedulerProvider,
                                     CompositeDisposable compositeDisposable) {
        super(dataManager, apiHelper, schedulerProvider, compositeDisposable);
    }

    public void getOrderDetail(String orderNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        httpPost(LOADING_DIALOG, AppConfig.URL_HOTEL_ORDER_DETAIL, map, data -> {
            HotelOrderDetailResult result = gson.fromJson(data, HotelOrderDetailResult.class);
            // All three checks must pass, so error 0 without a data object still goes down the
            // message path.
            if (result != null && result.getError() == 0 && result.getData() != null) {
                getMvpView().showOrderDetail(result.getData());
            } else {
                // A reply that parses to null has no message to read, so the view is given null.
                getMvpView().showMessage(result == null ? null : result.getMessage());
            }
        }, throwable -> {
        });
    }
}
