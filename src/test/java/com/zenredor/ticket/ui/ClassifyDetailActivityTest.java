/*
 * Walks one category's product list through its states: the first load, price and sales sorting in
 * both directions, the sort popup, loading more at the end, the back-to-top button, refresh at the
 * top, and the tap that opens a product. Each step acts and then polls, mostly on the name in the
 * first row, because results arrive asynchronously. A second test opens a category with no goods
 * and checks that the empty view replaces the list.
 */
package com.zenredor.ticket.ui;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.ClassifyDetailActivity;
import com.zenredor.ticket.ui.activity.GoodDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zenredor.ticket.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One category's goods: sorting, refresh and load more, the empty view, back to top, a tap to the product. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyDetailActivityTest {
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    /**
     * Builds the page with a string category id and a fixed title; the test below expects that
     * title back in the header.
     */
    static ClassifyDetailActivity open(String categoryId) {
        return Robolectric.buildActivity(ClassifyDetailActivity.class, new Intent()
                .putExtra("categoryId", categoryId).putExtra("title", "女装")).setup().get();
    }

    /**
     * Returns an empty string while row 0 has no view holder, so waitFor keeps polling instead of
     * failing on null.
     */
    static String first(RecyclerView list) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    /** Taps a header and waits until the first product is the expected one. */
    static void sortBy(ClassifyDetailActivity activity, int header, RecyclerView goods, String firstTitle) {
        activity.findViewById(header).performClick();
        waitFor(() -> firstTitle.equals(first(goods)));
    }

    @Test
    public void goodsSortedPagedAndOpened() {
        ClassifyDetailActivity activity = open("1");
        RecyclerView goods = activity.findViewById(R.id.recycler_good);
        View refresher = activity.findViewById(R.id.refresher);
        assertEquals("女装", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        waitFor(() -> "夏季碎花雪纺连衣裙".equals(first(goods)));
        // Four goods, laid out as a two-column grid.
        assertEquals(4, goods.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) goods.getLayoutManager()).getSpanCount());

        // Each header tapped twice flips its direction, so every call waits for the product
        // expected first in that order.
        sortBy(activity, R.id.ll_price, goods, "法式复古收腰长款连衣裙"); // "05": dearest first
        sortBy(activity, R.id.ll_price, goods, "纯棉宽松短袖T恤"); // "04": cheapest first
        sortBy(activity, R.id.ll_sale_num, goods, "法式复古收腰长款连衣裙"); // "06": fewest sold first
        sortBy(activity, R.id.ll_sale_num, goods, "纯棉宽松短袖T恤"); // "07": most sold first
        // The header tapped last is drawn in the highlight colour.
        assertEquals(Color.parseColor("#57524F"), ((TextView) activity.findViewById(R.id.tv_sale_num)).getCurrentTextColor());

        activity.findViewById(R.id.ll_general).performClick();
        // The popup is read back through the application shadow, which keeps the latest
        // PopupWindow shown.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView sorts = popup.getContentView().findViewById(R.id.recycler_pop);
        // The three sort options must be laid out as rows before one can be tapped.
        waitFor(() -> sorts.getChildCount() == 3);
        sorts.findViewHolderForAdapterPosition(2).itemView.performClick(); // "03": highest commission first
        // Picking an option closes the popup, and the list then reloads in that order.
        assertFalse(popup.isShowing());
        waitFor(() -> "法式复古收腰长款连衣裙".equals(first(goods)));
        assertEquals(Color.parseColor("#57524F"), ((TextView) activity.findViewById(R.id.tv_general)).getCurrentTextColor());

        // at the end of the list a pull up asks page 2, which is empty: nothing is added twice
        goods.scrollToPosition(3);
        // Waits until the list cannot scroll further down, so the next drag counts as a pull at
        // the end.
        waitFor(() -> !goods.canScrollVertically(1));
        TestSupport.drag(refresher, 300, 50);
        // A negative offset means the list moved up while loading; it returns to 0 when the answer
        // comes.
        assertTrue(goods.getTranslationY() < 0);
        waitFor(() -> goods.getTranslationY() == 0);
        // Still four rows: the empty second page added nothing.
        assertEquals(4, goods.getAdapter().getItemCount());

        // stopping away from the top shows the back-to-top button; it scrolls back up
        TestSupport.drag(refresher, 100, 150);
        waitFor(() -> activity.findViewById(R.id.iv_top).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.iv_top).performClick();
        waitFor(() -> !goods.canScrollVertically(-1));

        // at the top a pull down reloads page 1 in place
        TestSupport.drag(refresher, 50, 300);
        // A positive offset means the list moved down while refreshing.
        assertTrue(goods.getTranslationY() > 0);
        waitFor(() -> goods.getTranslationY() == 0);
        // The refresh replaced the rows rather than adding to them, so the count stays at four.
        assertEquals(4, goods.getAdapter().getItemCount());

        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), next.getComponent().getClassName());
        // The id travels as a long extra; the default of 0 would fail the check if the extra were
        // missing.
        assertEquals(1002L, next.getLongExtra("productId", 0));
    }

    @Test
    public void aCategoryWithoutGoodsShowsTheEmptyView() {
        // The test relies on category "99" having no goods.
        ClassifyDetailActivity activity = open("99");
        View empty = activity.findViewById(R.id.ll_empty);
        // Waits for the empty view to finish moving into place before checking it.
        waitFor(() -> empty.getTranslationY() == 0);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_good).getVisibility());
    }
}
