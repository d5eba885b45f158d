/*
 * Holds the trip list parsed from a server reply on top of BaseResponse's error code; getData may
 * return null.
 */
package com.fenlerex.thbao.modules.plan;

import com.fenlerex.thbao.modules.entity.BaseResponse;

import java.util.List;

/**
 * A page of the user's trips.
 */
public class PlanResult extends BaseResponse {

    private List<PlanBean> data;

    public List<PlanBean> getData() {
        return data;
    }

    public void setData(List<PlanBean> data) {
        this.data = data;
    }
}
