package com.fenlerex.thbao.common.port;

/**
 * Receives what happens in a city search list: a group or row tapped, and the result count.
 */
public interface SerachCityListener {
    void checkGroup(int groupPosition);

    void checkChild(int childPosition);

    void showResult(int size);
}
