package com.fenlerex.thbao.common.port;

import com.fenlerex.thbao.modules.entity.city.CityItem;

/**
 * Receives the city the user taps in a city list.
 */
public interface CityItemListener {
    void onClickItem(CityItem cityItem);
}
