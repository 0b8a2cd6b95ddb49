/*
 * Starts activities from the screen BaseApplication last recorded, or from the application context
 * when none is recorded or it is finishing. The third overload starts from the given activity
 * directly and takes no extras.
 */
package com.example.tomasyb.baselib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.example.tomasyb.baselib.base.BaseApplication;

/**
 * 启动Activity，Bundle作为Intent的extras
 */
public class ActivityUtils {

    public static void startActivity(Class<? extends Activity> cls) {
        startActivity(cls, null);
    }

    public static void startActivity(Class<? extends Activity> cls, Bundle extras) {
        Activity top = BaseApplication.getInstance().activity;
        Context context = top != null && !top.isFinishing() ? top : BaseApplication.getContext();
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            // The platform refuses to start an activity from a non-Activity context unless the new
            // task flag is set.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Activity activity, Class<? extends Activity> cls) {
        activity.startActivity(new Intent(activity, cls));
    }
}
