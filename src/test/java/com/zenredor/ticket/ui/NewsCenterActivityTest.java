/*
 * Checks the message centre screen under Robolectric: once the list has rows it expects three
 * items and a hidden empty view, then taps the first row's toggle twice to see its text open from
 * three lines to unlimited and close back to three.
 */
package com.zenredor.ticket.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.NewsCenterActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The message centre that the home tab's message button opens. */
@RunWith(RobolectricTestRunner.class)
public class NewsCenterActivityTest {
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    @Test
    public void rowsExpandAndCollapse() {
        NewsCenterActivity activity = Robolectric.buildActivity(NewsCenterActivity.class).setup().get();
        assertEquals("消息中心", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView news = activity.findViewById(R.id.recycler_news);
        // Rows arrive asynchronously, so the test polls until the list has laid out a child before
        // counting items or asking for row 0, which findViewByPosition could not return earlier.
        TestSupport.waitFor(() -> news.getChildCount() > 0);
        assertEquals(3, news.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_empty).getVisibility());
        View row = news.getLayoutManager().findViewByPosition(0);
        TextView text = row.findViewById(R.id.expandable_text);
        TextView toggle = row.findViewById(R.id.expand_collapse);
        assertEquals("【查看详情】", toggle.getText().toString());
        assertEquals(3, text.getMaxLines());
        TestSupport.click(toggle);
        // A max line count of Integer.MAX_VALUE means the text is fully expanded; the second tap
        // must restore the limit of 3.
        assertEquals(Integer.MAX_VALUE, text.getMaxLines());
        TestSupport.click(toggle);
        assertEquals(3, text.getMaxLines());
    }
}
