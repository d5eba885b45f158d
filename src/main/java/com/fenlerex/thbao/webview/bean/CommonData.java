/*
 * Small value holders that the native side places as data in its answers to the page. Each sets
 * its final fields once in the constructor and has no getters, so the fields can only be read
 * reflectively, by field name.
 */
package com.fenlerex.thbao.webview.bean;

import java.io.Serializable;

/**
 * The data of the answers to the page.
 */
public class CommonData {

    public static class PayResult implements Serializable {
        /**
         * True when the payment succeeded.
         */
        private final boolean result;

        public PayResult(boolean result) {
            this.result = result;
        }
    }

    public static class Contact implements Serializable {
        private final String name;
        private final String phone;

        public Contact(String name, String phone) {
            this.name = name;
            this.phone = phone;
        }
    }

    public static class Token implements Serializable {
        private final String token;

        public Token(String token) {
            this.token = token;
        }
    }

    public static class VersionCode implements Serializable {
        /**
         * The numeric version code and the display name of the installed app.
         */
        private final int versionCode;
        private final String versionName;

        public VersionCode(int versionCode, String versionName) {
            this.versionCode = versionCode;
            this.versionName = versionName;
        }
    }
}
