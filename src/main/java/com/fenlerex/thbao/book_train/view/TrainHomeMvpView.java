/*
 * One callback that gives the train search form the pre-sale days, together with the isOnCreate
 * flag the caller passed.
 */
package com.fenlerex.thbao.book_train.view;

import com.fenlerex.thbao.book_train.bean.TrainSaleDay;
import com.fenlerex.thbao.modules.base.MvpView;

/**
 * The train search form.
 */
public interface TrainHomeMvpView extends MvpView {

    void getSaleDayResult(TrainSaleDay saleDay, boolean isOnCreate);
}
