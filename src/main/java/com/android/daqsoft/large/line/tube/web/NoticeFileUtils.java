package com.android.daqsoft.large.line.tube.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.android.daqsoft.large.line.tube.utils.TakePhoto;
import com.example.tomasyb.baselib.util.ToastUtils;

import java.io.File;

/**
 * 用手机上的应用打开下载的附件
 */
public class NoticeFileUtils {

    public static void openFileUtils(Activity activity, String path) {
        File file = new File(path);
        // Text after the last dot, lower-cased. Example: "doc/Report.PDF" gives "pdf". With no
        // dot, lastIndexOf gives -1 and the whole path is used.
        String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type != null ? type : "*/*");
        // NEW_TASK lets the chosen app open in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // file:// 的 Uri 交给其他应用
        TakePhoto.initPhotoError();
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShortCenter("没有可以打开该文件的应用");
        }
    }
}
