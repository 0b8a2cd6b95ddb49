/*
 * Reports whether one permission is already granted to the app by comparing the support-library
 * check with PERMISSION_GRANTED; it never asks the user.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 权限检查
 */
public class PermissionUtil {

    public static boolean hasSelfPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
