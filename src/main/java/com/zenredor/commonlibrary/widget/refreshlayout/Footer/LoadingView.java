/*
 * A ProgressBar that starts out invisible, is shown by startLoading and is hidden again by
 * stopLoading.
 */
package com.zenredor.commonlibrary.widget.refreshlayout.Footer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A spinner that shows only between startLoading() and stopLoading(). */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // INVISIBLE rather than GONE keeps the spinner's size in the layout while it is hidden.
        setVisibility(INVISIBLE);
    }

    public void startLoading() {
        setVisibility(VISIBLE);
    }

    public void stopLoading() {
        setVisibility(INVISIBLE);
    }
}
