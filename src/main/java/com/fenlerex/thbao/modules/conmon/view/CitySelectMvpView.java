/*
 * Trip-city picker view: adds callbacks for the full city list and the hot international cities to
 * MvpView.
 */
package com.fenlerex.thbao.modules.conmon.view;

import com.fenlerex.thbao.modules.base.MvpView;
import com.fenlerex.thbao.modules.entity.city.CityItem;

import java.util.List;

public interface CitySelectMvpView extends MvpView {

    void getAllCityList(List<CityItem> itemList);

    /** The hot international cities. */
    void getInterHotCity(List<CityItem> list);
}
