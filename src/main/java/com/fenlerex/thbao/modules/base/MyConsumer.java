package com.fenlerex.thbao.modules.base;

import com.fenlerex.thbao.common.event.EnumEventTag;
import com.fenlerex.thbao.common.event.EventManager;
import com.fenlerex.thbao.modules.entity.BaseResponse;

import io.reactivex.functions.Consumer;

/**
 * The common success hook: a reply whose token has expired logs the user out.
 */
public class MyConsumer<T> implements Consumer<T> {

    /** The error code of a reply to a request whose token is no longer valid. */
    public static final int TOKEN_INVALID = 401;

    @Override
    public void accept(T response) {
        if (response instanceof BaseResponse && ((BaseResponse) response).getError() == TOKEN_INVALID) {
            EventManager.post(EnumEventTag.UN_LOGIN.ordinal());
        }
    }
}
