/*
 * Resets the account password with a verification code. The stored phone number is shown, a button
 * requests a code and then counts down sixty seconds, an eye icon toggles whether the password is
 * readable, and save sends the code, the new password, the stored account and the stored phone to
 * the server. The handler and codeNumber form the countdown; verificationCode starts it only after
 * a successful request, and onDestroy stops it. On a success response the saved password is
 * blanked, the login screen opens, and AppManager is asked to finish all activities, so the user
 * must sign in again.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.http.HttpApi;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.android.daqsoft.large.line.tube.login.LoginActivity;
import com.example.tomasyb.baselib.base.AppManager;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.HeadView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PwdSettingActivity extends BaseActivity {


    @BindView(R.id.pwd_setting_head)
    HeadView pwdSettingHead;
    @BindView(R.id.pwd_setting_phone)
    TextView pwdSettingPhone;
    @BindView(R.id.pwd_setting_code)
    EditText pwdSettingCode;
    @BindView(R.id.pwd_setting_avail)
    TextView pwdSettingAvail;
    @BindView(R.id.pwd_setting_pwd)
    EditText pwdSettingPwd;
    @BindView(R.id.pwd_setting_pwd_visible)
    ImageView pwdSettingPwdVisible;
    @BindView(R.id.pwd_setting_save)
    TextView pwdSettingSave;
    /**
     * Seconds left until the button may be pressed again; set to 60 by each successful request and
     * lowered by one per tick.
     */
    int codeNumber = 60;
    // Counts the resend button down once per second
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each what-0 message posts one tick a second later; while seconds remain, the tick
            // decrements, shows for example 59s, and sends what 0 again. Starting at 60, the
            // button is enabled with its original label about 61 seconds after the request
            // succeeded.
            if (msg.what == 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (codeNumber <= 0) {
                            pwdSettingAvail.setText("获取验证码");
                            pwdSettingAvail.setEnabled(true);
                        } else {
                            codeNumber--;

                            pwdSettingAvail.setText(codeNumber + "s");

                            handler.sendEmptyMessage(0);
                        }
                    }
                }, 1000);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_pwd_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        pwdSettingHead.setTitle("密码设置");
        // Shown unmasked; verificationCode and modifyPwd both validate the text of this view,
        // while modifyPwd sends the number from preferences.
        pwdSettingPhone.setText(SPUtils.getInstance().getString("phone"));

    }


    /**
     * The number is read back from the displayed text, so what the user sees is what gets checked
     * and sent for the code.
     */
    public void verificationCode() {
        final String bindPhoneNumber = pwdSettingPhone.getText().toString().trim();
        // Only an 11-character number is accepted; the button stays disabled until the countdown
        // after a sent code finishes, or until the send fails.
        if (ObjectUtils.isNotEmpty(bindPhoneNumber) && bindPhoneNumber.length() == 11) {
            pwdSettingAvail.setEnabled(false);
            HttpApi.getVerificationCode(bindPhoneNumber, new HttpApi.DataBack() {
                @Override
                public void DataSuccessBack(String data) {
                    codeNumber = 60;
                    // The handler is null once the screen is destroyed.
                    if (handler != null) {
                        handler.sendEmptyMessage(0);
                    }
                }

                @Override
                public void DataFailBack() {
                    // A failed request enables the button again at once, but only while the screen
                    // is still alive.
                    if (handler != null) {
                        pwdSettingAvail.setEnabled(true);
                    }
                }
            });
        } else {
            ToastUtils.showShortCenter("请输入正确的手机号码");
        }
    }


    @OnClick({R.id.pwd_setting_avail, R.id.pwd_setting_pwd_visible, R.id.pwd_setting_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pwd_setting_avail:
                verificationCode();
                break;
            case R.id.pwd_setting_pwd_visible:
                int index = pwdSettingPwd.getSelectionStart();  //获取光标所在位置
                // Only the bare visible-password variation, which the else branch sets, counts as
                // shown. Any other input type, including the one from the layout, takes the else
                // branch and reveals the text. setSelection(index) then puts the cursor back where
                // it was before the switch.
                if (pwdSettingPwd.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    pwdSettingPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    pwdSettingPwdVisible.setImageResource(R.mipmap.dl_yj);
                    pwdSettingPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    pwdSettingPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    pwdSettingPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pwdSettingPwdVisible.setImageResource(R.mipmap.dl_yjk);
                }
                pwdSettingPwd.setSelection(index);
                break;
            case R.id.pwd_setting_save:
                modifyPwd();
                break;
        }
    }

    /**
     * Checks phone, code, then password, and stops with a toast at the first failure. The phone
     * text must be 11 characters and the code 6. The trimmed password must be 6 to 12 characters
     * inclusive, so abc12 fails and abc123 passes.
     */
    public void modifyPwd() {
        String bindPhone = pwdSettingPhone.getText().toString().trim();
        String code = pwdSettingCode.getText().toString().trim();
        String bindPhonePwd = pwdSettingPwd.getText().toString().trim();
        if (ObjectUtils.isNotEmpty(bindPhone) && bindPhone.length() == 11) {
            if (ObjectUtils.isNotEmpty(code) && code.length() == 6) {
                if (ObjectUtils.isNotEmpty(bindPhonePwd) && bindPhonePwd.length() >= 6 && bindPhonePwd.length() <= 12) {
                    // The request runs on the io scheduler and its result is handled on the main
                    // thread, where the toasts and screen changes must happen.
                    RetrofitHelper.getApiService()
                            .modifyPwd(code, bindPhonePwd, SPUtils.getInstance().getString("account"), SPUtils.getInstance().getString("phone"))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DefaultObserver() {
                                @Override
                                public void onSuccess(BaseResponse response) {
                                    // Only response code 0 counts as success; any other code shows
                                    // the server's message and leaves the form filled for another
                                    // try.
                                    if (response.getCode() == 0) {
                                        ToastUtils.showShortCenter("新密码设置成功");
                                        // The stored password is blanked before the login screen
                                        // opens, so the old one is not kept after the change.
                                        SPUtils.getInstance().put("pwd","");
                                        ActivityUtils.startActivity(LoginActivity.class);
                                        AppManager.getAppManager().finishAllActivity();
                                        finish();
                                    } else {
                                        ToastUtils.showShortCenter(response.getMessage());
                                    }
                                }
                            });
                } else {
                    ToastUtils.showShortCenter("请输入6-12位新密码");
                }
            } else {
                ToastUtils.showShortCenter("请输入6位验证码");
            }
        } else {
            ToastUtils.showShortCenter("请输入正确的手机号码");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the what-0 messages ends the countdown; nulling the field is what the request
        // callbacks test before touching the button.
        if (handler != null) {
            handler.removeMessages(0);
            handler = null;
        }
    }
}
