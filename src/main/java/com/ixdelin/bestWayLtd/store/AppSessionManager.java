/*
 * Keeps the login flag, user id, name and category in one private preferences file.
 * createLoginSession writes them together, getUserDetails reads them back and logoutUser wipes the
 * file.
 */
package com.ixdelin.bestWayLtd.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * The member's session, kept in SharedPreferences from login until logout.
 */
public class AppSessionManager {

    private static final String PREF_NAME = "AppSession";
    private static final String IS_LOGGED_IN = "IsLoggedIn";
    private static final String KEY_USER_ID = "userid";
    private static final String KEY_USER_NAME = "UserName";
    private static final String KEY_USER_CATEGORY = "UserCategory";

    private final SharedPreferences pref;

    public AppSessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void createLoginSession(String userId, String userName, String userCategory) {
        // One editor writes all four values and one apply commits them, so later reads see them
        // together while the disk write runs in the background.
        pref.edit()
                .putBoolean(IS_LOGGED_IN, true)
                .putString(KEY_USER_ID, userId)
                .putString(KEY_USER_NAME, userName)
                .putString(KEY_USER_CATEGORY, userCategory)
                .apply();
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        // Keys are the preference keys, such as "userid"; a value never stored comes back as null.
        user.put(KEY_USER_ID, pref.getString(KEY_USER_ID, null));
        user.put(KEY_USER_NAME, pref.getString(KEY_USER_NAME, null));
        user.put(KEY_USER_CATEGORY, pref.getString(KEY_USER_CATEGORY, null));
        return user;
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGGED_IN, false);
    }

    public void logoutUser() {
        // clear drops every key in this file, so isLoggedIn then falls back to false.
        pref.edit().clear().apply();
    }
}
