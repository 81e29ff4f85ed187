package com.zenredor.ticket.utils.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The new-version dialog: "立即更新" opens the APK address; a forced update cannot be dismissed.
 */
public class UpdateDialogs {

    public static void showUpdateDialog(final Activity activity, String content, final String apkUrl, final boolean force) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("发现新版本").setMessage(content)
                .setCancelable(!force).setPositiveButton("立即更新", null);
        // A forced update has no negative button and cannot be cancelled, so the update button is
        // the only way to act on it.
        if (!force) builder.setNegativeButton("以后再说", null);
        final AlertDialog dialog = builder.show();
        // Set after show so that a forced dialog stays open when the button is pressed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
            // A forced dialog stays open after the browser is launched, so it is still there when
            // the user comes back.
            if (!force) dialog.dismiss();
        });
    }
}
