package com.fenlerex.thbao.modules.login.bean;

import com.fenlerex.thbao.common.data.db.entity.User;
import com.fenlerex.thbao.modules.entity.BaseResponse;

/**
 * The reply to a login: the user with the session token.
 */
public class LoginResult extends BaseResponse {

    private User data;

    public User getData() {
        return data;
    }
}
