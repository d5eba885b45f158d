package com.fenlerex.thbao.common.port;

import java.util.Date;
import java.util.List;

/**
 * The dates picked in a date popup: one day, or check-in then check-out.
 */
public interface SelectTimeListener {
    void onSelectTime(List<Date> dates);
}
