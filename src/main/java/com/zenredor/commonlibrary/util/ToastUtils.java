/*
 * Shows a short toast on the Application context, so AppContext.init must have run first.
 */
package com.zenredor.commonlibrary.util;

import android.widget.Toast;

import com.zenredor.commonlibrary.AppContext;

public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
