/*
 * Uploads local files as one multipart request through the upload API service. The work is
 * subscribed on the IO scheduler and observed on the main thread. Both public entry points build a
 * list of paths and hand it to upload. A response counts as success only when code is 0 and the
 * data list is non-empty. On success the callback gets resultList and then the comma-joined
 * result. Every other outcome, including a thrown error, gives result("-1") alone.
 */
package com.android.daqsoft.large.line.tube.http;

import android.app.Activity;
import android.text.TextUtils;

import com.example.tomasyb.baselib.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传图片和录音到归属地的文件服务，回调在主线程：成功时给出上传后的地址（多个以逗号连接），失败时给出 "-1"
 */
public class FileUpload {

    /**
     * Each path becomes one part, in list order.
     */
    public static void uploadFile(Activity activity, List<String> paths, UploadFileBack back) {
        upload(paths, back);
    }

    /**
     * The single path is wrapped in an immutable one-element list, so it goes through the same
     * multipart path as images.
     */
    public static void uploadAudioFile(Activity activity, String path, UploadFileBack back) {
        upload(Collections.singletonList(path), back);
    }

    private static void upload(List<String> paths, final UploadFileBack back) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            // Every part uses the form field name "file" and a generic octet-stream type. The
            // server receives each file's own name as the part's file name.
            parts.add(MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file)));
        }
        RetrofitHelper.getUpApiService().upImg(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UpImgEntity>() {
                    @Override
                    public void accept(UpImgEntity entity) {
                        // For example, data ["a.jpg","b.jpg"] gives result "a.jpg,b.jpg". A null
                        // or empty data list with code 0 still counts as failure.
                        if (entity.getCode() == 0 && entity.getData() != null && !entity.getData().isEmpty()) {
                            // resultList is called before result, so callers that use both see the
                            // list first.
                            back.resultList(entity.getData());
                            back.result(TextUtils.join(",", entity.getData()));
                        } else {
                            LogUtils.e("上传失败：" + entity.getMessage());
                            back.result("-1");
                        }
                    }
                }, new Consumer<Throwable>() {
                    // resultList is not called on failure, only result("-1").
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.e("上传失败：" + throwable);
                        back.result("-1");
                    }
                });
    }

    /**
     * Both methods are called on the main thread. resultList is called only on success.
     */
    public interface UploadFileBack {
        /**
         * @param result 上传后的地址，多个以逗号连接；失败时为 "-1"
         */
        void result(String result);

        void resultList(List<String> result);
    }
}
