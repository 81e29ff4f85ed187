package com.zenredor.commonlibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenredor.commonlibrary.util.DisplayUtils;

/**
 * Covers the page with a spinner while it loads, a message with a retry button on an error, or an
 * empty message; showContent() uncovers it. It starts hidden and takes every touch while shown.
 */
public class LoadingLayout extends FrameLayout {
    private final ProgressBar progress;
    private final TextView message;
    private final Button retry;
    private final TextView back;

    public LoadingLayout(Context context) {
        super(context);
        // White and clickable, so the page below is hidden and gets no touches while this is
        // shown.
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        progress = new ProgressBar(context);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        retry = new Button(context);
        retry.setText("重新加载");
        box.addView(progress);
        box.addView(message);
        box.addView(retry);
        // The box is centred. The back button is added afterwards, so it draws above the box in
        // the top-start corner.
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        back = new TextView(context);
        back.setText("返回");
        int pad = DisplayUtils.dpToPx(getContext(), 16);
        back.setPadding(pad, pad, pad, pad);
        // Stays hidden until setOnBackListener is called.
        back.setVisibility(GONE);
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        // Starts hidden, so the page shows until one of the show methods is called.
        showContent();
    }

    public void showLoading() {
        // Empty text leaves no message under the spinner.
        show(true, "", false);
    }

    public void showLoadingMessage(String msg) {
        show(true, msg, false);
    }

    public void showError(String msg) {
        show(false, msg, true);
    }

    public void showEmpty(String msg) {
        show(false, msg, false);
    }

    /** What fragments call after every good response: the content stays showing. */
    public void showEmpty() {
        // Hides the overlay instead of showing a message. Use showEmpty(String) to show one.
        showContent();
    }

    public void showContent() {
        // Only the overlay is hidden. The spinner and message keep their state until the next show
        // call.
        setVisibility(GONE);
    }

    /** The retry button shows the spinner again, then calls the listener. */
    public void setOnRetryListener(final OnClickListener listener) {
        retry.setOnClickListener(v -> {
            // The spinner shows before the listener runs, so a slow reload stays covered. A null
            // listener throws on click.
            showLoading();
            listener.onClick(v);
        });
    }

    /** Shows a back button in the top corner that calls the listener. */
    public void setOnBackListener(OnClickListener listener) {
        back.setOnClickListener(listener);
        back.setVisibility(VISIBLE);
    }

    private void show(boolean loading, String text, boolean error) {
        progress.setVisibility(loading ? VISIBLE : GONE);
        message.setText(text);
        retry.setVisibility(error ? VISIBLE : GONE);
        // Every show call makes the overlay visible again, whatever hid it.
        setVisibility(VISIBLE);
    }
}
