/*
 * Sends and checks SMS verification codes. Both calls go through request, which subscribes on IO
 * and observes on the main thread. Code 0 gives DataSuccessBack with the data as a string. Any
 * other code shows the server message, or the caller's fallback text when that is empty, and then
 * calls DataFailBack. Transport failures go through DefaultObserver's own onFail before
 * DataFailBack.
 */
package com.android.daqsoft.large.line.tube.http;

import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 短信验证码：发送和校验。成功（code 0）时回调DataSuccessBack，失败时提示服务端的说明或网络异常，并回调DataFailBack
 */
public class HttpApi {

    public static void getVerificationCode(String phone, DataBack dataBack) {
        // The fallback text is shown only when the server gives a non-zero code with an empty
        // message.
        request(RetrofitHelper.getApiService().verificationCode(phone), "验证码发送失败", dataBack);
    }

    public static void checkVerificationCode(String phone, String code, DataBack dataBack) {
        // The API method takes the code before the phone.
        request(RetrofitHelper.getApiService().checkVerificationCode(code, phone), "验证码错误", dataBack);
    }

    /**
     * The raw Observable<BaseResponse> is cast through Observable<?> to the generic type that
     * DefaultObserver<Object> expects. The cast is unchecked and converts nothing at runtime.
     */
    @SuppressWarnings("unchecked")
    private static void request(Observable<BaseResponse> observable, final String failText, final DataBack dataBack) {
        ((Observable<BaseResponse<Object>>) (Observable<?>) observable).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Object>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        if (response.getCode() == 0) {
                            // Data 123456 is passed as "123456". Null data is passed as "", so
                            // success callers never receive null.
                            dataBack.DataSuccessBack(response.getData() == null ? "" : String.valueOf(response.getData()));
                        } else {
                            ToastUtils.showShortCenter(ObjectUtils.isNotEmpty(response.getMessage()) ? response.getMessage() : failText);
                            dataBack.DataFailBack();
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        // super.onFail keeps the base observer's own handling of the message
                        // before the caller is told.
                        super.onFail(message);
                        dataBack.DataFailBack();
                    }
                });
    }

    public interface DataBack {
        void DataSuccessBack(String data);

        /**
         * The default does nothing, so callers may implement only the success method.
         */
        default void DataFailBack() {
        }
    }
}
