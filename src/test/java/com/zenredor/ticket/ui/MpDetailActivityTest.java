/*
 * Tests MpDetailActivity as it is started with a "name" extra that chooses its goods list. The
 * test checks the title, the item count, and that tapping the first item opens GoodDetailActivity
 * with a productId. It also checks that a pull-up at the end bounces the list back without adding
 * items. A second name gives a list of a different size.
 */
package com.zenredor.ticket.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.GoodDetailActivity;
import com.zenredor.ticket.ui.activity.MpDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MpDetailActivity started with a `name`, as it is registered: the goods of that list, paged, each opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class MpDetailActivityTest {
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    private static MpDetailActivity start(String name) {
        // Builds the activity from an explicit intent so the name extra reaches onCreate.
        return Robolectric.buildActivity(MpDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MpDetailActivity.class).putExtra("name", name)).setup().get();
    }

    @Test
    public void highCommissionOrCouponGoodsOpenTheirDetail() {
        MpDetailActivity a = start("高佣金");
        assertEquals("高佣金", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView goods = a.findViewById(R.id.recycler_good);
        // The list loads asynchronously; the list for this name holds 12 goods.
        TestSupport.waitFor(() -> goods.getAdapter().getItemCount() == 12);
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the product id as a long extra; 0 is only the default when
        // the extra is absent.
        assertTrue(detail.getLongExtra("productId", 0) > 1000);

        goods.scrollToPosition(11);
        shadowOf(getMainLooper()).idle();
        View refresher = a.findViewById(R.id.refresher);
        // Dragging the refresher at the end of the list starts load-more, which first shifts the
        // list up (negative translationY).
        TestSupport.drag(refresher, 400, 100);
        assertTrue(goods.getTranslationY() < 0);
        // The shift returns to 0 when loading finishes, and the count stays at 12, so no further
        // page was added.
        TestSupport.waitFor(() -> goods.getTranslationY() == 0);
        assertEquals(12, goods.getAdapter().getItemCount());

        RecyclerView coupons = start("品牌特卖").findViewById(R.id.recycler_good);
        // A second activity with another name loads its own list of 10 goods.
        TestSupport.waitFor(() -> coupons.getAdapter().getItemCount() == 10);
    }
}
