package com.fenlerex.thbao.common.port;

import com.fenlerex.thbao.book_train.bean.TrainCityItem;

/**
 * A train city (or location chip) was tapped.
 */
public interface TrainCityItemListener {

    void onClickItem(TrainCityItem item);
}
