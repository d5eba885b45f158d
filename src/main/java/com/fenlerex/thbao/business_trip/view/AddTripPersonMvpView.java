package com.fenlerex.thbao.business_trip.view;

import com.fenlerex.thbao.business_trip.bean.CreditEmployeeList;
import com.fenlerex.thbao.modules.base.MvpView;

public interface AddTripPersonMvpView extends MvpView {

    /** A page of employees (onLoadMoreFailed reports a failed later page). */
    void onGetPersonList(CreditEmployeeList creditEmployeeList);
}
