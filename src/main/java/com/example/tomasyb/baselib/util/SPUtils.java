package com.example.tomasyb.baselib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.tomasyb.baselib.base.BaseApplication;

/**
 * SharedPreferences存取，未保存的键读出""
 */
public class SPUtils {
    private static final SPUtils instance = new SPUtils();

    public static SPUtils getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        return BaseApplication.getContext().getSharedPreferences("baselib_sp", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        Object value = sp().getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }
}
