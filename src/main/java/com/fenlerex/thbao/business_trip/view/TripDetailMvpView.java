/*
 * Callbacks for the trip note detail screen: the loaded note, a failed refresh, hotel search
 * results with a TripWay and its NoBuyInfo, a train sale-day result and the plane city list, plus
 * the note operations it inherits.
 */
package com.fenlerex.thbao.business_trip.view;

import com.fenlerex.thbao.book_hotel.orderquery.bean.HotelSearchResultBean;
import com.fenlerex.thbao.book_train.bean.TrainSaleDay;
import com.fenlerex.thbao.business_trip.bean.TripBean;
import com.fenlerex.thbao.business_trip.bean.TripWay;
import com.fenlerex.thbao.modules.entity.city.CityItem;

import java.util.List;

public interface TripDetailMvpView extends TripNoteOperateMvpView {

    void getHotelList(HotelSearchResultBean data, TripWay tripWay, TripWay.NoBuyInfo noBuyInfo);

    void getTripNoteDetail(TripBean tripBean);

    void refreshFailed();

    void getTrainSaleDayResult(TrainSaleDay data);

    void getPlaneCityData(List<CityItem> planeCityList);
}
