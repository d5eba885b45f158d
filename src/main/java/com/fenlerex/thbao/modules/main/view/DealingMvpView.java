/*
 * A trip-operation view that also receives one page of a TripListResult together with its page
 * number.
 */
package com.fenlerex.thbao.modules.main.view;

import com.fenlerex.thbao.business_trip.bean.TripListResult;
import com.fenlerex.thbao.business_trip.view.TripNoteOperateMvpView;

public interface DealingMvpView extends TripNoteOperateMvpView {

    void getTripList(TripListResult result, int page);
}
