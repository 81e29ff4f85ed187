/*
 * Checks for and launches the QQ and Weixin apps by package name; TaobaoUtils reuses the package
 * check.
 */
package com.zenredor.commonlibrary.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class ShareUtils {
    private static final String QQ = "com.tencent.mobileqq";
    private static final String WEIXIN = "com.tencent.mm";

    public static boolean isQqInstalled(Context context) {
        return isInstalled(context, QQ);
    }

    public static boolean isWeixinInstalled(Context context) {
        return isInstalled(context, WEIXIN);
    }

    /**
     * Starts the launch intent that the package manager reports for the package; pair it with a
     * check from isQqInstalled.
     */
    public static void launchQq(Context context) {
        context.startActivity(context.getPackageManager().getLaunchIntentForPackage(QQ));
    }

    public static void launchWeixin(Context context) {
        context.startActivity(context.getPackageManager().getLaunchIntentForPackage(WEIXIN));
    }

    /**
     * Package-private so that TaobaoUtils can call it. A package-info lookup with no flags that
     * throws NameNotFoundException means the package is absent.
     */
    static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
