/*
 * Gson maps the server's WeChat prepay reply onto DataBean, whose public fields keep the reply's
 * key names.
 */
package com.fenlerex.thbao.modules.entity.result;

import com.fenlerex.thbao.modules.entity.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The signed WeChat prepay parameters for a payment.
 */
public class ResultWeChat extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String appid;
        public String partnerid;
        public String prepayid;
        /**
         * package is a Java keyword, so that key maps to packageValue.
         */
        @SerializedName("package")
        public String packageValue;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
