/*
 * Drives RefreshLayout with slow drags and checks the order of listener callbacks and where the
 * content view ends up. A pull down starts a refresh, a pull up starts a load more, a short pull
 * is cancelled and a second pull during a refresh sends nothing. finishRefreshing or
 * finishLoadMore ends the cycle and puts the content back at translation 0 without any looper
 * idle. startRefresh gives the same callback sequence as a pull, and a disabled layout sends no
 * callback for a pull down.
 */
package com.zenredor.commonlibrary.widget;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.zenredor.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshListenerAdapter;
import com.zenredor.ticket.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RefreshLayoutTest {
    private RefreshLayout layout;
    private View content;
    /**
     * Each callback appends its name and a space, so the asserted strings show the exact order and
     * count of calls.
     */
    private final StringBuilder calls = new StringBuilder();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new RefreshLayout(activity);
        content = new View(activity);
        // The content child whose translation the tests read.
        layout.addView(content);
        layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                calls.append("refresh ");
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                calls.append("loadMore ");
            }

            @Override
            public void onRefreshStart() {
                calls.append("refreshStart ");
            }

            @Override
            public void onFinishRefresh() {
                calls.append("finishRefresh ");
            }

            @Override
            public void onRefreshEnd() {
                calls.append("refreshEnd ");
            }

            @Override
            public void onLoadMoreStart() {
                calls.append("loadMoreStart ");
            }

            @Override
            public void onFinishLoadMore() {
                calls.append("finishLoadMore ");
            }

            @Override
            public void onLoadMoreEnd() {
                calls.append("loadMoreEnd ");
            }

            @Override
            public void onRefreshCanceled() {
                calls.append("refreshCanceled ");
            }
        });
        activity.setContentView(layout);
        // Idled so the layout is measured before the first drag.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullDownRefreshesUntilFinished() {
        // A 300 px pull down, from y=100 to 400.
        TestSupport.drag(layout, 100, 400);
        assertEquals("refreshStart refresh ", calls.toString());
        // The content is pushed down while refreshing.
        assertEquals(true, content.getTranslationY() > 0);
        // A second pull while the refresh is running must add no callbacks.
        TestSupport.drag(layout, 100, 400);
        assertEquals("refreshStart refresh ", calls.toString());
        layout.finishRefreshing();
        assertEquals("refreshStart refresh finishRefresh refreshEnd ", calls.toString());
        // Back at 0 straight after finishRefreshing, with no looper idle in between.
        assertEquals(0f, content.getTranslationY(), 0f);
    }

    @Test
    public void pullUpLoadsMoreUntilFinished() {
        // A 300 px pull up, from y=400 to 100, pushes the content up.
        TestSupport.drag(layout, 400, 100);
        assertEquals("loadMoreStart loadMore ", calls.toString());
        assertEquals(true, content.getTranslationY() < 0);
        layout.finishLoadMore();
        assertEquals("loadMoreStart loadMore finishLoadMore loadMoreEnd ", calls.toString());
        assertEquals(0f, content.getTranslationY(), 0f);
    }

    @Test
    public void shortPullCancelsAndStartRefreshRefreshes() {
        // A 30 px pull is too short: the refresh starts, is cancelled and ends, with no onRefresh.
        TestSupport.drag(layout, 100, 130);
        assertEquals("refreshStart refreshCanceled refreshEnd ", calls.toString());
        // Cleared so the next check sees only the calls from startRefresh onward.
        calls.setLength(0);
        layout.startRefresh();
        layout.finishRefreshing();
        assertEquals("refreshStart refresh finishRefresh refreshEnd ", calls.toString());
    }

    @Test
    public void noRefreshWhenDisabled() {
        layout.setEnableRefresh(false);
        TestSupport.drag(layout, 100, 400);
        // No callback at all, not even refreshStart.
        assertEquals("", calls.toString());
    }
}
