package com.fenlerex.thbao.modules.entity.userinfo;

import com.fenlerex.thbao.modules.entity.BaseResponse;

/**
 * The reply to a one-tap login: the user's id and session token.
 */
public class ResultMemberInfo extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String token;

        public String getId() {
            return id;
        }

        public String getToken() {
            return token;
        }
    }
}
