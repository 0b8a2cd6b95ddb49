/*
 * Launch screen that waits 1.5 seconds and then decides where the user goes. With no configured
 * server address it opens project-area selection. Offline with saved credentials, it routes by the
 * saved role code. Online, it re-authenticates with the saved account and password through OkHttp,
 * stores the returned tokens, then hops to the main thread through the handler to fetch the user's
 * role and profile with Retrofit. Those are saved in the SPUtils store before the role's home
 * screen opens. Every path ends in finish(), and a rejected or missing login goes to the login
 * screen.
 */
package com.android.daqsoft.large.line.tube.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.area.ChooseProjectAreaActivity;
import com.android.daqsoft.large.line.tube.common.URLConstants;
import com.android.daqsoft.large.line.tube.enforce.EnforceMainActivity;
import com.android.daqsoft.large.line.tube.guide.GuideMainActivity;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.android.daqsoft.large.line.tube.login.entity.TokenEntity;
import com.android.daqsoft.large.line.tube.login.entity.UserRoleEntity;
import com.android.daqsoft.large.line.tube.manager.MainActivity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.SurveyMainActivity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.EncodeUtils;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.NetworkUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    /**
     * Filled by login() from the stored account; pwd is written back to storage by
     * getUserRoleInfo() after a successful role lookup.
     */
    String phone = "";
    String pwd = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The Handler is created on the main thread, so the routing below runs there after a 1500
        // ms delay, keeping the splash layout on screen meanwhile.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Both the compiled base URL and the stored "baseUrl" must be non-empty; if either
                // is missing, the user must first pick a project area.
                if (ObjectUtils.isNotEmpty(URLConstants.BASE_URL) && ObjectUtils.isNotEmpty(SPUtils.getInstance().getString("baseUrl"))) {
                    if (NetworkUtils.isConnected()) {
                        login();
                    } else {
                        // Offline, a home screen can still open when credentials were saved
                        // earlier; the role code saved by the last successful role lookup picks
                        // which one.
                        if (ObjectUtils.isNotEmpty(SPUtils.getInstance().getString("account")) && ObjectUtils.isNotEmpty(SPUtils.getInstance().getString("pwd"))) {
                            if (SPUtils.getInstance().getString("code").equals("ROLE_SUPERVISOR")) {
                                ActivityUtils.startActivity(MainActivity.class);
                            } else if (SPUtils.getInstance().getString("code").equals("ROLE_INVESTIGATOR")) {
                                ActivityUtils.startActivity(SurveyMainActivity.class);
                            } else if (SPUtils.getInstance().getString("code").equals("ROLE_ENFORCER")) {
                                ActivityUtils.startActivity(EnforceMainActivity.class);
                            } else if (SPUtils.getInstance().getString("code").equals("ROLE_GUIDE")) {
                                ActivityUtils.startActivity(GuideMainActivity.class);
                            } else if (SPUtils.getInstance().getString("code").equals("ROLE_QNTRAVEL")) {
                                // Same activity as ROLE_GUIDE, told apart only by mPageType 1 in
                                // the extras.
                                Bundle bundle = new Bundle();
                                bundle.putInt("mPageType", 1);
                                ActivityUtils.startActivity(GuideMainActivity.class, bundle);
                            } else {
                                // An unrecognised role code is cleared and the user falls back to
                                // MainActivity, the screen used for ROLE_SUPERVISOR.
                                SPUtils.getInstance().put("code", "");
                                ActivityUtils.startActivity(MainActivity.class);
                            }
                            // Finishing removes the splash, so pressing back on the home screen
                            // does not return here.
                            finish();
                        } else {
                            // Offline with no saved credentials there is no screen to open, so a
                            // toast asks the user to check the network and the splash finishes.
                            ToastUtils.showShortCenter("网络不可用，请检查");
                            finish();
                        }
                    }
                } else {
                    ActivityUtils.startActivity(ChooseProjectAreaActivity.class);
                    finish();
                }
            }
        }, 1500);
    }


    /**
     * 登录接口
     */
    public void login() {
        phone = SPUtils.getInstance().getString("account");
        pwd = SPUtils.getInstance().getString("pwd");
        // A missing account or password skips the network call and sends the user straight to
        // LoginActivity.
        if (!ObjectUtils.isEmpty(phone) && !ObjectUtils.isEmpty(pwd)) {
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            // The request body is empty; the credentials travel only in the Authorization header.
            RequestBody body = RequestBody.create(JSON, "");
            // HTTP Basic credentials: account and password joined by a colon and Base64-encoded,
            // e.g. "a:b" becomes "YTpi".
            String str = phone + ":" + pwd;
            String token = EncodeUtils.base64Encode2String(str.getBytes());
            Request request = new Request.Builder().url(URLConstants.BASE_URL + "/rest/authenticate").addHeader("Authorization", "Basic " + token).post(body).build();
            // A new OkHttpClient for this call; enqueue runs the request off the main thread and
            // delivers both callbacks on an OkHttp background thread.
            OkHttpClient okHttpClient = new OkHttpClient();
            Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, IOException e) {
                    LogUtils.e(e.toString());
                    ToastUtils.showShortCenter("网络异常，请稍后重试");
                    finish();
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    try {
                        // The body can be read only once; everything below parses this string.
                        final String str = response.body().string();
                        Gson gson = new Gson();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(str);
                            // Code 0 means the server accepted the credentials and "data" holds
                            // the token pair.
                            if (jsonObject.getInt("code") == 0) {
                                final TokenEntity result = gson.fromJson(jsonObject.getString("data"), TokenEntity.class);
                                // Access token, its expiry and the refresh token are stored first,
                                // before the role lookup is started.
                                SPUtils.getInstance().put("token", result.getAccessToken().getToken());
                                SPUtils.getInstance().put("expireTime", result.getAccessToken().getExp());
                                SPUtils.getInstance().put("refreshToken", result.getRefreshToken().getToken());
                                // getUserRoleInfo() shows a progress bar on this activity, and
                                // message 0 makes the handler run it on the main thread instead of
                                // this OkHttp thread.
                                handler.sendEmptyMessage(0);
                            } else if ("坏的凭证".equals(jsonObject.getString("message")) || "Bad credentials".equals(jsonObject.getString("message"))) {
                                ToastUtils.showShortCenter("用户名或密码错误");
                                ActivityUtils.startActivity(SplashActivity.this, LoginActivity.class);
                                finish();
                            } else {
                                // Any other non-zero code shows the server's own message before
                                // returning to the login screen.
                                ToastUtils.showShortCenter(jsonObject.getString("message"));
                                ActivityUtils.startActivity(SplashActivity.this, LoginActivity.class);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtils.e(e.toString());
                            ToastUtils.showShortCenter("网络异常，请稍后重试");
                            finish();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        LogUtils.e(e.toString());
                        ToastUtils.showShortCenter("网络异常，请稍后重试");
                        finish();
                    }
                }
            });
        } else {
            ActivityUtils.startActivity(this, LoginActivity.class);
            finish();
        }
    }

    /**
     * 获取用户角色信息接口
     */
    public void getUserRoleInfo() {

        // Fetches the account's roles and profile: the progress bar wraps the request, the call
        // runs on the IO scheduler, and results arrive on the main thread, where activities are
        // started and the splash finishes.
        RetrofitHelper.getApiService().getUserRoleMenu()
                .compose(ProgressUtils.<BaseResponse<UserRoleEntity>>applyProgressBar(this, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<UserRoleEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<UserRoleEntity> result) {
                        // Success needs code 0 and a non-empty role list; only the first role is
                        // used for routing.
                        if (result.getCode() == 0 && ObjectUtils.isNotEmpty(result.getData()) && ObjectUtils.isNotEmpty(result.getData().getRoles()) && result.getData().getRoles().size() > 0) {//登录成功
                            UserRoleEntity.RolesBean bean = result.getData().getRoles().get(0);
                            SPUtils.getInstance().put("code", bean.getCode());
                            UserRoleEntity.User user = result.getData().getUser();
                            // Concatenating with "" stores the text "null" when the value is null,
                            // rather than passing null itself.
                            SPUtils.getInstance().put("name", "" + user.getName());
                            SPUtils.getInstance().put("account", user.getAccount());
                            SPUtils.getInstance().put("id", "" + user.getId());
                            SPUtils.getInstance().put("gender", user.getGender());
                            SPUtils.getInstance().put("ossKey", result.getData().getOssKey());
                            SPUtils.getInstance().put("phone", "" + user.getPhone());
                            // pwd comes from the field set in login(); saving it keeps the offline
                            // route in onCreate usable on the next launch.
                            SPUtils.getInstance().put("pwd", pwd);
                            SPUtils.getInstance().put("position", user.getPosition());
                            SPUtils.getInstance().put("department", user.getDepartment());
                            SPUtils.getInstance().put("idNo", user.getIdNo());
                            SPUtils.getInstance().put("resourceCode", user.getResourceCode());
                            if (bean.getCode().equals("ROLE_SUPERVISOR")) {
                                ActivityUtils.startActivity(MainActivity.class);
                            } else if (bean.getCode().equals("ROLE_INVESTIGATOR")) {
                                ActivityUtils.startActivity(SurveyMainActivity.class);
                            } else if (SPUtils.getInstance().getString("code").equals("ROLE_ENFORCER")) {
                                ActivityUtils.startActivity(EnforceMainActivity.class);
                            } else if (bean.getCode().equals("ROLE_GUIDE")) {
                                // Online routing passes mPageType 0 for guides and 1 for
                                // ROLE_QNTRAVEL into the same GuideMainActivity.
                                Bundle bundle = new Bundle();
                                bundle.putInt("mPageType", 0);
                                ActivityUtils.startActivity(GuideMainActivity.class, bundle);
                            } else if (bean.getCode().equals("ROLE_QNTRAVEL")) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("mPageType", 1);
                                ActivityUtils.startActivity(GuideMainActivity.class, bundle);
                            } else {
                                SPUtils.getInstance().put("code", "");
                                ActivityUtils.startActivity(MainActivity.class);
                            }
                            finish();
                        } else {
                            // no role for the account: log in again
                            ActivityUtils.startActivity(SplashActivity.this, LoginActivity.class);
                            finish();
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                        LogUtils.e(error);
                        ToastUtils.showShortCenter("网络异常，请稍后重试");
                        finish();
                    }
                });
    }

    /**
     * Created when the activity is constructed on the main thread, so its messages are handled
     * there; only what == 0 does anything, and it is sent only by a successful login response.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                getUserRoleInfo();
            }
        }
    };
}
