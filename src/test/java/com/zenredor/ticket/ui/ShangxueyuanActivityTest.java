/*
 * Checks the title and five rows of the screen, then that a pull starts the refresh spinner and
 * that finishing the refresh stops it.
 */
package com.zenredor.ticket.ui;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.ShangxueyuanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShangxueyuanActivityTest {
    @Test
    public void showsItsRowsAndAPullStopsSpinning() {
        ShangxueyuanActivity activity = Robolectric.buildActivity(ShangxueyuanActivity.class).setup().get();
        // Idling first runs the main-thread work queued during setup, so the title and adapter are
        // filled in.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("达人商学院", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.rv)).getAdapter().getItemCount());
        SwipeRefreshLayout swiper = activity.findViewById(R.id.swiper);
        TestSupport.drag(swiper, 100, 700);
        assertTrue(swiper.isRefreshing());
        // One second of looper time lets the spinner's animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric runs the spinner's animation but not View.onAnimationEnd, where SwipeRefreshLayout calls onRefresh.
        ReflectionHelpers.callInstanceMethod(swiper.getChildAt(1), "onAnimationEnd");
        // After onRefresh has run, the screen has turned the spinner off.
        assertFalse(swiper.isRefreshing());
    }
}
