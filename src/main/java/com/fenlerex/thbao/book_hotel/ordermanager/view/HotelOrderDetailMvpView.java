/*
 * View contract for the hotel order screen: it receives the loaded order's data from the
 * presenter.
 */
package com.fenlerex.thbao.book_hotel.ordermanager.view;

import com.fenlerex.thbao.book_hotel.ordermanager.bean.HotelOrderDetailResult;
import com.fenlerex.thbao.modules.base.MvpView;

public interface HotelOrderDetailMvpView extends MvpView {

    void showOrderDetail(HotelOrderDetailResult.DataBean order);
}
