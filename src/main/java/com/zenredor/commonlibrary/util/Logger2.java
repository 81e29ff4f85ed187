/*
 * Thin wrapper over android.util.Log; the one-argument e logs under the fixed tag Logger2.
 */
package com.zenredor.commonlibrary.util;

import android.util.Log;

public class Logger2 {

    public static void e(String msg) {
        Log.e("Logger2", msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
