/*
 * Callback for image saves; the nested no-op class lets callers ignore the outcome.
 */
package com.zenredor.commonlibrary.image;

/**
 * 保存图片的回调接口
 */
public interface SaveCallback {
    void onSuccess();

    void onFailure();

    class EmptySaveCallback implements SaveCallback {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure() {
        }
    }

}
