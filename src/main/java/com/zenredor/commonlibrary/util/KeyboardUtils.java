/*
 * Shows and hides the soft keyboard through the system InputMethodManager. Showing is aimed at a
 * given EditText, while hiding acts on whatever window the Activity currently has, so the two
 * methods share no state.
 */
package com.zenredor.commonlibrary.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    /**
     * 显示软键盘
     *
     * @param editText EditText
     */
    public static void showKeyboard(EditText editText, Context context) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggling flips the current state, so it only runs when showSoftInput did not show the
        // keyboard.
        if (!inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED)) {
            inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    //隐藏软键盘
    public static void hideKeyboard(Activity activity) {
        InputMethodManager manager = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager.isActive()) {
            // peekDecorView returns null instead of creating the decor view, so a window that has
            // not been set up is skipped rather than built just to hide a keyboard.
            View view = activity.getWindow().peekDecorView();
            // A view that is not attached has no window token, and hideSoftInputFromWindow needs
            // one.
            if (view != null && view.getWindowToken() != null) {
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
