/*
 * Builds a titleless dialog in code: a row holding a spinner and then a text message, padded by
 * 16dp, which a touch outside does not dismiss. setMessage can replace the text at any time.
 */
package com.zenredor.commonlibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenredor.commonlibrary.util.DisplayUtils;

/** A small blocking dialog: a spinner and a message. */
public class ProgressDialog extends Dialog {
    private final TextView messageView;

    public ProgressDialog(Context context, String message) {
        super(context);
        // This call has to come before setContentView, because the platform rejects window
        // features once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int pad = DisplayUtils.dpToPx(context, 16);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        // Only the left side is padded, so the text sits one pad width to the right of the
        // spinner.
        messageView.setPadding(pad, 0, 0, 0);
        layout.addView(messageView);
        setContentView(layout);
        setMessage(message);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
