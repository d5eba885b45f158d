/*
 * Serializable holder for the signed-in user's id, token, name, mobile phone and email;
 * DataManager stores it as JSON under its own key, and Gson fills these fields directly when
 * reading it back.
 */
package com.fenlerex.thbao.common.data.db.entity;

import java.io.Serializable;

/**
 * The logged-in user.
 */
public class User implements Serializable {

    private String id;
    private String token;
    private String name;
    private String mobilePhone;
    private String email;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
