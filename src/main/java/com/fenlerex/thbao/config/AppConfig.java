/*
 * Picks the backend host and lists the paths of pages and API calls relative to it. The chosen
 * environment number and any custom host live in their own SharedPreferences file. getHost reads
 * them on every call, while setHOST and setCustomHost write them with commit and then call
 * App.initHosts. isValidCustomHost is a separate check of the text a user types for a custom host.
 */
package com.fenlerex.thbao.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenlerex.thbao.application.App;

import java.util.regex.Pattern;

/**
 * Backend hosts and URLs. The host is one of three preset environments or a custom host, both
 * kept as settings.
 */
public class AppConfig {

    public static final String COMPANY_ID = "10001";
    public static final String PRIVATE_KEY = "fenlerex_thbao_app_key";

    /** The three preset environments: production, test and development. */
    private static final String[] HOSTS = {
            "https://api.thbao.com/", "https://test-api.thbao.com/", "http://dev-api.thbao.com/"};
    /**
     * This file is apart from DataManager's, so DataManager.clearAllPreference leaves the
     * environment choice in place.
     */
    private static final String PREFS = "app_config";
    private static final String KEY_HOST = "host_env";
    private static final String KEY_CUSTOM_HOST = "custom_host";
    /** 1-3: a preset; 0: the custom host. */
    private static final int CUSTOM = 0;

    /**
     * Four dot-separated numbers from 0 to 255 without leading zeros, so an octet written 01 or
     * 256 fails.
     */
    private static final Pattern IPV4 = Pattern.compile(
            "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
    /**
     * Dot-separated labels of 1 to 63 letters, digits or inner hyphens, ending in a letters-only
     * part of at least two letters; or exactly localhost.
     */
    private static final Pattern DOMAIN = Pattern.compile(
            "([a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,}|localhost");

    // Pages of the rule host
    public static final String URL_ABOUT_US = "about_us.html";
    public static final String URL_PRIVATE_POLICY = "private_policy.html";
    // H5 pages
    public static final String URL_TRAINTICKET_SERACH = "train/index.html";
    public static final String URL_TRAIN_ORDER_DETAIL = "train/order.html";

    // API
    public static final String URL_UPDATE_APP = "api/app/update";
    /**
     * API paths carry no scheme, so ApiHelper prefixes them with getHost().
     */
    public static final String URL_CITY_CONFIG = "api/city/config";
    public static final String URL_INTER_CITY_LIST = "api/city/inter";
    public static final String URL_TRAIN_CITY_LIST = "api/city/train";
    public static final String URL_HOTEL_CITY_LIST = "api/city/hotel";
    public static final String URL_APPLY_CITY_LIST = "api/city/apply";
    public static final String URL_READ_ALL_TRIP = "api/trip/readAll";
    public static final String URL_PASSENGER_LIST = "api/passenger/list";
    public static final String GET_ALL_PLAN = "api/plan/list";
    public static final String URL_ONE_KEY_LOGIN = "api/login/oneKey";
    public static final String URL_USERINFO = "api/member/info";
    public static final String URL_REGISTER_AGREEMENT = "register_agreement.html";
    public static final String URL_LOGIN = "api/login/account";
    public static final String URL_PHONE_LOGIN = "api/login/phone";
    public static final String URL_SEND_CODE = "api/login/sendCode";
    public static final String URL_CHECK_CODE = "api/login/checkCode";
    public static final String URL_RESET_PWD = "api/login/resetPwd";
    public static final String URL_HOTEL_ORDER_DETAIL = "api/hotel/order/detail";
    public static final String URL_TRAIN_PAY_AUTH_CODE = "api/trainpay/authCode";
    public static final String URL_TRAIN_PAY_BALANCE = "api/trainpay/balance";
    public static final String URL_TRAIN_PAY_CREDIT = "api/trainpay/credit";
    public static final String URL_TRAIN_PAY_WX_SIGN = "api/trainpay/wxSign";
    public static final String URL_TRAIN_PAY_ALI_SIGN = "api/trainpay/aliSign";
    public static final String URL_TRAIN_SALE_DAY = "api/train/saleDay";
    public static final String URL_TRIP_NOTE_ALL = "api/trip/note/all";
    public static final String URL_TRIP_NOTE_APPROVE = "api/trip/note/approve";
    public static final String URL_TRIP_NOTE_APPLY = "api/trip/note/apply";
    public static final String URL_TRIP_NOTE_OPERATE = "api/trip/note/operate";
    public static final String URL_TRIP_NOTE_DETAIL = "api/trip/note/detail";
    public static final String URL_PLANE_CITY_LIST = "api/trip/planeCity";
    public static final String URL_TRAIN_STATION_LIST = "api/trip/trainStation";
    public static final String URL_HOTEL_SEARCH = "api/hotel/search";
    public static final String URL_PLANE_SEARCH = "api/plane/search";
    public static final String URL_TRIP_APPLY = "api/trip/apply";
    public static final String URL_TRIP_PERSON_LIST = "api/trip/person/list";
    public static final String URL_TRIP_PERSON_SEARCH = "api/trip/person/search";
    public static final String URL_TRIP_CITY_SEARCH = "api/trip/city/search";
    public static final String URL_TRIP_INTER_HOT_CITY = "api/trip/city/interHot";
    public static final String URL_PLANE_SHOPPING_PRICE = "api/plane/shoppingPrice";
    public static final String URL_INSUR_SAVE = "api/insured/save";
    public static final String URL_INSUR_DELETE = "api/insured/delete";
    public static final String URL_WALLET_INFO = "api/wallet/info";
    public static final String URL_WALLET_WITHDRAW = "api/wallet/withdraw";
    public static final String URL_SMS_LIST = "api/sms/list";

    /**
     * Opens the file through the App instance on each call, so App must exist before any method
     * here runs.
     */
    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The current API host, ending with "/".
     */
    public static String getHost() {
        // With nothing saved, the environment is 1, the first preset.
        int env = prefs().getInt(KEY_HOST, 1);
        String custom = getSavedCustomHost();
        // The custom host is used only when environment 0 is saved and the custom text is not
        // empty.
        if (env == CUSTOM && !TextUtils.isEmpty(custom)) {
            return custom;
        }
        // The number is clamped into 1-3 and then turned into a zero-based index: 0 with no custom
        // host gives HOSTS[0], and 5 gives HOSTS[2].
        return HOSTS[Math.max(1, Math.min(env, HOSTS.length)) - 1];
    }

    /**
     * Picks preset 1, 2 or 3.
     */
    public static void setHOST(int preset) {
        // commit writes synchronously before initHosts runs; the number is stored as given and is
        // only clamped when getHost reads it.
        prefs().edit().putInt(KEY_HOST, preset).commit();
        App.getInstance().initHosts();
    }

    public static String getSavedCustomHost() {
        return prefs().getString(KEY_CUSTOM_HOST, "");
    }

    /**
     * An IPv4 address or a domain name, with an optional port and scheme.
     */
    public static boolean isValidCustomHost(String ipOrDomain) {
        if (TextUtils.isEmpty(ipOrDomain)) {
            return false;
        }
        String host = ipOrDomain.trim().replaceFirst("^https?://", "");
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        // The last colon splits off a port of 1 to 5 digits that must not exceed 65535;
        // "localhost:70000" fails here.
        int colon = host.lastIndexOf(':');
        if (colon >= 0) {
            String port = host.substring(colon + 1);
            if (!port.matches("\\d{1,5}") || Integer.parseInt(port) > 65535) {
                return false;
            }
            host = host.substring(0, colon);
        }
        // Each pattern must match the whole remaining text, so a path after the host fails.
        return IPV4.matcher(host).matches() || DOMAIN.matcher(host).matches();
    }

    /**
     * Saves the custom host and switches to it; returns the host now in use.
     */
    public static String setCustomHost(String ipOrDomain) {
        String host = ipOrDomain.trim();
        if (!host.startsWith("http://") && !host.startsWith("https://")) {
            host = "http://" + host;
        }
        if (!host.endsWith("/")) {
            host = host + "/";
        }
        // The host and environment 0 are written in one commit, so the new environment and its
        // host are saved together.
        prefs().edit().putString(KEY_CUSTOM_HOST, host).putInt(KEY_HOST, CUSTOM).commit();
        App.getInstance().initHosts();
        return host;
    }
}
