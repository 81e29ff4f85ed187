/*
 * Checks the home tab in MainActivity and provides two helpers the other home-page tests use.
 * openTab starts MainActivity, waits for the pager adapter and taps a tab by index. page looks
 * inside the HomeFragment's child fragments for a page whose view exists. The test selects tab 3,
 * then picks "女装" in the tab menu to go to tab 1 and close the menu. It then checks that the
 * search box and the message button start their screens.
 */
package com.zenredor.ticket.ui;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.MainActivity;
import com.zenredor.ticket.ui.activity.NewsCenterActivity;
import com.zenredor.ticket.ui.activity.SearchActivity;
import com.zenredor.ticket.ui.fragment.HomeFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import static com.zenredor.ticket.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: its tabs, search box, message button and tab menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    @Test
    public void tabsFromTheCategoriesSearchMessagesAndMenu() {
        MainActivity activity = openTab(3);
        ViewPager vp = activity.findViewById(R.id.vp);
        // Tapping the tab moves the pager to the same index.
        assertEquals(3, vp.getCurrentItem());

        RecyclerView menu = activity.findViewById(R.id.recycler_menu);
        click(activity.findViewById(R.id.tv_more));
        assertEquals(View.VISIBLE, menu.getVisibility());
        // The menu lists five entries, the same tabs the pager shows.
        assertEquals(5, menu.getAdapter().getItemCount());
        TextView row = (TextView) menu.getLayoutManager().findViewByPosition(1);
        assertEquals("女装", row.getText().toString());
        click(row);
        assertEquals(1, vp.getCurrentItem());
        // Choosing a menu row selects that page and hides the menu.
        assertEquals(View.GONE, menu.getVisibility());

        click(activity.findViewById(R.id.tv_search));
        // The launch is consumed here, so the next check sees only the message button's start.
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.tv_news));
        assertEquals(NewsCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** MainActivity with the home tab's page at the given index chosen by its tab. */
    static MainActivity openTab(int index) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager vp = activity.findViewById(R.id.vp);
        // Tabs exist only after the pager has an adapter, so tapping before this wait would find
        // no tab.
        TestSupport.waitFor(() -> vp.getAdapter() != null);
        // The tab layout's first child holds the tab views, so the index picks a tab from there.
        click(((ViewGroup) ((ViewGroup) activity.findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(index));
        return activity;
    }

    /** The page of the given class in the home tab's pager, or null while it is not there yet. */
    static <T extends Fragment> T page(MainActivity activity, Class<T> type) {
        // The home pages are children of HomeFragment, so the search goes through each
        // HomeFragment's child manager, not the activity's.
        for (Fragment home : activity.getSupportFragmentManager().getFragments()) {
            if (!(home instanceof HomeFragment)) continue;
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                // Requiring a view lets callers use getView at once, and lets a waitFor keep
                // polling until the page is built.
                if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            }
        }
        return null;
    }
}
