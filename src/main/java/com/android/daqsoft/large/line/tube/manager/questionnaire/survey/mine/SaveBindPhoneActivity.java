/*
 * Screen for changing the account's bound phone number. One view requests a verification code and
 * runs a 60-second countdown on its own label; another submits the new number together with the
 * code. The code request uses the phone stored in SPUtils under "phone", while the change request
 * sends the typed number plus the stored "account". On success the stored phone is replaced,
 * result 1 is set and the screen closes. The countdown state lives in codeNumber and the handler,
 * which onDestroy clears.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.mine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.http.HttpApi;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.HeadView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SaveBindPhoneActivity extends BaseActivity {


  @BindView(R.id.save_bind_phone_head)
  HeadView saveBindPhoneHead;
  @BindView(R.id.save_bind_phone)
  EditText saveBindPhone;
  @BindView(R.id.save_bind_phone_code_content)
  EditText saveBindPhoneCodeContent;
  @BindView(R.id.save_bind_phone_code)
  TextView saveBindPhoneCode;
  @BindView(R.id.save_bind_phone_upload)
  TextView saveBindPhoneUpload;
  /**
   * Seconds left in the countdown. It is reset to 60 on each successful code request and
   * decremented once per handler tick until it reaches 0.
   */
  int codeNumber = 60;//验证码

  @Override
  public int getLayoutId() {
    return R.layout.activity_save_bind_phone;
  }

  @Override
  public void initPresenter() {

  }

  @Override
  public void initView() {
    saveBindPhoneHead.setTitle("修改绑定手机号");

  }

  @SuppressLint("HandlerLeak")
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(@NonNull Message msg) {
      super.handleMessage(msg);
      if (msg.what == 0) {
        // handler is null after onDestroy, so a message handled then schedules nothing.
        if (handler != null) {
          handler.postDelayed(new Runnable() {
            @Override
            public void run() {
              if (codeNumber <= 0) {
                saveBindPhoneCode.setText("获取验证码");
                saveBindPhoneCode.setEnabled(true);
              } else {
                codeNumber--;
                saveBindPhoneCode.setText(codeNumber + "s");
                handler.sendEmptyMessage(0);
              }
            }
          }, 1000);
        }
      }
    }
  };

  @OnClick({R.id.save_bind_phone_code, R.id.save_bind_phone_upload})
  public void onViewClicked(View view) {
    // Both clickable views route here; any other id falls through to the empty default.
    switch (view.getId()) {
      case R.id.save_bind_phone_code:

        verificationCode();

        break;
      case R.id.save_bind_phone_upload:

        modifyPhone();

        break;
      default:
    }
  }


  /**
   * 获取验证码
   */
  public void verificationCode() {
    // The code is requested for the phone already saved in preferences, not the number typed in
    // the field, and the 11-character check below applies to that stored value.
    String phone = SPUtils.getInstance().getString("phone");

    if (ObjectUtils.isNotEmpty(phone) && phone.length() == 11) {


      // Disabled while the request and countdown run; it is enabled again when the countdown
      // reaches zero or the request fails.
      saveBindPhoneCode.setEnabled(false);
      HttpApi.getVerificationCode(phone, new HttpApi.DataBack() {
        @Override
        public void DataSuccessBack(String str) {
          // Restarting from 60 means a request made after an earlier countdown begins a full
          // minute again.
          codeNumber = 60;

          if (handler != null) {
            handler.sendEmptyMessage(0);
          }
        }

        @Override
        public void DataFailBack() {
          // The code view is re-enabled only while the handler still exists, that is, before
          // onDestroy.
          if (handler != null) {
            saveBindPhoneCode.setEnabled(true);
          }
        }
      });
    } else {
      ToastUtils.showShortCenter("请输入正确的手机号码");
    }
  }

  /**
   * 修改绑定手机号
   */
  public void modifyPhone() {
    String phone = saveBindPhone.getText().toString().trim();
    String code = saveBindPhoneCodeContent.getText().toString().trim();

    // Both checks look only at length after trimming: the phone must be exactly 11 characters and
    // the code exactly 6. For example, a 10-character entry gets the phone-number toast.
    if (ObjectUtils.isNotEmpty(phone) && phone.length() == 11) {
      if (ObjectUtils.isNotEmpty(code) && code.length() == 6) {

        RetrofitHelper.getApiService().modifyPhone(code, phone,
            SPUtils.getInstance().getString("account"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DefaultObserver() {
              @Override
              public void onSuccess(BaseResponse response) {
                LogUtils.e(response.toString());
                // Code 0 means success; any other code shows the server's message and leaves the
                // screen open.
                if (response.getCode() == 0) {
                  ToastUtils.showShortCenter("修改绑定手机号成功");

                  // Storing the new number means later code requests are sent to it.
                  SPUtils.getInstance().put("phone", phone);
                  // Result code 1 lets the calling screen detect that the phone changed.
                  setResult(1);
                  finish();
                } else {
                  ToastUtils.showShortCenter(response.getMessage());
                }
              }
            });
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
    if (handler != null) {
      // stop the pending countdown so it doesn't run after the handler is cleared
      handler.removeCallbacksAndMessages(null);
      handler = null;
    }
  }
}
