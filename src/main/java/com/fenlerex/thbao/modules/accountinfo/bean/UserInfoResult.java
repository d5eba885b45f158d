package com.fenlerex.thbao.modules.accountinfo.bean;

import com.fenlerex.thbao.business_trip.bean.TripLevel;
import com.fenlerex.thbao.modules.entity.BaseResponse;

/**
 * The member info of the logged-in user.
 */
public class UserInfoResult extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean hasTripRedPoint() {
        return data != null && data.tripRedPoint;
    }

    public int getModel() {
        return data == null ? 0 : data.model;
    }

    public static class DataBean implements java.io.Serializable {
        public String id;
        public String name;
        public String companyName;
        public String tripLevelName;
        /** 0 plain member; other values are the company's settlement model. */
        public int model;
        public boolean tripRedPoint;
        public boolean creditMain;
        public boolean creditMember;
        public boolean helpMember;
        public boolean setPayPwd;
        public TripLevel tripLevel;
        public boolean canOverProof;
        public boolean overProofApply;
        /** A business booking needs an approved trip application first. */
        public boolean mustApplyForBusi;
        /** "1": one-way business flights may be booked at public-business fares. */
        public String gpFlag;
    }

    public String getGpFlag() {
        return data == null ? null : data.gpFlag;
    }
}
