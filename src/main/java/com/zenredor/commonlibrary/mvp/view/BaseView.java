package com.zenredor.commonlibrary.mvp.view;

import android.view.View;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * What a screen shows while it talks to the server. BaseActivity and BaseFragment name some of
 * these differently; each implements the other's name too.
 */
public interface BaseView<T> {
    /**
     * Several methods here are two names for one action. A screen must implement every one of
     * them.
     */
    void showProgressMessage(String message);

    void showToast(String message);

    void showLoading();

    void showLoadingText(String message);

    void hideProgress();

    void hideLoading();

    void showNetError(View.OnClickListener listener);

    void showError(String message, View.OnClickListener listener);

    void showErrorMessage(String message, View.OnClickListener listener);

    void showThrowableError(Throwable e, View.OnClickListener listener);

    void showEmptyMessage(String message);

    void showEmpty();

    <Y> LifecycleTransformer<Y> bindLifecycle();

    /**
     * Receives a result of the type parameter T.
     */
    void onResult(T result);

    void onReload();
}
