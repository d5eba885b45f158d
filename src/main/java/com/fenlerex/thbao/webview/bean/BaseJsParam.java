package com.fenlerex.thbao.webview.bean;

import java.io.Serializable;

/**
 * An answer to the page (the argument of monitor_native_data): the action it answers, the page's
 * own fromAction when it gave one, and the data.
 */
public class BaseJsParam<T> implements Serializable {

    private String action;
    private String fromAction;
    private T data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getFromAction() {
        return fromAction;
    }

    public void setFromAction(String fromAction) {
        this.fromAction = fromAction;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
