/*
 * Maps RxJava's Observer onto three subclass hooks: onSubscribe passes the Disposable to onStart,
 * onNext goes to onResult, and onError goes to handleError. When handleError returns false, a
 * default toast appears: a no-network message for InjectionException, otherwise a general
 * request-failure message. Completion is ignored.
 */
package com.zenredor.commonlibrary;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.zenredor.commonlibrary.factory.InjectionException;
import com.zenredor.commonlibrary.util.ToastUtils;

public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
        onStart(d);
    }

    @Override
    public void onNext(T value) {
        onResult(value);
    }

    @Override
    public void onError(Throwable e) {
        if (!handleError(e)) {
            if (e instanceof InjectionException) {
                ToastUtils.showToast("暂无网络，请检查网络连接...");
            } else {
                ToastUtils.showToast("请求异常");
            }
        }
    }

    @Override
    public void onComplete() {

    }

    public abstract void onStart(Disposable d);

    public abstract void onResult(T value);


    public abstract boolean handleError(Throwable e);
}
