package com.android.daqsoft.large.line.tube.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

/**
 * 拍照：照片存到应用的图片目录，调用方在 onActivityResult 中用返回的 Uri 的 getPath() 取文件
 */
public class TakePhoto {

    /**
     * 允许把 file:// 的 Uri 交给相机等其他应用（Android 7.0 起默认禁止）
     */
    public static void initPhotoError() {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    /**
     * Throws IOException before any activity starts if the folder or the file cannot be made, so a
     * caller never gets back a Uri with no file behind it.
     */
    public static Uri takePhoto(Activity activity, int requestCode) throws IOException {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable; the fallback is a
        // Pictures folder under internal storage.
        if (dir == null) {
            dir = new File(activity.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建目录 " + dir);
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // createNewFile returns false when the name already exists, for example two calls within
        // the same millisecond, and that is reported as a failure.
        if (!file.createNewFile()) {
            throw new IOException("无法创建文件 " + file);
        }
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // 自带 ClipData，系统就不再把 file:// 转成媒体库的 content://
        intent.setClipData(ClipData.newRawUri("", uri));
        // Grants the camera app write access to the Uri carried in the intent's ClipData.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        return uri;
    }
}
