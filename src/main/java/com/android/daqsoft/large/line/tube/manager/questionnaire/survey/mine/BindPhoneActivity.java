/*
 * Lets the user prove access to the stored phone number before changing it. The number from shared
 * preferences is shown masked. A button asks the server for a verification code and, once the
 * request succeeds, counts down sixty seconds before it can be pressed again, with the handler and
 * codeNumber as shared state. A trimmed code of exactly six characters is checked by the server,
 * and on success SaveBindPhoneActivity opens with request code 1; if it returns result code 1 this
 * screen finishes too.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.http.HttpApi;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.HeadView;

public class BindPhoneActivity extends BaseActivity {


    @BindView(R.id.bind_phone_head)
    HeadView bindPhoneHead;
    @BindView(R.id.bind_phone_phone)
    TextView bindPhonePhone;
    @BindView(R.id.bind_phone_code)
    EditText bindPhoneCode;
    @BindView(R.id.bind_phone_code_avail)
    TextView bindPhoneCodeAvail;
    @BindView(R.id.bind_phone_next)
    TextView bindPhoneNext;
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
            // Each what-0 message posts one tick a second later, and a tick that still has seconds
            // left sends what 0 again, so the chain keeps itself going. Starting at 60, the label
            // reads 59s after one second and 0s after sixty; the next tick sees 0 and enables the
            // button with its original text.
            if (msg.what == 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (codeNumber <= 0) {
                            bindPhoneCodeAvail.setEnabled(true);
                            bindPhoneCodeAvail.setText("获取验证码");
                        } else {
                            codeNumber--;
                            bindPhoneCodeAvail.setText(codeNumber + "s");
                            handler.sendEmptyMessage(0);
                        }
                    }
                }, 1000);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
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

        bindPhoneHead.setTitle("修改绑定手机号码");
        // Masks the middle of the number: the first three characters, four asterisks, then
        // everything from index 7, so 12345678901 becomes 123****8901.
        if (ObjectUtils.isNotEmpty(SPUtils.getInstance().getString("phone"))) {
            bindPhonePhone.setText(SPUtils.getInstance().getString("phone").substring(0, 3) + "****" + SPUtils.getInstance().getString("phone").substring(7, SPUtils.getInstance().getString("phone").length()));
        }
    }

    @OnClick({R.id.bind_phone_code_avail,  R.id.bind_phone_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind_phone_code_avail:
                verificationCode();
                break;
            case R.id.bind_phone_next:
                next();
                break;
        }
    }

    /**
     * Uses the number saved in preferences, not the masked text on screen; an empty number or one
     * not exactly 11 characters long only produces a toast.
     */
    public void verificationCode() {
        String bindPhoneNumber = SPUtils.getInstance().getString("phone");
        // The button is disabled before the request; the countdown starts only in the success
        // callback, and a failure enables the button again.
        if (ObjectUtils.isNotEmpty(bindPhoneNumber) && bindPhoneNumber.length() == 11) {
            bindPhoneCodeAvail.setEnabled(false);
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
                    if (handler != null) {
                        bindPhoneCodeAvail.setEnabled(true);
                    }
                }
            });
        } else {
            ToastUtils.showShortCenter("请输入正确的手机号码");
        }
    }

    public void next() {
        String bindPhoneCodeNumber = bindPhoneCode.getText().toString().trim();
        // The stored phone number is sent with the code; on success the save screen opens with
        // request code 1, which onActivityResult checks.
        if (ObjectUtils.isNotEmpty(bindPhoneCodeNumber) && bindPhoneCodeNumber.length() == 6) {
            HttpApi.checkVerificationCode(SPUtils.getInstance().getString("phone"), bindPhoneCodeNumber, new HttpApi.DataBack() {
                @Override
                public void DataSuccessBack(String data) {
                    startActivityForResult(SaveBindPhoneActivity.class, 1);
                }
            });
        } else {
            ToastUtils.showShortCenter("请输入6位验证码");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other pair, such as backing out of the save screen, keeps this screen open so a code
        // can be entered again.
        if (requestCode == 1 && resultCode == 1) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages stops the countdown from touching views after destroy; the
        // queued tick goes too, as a runnable posted to the handler is a message with what 0.
        if (handler != null) {
            handler.removeMessages(0);
            // Network callbacks can arrive after destroy; they test this field for null before
            // touching the button.
            handler = null;
        }
    }
}
