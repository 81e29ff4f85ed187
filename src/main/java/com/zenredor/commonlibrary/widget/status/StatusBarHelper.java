/*
 * Sets the status bar colour, or makes the bar transparent with the page laid out beneath it.
 * Before Lollipop, both methods return at once. prepare first swaps the translucent-status flag
 * for the flag that draws system bar backgrounds, which setStatusBarColor needs in order to take
 * effect.
 */
package com.zenredor.commonlibrary.widget.status;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Status-bar colouring (Android 5.0 and later; older systems keep their bar). */
public class StatusBarHelper {

    /** Colours the status bar. */
    public static void setColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        prepare(activity).setStatusBarColor(color);
    }

    /** Lets the page draw under a transparent status bar; offsetView (if any) is padded below it. */
    public static void setTransparent(Activity activity, View offsetView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        Window window = prepare(activity);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // These layout flags let the content extend under the status bar while keeping any UI
        // flags that are already set.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (offsetView != null) {
            // Adds the bar height to the existing top padding, so each call pads the view further
            // down.
            offsetView.setPadding(offsetView.getPaddingLeft(), offsetView.getPaddingTop() + getStatusBarHeight(activity),
                    offsetView.getPaddingRight(), offsetView.getPaddingBottom());
        }
    }

    public static int getStatusBarHeight(Context context) {
        // Reads the platform's own dimension resource by name.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(id);
    }

    private static Window prepare(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        return window;
    }
}
