/*
 * Base observer for requests that return a BaseResponse. Errors are logged through LogUtils before
 * onFail runs. A CompositeDisposable passed to the constructor receives the subscription, so its
 * owner can cancel it; without one the subscription is not tracked. onComplete does nothing, since
 * each response has already triggered onFinish.
 */
package com.example.tomasyb.baselib.net.common;

import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 请求回调：解析成功的回答都交给onSuccess（由调用方判断code），网络或解析错误交给onFail，
 * 之后调用onFinish关闭加载框
 */
public abstract class DefaultObserver<T> implements Observer<BaseResponse<T>> {
    private CompositeDisposable disposables;

    public DefaultObserver() {
    }

    /**
     * 请求加入disposables，界面销毁时随之取消
     */
    public DefaultObserver(CompositeDisposable disposables) {
        this.disposables = disposables;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (disposables != null) {
            disposables.add(d);
        }
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        // onFinish runs only after onSuccess returns, so the progress dialog stays up while the
        // subclass handles the answer.
        onSuccess(response);
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e(e.toString());
        onFail(e.getMessage());
        onFinish();
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(BaseResponse<T> response);

    public void onFail(String message) {
        // The message argument is not shown here; subclasses override this to use it.
        ToastUtils.showShortCenter("网络异常，请稍后重试");
    }

    public void onFinish() {
        ProgressUtils.dismissProgress();
    }
}
