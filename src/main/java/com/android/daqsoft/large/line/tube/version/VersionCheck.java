/*
 * Asks the update service for the latest version of this package, passing the saved token and the
 * installed version code. If the reply has code 0 and a higher versionCode, it shows a prompt on
 * the UI thread. When the user confirms, it downloads the package and hands the file to the system
 * installer. Network failures, bad replies and replies with nothing newer only log or stay silent;
 * only a failed download or a missing installer shows a toast.
 */
package com.android.daqsoft.large.line.tube.version;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.android.daqsoft.large.line.tube.common.URLConstants;
import com.android.daqsoft.large.line.tube.common.WindowUtils;
import com.android.daqsoft.large.line.tube.http.DownloadUtils;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.android.daqsoft.large.line.tube.utils.TakePhoto;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 版本更新：向更新服务（URLConstants.VERSION_URL）询问，有更高版本时提示，确定后下载并安装。
 * 请求失败时不提示
 */
public class VersionCheck {

    public static void checkUpdate(final Activity activity) {
        // Read once, before the request, and captured by the callback for the comparison with the
        // server's number.
        final int versionCode = versionCode(activity);
        RetrofitHelper.getApiService().checkVersion(URLConstants.VERSION_URL, activity.getPackageName(), "checkVersion",
                SPUtils.getInstance().getString("token"), "android", "" + versionCode).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // An HTTP error or an empty body ends the check with nothing shown.
                    if (!response.isSuccessful() || response.body() == null) {
                        return;
                    }
                    // string() reads the body stream to the end, so the body can be parsed only
                    // once.
                    JSONObject result = new JSONObject(response.body().string());
                    // A missing "code" defaults to -1, so a reply without it is treated like a
                    // failure.
                    if (result.optInt("code", -1) != 0) {
                        return;
                    }
                    final JSONObject data = result.getJSONObject("data");
                    // getInt throws JSONException if versionCode is absent or not a number, which
                    // lands in the log branch below. Example: installed 12 and server 13 shows the
                    // prompt; server 12 does not.
                    if (data.getInt("versionCode") > versionCode) {
                        // The prompt builds a window, so it is posted to the activity's UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // optString gives an empty string for any missing field, so a
                                // reply without url still shows the prompt.
                                offer(activity, data.optString("versionName"), data.optString("content"), data.optString("url"));
                            }
                        });
                    }
                } catch (IOException | JSONException e) {
                    LogUtils.e("版本信息有误：" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtils.e("版本检查失败：" + t);
            }
        });
    }

    /**
     * Returns 0 if the package lookup fails, so then any server versionCode above 0 counts as
     * newer.
     */
    private static int versionCode(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private static void offer(final Activity activity, String versionName, String content, final String url) {
        // Skips the prompt if the activity closed while the request was in flight.
        if (activity.isFinishing()) {
            return;
        }
        WindowUtils.kindlyReminderWindow(activity, "发现新版本 " + versionName, content, new WindowUtils.WindowBack() {
            @Override
            public void windowBack(int res) {
                // Only result 0 from the reminder window starts the download; any other value
                // closes it with no action.
                if (res != 0) {
                    return;
                }
                ToastUtils.showShortCenter("正在下载新版本");
                DownloadUtils.downloadFile(url, new DownloadUtils.DownloadListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onFinish(String path) {
                        // path is the downloaded file's location as DownloadUtils reports it.
                        install(activity, path);
                    }

                    @Override
                    public void onFailure() {
                        ToastUtils.showShortCenter("新版本下载失败，请稍后重试");
                    }
                });
            }
        });
    }

    private static void install(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        // NEW_TASK lets the installer start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // file:// 的 Uri 交给安装程序
        TakePhoto.initPhotoError();
        // Without an app that handles the package type, startActivity throws
        // ActivityNotFoundException, which becomes a toast instead of a crash.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShortCenter("无法安装新版本");
        }
    }
}
