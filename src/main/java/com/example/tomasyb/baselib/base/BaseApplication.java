/*
 * Keeps the application in a static field set in onCreate, and keeps the activity most recently
 * set by BaseActivity. The getters return null until onCreate has run.
 */
package com.example.tomasyb.baselib.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * 基础Application，保存当前界面
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    /**
     * 当前显示的Activity
     */
    public Activity activity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any activity is created, so activities can rely on getInstance.
        instance = this;
    }

    /**
     * Returns null unless this class is the running Application.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}
