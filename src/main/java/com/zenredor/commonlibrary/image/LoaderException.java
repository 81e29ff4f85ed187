/*
 * Checked exception for image-loading problems, with an optional detail message.
 */
package com.zenredor.commonlibrary.image;

/**
 * 统一图片加载异常处理
 */
public class LoaderException extends Exception {
    public LoaderException() {
        super();
    }

    public LoaderException(String detailMessage) {
        super(detailMessage);
    }

}
