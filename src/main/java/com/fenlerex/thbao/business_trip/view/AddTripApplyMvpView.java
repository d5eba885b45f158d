package com.fenlerex.thbao.business_trip.view;

import com.fenlerex.thbao.modules.base.MvpView;

public interface AddTripApplyMvpView extends MvpView {

    /** The server stored the application as a new trip note. */
    void onApplySuccess();
}
