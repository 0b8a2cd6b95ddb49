/*
 * Keeps one ProgressDialog for the whole app in a static field and touches it only on the main
 * thread. Calls from other threads repost themselves through a main-looper Handler and return.
 * Because there is one dialog, overlapping requests share it, and the first one to reach
 * DefaultObserver.onFinish closes it for all.
 */
package com.example.tomasyb.baselib.net.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 全局共用的一个加载框
 */
public class ProgressUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static ProgressDialog dialog;

    /**
     * 订阅时显示加载框，由DefaultObserver.onFinish关闭；返回原始类型以便两种写法的泛型参数都能编译
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer applyProgressBar(final Activity activity, final boolean show) {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        if (show) {
                            showProgress(activity);
                        }
                    }
                });
            }
        };
    }

    public static void showProgress(final Activity activity) {
        // Dialogs may only be created and shown on the main thread, so a call from elsewhere
        // repeats itself there and returns at once.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    showProgress(activity);
                }
            });
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A dialog already showing for the same activity is kept; one left from another activity
        // is closed and replaced.
        if (dialog != null && dialog.getOwnerActivity() == activity && dialog.isShowing()) {
            return;
        }
        dismissProgress();
        dialog = new ProgressDialog(activity);
        dialog.setOwnerActivity(activity);
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(false);
        try {
            dialog.show();
        } catch (RuntimeException e) {
            // show can throw when the activity's window is already gone; clearing the field keeps
            // that dialog from being dismissed later.
            dialog = null;
        }
    }

    public static void dismissProgress() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    dismissProgress();
                }
            });
            return;
        }
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
            }
            // Cleared even when dismiss threw, so the next showProgress starts from no dialog.
            dialog = null;
        }
    }
}
