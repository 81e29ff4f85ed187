/*
 * Tests the commission detail screen, which holds two fragments: a four-page pager of commission
 * orders and a list of balance lines, switched by the tv_commission and tv_balance labels. The
 * helpers read list rows, pull the lists and pick a month in the month dialog, each waiting on the
 * main looper because loads are asynchronous. The tests check three things: a picked month filters
 * both tabs, pulling the balance list keeps its three lines, and a recreated activity keeps the
 * balance tab selected with its two fragments.
 */
package com.zenredor.ticket.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;


import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.CommissionDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.zenredor.ticket.TestSupport.click;
import static com.zenredor.ticket.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommissionDetailActivityTest {
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    /** The view of the ViewPager's page at index. */
    static View page(ViewPager pager, int index) {
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** Waits until the list under root shows n rows, and gives the text of view id in each. */
    static List<String> rows(View root, int n, int id) {
        RecyclerView list = root.findViewById(R.id.recycler);
        // Waits on the item count rather than on child views, since rows off screen are not laid
        // out.
        waitFor(() -> list.getAdapter().getItemCount() == n);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Scrolling each row into view and idling the looper lets RecyclerView bind its
            // holder, which stays null for rows that are not laid out.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        // Scrolls back to the top so that a later pull or read starts from the first row.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return texts;
    }

    /**
     * A finger pulling the list under root down (dy > 0, refresh) or up (dy < 0, load more); the list
     * moves aside while the request runs and comes back with the answer.
     */
    static void pull(View root, float dy) {
        View refresher = root.findViewById(R.id.refresher);
        // Starts at the middle of the refresher, so the drag stays inside it for either sign of
        // dy.
        TestSupport.drag(refresher, refresher.getHeight() / 2f, refresher.getHeight() / 2f + dy);
        View list = root.findViewById(R.id.recycler);
        // The offset must be visible straight after the drag; the wait that follows covers the
        // answer.
        assertTrue(list.getTranslationY() != 0);
        waitFor(() -> list.getTranslationY() == 0);
    }

    /** Opens the month picker with tv_screen and picks the month before this one. */
    static void pickLastMonth(Activity activity) {
        click(activity.findViewById(R.id.tv_screen));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Collects the dialog's NumberPickers in view order; the first is used as the year wheel
        // and the second as the month wheel.
        List<View> wheels = TestSupport.find(dialog.getWindow().getDecorView(), NumberPicker.class::isInstance);
        Calendar last = Calendar.getInstance();
        // Calendar months run 0–11, hence the + 1 below; in January, subtracting a month gives
        // December of the year before, so both wheels change.
        last.add(Calendar.MONTH, -1);
        ((NumberPicker) wheels.get(0)).setValue(last.get(Calendar.YEAR));
        ((NumberPicker) wheels.get(1)).setValue(last.get(Calendar.MONTH) + 1);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void bothTabsFollowThePickedMonth() {
        TestSupport.signIn("13800000002");
        CommissionDetailActivity activity = Robolectric.buildActivity(CommissionDetailActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp);
        // Four commission pages, starting on the first; that page lists six orders with B3001
        // first.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals("订单号:B3001", rows(page(pager, 0), 6, R.id.tv_order_num).get(0));

        click(activity.findViewById(R.id.tv_balance));
        // The balance fragment is taken to be the second one the fragment manager holds.
        Fragment balance = activity.getSupportFragmentManager().getFragments().get(1);
        assertTrue(balance.getView().isShown());
        assertFalse(pager.isShown());
        // Three lines with signed amounts, in the order shown.
        assertEquals("[-50.00, +42.79, +363.41]", rows(balance.getView(), 3, R.id.tv_detail).toString());

        pickLastMonth(activity);
        // The picked month narrows the balance list to one line.
        assertEquals("[+42.79]", rows(balance.getView(), 1, R.id.tv_detail).toString());
        click(activity.findViewById(R.id.tv_commission));
        assertTrue(pager.isShown());
        // The commission tab, switched back to, shows only that month's two orders, so one pick
        // applies to both tabs.
        assertEquals("[订单号:B3006, 订单号:B3005]", rows(page(pager, 0), 2, R.id.tv_order_num).toString());
    }

    @Test
    public void balanceLinesLoadPageByPage() {
        TestSupport.signIn("13800000002");
        CommissionDetailActivity activity = Robolectric.buildActivity(CommissionDetailActivity.class).setup().get();
        click(activity.findViewById(R.id.tv_balance));
        View balance = activity.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals("[提现, 结算佣金, 结算佣金]", rows(balance, 3, R.id.tv_name).toString());
        RecyclerView list = balance.findViewById(R.id.recycler);
        // Pulling up asks for more lines; none come, so the count stays at three.
        pull(balance, -600);
        assertEquals(3, list.getAdapter().getItemCount());
        // Pulling down reloads and replaces the lines, so the count is still three.
        pull(balance, 600);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void aRotationKeepsTheBalanceTab() {
        TestSupport.signIn("13800000002");
        ActivityController<CommissionDetailActivity> controller = Robolectric.buildActivity(CommissionDetailActivity.class).setup();
        click(controller.get().findViewById(R.id.tv_balance));
        // recreate runs the destroy and re-create path with saved state, as a rotation does.
        CommissionDetailActivity activity = controller.recreate().get();
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        // Only two fragments after re-creation: none were added twice.
        assertEquals(2, pages.size());
        assertTrue(pages.get(1).getView().isShown());
        assertFalse(pages.get(0).getView().isShown());
        // The balance label keeps its highlight colour after the restore.
        assertEquals(Color.parseColor("#ffffc236"), ((TextView) activity.findViewById(R.id.tv_balance)).getCurrentTextColor());
        // Switching back works on the restored fragments, which are shown and hidden in turn.
        click(activity.findViewById(R.id.tv_commission));
        assertTrue(pages.get(0).getView().isShown());
        assertFalse(pages.get(1).getView().isShown());
    }
}
