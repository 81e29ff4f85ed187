package com.zenredor.commonlibrary.widget;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadingLayoutTest {

    @Test
    public void showsLoadingErrorWithRetryAndContent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingLayout loading = new LoadingLayout(activity);
        activity.setContentView(loading);
        ProgressBar spinner = find(loading, ProgressBar.class);
        Button retry = find(loading, Button.class);
        assertEquals(View.GONE, loading.getVisibility());

        loading.showLoading();
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals(View.GONE, retry.getVisibility());

        final int[] retries = new int[1];
        loading.showError("网络错误，请稍后重试～");
        loading.setOnRetryListener(v -> retries[0]++);
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(true, hasText(loading, "网络错误，请稍后重试～"));
        retry.performClick();
        assertEquals(1, retries[0]);
        assertEquals(View.VISIBLE, spinner.getVisibility());

        loading.showContent();
        assertEquals(View.GONE, loading.getVisibility());
        loading.showEmpty("暂无数据");
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(true, hasText(loading, "暂无数据"));
        loading.showEmpty();
        assertEquals(View.GONE, loading.getVisibility());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
