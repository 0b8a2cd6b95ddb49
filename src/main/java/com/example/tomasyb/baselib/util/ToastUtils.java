/*
 * Shows toasts through the application context, short or long, centered or at the default
 * position.
 */
package com.example.tomasyb.baselib.util;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.example.tomasyb.baselib.base.BaseApplication;

/**
 * Toast，任何线程都可调用，在主线程显示
 */
public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShortCenter(CharSequence text) {
        show(text, Toast.LENGTH_SHORT, true);
    }

    public static void showLongCenter(CharSequence text) {
        show(text, Toast.LENGTH_LONG, true);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG, false);
    }

    private static void show(final CharSequence text, final int duration, final boolean center) {
        // Posted even when already on the main thread, so the toast appears only after the current
        // main-thread work returns.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(BaseApplication.getContext(), text, duration);
                if (center) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            }
        });
    }
}
