/*
 * Static helpers: requesting the runtime permissions the app needs, building an image-viewer
 * TransferConfig from a list of URLs, and mapping trip item type codes to display names.
 */
package com.android.daqsoft.large.line.tube.common;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.hitomi.tilibrary.transfer.TransferConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 公用方法：申请权限、查看大图的配置、行程项目类型名称
 */
public class CommUtils {
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
            Manifest.permission.READ_CALENDAR, Manifest.permission.RECORD_AUDIO};

    /**
     * 申请尚未授予的权限（存储、定位、相机、日历、录音）
     */
    public static void requestPermissions(Activity activity) {
        // Collects only the permissions not yet granted, so granted ones are not asked again. When
        // all are granted, no request is made.
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            // Request code 1. The outcome is delivered to the activity's
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), 1);
        }
    }

    /**
     * 查看大图的配置：只带图片地址，列表与缩略图 id 不参与；
     * 调用方再 setNowThumbnailIndex 并交给 Transferee 显示
     */
    public static TransferConfig ShowBigImg(List<String> list, RecyclerView recyclerView, int imageViewId) {
        return TransferConfig.build()
                .setSourceImageList(list)
                .create();
    }

    /**
     * 行程项目的类型编号对应的名称
     */
    public static String getType(String type) {
        // The null check is needed because a switch on a null String throws. Null and unknown
        // codes both fall back to "行程"; for example, "hotel" gives "酒店" and "bus" gives "行程".
        if (type == null) {
            return "行程";
        }
        switch (type) {
            case "sencery":
                return "景区";
            case "hotel":
                return "酒店";
            case "restaurant":
                return "餐厅";
            case "shopping":
                return "购物店";
            default:
                return "行程";
        }
    }
}
