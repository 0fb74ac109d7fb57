/*
 * Thin static wrappers that read and write strings, booleans and ints in one private
 * SharedPreferences file, reached through PublicApplication's application context. Every write
 * goes through apply, which updates the in-memory values at once and saves to disk in the
 * background.
 */
package com.talrimex.lugangtong.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类：全部数据存放在应用的同一个文件中
 */
public class PreferenceUtils {

    private static final String FILE_NAME = "lugangtong_prefs";

    /**
     * Fetched on each call, and works only after PublicApplication.onCreate has stored its
     * instance.
     */
    private static SharedPreferences getPreferences() {
        return PublicApplication.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    /**
     * 清空全部数据（登录失效时调用）
     */
    public static void clear() {
        // Removes every key in the file in a single edit.
        getPreferences().edit().clear().apply();
    }
}
