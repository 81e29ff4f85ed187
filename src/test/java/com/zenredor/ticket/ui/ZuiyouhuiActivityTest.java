/*
 * Checks that ZuiyouhuiActivity chooses its list from the name extra. With "高佣金" it shows that
 * title, loads twelve goods and opens GoodDetailActivity with the tapped good's productId; with
 * "大额券" it loads a different list of ten. Pull gestures on the refresher are judged by the request
 * each one leads to: at the list's end the next page, index=2, and at its top page index=1 again.
 * Helpers from HomeYouLikeFragmentTest read the first title and the requests asked for.
 */
package com.zenredor.ticket.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.GoodDetailActivity;
import com.zenredor.ticket.ui.activity.ZuiyouhuiActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The high-commission and big-coupon lists that the home category grid opens. */
@RunWith(RobolectricTestRunner.class)
public class ZuiyouhuiActivityTest {
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    @Test
    public void listByNamePagesRefreshesAndOpensAGood() {
        ZuiyouhuiActivity activity = Robolectric.buildActivity(ZuiyouhuiActivity.class,
                new Intent().putExtra("name", "高佣金")).setup().get();
        assertEquals("高佣金", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView goods = activity.findViewById(R.id.recycler_good);
        TestSupport.waitFor(() -> goods.getChildCount() > 0);
        // Twelve items come back even though the request allows a page size of 20.
        assertEquals(12, goods.getAdapter().getItemCount());
        assertEquals("蓝牙无线降噪耳机", HomeYouLikeFragmentTest.firstTitle(goods));
        TestSupport.click(goods.getLayoutManager().findViewByPosition(0));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1009, detail.getLongExtra("productId", 0));

        // Scrolling to the last of the twelve items and then idling the main looper lets the
        // layout settle, so the drag below starts at the list's end.
        goods.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        // The log is cleared before the gestures so that the waits below can only be met by them.
        // The first load also asked for index=1, and without this it would satisfy the later
        // check.
        ShadowLog.clear();
        TestSupport.drag(activity.findViewById(R.id.refresher), 400, 100);
        // A translationY back at zero means the pull has sprung back, so the list has finished
        // reacting before the count is checked.
        TestSupport.waitFor(() -> HomeYouLikeFragmentTest.asked("/high/commission?size=20&index=2") && goods.getTranslationY() == 0);
        assertEquals(12, goods.getAdapter().getItemCount());
        goods.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.drag(activity.findViewById(R.id.refresher), 100, 400);
        TestSupport.waitFor(() -> HomeYouLikeFragmentTest.asked("/high/commission?size=20&index=1") && goods.getTranslationY() == 0);
        assertEquals(12, goods.getAdapter().getItemCount());

        ZuiyouhuiActivity coupons = Robolectric.buildActivity(ZuiyouhuiActivity.class,
                new Intent().putExtra("name", "大额券")).setup().get();
        RecyclerView couponGoods = coupons.findViewById(R.id.recycler_good);
        TestSupport.waitFor(() -> couponGoods.getChildCount() > 0);
        assertEquals(10, couponGoods.getAdapter().getItemCount());
        assertEquals("古树普洱茶饼357g", HomeYouLikeFragmentTest.firstTitle(couponGoods));
    }
}
