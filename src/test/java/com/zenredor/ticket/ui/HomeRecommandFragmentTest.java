/*
 * Checks the recommend page that MainActivity shows at start. It checks the list sizes, the banner
 * with its auto-advancing dots, and the entry images, category rows and goods. Entries that need
 * an account go to login until signIn, then to their own screens. It also covers loading page 2 at
 * the bottom, back to top, a pull to refresh that brings back page one, and a single request for
 * repeated bottom arrivals. open sets both fields, and every helper reads the page through them.
 */
package com.zenredor.ticket.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.GoodDetailActivity;
import com.zenredor.ticket.ui.activity.InviteFriendActivity;
import com.zenredor.ticket.ui.activity.LoginActivity;
import com.zenredor.ticket.ui.activity.MainActivity;
import com.zenredor.ticket.ui.activity.WebActivity;
import com.zenredor.ticket.ui.activity.ZuiyouhuiActivity;
import com.zenredor.ticket.ui.fragment.HomeRecommandFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's recommend page, as MainActivity shows it at start. */
@RunWith(RobolectricTestRunner.class)
public class HomeRecommandFragmentTest {
    /**
     * Set by open, and read by next to see what the page started.
     */
    private MainActivity activity;
    /**
     * Filled inside open's wait, since the page exists only once the home pager has built it.
     */
    private HomeRecommandFragment page;

    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    private void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The assignment runs on each poll, so page holds the fragment when the wait ends, and the
        // recommend list has rows by then.
        TestSupport.waitFor(() -> (page = HomeFragmentTest.page(activity, HomeRecommandFragment.class)) != null
                && list(R.id.recycler_recommand).getChildCount() > 0);
    }

    @Test
    public void showsTheHomeDataAndOpensEachEntry() {
        open();
        assertEquals(3, list(R.id.recycler_indicator).getAdapter().getItemCount());
        assertEquals(5, list(R.id.recycler_classify).getAdapter().getItemCount());
        assertEquals(4, list(R.id.recycler_today_hot_sale).getAdapter().getItemCount());
        assertEquals(10, list(R.id.recycler_recommand).getAdapter().getItemCount());

        ViewPager banner = (ViewPager) ((ViewGroup) page.getView().findViewById(R.id.banner)).getChildAt(0);
        // The first banner entry opens product 1009, even signed out.
        TestSupport.click(currentPage(banner));
        assertProduct(1009);
        // 4.5 seconds of looper time moves the banner to its second entry, and the dots follow it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        assertEquals(R.drawable.home_indicator_selected, dot(1));
        assertEquals(R.drawable.home_indicator_unselected, dot(0));
        TestSupport.click(currentPage(banner));
        // The second banner entry asks for login while signed out; after signIn the same entry
        // opens summer.html.
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        TestSupport.click(page.getView().findViewById(R.id.iv_recommand1));
        assertProduct(1008);
        TestSupport.click(page.getView().findViewById(R.id.iv_recommand2));
        assertTrue(next().getStringExtra("url").endsWith("/page/brand.html"));
        // The share image also needs an account: login now, InviteFriendActivity after signIn.
        TestSupport.click(page.getView().findViewById(R.id.iv_share));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        // The first two category rows open ZuiyouhuiActivity named by the row; the third opens a
        // web page.
        clickRow(R.id.recycler_classify, 0);
        Intent zui = next();
        assertEquals(ZuiyouhuiActivity.class.getName(), zui.getComponent().getClassName());
        assertEquals("高佣金", zui.getStringExtra("name"));
        clickRow(R.id.recycler_classify, 1);
        assertEquals("大额券", next().getStringExtra("name"));
        clickRow(R.id.recycler_classify, 2);
        Intent web = next();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/page/newcomer.html"));
        clickRow(R.id.recycler_today_hot_sale, 0);
        assertProduct(1009);
        // The second recommended row opens product 1005.
        clickRow(R.id.recycler_recommand, 1);
        assertProduct(1005);

        TestSupport.signIn("13800000001");
        TestSupport.click(currentPage(banner));
        web = next();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/page/summer.html"));
        TestSupport.click(page.getView().findViewById(R.id.iv_share));
        assertEquals(InviteFriendActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void loadsMoreAtTheBottomGoesBackToTopAndRefreshesToPageOne() {
        open();
        NestedScrollView scroller = page.getView().findViewById(R.id.scroller);
        ShadowLog.clear();
        // The bottom offset is the content height less the visible height; reaching it asks for
        // page 2.
        scroller.scrollTo(0, scroller.getChildAt(0).getMeasuredHeight() - scroller.getMeasuredHeight());
        TestSupport.waitFor(() -> HomeYouLikeFragmentTest.asked("/index/groom/list?size=20&index=2"));
        View top = page.getView().findViewById(R.id.iv_top);
        // The back-to-top button is showing once the page has scrolled down.
        assertEquals(View.VISIBLE, top.getVisibility());
        TestSupport.click(top);
        assertEquals(0, scroller.getScrollY());

        ShadowLog.clear();
        RecyclerView.Adapter dots = list(R.id.recycler_indicator).getAdapter();
        SwipeRefreshLayout swiper = page.getView().findViewById(R.id.swipe_refresh);
        // Drags down by 300 to start the refresh spinner.
        TestSupport.drag(swiper, 100, 400);
        assertTrue(swiper.isRefreshing());
        // The spinner calls its listener when its settle animation ends, which Robolectric does not run.
        page.onRefresh();
        // A new indicator adapter means the refreshed home data has been bound.
        TestSupport.waitFor(() -> list(R.id.recycler_indicator).getAdapter() != dots);
        assertFalse(swiper.isRefreshing());
        assertTrue(HomeYouLikeFragmentTest.asked("/index/groom/list?size=20&index=1"));
        // The refresh asks for page 1 again and the list is back to its first 10 goods.
        assertEquals(10, list(R.id.recycler_recommand).getAdapter().getItemCount());
    }

    @Test
    public void aSecondScrollToTheBottomWaitsForThePendingPage() {
        open();
        NestedScrollView scroller = page.getView().findViewById(R.id.scroller);
        int bottom = scroller.getChildAt(0).getMeasuredHeight() - scroller.getMeasuredHeight();
        ShadowLog.clear();
        scroller.scrollTo(0, bottom);
        // Leaves the bottom by one pixel and returns while page 2 is still pending.
        scroller.scrollTo(0, bottom - 1);
        scroller.scrollTo(0, bottom);
        HomeYouLikeFragmentTest.settle("/index/groom/list?size=20&index=2");
        // The second arrival at the bottom sends no new request.
        assertEquals(1, HomeYouLikeFragmentTest.times("/index/groom/list?size=20&index=2"));
    }

    private RecyclerView list(int id) {
        return page.getView().findViewById(id);
    }

    private int dot(int position) {
        // Reads the indicator dot at that position; it fails if the row is not laid out.
        ImageView iv = (ImageView) list(R.id.recycler_indicator).getLayoutManager().findViewByPosition(position);
        // The resource id the dot's drawable was made from tells selected from unselected.
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    /** The pager keeps one page on each side of the current one, so the current one is the middle. */
    private static View currentPage(ViewPager pager) {
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) pages.add(pager.getChildAt(i));
        // Sorted by left edge, the three kept pages go left, current, right; with fewer than two
        // pages, get(1) throws.
        pages.sort(Comparator.comparingInt(View::getLeft));
        return pages.get(1);
    }

    private void clickRow(int id, int position) {
        TestSupport.click(list(id).getLayoutManager().findViewByPosition(position));
    }

    private Intent next() {
        // Consumes the launch it returns.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertProduct(long id) {
        Intent intent = next();
        assertEquals(GoodDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getLongExtra("productId", 0));
    }
}
