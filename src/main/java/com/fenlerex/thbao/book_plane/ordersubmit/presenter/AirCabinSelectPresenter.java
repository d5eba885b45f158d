package com.fenlerex.thbao.book_plane.ordersubmit.presenter;

import com.fenlerex.thbao.book_plane.ordersubmit.bean.FilterBean;
import com.fenlerex.thbao.book_plane.ordersubmit.bean.FlightBean;
import com.fenlerex.thbao.book_plane.ordersubmit.bean.FlightEntity;
import com.fenlerex.thbao.book_plane.ordersubmit.bean.SeatEntity;
import com.fenlerex.thbao.book_plane.ordersubmit.bean.ShoppingPrice;
import com.fenlerex.thbao.book_plane.ordersubmit.view.AirCabinSelectMvpView;
import com.fenlerex.thbao.business_trip.bean.TripLevel;
import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.common.data.network.ApiHelper;
import com.fenlerex.thbao.config.AppConfig;
import com.fenlerex.thbao.modules.accountinfo.bean.UserInfoResult;
import com.fenlerex.thbao.modules.base.BasePresenter;
import com.fenlerex.thbao.utils.rx.SchedulerProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Cabin selection: builds the options of a flight, applies the user's rules, and reprices a
 * chosen leg on the server.
 */
public class AirCabinSelectPresenter<V extends AirCabinSelectMvpView> extends BasePresenter<V> {

    @Inject
    public AirCabinSelectPresenter(DataManager dataManager, ApiHelper apiHelper, SchedulerProvider schedulerProvider,
                                   CompositeDisposable compositeDisposable) {
        super(dataManager, apiHelper, schedulerProvider, compositeDisposable);
    }

    /**
     * Whether the user's own trip level may book the product ("0" plane, "1" train, "2" hotel,
     * "5" car); without a level or a product list nothing is ruled out.
     */
    public boolean canBook(String product) {
        TripLevel level = getDataManager().getTripLevel();
        return level == null || level.getCanRsrvServer() == null || level.getCanRsrvServer().contains(product);
    }

    /** One option per cabin of the flight, in the flight's order. */
    public List<FilterBean> getCabinList(FlightBean flightBean) {
        List<FilterBean> list = new ArrayList<>();
        for (SeatEntity seat : flightBean.getSeatList()) {
            FilterBean bean = new FilterBean();
            bean.setFlightEntity(flightBean.getFlightEntity());
            bean.setSeatEntity(seat);
            bean.setLowSeatEnttiy(flightBean.getLowSeatEnttiy());
            list.add(bean);
        }
        return list;
    }

    /** The cabins of a pair whose rules are shown, go first. */
    public List<SeatEntity> getCabinList(SeatEntity go, SeatEntity back) {
        return new ArrayList<>(Arrays.asList(go, back));
    }

    /**
     * When changing a ticket, cabins with a lower discount than the ticket's own (discount > 0)
     * cannot be changed to.
     */
    public void initChangeList(boolean isChange, List<FilterBean> list, double discount) {
        if (!isChange || discount <= 0) {
            return;
        }
        for (FilterBean bean : list) {
            if (bean.getSeatEntity().getDiscount() < discount) {
                bean.getSeatEntity().setCanUse(0);
                bean.getSeatEntity().setPublicCanUse(0);
            }
        }
    }

    public TripLevel getMyTripLevel() {
        return getDataManager().getTripLevel();
    }

    /** Whether the user's company requires an approved trip application before a business booking. */
    public boolean mustApplyForBusi() {
        UserInfoResult info = getDataManager().getUserMemberInfo();
        return info != null && info.getData() != null && info.getData().mustApplyForBusi;
    }

    public void getShoppingPrice(FilterBean item) {
        shoppingPrice(item, false);
    }

    public void getBackShoppingPrice(FilterBean item) {
        shoppingPrice(item, true);
    }

    private void shoppingPrice(FilterBean item, boolean back) {
        FlightEntity flight = item.getFlightEntity();
        SeatEntity seat = item.getSeatEntity();
        Map<String, Object> map = new HashMap<>();
        map.put("airlineCode", flight.getAirlineCode());
        map.put("flightNo", flight.getFlightNo());
        map.put("date", flight.getDate());
        map.put("orgCityCode", flight.getOrgCityCode());
        map.put("arrCityCode", flight.getArrCityCode());
        map.put("seatCode", seat.getSeatCode());
        map.put("parPrice", seat.getParPrice());
        httpPost(LOADING_DIALOG, AppConfig.URL_PLANE_SHOPPING_PRICE, map, data -> {
            ShoppingPrice result = gson.fromJson(data, ShoppingPrice.class);
            if (result != null && result.getError() == 0) {
                if (back) {
                    getMvpView().getBackShoppingPrice(result);
                } else {
                    getMvpView().getShoppingPrice(result);
                }
            } else {
                getMvpView().onResult(result);
                getMvpView().errorView();
            }
        }, throwable -> getMvpView().errorView());
    }
}
