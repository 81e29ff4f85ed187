/*
 * Drives the category tab from the main activity. The right-hand list may not exist until the tab
 * is shown, so the test first waits for it, then waits for rows to be laid out before reading
 * them. It ends at the intent recorded for the goods page and checks the id and name that intent
 * carries.
 */
package com.zenredor.ticket.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.ClassifyDetailActivity;
import com.zenredor.ticket.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zenredor.ticket.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The category tab: top categories on the left, a tap loads its subcategories, a subcategory opens its goods. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyFragmentTest {
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    /**
     * Returns an empty string while the row has no view holder, so polls keep going rather than
     * failing on null.
     */
    static String text(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void categoriesThenSubcategoriesThenGoods() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.ll_classify).performClick();
        waitFor(() -> activity.findViewById(R.id.recycler_right) != null);
        RecyclerView left = activity.findViewById(R.id.recycler_left);
        RecyclerView right = activity.findViewById(R.id.recycler_right);
        // Three top categories and, for the first of them, two subcategories.
        waitFor(() -> left.getChildCount() == 3 && right.getChildCount() == 2);
        assertEquals("女装", text(left, 0, R.id.tv_menu));
        assertEquals("连衣裙", text(right, 0, R.id.tv_good_name));

        left.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> "零食".equals(text(right, 0, R.id.tv_good_name)));
        assertEquals("茶饮", text(right, 1, R.id.tv_good_name));
        // The selected left row gets background colour 0xFFF3F3F3, read from its ColorDrawable.
        assertEquals(0xFFF3F3F3, ((ColorDrawable) left.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_menu).getBackground()).getColor());

        right.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassifyDetailActivity.class.getName(), next.getComponent().getClassName());
        // The id is passed as a string, the same form ClassifyDetailActivityTest uses to open that
        // page.
        assertEquals("22", next.getStringExtra("categoryId"));
        assertEquals("茶饮", next.getStringExtra("title"));
    }
}
