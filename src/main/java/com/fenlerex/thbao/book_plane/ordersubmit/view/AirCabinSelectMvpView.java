package com.fenlerex.thbao.book_plane.ordersubmit.view;

import com.fenlerex.thbao.book_plane.ordersubmit.bean.ShoppingPrice;
import com.fenlerex.thbao.modules.base.MvpView;

/**
 * The cabin selection screen: the repricing answers of the go and back legs.
 */
public interface AirCabinSelectMvpView extends MvpView {

    void errorView();

    void getShoppingPrice(ShoppingPrice data);

    void getBackShoppingPrice(ShoppingPrice data);
}
