/*
 * Checks a category page in the home tab. Its subcategory rows open ClassifyDetailActivity and its
 * goods open the product page. The sort bar reorders the goods, and reaching the bottom asks for
 * page 2 with the sort last chosen. The back-to-top button resets both the scroll and the app bar.
 * A second test checks that repeated arrivals at the bottom ask only once, and that two quick
 * sorts leave only the last one's goods.
 */
package com.zenredor.ticket.ui;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.ClassifyDetailActivity;
import com.zenredor.ticket.ui.activity.GoodDetailActivity;
import com.zenredor.ticket.ui.activity.MainActivity;
import com.zenredor.ticket.ui.fragment.HomeClassifyFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A category's page in the home tab: its subcategories and its goods with the sort bar. */
@RunWith(RobolectricTestRunner.class)
public class HomeClassifyFragmentTest {
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    @Test
    public void subcategoriesGoodsSortMoreAndBackToTop() {
        // Tab 1 of the home tab is a HomeClassifyFragment page for category 1.
        MainActivity activity = HomeFragmentTest.openTab(1);
        View page = HomeFragmentTest.page(activity, HomeClassifyFragment.class).getView();
        RecyclerView subs = page.findViewById(R.id.recycler_classify);
        RecyclerView goods = page.findViewById(R.id.recycler_recommand);
        // The wait ends only when both lists have laid out rows, two subcategories and at least
        // one good.
        TestSupport.waitFor(() -> subs.getChildCount() == 2 && goods.getChildCount() > 0);
        assertEquals(4, goods.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_sort_bar).getVisibility());
        TestSupport.click(subs.getLayoutManager().findViewByPosition(0));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassifyDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The subcategory passes its own id, 11, not the parent category's id 1.
        assertEquals("11", detail.getStringExtra("categoryId"));
        assertEquals("连衣裙", detail.getStringExtra("title"));
        TestSupport.click(goods.getLayoutManager().findViewByPosition(0));
        detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1001, detail.getLongExtra("productId", 0));

        // The expected first goods for price down, price up, sales up, sales down and the third
        // row of the popup.
        HomeYouLikeFragmentTest.sortBar(page, "法式复古收腰长款连衣裙", "纯棉宽松短袖T恤", "法式复古收腰长款连衣裙", "纯棉宽松短袖T恤", "法式复古收腰长款连衣裙");

        NestedScrollView scroller = page.findViewById(R.id.scroller);
        // Clearing the log means the request check that follows sees only what the scroll asks
        // for.
        ShadowLog.clear();
        // The bottom offset is the content height less the visible height.
        scroller.scrollTo(0, scroller.getChildAt(0).getMeasuredHeight() - scroller.getMeasuredHeight());
        // Page 2 carries rankType=03, the sort left by the popup row in sortBar, so the sort holds
        // across loading more.
        TestSupport.waitFor(() -> HomeYouLikeFragmentTest.asked("/category/product/list?size=20&index=2&categoryId=1&rankType=03"));
        View top = page.findViewById(R.id.iv_top);
        assertEquals(View.VISIBLE, top.getVisibility());
        AppBarLayout bar = page.findViewById(R.id.app_bar_layout);
        ((AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) bar.getLayoutParams()).getBehavior()).setTopAndBottomOffset(-50);
        // The app bar was pushed up by 50, so the button has to undo that as well as the scroll.
        TestSupport.click(top);
        assertEquals(0, scroller.getScrollY());
        assertEquals(0, bar.getTop());
    }

    @Test
    public void aPendingPageIsAskedOnceAndASecondSortDropsIt() {
        View page = HomeFragmentTest.page(HomeFragmentTest.openTab(1), HomeClassifyFragment.class).getView();
        RecyclerView goods = page.findViewById(R.id.recycler_recommand);
        TestSupport.waitFor(() -> goods.getChildCount() > 0);
        NestedScrollView scroller = page.findViewById(R.id.scroller);
        int bottom = scroller.getChildAt(0).getMeasuredHeight() - scroller.getMeasuredHeight();
        ShadowLog.clear();
        // Reaches the bottom, leaves it by one pixel and comes back while the first page 2 request
        // is still pending.
        scroller.scrollTo(0, bottom);
        scroller.scrollTo(0, bottom - 1);
        scroller.scrollTo(0, bottom);
        String more = "/category/product/list?size=20&index=2&categoryId=1&rankType=01";
        HomeYouLikeFragmentTest.settle(more);
        // The second arrival does not send another request, so page 2 with the default rankType=01
        // was asked exactly once.
        assertEquals(1, HomeYouLikeFragmentTest.times(more));

        HomeYouLikeFragmentTest.quickTaps(page, R.id.ll_price, R.id.ll_sale_num);
        HomeYouLikeFragmentTest.settle("/category/product/list?size=20&index=1&categoryId=1&rankType=06");
        // After two quick sorts, the list holds the 4 goods of the last sort's first page, not
        // that page added to the other sort's page.
        assertEquals(4, goods.getAdapter().getItemCount());
    }
}
