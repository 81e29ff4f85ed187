package com.zenredor.commonlibrary.mvp.presenter;

/** A screen's presenter; the screen lets go of it when its view is destroyed. */
public interface BasePresenter {
    /**
     * Should release the view so the presenter keeps no destroyed screen.
     */
    void detachView();
}
