/*
 * Checks LoadingLayout's states in an activity. It starts hidden and shows a visible spinner while
 * loading. On error it shows a message and a retry button whose listener fires and brings the
 * spinner back. It is hidden for content, visible with a message for showEmpty with text, and
 * hidden again by the no-argument showEmpty. The spinner and button are found by type in the view
 * tree rather than by id.
 */
package com.zenredor.commonlibrary.widget;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.zenredor.ticket.TestSupport.find;
import static com.zenredor.ticket.TestSupport.showing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadingLayoutTest {

    @Test
    public void showsLoadingErrorWithRetryAndContent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingLayout loading = new LoadingLayout(activity);
        activity.setContentView(loading);
        // The first ProgressBar and the first Button in tree order; the test relies on the layout
        // holding one of each.
        ProgressBar spinner = (ProgressBar) find(loading, ProgressBar.class::isInstance).get(0);
        Button retry = (Button) find(loading, Button.class::isInstance).get(0);
        assertEquals(View.GONE, loading.getVisibility());

        loading.showLoading();
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals(View.GONE, retry.getVisibility());

        final int[] retries = new int[1];
        loading.showError("网络错误，请稍后重试～");
        // A listener set after showError must still handle the click.
        loading.setOnRetryListener(v -> retries[0]++);
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertFalse(find(loading, showing("网络错误，请稍后重试～")).isEmpty());
        retry.performClick();
        assertEquals(1, retries[0]);
        // Retrying switches back to the loading spinner.
        assertEquals(View.VISIBLE, spinner.getVisibility());

        loading.showContent();
        assertEquals(View.GONE, loading.getVisibility());
        loading.showEmpty("暂无数据");
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertFalse(find(loading, showing("暂无数据")).isEmpty());
        // Without a message, showEmpty hides the layout instead.
        loading.showEmpty();
        assertEquals(View.GONE, loading.getVisibility());
    }
}
