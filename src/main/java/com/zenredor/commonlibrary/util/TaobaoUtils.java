package com.zenredor.commonlibrary.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class TaobaoUtils {

    public static boolean isTaobaoInstalled(Context context) {
        return ShareUtils.isInstalled(context, "com.taobao.taobao");
    }

    /** Opens a taobao: link (e.g. "taobao:" + a coupon url) in the Taobao app. */
    public static void openTaobao(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Bound to the Taobao package, so no other app handles the link. Without Taobao,
        // startActivity throws ActivityNotFoundException.
        intent.setPackage("com.taobao.taobao");
        context.startActivity(intent);
    }

    /** Opens an item page, e.g. "taobao://item.taobao.com/item.html?id=" + id. */
    public static void openTaobaoItem(Context context, String uri) {
        // Same as openTaobao. The caller builds the item URI.
        openTaobao(context, uri);
    }
}
