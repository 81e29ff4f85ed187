package com.zenredor.commonlibrary.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Customer service is a QQ chat (callers check that QQ is installed first). */
public class CustomerServiceUtils {
    /** The service's QQ number. */
    public static final String SERVICE_QQ = "10000";

    public static void startChat(Activity activity) {
        // The mqqwpa scheme opens a chat with SERVICE_QQ. Without QQ installed, startActivity
        // throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + SERVICE_QQ)));
    }
}
