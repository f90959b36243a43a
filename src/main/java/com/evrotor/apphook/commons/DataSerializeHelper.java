/*
 * Keeps the sign-in state (access token, refresh token, expiry, last phone number) in one private
 * preferences file. It also keeps a gesture and a skip flag for each phone number. Getters return
 * "" or false when nothing is stored. Every write uses commit, so the value is on disk before the
 * call returns.
 */
package com.evrotor.apphook.commons;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the sign-in and the per-number gesture settings in the app's SharedPreferences.
 */
public class DataSerializeHelper {
    private static final String PREFS = "houselive";
    private static final String TOKEN = "access_token";
    private static final String REFRESH_TOKEN = "refresh_token";
    private static final String EXPIRED = "expired_in";
    private static final String PHONE = "last_phone";
    /**
     * Per-number keys are this prefix plus the phone, so each number keeps its own gesture and its
     * own skip flag.
     */
    private static final String GESTURE = "gesture_";
    private static final String SKIP_GESTURE = "skip_gesture_";

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getAccessToken(Context ctx) {
        return prefs(ctx).getString(TOKEN, "");
    }

    public static void storeToken(Context ctx, String token) {
        // commit writes synchronously on the calling thread and returns whether it succeeded; that
        // result is ignored here and in the other setters.
        prefs(ctx).edit().putString(TOKEN, token).commit();
    }

    public static void storeRefreshToken(Context ctx, String token) {
        prefs(ctx).edit().putString(REFRESH_TOKEN, token).commit();
    }

    public static void storeExpired(Context ctx, long expired) {
        prefs(ctx).edit().putLong(EXPIRED, expired).commit();
    }

    public static void storePhoneNumber(Context ctx, String phone) {
        prefs(ctx).edit().putString(PHONE, phone).commit();
    }

    public static String getLastPhonenumber(Context ctx) {
        return prefs(ctx).getString(PHONE, "");
    }

    public static String getLockGesture(Context ctx, String phone) {
        return prefs(ctx).getString(GESTURE + phone, "");
    }

    public static void setLockGesture(Context ctx, String gesture, String phone) {
        prefs(ctx).edit().putString(GESTURE + phone, gesture).commit();
    }

    public static void deleteLockGesture(Context ctx, String phone) {
        // Once the key is removed, getLockGesture returns "" again for that number.
        prefs(ctx).edit().remove(GESTURE + phone).commit();
    }

    public static boolean isSkipSetGestureLock(Context ctx, String phone) {
        return prefs(ctx).getBoolean(SKIP_GESTURE + phone, false);
    }

    public static void setSkipSetGestureLockState(Context ctx, boolean skip, String phone) {
        prefs(ctx).edit().putBoolean(SKIP_GESTURE + phone, skip).commit();
    }
}
