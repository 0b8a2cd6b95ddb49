/*
 * Tracks the activities that register themselves, in creation order with no duplicates, so they
 * can all be finished together. A single eager instance holds the list; BaseActivity adds itself
 * in onCreate and removes itself in onDestroy.
 */
package com.example.tomasyb.baselib.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈管理
 */
public class AppManager {
    /**
     * Created when the class loads, so getAppManager never returns null.
     */
    private static final AppManager instance = new AppManager();
    private final List<Activity> activityStack = new ArrayList<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // contains keeps one entry per activity even if add is called twice.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束所有已登记的Activity
     */
    public void finishAllActivity() {
        // Iterates a copy, so removals from the list while the loop runs can't disturb it.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once, without waiting for each onDestroy to remove its activity.
        activityStack.clear();
    }

    /**
     * 退出应用
     */
    public void AppExit(Context context, Boolean isBackground) {
        finishAllActivity();
    }
}
