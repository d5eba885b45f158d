/*
 * Keeps app state in one private SharedPreferences file: the token and plain strings as text, and
 * the user, member info and location as JSON through Gson. Each save uses apply, so the in-memory
 * value changes at once while the disk write finishes in the background. The member flags and trip
 * settings are read again from the stored member info on every call, so they follow the latest
 * saved info.
 */
package com.fenlerex.thbao.common.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.fenlerex.thbao.business_trip.bean.TripLevel;
import com.fenlerex.thbao.common.data.db.entity.User;
import com.fenlerex.thbao.modules.accountinfo.bean.UserInfoResult;
import com.google.gson.Gson;

/**
 * Stored state over SharedPreferences (objects as JSON): token, user, member info, location and
 * plain strings.
 */
public class DataManager {

    private static final String PREFS = "thbao_data";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER = "model_user";
    private static final String KEY_MEMBER_INFO = "model_member_info";
    private static final String KEY_LOCATION = "model_location";

    private final SharedPreferences prefs;
    /**
     * One Gson instance serves every model read and write.
     */
    private final Gson gson = new Gson();

    public DataManager(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getAsString(String key) {
        // An absent key reads as an empty string.
        return prefs.getString(key, "");
    }

    public void saveString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getToken() {
        return prefs.getString(KEY_TOKEN, "");
    }

    public void setToken(String token) {
        prefs.edit().putString(KEY_TOKEN, token).apply();
    }

    public boolean isLogin() {
        // No stored token, or an empty one, counts as logged out.
        return !TextUtils.isEmpty(getToken());
    }

    private <T> T readModel(String key, Class<T> type) {
        String json = prefs.getString(key, null);
        // Returns null when nothing is stored under the key; otherwise Gson rebuilds the object
        // from its JSON.
        return json == null ? null : gson.fromJson(json, type);
    }

    private void saveModel(String key, Object model) {
        // Saving null passes null to putString, which removes the key, so a later read returns
        // null.
        prefs.edit().putString(key, model == null ? null : gson.toJson(model)).apply();
    }

    public User getUser() {
        return readModel(KEY_USER, User.class);
    }

    public void saveUser(User user) {
        saveModel(KEY_USER, user);
    }

    public UserInfoResult getUserMemberInfo() {
        return readModel(KEY_MEMBER_INFO, UserInfoResult.class);
    }

    public void saveUserMemberInfo(UserInfoResult memberInfo) {
        saveModel(KEY_MEMBER_INFO, memberInfo);
    }

    public UserInfoResult.DataBean member() {
        UserInfoResult info = getUserMemberInfo();
        // With no stored info, or no data in it, a new DataBean stands in, so the flag getters
        // below read its defaults instead of throwing.
        return info == null || info.getData() == null ? new UserInfoResult.DataBean() : info.getData();
    }

    public boolean isCreditMain() {
        return member().creditMain;
    }

    public boolean isCreditMember() {
        return member().creditMember;
    }

    public boolean canHelpMember() {
        return member().helpMember;
    }

    public boolean isSetPayPwd() {
        return member().setPayPwd;
    }

    public BDLocation getBDLocation() {
        return readModel(KEY_LOCATION, BDLocation.class);
    }

    public void setLocation(BDLocation location) {
        saveModel(KEY_LOCATION, location);
    }

    /**
     * Removes the stored models: user, member info and location.
     */
    public void deleteAllModel() {
        // The token and any strings saved through saveString stay; clearAllPreference removes
        // everything in the file.
        prefs.edit().remove(KEY_USER).remove(KEY_MEMBER_INFO).remove(KEY_LOCATION).apply();
    }

    public void clearAllPreference() {
        prefs.edit().clear().apply();
    }

    /** The user's own trip level (from the stored member info), or null. */
    public TripLevel getTripLevel() {
        return member().tripLevel;
    }

    /** Whether the user may book options over the trip standard. */
    public boolean canOverProof() {
        return member().canOverProof;
    }

    /** Whether an over-standard booking needs an approved application. */
    public boolean overProofApply() {
        return member().overProofApply;
    }
}
