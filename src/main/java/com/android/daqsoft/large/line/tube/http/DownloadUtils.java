/*
 * Downloads a URL on a new background thread and writes the response body to a file in the app's
 * DownloadFile directory. The request goes through the Retrofit API service. onStart runs on the
 * caller's thread before the thread starts. Progress, finish and failure are posted to the main
 * looper through one shared Handler. Progress is posted only when the whole-number percentage
 * changes. Any IOException or RuntimeException ends in onFailure, including a non-successful
 * response or a missing body.
 */
package com.android.daqsoft.large.line.tube.http;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.example.tomasyb.baselib.base.BaseApplication;
import com.example.tomasyb.baselib.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * 下载文件到应用存储的 DownloadFile 目录，回调都在主线程
 */
public class DownloadUtils {

    /**
     * The url is used both for the request and to pick the file name. listener must be non-null,
     * because onStart is called on it before any work begins.
     */
    public static void downloadFile(final String url, final DownloadListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response<ResponseBody> response = RetrofitHelper.getApiService().downloadFileWithDynamicUrlAsync(url).execute();
                    // Turning a bad status or an empty body into an IOException sends it to the
                    // same catch as stream errors, so the listener sees exactly one onFailure.
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // FileOutputStream truncates an existing file, so downloading the same name
                    // again replaces the earlier file.
                    final File file = new File(downloadDir(), fileName(url));
                    ResponseBody body = response.body();
                    long total = body.contentLength();
                    long done = 0;
                    // Starting at -1 guarantees the first chunk posts a progress value, even when
                    // that value is 0.
                    int lastProgress = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            // With total 1000 and done 250, this gives 25. The product is computed
                            // in long, so large files don't overflow int. When contentLength is -1
                            // (unknown) or 0, progress stays 0, so only a single onProgress(0) is
                            // posted.
                            final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                main.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onProgress(progress);
                                    }
                                });
                            }
                        }
                    }
                    // onFinish is posted only after try-with-resources has closed both streams, so
                    // the file is complete when the listener reads it.
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(file.getAbsolutePath());
                        }
                    });
                } catch (IOException | RuntimeException e) {
                    LogUtils.e("下载失败：" + url + "，" + e);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Prefers the app's external files directory. getExternalFilesDir returns null when external
     * storage is unavailable, and then internal storage is used. A failed mkdirs becomes an
     * IOException, which the caller reports as onFailure.
     */
    private static File downloadDir() throws IOException {
        Context context = BaseApplication.getContext();
        File root = context.getExternalFilesDir(null);
        File dir = new File(root != null ? root : context.getFilesDir(), "DownloadFile");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建目录 " + dir);
        }
        return dir;
    }

    private static String fileName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return name == null || name.isEmpty() ? "download_" + System.currentTimeMillis() : name;
    }

    /**
     * onStart is called on the thread that called downloadFile. The other three methods are called
     * on the main thread.
     */
    public interface DownloadListener {
        void onStart();

        /**
         * @param progress 已下载的百分比，大小未知时为 0
         */
        void onProgress(int progress);

        void onFinish(String path);

        void onFailure();
    }
}
