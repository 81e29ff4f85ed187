/*
 * Tests MineOrderActivity's order pages with list helpers borrowed from
 * CommissionDetailActivityTest. The tests check three things: that the "page" extra selects the
 * starting tab, that the month picker filters every tab, that refresh and load-more leave the six
 * orders unduplicated, and that copy puts the order number on the clipboard. The last test
 * recreates the activity and checks that only one list fragment survives and that the month filter
 * still applies to it.
 */
package com.zenredor.ticket.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.MineOrderActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.zenredor.ticket.TestSupport.click;
import static com.zenredor.ticket.ui.CommissionDetailActivityTest.page;
import static com.zenredor.ticket.ui.CommissionDetailActivityTest.pickLastMonth;
import static com.zenredor.ticket.ui.CommissionDetailActivityTest.pull;
import static com.zenredor.ticket.ui.CommissionDetailActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineOrderActivityTest {
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    @Test
    public void startsAtTheGivenTabAndFiltersByMonth() {
        TestSupport.signIn("13800000002");
        // The page extra 2 opens the pager on its third tab; without the extra, the activity
        // starts at tab 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineOrderActivity.class).putExtra("page", 2);
        MineOrderActivity activity = Robolectric.buildActivity(MineOrderActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp);
        assertEquals(2, pager.getCurrentItem());
        // The middle argument of rows is the number of rows expected on that page: two settled
        // orders here.
        assertEquals("[订单号:B3003, 订单号:B3005]", rows(page(pager, 2), 2, R.id.tv_order_num).toString());
        assertEquals("[已结算, 已结算]", rows(page(pager, 2), 2, R.id.tv_state).toString());

        // Picking last month narrows tab 2 from two settled orders to B3005.
        pickLastMonth(activity);
        assertEquals("[订单号:B3005]", rows(page(pager, 2), 1, R.id.tv_order_num).toString());
        // Switching to tab 1 keeps the month filter, so only one paid order appears.
        click(((ViewGroup) ((ViewGroup) activity.findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(1));
        assertEquals(1, pager.getCurrentItem());
        assertEquals("[已付款]", rows(page(pager, 1), 1, R.id.tv_state).toString());
    }

    @Test
    public void ordersRefreshLoadMoreAndCopy() {
        TestSupport.signIn("13800000002");
        MineOrderActivity activity = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
        View all = page(activity.findViewById(R.id.vp), 0);
        assertEquals("[订单号:B3001, 订单号:B3002]", rows(all, 6, R.id.tv_order_num).subList(0, 2).toString());
        assertEquals("[已付款, 待付款]", rows(all, 6, R.id.tv_state).subList(0, 2).toString());

        RecyclerView list = all.findViewById(R.id.recycler);
        // The copy button copies the bare order number, B3001, without the label shown in the row.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_copy));
        assertEquals("B3001", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        list.scrollToPosition(5);
        // 50 ms of looper time lets the scroll lay out before the pull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // A pull of -600 at the end triggers load-more; with all six orders already loaded, the
        // count must stay 6.
        pull(all, -600);
        assertEquals(6, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // A pull of 600 at the top refreshes, and the reloaded list must replace the rows rather
        // than add to them, so the count stays 6.
        pull(all, 600);
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void aRotationKeepsOneListThatTheMonthFilters() {
        TestSupport.signIn("13800000002");
        // recreate simulates a configuration change; the fragment manager must hold one fragment
        // afterwards, not a restored one plus a new one.
        MineOrderActivity activity = Robolectric.buildActivity(MineOrderActivity.class).setup().recreate().get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        pickLastMonth(activity);
        // For tab 0, last month covers B3006 and B3005, in that order.
        assertEquals("[订单号:B3006, 订单号:B3005]", rows(page(activity.findViewById(R.id.vp), 0), 2, R.id.tv_order_num).toString());
    }
}
