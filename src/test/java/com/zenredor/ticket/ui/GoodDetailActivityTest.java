/*
 * Opens the product page for product 1001 and checks its fields, its picture pager and its detail
 * pictures. Signed out, sharing goes to login, and the page shows the server's refusal when no
 * product is given. Signed in, sharing first asks for the Taobao authorisation; once the
 * authorisation address has been opened on the server, sharing and buying go through. Buying opens
 * the web page, or the Taobao app when its package is installed. A second test uses the red-packet
 * mode, which changes the price, the labels and the buy address.
 */
package com.zenredor.ticket.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zenredor.commonlibrary.widget.DragViewPager;
import com.zenredor.imagereview.ui.ImagePagerActivity;
import com.zenredor.ticket.ApiService;
import com.zenredor.ticket.App;
import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.GoodDetailActivity;
import com.zenredor.ticket.ui.activity.LoginActivity;
import com.zenredor.ticket.ui.activity.ShareActivity;
import com.zenredor.ticket.ui.activity.WebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import static com.zenredor.ticket.TestSupport.text;
import static com.zenredor.ticket.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A product page: its fields, pictures and details; share and buy with their sign-in and authorisation steps. */
@RunWith(RobolectricTestRunner.class)
public class GoodDetailActivityTest {
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    /**
     * Every test starts from this page; the product name showing means the product answer has
     * arrived, so later reads see loaded fields.
     */
    static GoodDetailActivity open(boolean hongbao) {
        GoodDetailActivity activity = Robolectric.buildActivity(GoodDetailActivity.class, new Intent()
                .putExtra("productId", 1001L).putExtra("hongbao", hongbao)).setup().get();
        waitFor(() -> text(activity, R.id.tv_name).equals("夏季碎花雪纺连衣裙"));
        return activity;
    }

    /**
     * getNextStartedActivity removes the start it returns, so each call consumes one launch, and
     * the next call sees only later ones.
     */
    static Intent next(android.app.Activity activity, Class<?> screen) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void showsTheProductItsPicturesAndDetails() {
        GoodDetailActivity activity = open(false);
        // The prices agree with each other: the taobao price of 129.00 less the ¥40 coupon gives
        // the ￥89 after-coupon price.
        assertEquals("￥89", text(activity, R.id.tv_price));
        assertEquals("淘宝价￥129.00", text(activity, R.id.tv_tb_price));
        assertEquals("8.90元", text(activity, R.id.tv_yugu));
        assertEquals("分享赚 ￥8.90", text(activity, R.id.tv_share));
        assertEquals("¥40", text(activity, R.id.tv_ticket));
        assertEquals("已售3520", text(activity, R.id.tv_ylq));
        assertEquals("花漾女装旗舰店", text(activity, R.id.tv_shop_name));
        assertEquals("领券购买", text(activity, R.id.tv_get_ticket));
        assertEquals("券后价", text(activity, R.id.tv_hongbao1));

        // The banner's first child is its ViewPager; it moves one page without animation so a
        // known page is on screen.
        ViewPager banner = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
        banner.setCurrentItem(banner.getCurrentItem() + 1, false);
        waitFor(() -> banner.getChildCount() > 0);
        for (int i = 0; i < banner.getChildCount(); i++) {
            View page = banner.getChildAt(i);
            // Of the pages the pager keeps, the one whose left edge equals the scroll offset is
            // the one on screen, and only that one is tapped.
            if (page.getLeft() == banner.getScrollX()) page.performClick();
        }
        Intent pager = next(activity, ImagePagerActivity.class);
        assertEquals(3, pager.getStringArrayListExtra("urls").size());
        // The picture pager gets all three banner pictures and opens at index 1, the page that was
        // tapped.
        assertEquals(1, pager.getIntExtra("position", -1));

        RecyclerView details = activity.findViewById(R.id.recycler_detail);
        // The detail row toggles the detail list: this first tap shows it, and the tap below hides
        // it again.
        activity.findViewById(R.id.ll_detail).performClick();
        assertEquals(View.VISIBLE, details.getVisibility());
        waitFor(() -> details.getChildCount() == 2);
        // Tapping the second detail picture passes the detail picture list, whose second entry is
        // the p1001_d2 image.
        details.getChildAt(1).performClick();
        pager = next(activity, ImagePagerActivity.class);
        assertTrue(pager.getStringArrayListExtra("urls").get(1).endsWith("p1001_d2.png"));
        activity.findViewById(R.id.ll_detail).performClick();
        assertEquals(View.GONE, details.getVisibility());

        // the pager opens at the picture tapped; dragging it down closes it
        ImagePagerActivity images = Robolectric.buildActivity(ImagePagerActivity.class, pager).setup().get();
        DragViewPager vp = images.findViewById(R.id.vp);
        assertEquals(1, vp.getCurrentItem());
        waitFor(() -> vp.getChildCount() > 0);
        TestSupport.drag(vp, 100, 500);
        assertTrue(images.isFinishing());

        // sharing needs a signed-in user
        activity.findViewById(R.id.tv_share).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Consumes the login launch so the checks that follow start from an empty queue.
        next(activity, LoginActivity.class);

        Robolectric.buildActivity(GoodDetailActivity.class).setup(); // no productId: the server's refusal is shown
        // The refusal comes back from the server after setup, so the test waits for the toast.
        waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shareAndBuyAfterTheTaobaoAuthorisation() throws Exception {
        TestSupport.signIn("13912120001");
        GoodDetailActivity activity = open(false);
        // the page asks for the authorisation address after the product, as a user would wait for it
        waitFor(() -> !"".equals(ReflectionHelpers.getField(activity, "taobaoUrl")));
        activity.findViewById(R.id.tv_share).performClick();
        // Without an authorisation, sharing shows a dialog holding the authorise button rather
        // than opening ShareActivity.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_authen) != null);
        Dialog authen = ShadowDialog.getLatestDialog();
        assertTrue(authen.isShowing());
        authen.findViewById(R.id.btn_authen).performClick();
        String url = next(activity, WebActivity.class).getStringExtra("url");
        // The authorise button opens WebActivity on the server's authorisation address, which
        // carries a key.
        assertTrue(url, url.contains("/auth/open?key="));

        // the web page WebActivity shows: it loads the address, keeps app links out, and goes back
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", url)).setup().get();
        WebView view = web.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // A taobao scheme link is overridden, so the WebView does not try to load it itself.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "taobao://item.taobao.com/item.html?id=1"));
        web.findViewById(R.id.tv_back).performClick();
        assertTrue(web.isFinishing());
        // Opening the address records the authorisation on the server, which is why the next share
        // tap goes straight to ShareActivity.
        try (InputStream page = new URL(url).openStream()) { // what the page does on the server
            page.read();
        }

        activity.findViewById(R.id.tv_share).performClick();
        // peekNextStartedActivity does not consume the launch, so next can still check it after
        // the wait.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Map<?, ?> data = (Map<?, ?>) next(activity, ShareActivity.class).getSerializableExtra("data");
        assertEquals("夏季碎花雪纺连衣裙", data.get("title"));

        activity.findViewById(R.id.tv_get_ticket).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // With no Taobao app installed, buying opens the buy page for product 1001 in WebActivity.
        assertTrue(next(activity, WebActivity.class).getStringExtra("url").endsWith("/buy/1001"));

        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        // Once the package is installed, the same tap starts an intent aimed at that package
        // instead of WebActivity.
        shadowOf(activity.getPackageManager()).installPackage(taobao);
        activity.findViewById(R.id.tv_get_ticket).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent app = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.taobao.taobao", app.getPackage());
        // The app intent's data is the same buy address with "taobao:" put in front of its http
        // address.
        assertTrue(app.getDataString().startsWith("taobao:http://") && app.getDataString().endsWith("/buy/1001"));
        shadowOf(activity.getPackageManager()).removePackage("com.taobao.taobao");
    }

    @Test
    public void redPacketModeBuysWithThePacket() throws Exception {
        TestSupport.signIn("13912120002");
        GoodDetailActivity activity = open(true);
        // In red-packet mode the button reads "立即购买" and the price is ￥79 instead of ￥89.
        assertEquals("立即购买", text(activity, R.id.tv_get_ticket));
        assertEquals("￥79", text(activity, R.id.tv_price));
        assertEquals("红包价", text(activity, R.id.tv_hongbao1));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_share).getVisibility());
        // Calls the service directly and opens the returned authorisation address, so this test
        // skips the dialog steps.
        ApiService api = App.getInstance().getApiClient().create(ApiService.class);
        new URL("" + ((Map<?, ?>) api.getAuth().blockingFirst().get("data")).get("url")).openStream().close();

        activity.findViewById(R.id.tv_get_ticket).performClick(); // no packet claimed yet
        waitFor(() -> "暂无可用红包".equals(ShadowToast.getTextOfLatestToast()));

        // Claims a red packet through the API; the code "99" is the answer this test expects.
        assertEquals("99", api.getIndexCoupon().blockingFirst().getString("code"));
        activity.findViewById(R.id.tv_get_ticket).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // With a packet held, buying opens the buy page with a redPacket parameter.
        assertTrue(next(activity, WebActivity.class).getStringExtra("url").contains("/buy/1001?redPacket="));
    }
}
