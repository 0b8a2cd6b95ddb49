/*
 * Runs the login screen: it checks the typed account and password, posts them as a Basic
 * Authorization header to the authenticate endpoint, and on success stores the returned tokens.
 * Control then passes through the handler to the main thread, where the user's roles are fetched,
 * profile fields and the password are saved, and the screen for the first role's code opens. The
 * phone and pwd fields carry the typed credentials from login() into that later step. A shared
 * text watcher shows each clear icon only while its field holds non-blank text.
 */
package com.android.daqsoft.large.line.tube.login;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.common.LocationUtils;
import com.android.daqsoft.large.line.tube.common.URLConstants;
import com.android.daqsoft.large.line.tube.enforce.EnforceMainActivity;
import com.android.daqsoft.large.line.tube.guide.GuideMainActivity;
import com.android.daqsoft.large.line.tube.http.HttpApiService;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.android.daqsoft.large.line.tube.login.entity.TokenEntity;
import com.android.daqsoft.large.line.tube.login.entity.UserRoleEntity;
import com.android.daqsoft.large.line.tube.manager.MainActivity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.SurveyMainActivity;
import com.example.tomasyb.baselib.net.Api;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.rx.permission.RxPermissions;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.EncodeUtils;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.StatusBarCompat;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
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

/**
 * 登陆页面
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Trimmed account text written by login(); used there to build the credential string.
     */
    private String phone;
    /**
     * Trimmed password written by login(); getUserRoleInfo later saves it under "pwd", so login()
     * must set it first.
     */
    private String pwd;

    /**
     * These view fields are filled by LoginActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and set back to null by its unbind.
     */
    @BindView(R.id.login_et_user)
    EditText loginEtUser;
    @BindView(R.id.login_iv_user_close)
    ImageView loginIvUserClose;
    @BindView(R.id.login_et_pwd)
    EditText loginEtPwd;
    @BindView(R.id.login_iv_pwd_close)
    ImageView loginIvPwdClose;
    @BindView(R.id.login_iv_pwd_visible)
    ImageView loginIvPwdVisible;
    @BindView(R.id.login_btn_login)
    Button loginBtnLogin;

    @BindView(R.id.login_find_pwd)
    TextView loginFindPwd;
    @BindView(R.id.login_register)
    TextView loginRegister;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call has
        // to stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.b_main_white));
        setContentView(R.layout.activity_login);
        // Binding must come before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void requestPermissions() {
        // LocationUtils.init runs only when the emitted value is true; any other result is just
        // logged.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION
                , Manifest.permission.CAMERA, Manifest.permission.READ_CALENDAR,Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean){
                            LogUtils.e("获取权限成功");
                            LocationUtils.init();
                        }else{
                            LogUtils.e("获取权限失败");
                        }
                    }
                });
    }

    @OnClick({R.id.login_iv_user_close, R.id.login_iv_pwd_close, R.id.login_iv_pwd_visible, R.id.login_btn_login, R.id.login_find_pwd, R.id.login_iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_iv_user_close:
                loginEtUser.setText("");
                break;
            case R.id.login_iv_pwd_close:
                loginEtPwd.setText("");
                break;
            case R.id.login_iv_pwd_visible:
                // The caret position is saved here and restored at the end, so changing the input
                // type and transformation does not move it.
                int index = loginEtPwd.getSelectionStart();
                // This is an exact comparison of the whole input type, so only the value this
                // toggle sets matches. Any other type, such as the layout's starting one, takes
                // the show branch.
                if (loginEtPwd.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {//隐藏密码
                    loginEtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // dl_yj is the icon for hidden text; dl_yjk at the other branch is the icon
                    // for visible text.
                    loginIvPwdVisible.setImageResource(R.mipmap.dl_yj);
                    loginEtPwd.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                } else {//显示密码
                    loginEtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    loginEtPwd.setTransformationMethod
                            (HideReturnsTransformationMethod.getInstance());
                    loginIvPwdVisible.setImageResource(R.mipmap.dl_yjk);
                }
                loginEtPwd.setSelection(index);
                break;
            case R.id.login_btn_login:  //登录
                login();
                break;
            case R.id.login_iv_close: //关闭登陆页面
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Both fields share this watcher, and every change re-checks both of them. Text that is only
     * whitespace counts as empty after trim, so its clear icon stays hidden.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (ObjectUtils.isNotEmpty(loginEtUser.getText().toString().trim())) {
                loginIvUserClose.setVisibility(View.VISIBLE);
            } else {
                loginIvUserClose.setVisibility(View.GONE);
            }
            if (ObjectUtils.isNotEmpty(loginEtPwd.getText().toString().trim())) {
                loginIvPwdClose.setVisibility(View.VISIBLE);
            } else {
                loginIvPwdClose.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    public void initView() {
        // The watcher is attached before the saved account is filled in, so that setText triggers
        // it and shows the user clear icon.
        loginEtUser.addTextChangedListener(textWatcher);
        loginEtPwd.addTextChangedListener(textWatcher);
        // "account" is written by getUserRoleInfo after an earlier successful login. When it is
        // present, it is filled in and the caret is placed after its last character.
        if (ObjectUtils.isNotEmpty(SPUtils.getInstance().getString("account"))) {
            loginEtUser.setText(SPUtils.getInstance().getString("account"));
            loginEtUser.setSelection(SPUtils.getInstance().getString("account").length());
        }
    }


    // 网络请求接口  登陆
    public void login() {
        // Leading and trailing spaces are dropped from both credentials. A blank result shows a
        // toast and sends no request.
        phone = loginEtUser.getText().toString().trim();
        pwd = loginEtPwd.getText().toString().trim();
        if (ObjectUtils.isEmpty(phone)) {
            ToastUtils.showLongCenter("请输入正确的用户名");
            return;
        }
        if (ObjectUtils.isEmpty(pwd)) {
            ToastUtils.showLongCenter("请输入密码");
            return;
        }

        // The credentials travel only in the header. An empty JSON body is still attached because
        // OkHttp requires a body for POST.
        RequestBody requestBody = RequestBody.create(MediaType.parse
                        ("application/json; charset=utf-8")
                , "");
        // This is the Basic scheme: "account:password" in Base64. For example, "abc" and "123"
        // give "abc:123", which in standard Base64 is YWJjOjEyMw==.
        String str = phone + ":" + pwd;
        String token = EncodeUtils.base64Encode2String(str.getBytes());

        Request request = new Request.Builder()
                .url(URLConstants.BASE_URL + "/rest/authenticate")
                .addHeader("Authorization", "Basic " + token)
                .addHeader("Accept-Language", "zh-cn,zh;q=0.9")
                .post(requestBody)
                .build();

        // A new client is built for each login attempt.
        OkHttpClient okHttpClient = new OkHttpClient();

        // OkHttp runs these callbacks on a background thread. For that reason, success is handed
        // to the handler instead of starting the UI-bound role request from here.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure logs the error, shows a toast and closes the login screen.
                finish();
                LogUtils.e(e.toString());
                ToastUtils.showShortCenter("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // string() reads and closes the body, so it can be read only once here.
                    String result = response.body().string();
                    Gson gson = new Gson();
                    try {
                        JSONObject jo = new JSONObject(result);
                        // A code of 0 means success. If "code" or "message" is missing, the
                        // JSONException is caught below and only logged, and the user sees
                        // nothing.
                        if (jo.getInt("code") == 0) {
                            // The shared service in RetrofitHelper is replaced before the role
                            // request uses it.
                            RetrofitHelper.httpApiService = Api.getApiService(HttpApiService.class, URLConstants.BASE_URL, HttpApiService.REQUESTMAP);
                            TokenEntity tokenEntity = gson.fromJson(jo.getString("data"), TokenEntity.class);
                            // The token, its expiry and the refresh token are saved before the
                            // message is posted, so they are already stored when getUserRoleInfo
                            // runs.
                            SPUtils.getInstance().put("token", tokenEntity.getAccessToken().getToken());
                            SPUtils.getInstance().put("expireTime", tokenEntity.getAccessToken().getExp());
                            SPUtils.getInstance().put("refreshToken", tokenEntity.getRefreshToken().getToken());
                            handler.sendEmptyMessage(0);
                        } else if ("坏的凭证".equals(jo.getString("message")) || "Bad credentials".equals(jo.getString("message"))) {
                            ToastUtils.showShortCenter("用户名或密码错误");
                        } else {
                            ToastUtils.showShortCenter(jo.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.e(e.toString());
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtils.e(e.toString());
                }
            }
        });
    }


    /**
     * The handler is created with no Looper argument, so it belongs to the thread that builds the
     * activity. Only what == 0 is acted on, and it starts the role request on that thread.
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


    /**
     * A progress bar is shown while the request runs. The request is made on an IO thread and its
     * result is delivered on the main thread.
     */
    public void getUserRoleInfo() {
        RetrofitHelper.getApiService()
                .getUserRoleMenu()
                .compose(ProgressUtils.<UserRoleEntity>applyProgressBar(this, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<UserRoleEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<UserRoleEntity> response) {

                        // The code must be 0, and the data and roles must be present and
                        // non-empty. If not, nothing is saved and no screen opens.
                        if (response.getCode() == 0 && ObjectUtils.isNotEmpty(
                                response.getData()) && ObjectUtils.isNotEmpty(response
                                .getData().getRoles()) && response.getData().getRoles().size() > 0) {
                            // Only the first role decides the stored code and the next screen. Any
                            // other roles are ignored.
                            UserRoleEntity.RolesBean bean = response.getData().getRoles().get(0);
                            SPUtils.getInstance().put("code", bean.getCode());
                            UserRoleEntity.User user = response.getData().getUser();
                            // Appending "" turns a null value into the text "null". For example, a
                            // missing name is stored as "null".
                            SPUtils.getInstance().put("name", user.getName() + "");
                            SPUtils.getInstance().put("account", user.getAccount());
                            SPUtils.getInstance().put("id", user.getId() + "");
                            SPUtils.getInstance().put("gender", user.getGender());
                            SPUtils.getInstance().put("ossKey", response.getData().getOssKey());
                            SPUtils.getInstance().put("phone", user.getPhone() + "");
                            SPUtils.getInstance().put("pwd", pwd);
                            SPUtils.getInstance().put("position", user.getPosition());
                            SPUtils.getInstance().put("department", user.getDepartment());
                            SPUtils.getInstance().put("idNo", user.getIdNo());
                            SPUtils.getInstance().put("resourceCode", user.getResourceCode());
                            SPUtils.getInstance().put("baseUrl", URLConstants.BASE_URL);


                            // Each known role opens its own home screen, then sets result 1 and
                            // finishes. ROLE_GUIDE and ROLE_QNTRAVEL both open GuideMainActivity,
                            // told apart by mPageType 0 or 1.
                            if (bean.getCode().equals("ROLE_SUPERVISOR")) {
                                ActivityUtils.startActivity(MainActivity.class);
                                setResult(1);
                                finish();
                            } else if (bean.getCode().equals("ROLE_INVESTIGATOR")) {
                                ActivityUtils.startActivity(SurveyMainActivity.class);
                                setResult(1);
                                finish();
                            } else if (bean.getCode().equals("ROLE_ENFORCER")) {
                                ActivityUtils.startActivity(EnforceMainActivity.class);
                                setResult(1);
                                finish();
                            } else if (bean.getCode().equals("ROLE_GUIDE")) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("mPageType", 0);
                                ActivityUtils.startActivity(GuideMainActivity.class, bundle);
                                setResult(1);
                                finish();
                            }else if (bean.getCode().equals("ROLE_QNTRAVEL")) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("mPageType", 1);
                                ActivityUtils.startActivity(GuideMainActivity.class, bundle);
                                setResult(1);
                                finish();
                            } else {
                                // An unknown role clears the stored code and opens MainActivity.
                                // It neither sets a result nor finishes, so the login screen stays
                                // under it.
                                SPUtils.getInstance().put("code", "");
                                ActivityUtils.startActivity(MainActivity.class);
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // On failure a toast is shown and the login screen closes.
                        super.onFail(msg);
                        ToastUtils.showShortCenter("网络异常，请稍后重试");
                        finish();
                    }
                });
    }

}
