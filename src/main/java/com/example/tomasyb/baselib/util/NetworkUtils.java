/*
 * Reads connectivity from the system ConnectivityManager's active network; a missing manager, no
 * active network or a network still connecting all give false.
 */
package com.example.tomasyb.baselib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.tomasyb.baselib.base.BaseApplication;

/**
 * 网络状态
 */
public class NetworkUtils {

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
