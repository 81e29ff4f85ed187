// Stand-in for the permission library's Acp: asks the system for the permissions not yet held, through its own AcpActivity.
package com.mylhyl.acp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Acp {
    private final Context context;

    private Acp(Context context) {
        this.context = context;
    }

    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    /**
     * No rationale or denial dialog is shown here, unlike the library, whose options can explain a
     * refusal and offer the app's settings.
     */
    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = missing(context, options.permissions);
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        AcpActivity.asked = missing.toArray(new String[0]);
        AcpActivity.listener = listener;
        context.startActivity(new Intent(context, AcpActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    static List<String> missing(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) missing.add(permission);
        }
        return missing;
    }
}
