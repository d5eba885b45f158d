package com.fenlerex.thbao.modules.main.view;

import com.fenlerex.thbao.business_trip.bean.TripApplyResult;
import com.fenlerex.thbao.business_trip.bean.TripListResult;
import com.fenlerex.thbao.modules.base.MvpView;

public interface DealingMvpView extends MvpView {

    void getTripList(TripListResult result, int page);

    void dealOperateResult(TripApplyResult result, int type);
}
