/*
 * Callbacks that hand the train city picker the full list of train cities and the separate list of
 * hot cities.
 */
package com.fenlerex.thbao.book_train.view;

import com.fenlerex.thbao.book_train.bean.TrainCityItem;
import com.fenlerex.thbao.modules.base.MvpView;

import java.util.List;

/**
 * The train city picker.
 */
public interface TrainCityMvpView extends MvpView {

    void getAllTrains(List<TrainCityItem> listAll);

    void getHotTrains(List<TrainCityItem> hotList);
}
