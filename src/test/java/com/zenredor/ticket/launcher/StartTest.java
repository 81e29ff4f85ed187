/*
 * Launches the main activity under Robolectric and checks that the home screen builds its pager
 * and tab bar, then fills the recommendation list. Every check after setup polls with waitFor,
 * because the data arrives asynchronously after the activity is already on screen.
 */
package com.zenredor.ticket.launcher;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** The app starts as the launcher starts it and fills its home tab from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Runs once before any test in the class, so the activity's requests have a server to answer
     * them.
     */
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    @Test
    public void mainActivityShowsTheHomeTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pages = activity.findViewById(R.id.vp);
        // Checks the adapter for null before counting, since it may not be set yet when setup
        // returns; the wait ends once five pages exist.
        TestSupport.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 5);
        ArrayList<View> tabs = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects views whose text contains the label, ignoring case;
        // exactly one tab must carry it.
        activity.findViewById(R.id.tablayout).findViewsWithText(tabs, "女装", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, tabs.size());
        RecyclerView goods = activity.findViewById(R.id.recycler_recommand);
        // Passes once the list has an adapter with at least one product; nothing else about the
        // list is asserted.
        TestSupport.waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0);
    }
}
