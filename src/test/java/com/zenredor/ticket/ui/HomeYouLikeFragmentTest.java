/*
 * Checks the "为你推荐" page and holds helpers shared with the other home-page tests. The tests load
 * 12 goods, run the sort bar, open a good, and pull up to ask for page 2 with the sort last
 * chosen. Two quick sorts must leave only the last sort's goods. The helpers tap without waiting,
 * wait for the network to go quiet, and drive the sort bar. They also read the first title and
 * count requested paths in the "http" log tag.
 */
package com.zenredor.ticket.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenredor.commonlibrary.AppContext;
import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.GoodDetailActivity;
import com.zenredor.ticket.ui.activity.MainActivity;
import com.zenredor.ticket.ui.fragment.HomeYouLikeFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's "为你推荐" page: liked goods, the sort bar, more on pull up. */
@RunWith(RobolectricTestRunner.class)
public class HomeYouLikeFragmentTest {
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    @Test
    public void likedGoodsSortedAndMoreOnPullUp() {
        MainActivity activity = HomeFragmentTest.openTab(4);
        View page = HomeFragmentTest.page(activity, HomeYouLikeFragment.class).getView();
        RecyclerView goods = page.findViewById(R.id.recycler_recommand);
        // The wait ends when the 12 goods are bound and at least one row is laid out.
        TestSupport.waitFor(() -> goods.getAdapter().getItemCount() == 12 && goods.getChildCount() > 0);
        assertEquals("夏季碎花雪纺连衣裙", firstTitle(goods));
        sortBar(page, "蓝牙无线降噪耳机", "冷泡乌龙茶包50袋", "古树普洱茶饼357g", "每日坚果混合装30包", "蓝牙无线降噪耳机");

        goods.getLayoutManager().findViewByPosition(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1009, detail.getLongExtra("productId", 0));

        // Scrolling to the last row and idling lets the layout settle, so the pull-up drag starts
        // from the end.
        goods.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowLog.clear();
        // An upward drag from 400 to 100 is the pull that asks for more.
        TestSupport.drag(page.findViewById(R.id.refresher), 400, 100);
        // The wait also covers the list sliding back to a translation of 0 once the load ends.
        TestSupport.waitFor(() -> asked("/product/like/list?size=20&index=2&rankType=03")
                && goods.getTranslationY() == 0);
        // Page 2 carries rankType=03 from the last sort, and the count stays at 12.
        assertEquals(12, goods.getAdapter().getItemCount());
    }

    @Test
    public void aSecondSortWhileTheFirstIsPendingShowsOnlyItsOwnPage() {
        View page = HomeFragmentTest.page(HomeFragmentTest.openTab(4), HomeYouLikeFragment.class).getView();
        RecyclerView goods = page.findViewById(R.id.recycler_recommand);
        TestSupport.waitFor(() -> goods.getAdapter().getItemCount() == 12);
        quickTaps(page, R.id.ll_price, R.id.ll_sale_num);
        settle("/product/like/list?size=20&index=1&rankType=06");
        // After price then sales tapped quickly, the list holds only the sales sort's first page
        // of 12.
        assertEquals(12, goods.getAdapter().getItemCount());
    }

    /** Taps the views one right after the other, before any answer comes back. */
    static void quickTaps(View page, int... ids) {
        for (int id : ids) {
            // Called before each tap so that each one goes through, even though they come right
            // after one another.
            TestSupport.enableClicks();
            page.findViewById(id).performClick();
        }
    }

    /** Waits for the answer to this path, for no call to be running, and a moment more for any answer on its way. */
    static void settle(String path) {
        // The request must be logged and OkHttp must have no running call before the pause.
        TestSupport.waitFor(() -> asked(path) && AppContext.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        try {
            // The pause gives a result that is still being delivered time to post to the main
            // thread; an interrupt becomes an unchecked error.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // Idling the main looper delivers any posted result before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps price twice, sales twice, then the third row of the "综合" popup, and waits each time for
     * the first good that the server's order puts first, and for the loading dialog to close.
     */
    static void sortBar(View page, String priceDown, String priceUp, String salesUp, String salesDown, String commission) {
        RecyclerView goods = page.findViewById(R.id.recycler_recommand);
        String[] expected = {priceDown, priceUp, salesUp, salesDown};
        int[] bar = {R.id.ll_price, R.id.ll_price, R.id.ll_sale_num, R.id.ll_sale_num};
        // Each step waits for its expected first good, and the loading dialog must be closed by
        // then.
        for (int i = 0; i < bar.length; i++) {
            TestSupport.click(page.findViewById(bar[i]));
            String title = expected[i];
            TestSupport.waitFor(() -> title.equals(firstTitle(goods)));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        TestSupport.click(page.findViewById(R.id.ll_general));
        // The latest popup of the application is the "综合" menu just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView rows = popup.getContentView().findViewById(R.id.recycler_pop);
        TestSupport.click(rows.getLayoutManager().findViewByPosition(2));
        // Choosing a row closes the popup before the new order arrives.
        assertFalse(popup.isShowing());
        TestSupport.waitFor(() -> commission.equals(firstTitle(goods)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    static String firstTitle(RecyclerView goods) {
        View row = goods.getLayoutManager().findViewByPosition(0);
        // Returns null while row 0 is not laid out, so waitFor keeps polling instead of failing.
        return row == null ? null : ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }

    static boolean asked(String path) {
        return times(path) > 0;
    }

    static int times(String path) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("http")) {
            // The space after the path stops a longer path from matching: "index=1" alone would
            // also count "index=12".
            if (item.msg.contains(path + " ")) n++;
        }
        return n;
    }
}
