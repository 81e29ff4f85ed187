/*
 * Tests NewFuliActivity as MainActivity opens it for a red packet the user has already claimed.
 * packet() signs in, claims the packet through the API, reads the invite code and signs up the
 * given fans with it. It then opens MainActivity, waits until the invite code is stored in prefs,
 * and taps the home badge to get the intent that MainActivity starts. The tests check the ticker
 * lines, the packet amount for one helper versus five, the goods list, the rules page and the
 * share popup. With a full packet, they check that a countdown shows and that the help button
 * scrolls instead of sharing. A last test checks that the ticker stays empty with an empty list.
 */
package com.zenredor.ticket.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextSwitcher;
import android.widget.TextView;


import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.zenredor.commonlibrary.storage.PrefsHelper;
import com.zenredor.ticket.ApiService;
import com.zenredor.ticket.App;
import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.GoodDetailActivity;
import com.zenredor.ticket.ui.activity.MainActivity;
import com.zenredor.ticket.ui.activity.NewFuliActivity;
import com.zenredor.ticket.ui.activity.WebActivity;
import com.zenredor.ticket.view.AutoScrollTextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import static com.zenredor.ticket.TestSupport.click;
import static com.zenredor.ticket.TestSupport.text;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** NewFuliActivity as MainActivity opens it for a packet already claimed, with fans who signed up since. */
@RunWith(RobolectricTestRunner.class)
public class NewFuliActivityTest {
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    /** Signs in, claims the packet, lets the fans sign up with the invite code, and taps the badge on the home tab. */
    private static Intent packet(String mobile, String... fans) {
        TestSupport.signIn(mobile);
        ApiService api = App.getComponent().getTicketRepository().getApiService(ApiService.class);
        // Calling getIndexCoupon is what claims the packet, so it has to happen before
        // MainActivity opens.
        api.getIndexCoupon().blockingFirst();
        Object code = ((Map<?, ?>) api.getUserRank().blockingFirst().get("data")).get("inviteCode");
        for (String fan : fans) {
            TestSupport.signUp(fan, code);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity stores the invite code in prefs once it has loaded the user, and the badge
        // is tapped only after that.
        TestSupport.waitFor(() -> code.equals(PrefsHelper.getString("invite_code", "")));
        main.findViewById(R.id.rl_time).performClick();
        // peekNextStartedActivity leaves the intent queued, so the following get call can return
        // it.
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    /** Both lines of the ticker: Robolectric's ViewAnimator keeps its own index, so the new text may be in either. */
    private static String ticker(NewFuliActivity a) {
        TextSwitcher t = a.findViewById(R.id.tv_scroll);
        return ((TextView) t.getChildAt(0)).getText() + "|" + ((TextView) t.getChildAt(1)).getText();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void aHelpedPacketSharesAndListsItsGoods() {
        Intent intent = packet("13710100011", "13710100012");
        assertEquals(NewFuliActivity.class.getName(), intent.getComponent().getClassName());
        NewFuliActivity a = Robolectric.buildActivity(NewFuliActivity.class, intent).setup().get();
        // The first ticker line is shown at once; 3000 ms later the ticker has moved to the next
        // line.
        assertTrue(ticker(a).contains("138****0004 邀请好友助力得10元"));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(ticker(a).contains("139****8765 用红包省了10元"));
        // One helper gives a packet of 6.00, and only the first price slot is filled.
        assertEquals("6.00", text(a, R.id.tv_hb_price));
        assertEquals("¥1.00", text(a, R.id.tv_price1));
        assertEquals("", text(a, R.id.tv_price2));
        // The countdown stays hidden until the packet is full.
        assertEquals(View.GONE, a.findViewById(R.id.tv_countdown).getVisibility());

        RecyclerView goods = a.findViewById(R.id.rv);
        TestSupport.waitFor(() -> goods.getAdapter().getItemCount() == 6);
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1001, detail.getLongExtra("productId", 0));
        // Goods opened from this list carry hongbao=true so the detail screen knows the packet
        // applies.
        assertTrue(detail.getBooleanExtra("hongbao", false));

        click(a.findViewById(R.id.ll_rule));
        Intent rule = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), rule.getComponent().getClassName());
        assertTrue(rule.getStringExtra("url").contains("/activity/zhuLi/rule"));

        click(a.findViewById(R.id.iv_zhuli));
        PopupWindow share = latestPopup();
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.ll_wx).performClick();
        // The wx row checks for its app; with none installed it only toasts and closes the popup.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isShowing());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(a.getPackageManager()).installPackage(qq);
        // The QQ package is now installed, so the share from iv_share reaches ShareAction.
        click(a.findViewById(R.id.iv_share));
        latestPopup().getContentView().findViewById(R.id.ll_qq).performClick();
        assertEquals(SHARE_MEDIA.QQ, ShareAction.last.platform);
        String url = ((UMWeb) ShareAction.last.media).url;
        // The link carries the packet id and the invite code stored in prefs; the URL is passed as
        // the assertion message so a mismatch shows it.
        assertTrue(url, url.matches(".*/activity/zhuLi\\?id=\\d+&inviteCode=" + PrefsHelper.getString("invite_code", "")));
    }

    @Test
    public void aFullPacketCountsDownAndScrollsToTheGoods() {
        NewFuliActivity a = Robolectric.buildActivity(NewFuliActivity.class, packet("13710100021",
                "13710100022", "13710100023", "13710100024", "13710100025", "13710100026")).setup().get();
        // Five helpers fill the packet to 10.00, and the third price slot is used.
        assertEquals("10.00", text(a, R.id.tv_hb_price));
        assertEquals("¥1.00", text(a, R.id.tv_price3));
        shadowOf(getMainLooper()).idle();
        // Idling starts the countdown, which begins just under 24 hours.
        assertTrue(text(a, R.id.tv_countdown).matches("23:59:\\d\\d 请尽快使用"));
        PopupWindow before = latestPopup();
        click(a.findViewById(R.id.iv_zhuli));
        assertTrue(((NestedScrollView) a.findViewById(R.id.scroller)).getScrollY() > 0);
        // With a full packet, iv_zhuli scrolls down to the goods and opens no popup, so the latest
        // popup is the same object as before.
        assertEquals(before, latestPopup());
    }

    @Test
    public void anEmptyTickerStaysStill() {
        // The ticker is built on its own, outside any activity, with the application as its
        // context.
        AutoScrollTextView ticker = new AutoScrollTextView(RuntimeEnvironment.getApplication());
        ticker.setList(new ArrayList<>());
        ticker.start();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        // With an empty list, start and 3000 ms of looper time neither fail nor set any text.
        assertEquals("", ((TextView) ticker.getCurrentView()).getText().toString());
    }
}
