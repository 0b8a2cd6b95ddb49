/*
 * Checks runtime permissions for one activity. When any is missing, it asks the system for the
 * whole set with request code 1. It then checks again at once and emits that single Boolean.
 */
package com.example.tomasyb.baselib.rx.permission;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.FragmentActivity;

import io.reactivex.Observable;

/**
 * 权限申请；结果为调用时是否已全部授予（不等用户在弹窗中的选择）
 */
public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        if (!granted(permissions)) {
            ActivityCompat.requestPermissions(activity, permissions, 1);
        }
        return Observable.just(granted(permissions));
    }

    private boolean granted(String... permissions) {
        // All must be granted; an empty list counts as granted, so nothing is requested and true
        // is emitted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
