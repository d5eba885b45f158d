package com.fenlerex.thbao.business_trip.bean;

import com.fenlerex.thbao.modules.entity.BaseResponse;

/**
 * The reply of an operation on a trip note: the note as it is now.
 */
public class TripApplyResult extends BaseResponse {

    private TripBean data;

    public TripBean getData() {
        return data;
    }
}
