package com.fenlerex.thbao.business_trip.view;

import com.fenlerex.thbao.business_trip.bean.TripApplyResult;
import com.fenlerex.thbao.modules.base.MvpView;

/**
 * A view that operates on trip notes (urge, revoke, pass, reject).
 */
public interface TripNoteOperateMvpView extends MvpView {

    void dealOperateResult(TripApplyResult result, int type);
}
