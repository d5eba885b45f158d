/*
 * Common base of server replies, which presenters parse with Gson into subclasses that add a data
 * field. MyConsumer treats error 401 as an expired token.
 */
package com.fenlerex.thbao.modules.entity;

import java.io.Serializable;

/**
 * Every reply carries error (0 = success) and message.
 */
public class BaseResponse implements Serializable {

    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
