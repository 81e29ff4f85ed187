/*
 * Dialog whose view tree is built in code as a vertical column: title, message, a frame for a
 * custom view and a row of two buttons. The setters return the dialog so calls can be chained. The
 * message and the custom view take turns in the same space, and setting either button makes the
 * row visible.
 */
package com.zenredor.commonlibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenredor.commonlibrary.util.DisplayUtils;

/**
 * A reusable dialog: title, message, an optional custom view and two buttons. A button closes the
 * dialog, then calls its listener when one is given.
 */
public class CommonDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final FrameLayout customFrame;
    private final LinearLayout buttons;
    private final Button negativeButton;
    private final Button positiveButton;

    public CommonDialog(Context context) {
        super(context);
        // Must come before setContentView, because a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in pixels, used for the outer padding and for the space above and below the
        // message.
        int pad = DisplayUtils.dpToPx(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        messageView = new TextView(context);
        messageView.setPadding(0, pad, 0, pad);
        customFrame = new FrameLayout(context);
        buttons = new LinearLayout(context);
        negativeButton = new Button(context);
        positiveButton = new Button(context);
        // Zero width with weight 1 splits the row evenly, with the negative button on the start
        // side and the positive one on the end side.
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(titleView);
        layout.addView(messageView);
        layout.addView(customFrame);
        layout.addView(buttons);
        setContentView(layout);
    }

    public CommonDialog setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    public CommonDialog setMessageText(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        // Clears any custom view so that the message shows alone.
        customFrame.removeAllViews();
        return this;
    }

    /** Shows the view in place of the message. */
    public CommonDialog setCustomView(View view) {
        customFrame.removeAllViews();
        customFrame.addView(view);
        // GONE rather than INVISIBLE, so the hidden message takes no room.
        messageView.setVisibility(View.GONE);
        return this;
    }

    public CommonDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(positiveButton, text, listener);
        return this;
    }

    public CommonDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(negativeButton, text, listener);
        return this;
    }

    /**
     * Can hide the row after buttons are set; a later setButton call shows it again.
     */
    public CommonDialog setButtonsVisible(boolean visible) {
        buttons.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    private void setButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        buttons.setVisibility(View.VISIBLE);
        // Each call replaces the button's earlier listener.
        button.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so the listener sees it closed,
            // and a null listener only closes it.
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }
}
