/*
 * Keeps each value in the app's private SharedPreferences file record_store and writes every put
 * through apply; the getters that take no default answer 0, 0L or an empty string.
 */
package com.xmiles.tool.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * Stand-in for the maker's key-value store, which can't be had: the app's SharedPreferences.
 * put and save are one thing; a key read as another type than it holds answers the default.
 */
public final class RecordStore {

    private static SharedPreferences preferences() {
        return Utils.getApp().getSharedPreferences("record_store", Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    private static <T> T read(String key, T defaultValue) {
        Object value = preferences().getAll().get(key);
        return defaultValue.getClass().isInstance(value) ? (T) value : defaultValue;
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defaultValue) {
        return read(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static void saveInt(String key, int value) {
        putInt(key, value);
    }

    public static long getLong(String key) {
        return read(key, 0L);
    }

    public static void putLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public static void saveLong(String key, long value) {
        putLong(key, value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return read(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static void saveBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return read(key, defaultValue);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
