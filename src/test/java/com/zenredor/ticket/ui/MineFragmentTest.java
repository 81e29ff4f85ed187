/*
 * Tests the "mine" tab inside MainActivity, both signed out and signed in. The helpers open that
 * tab and drain any activities started on the way. They also report which screen a click starts
 * and which drawable resource an ImageView was given. The signed-in test compares the tab's
 * figures with the same rank data fetched straight from the API. It then checks copying the invite
 * code, each entry's target screen, and a refresh after the user changes. The last test checks
 * that the tool grid's four cells lead to support, feedback, about and settings.
 */
package com.zenredor.ticket.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.zenredor.ticket.ApiService;
import com.zenredor.ticket.App;
import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.AboutUsActivity;
import com.zenredor.ticket.ui.activity.FeedbackActivity;
import com.zenredor.ticket.ui.activity.InputActivity;
import com.zenredor.ticket.ui.activity.InviteFriendActivity;
import com.zenredor.ticket.ui.activity.LoginActivity;
import com.zenredor.ticket.ui.activity.MainActivity;
import com.zenredor.ticket.ui.activity.MineFansActivity;
import com.zenredor.ticket.ui.activity.MineOrderActivity;
import com.zenredor.ticket.ui.activity.PersonalSetActivity;
import com.zenredor.ticket.ui.activity.SettingActivity;
import com.zenredor.ticket.ui.activity.ShangxueyuanActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import static com.zenredor.ticket.TestSupport.click;
import static com.zenredor.ticket.TestSupport.text;
import static com.zenredor.ticket.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "mine" tab as MainActivity shows it. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    /** MainActivity with its "mine" tab shown and what it started on the way cleared. */
    static MainActivity mineTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity.findViewById(R.id.ll_mine));
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        return activity;
    }

    /** Clicks the view and returns the class name of the screen it opened. */
    static String opens(Activity activity, View view) {
        click(view);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when the click started nothing, as the QQ cell does when QQ is missing.
        return next == null ? null : next.getComponent().getClassName();
    }

    static int imageRes(Activity activity, int id) {
        // Reads the resource id the drawable was inflated from, so a level icon can be compared
        // with R.mipmap ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void signedOutShowsZerosAndSendsEntriesToLogin() {
        MainActivity activity = mineTab();
        TextView login = activity.findViewById(R.id.tv_login);
        assertEquals(View.VISIBLE, login.getVisibility());
        // Signed out, every figure shows a zero value and the level icon falls back to level 1.
        assertEquals("￥0.00", text(activity, R.id.tv_yugu_today));
        assertEquals("0", text(activity, R.id.tv_fans_all));
        assertEquals(R.mipmap.img_level1, imageRes(activity, R.id.iv_level));
        assertEquals(LoginActivity.class.getName(), opens(activity, login));
        assertEquals(LoginActivity.class.getName(), opens(activity, activity.findViewById(R.id.ll_fans)));
        // Entries that need an account send the user to LoginActivity and also show this toast.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedInShowsTheRankFiguresCopiesAndOpensEachEntry() {
        TestSupport.signIn("13800000002");
        // Fetches the same rank data the tab loads, with a blocking call, so the expected values
        // follow whatever the server holds for this user.
        Map<String, Object> rank = (Map<String, Object>) App.getInstance().getApiClient().create(ApiService.class)
                .getUserRank().blockingFirst().get("data");
        MainActivity activity = mineTab();
        // The tab fills in asynchronously, so the test waits for the nickname before checking the
        // other fields.
        waitFor(() -> text(activity, R.id.tv_nickname).equals(rank.get("nickName")));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_login).getVisibility());
        assertEquals("邀请码MEI002", text(activity, R.id.tv_invite_num));
        // Different fields use different yen signs, a half-width ¥ here and a full-width ￥ on the
        // next two, so each expected string uses the matching sign.
        assertEquals("¥" + rank.get("balance"), text(activity, R.id.tv_yugushouyi));
        assertEquals("￥" + rank.get("expectAmount"), text(activity, R.id.tv_yugu1));
        assertEquals("￥" + rank.get("lastAmount"), text(activity, R.id.tv_jiesuan1));
        assertEquals("¥" + rank.get("todayPrizeAmount"), text(activity, R.id.tv_yugu_today));
        // Numbers in the parsed map arrive as Double, so fansNum is rounded before it is compared
        // with the displayed integer.
        assertEquals("" + Math.round((Double) rank.get("fansNum")), text(activity, R.id.tv_fans_all));
        int[] levels = {R.mipmap.img_level1, R.mipmap.img_level2, R.mipmap.img_level3, R.mipmap.img_level4,
                R.mipmap.img_level5, R.mipmap.img_level6};
        // The rank value picks the icon by index: for example, rank 0 shows img_level1 and rank 5
        // shows img_level6.
        assertEquals(levels[Integer.parseInt("" + rank.get("rank"))], imageRes(activity, R.id.iv_level));
        // The avatar starts as R.mipmap.head and is replaced once the image loads, so the wait
        // ends when the resource id changes.
        waitFor(() -> shadowOf(((ImageView) activity.findViewById(R.id.iv_head)).getDrawable()).getCreatedFromResId() != R.mipmap.head);

        View saved = activity.findViewById(R.id.card_saved);
        click(activity.findViewById(R.id.tv_copy));
        assertEquals("MEI002", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        // Copying shows the saved card, and three seconds of main-looper time later it is hidden
        // again.
        assertEquals(View.VISIBLE, saved.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, saved.getVisibility());

        assertEquals(InviteFriendActivity.class.getName(), opens(activity, activity.findViewById(R.id.ll_invite)));
        assertEquals(PersonalSetActivity.class.getName(), opens(activity, activity.findViewById(R.id.tv_nickname)));
        assertEquals(InputActivity.class.getName(), opens(activity, activity.findViewById(R.id.ll_yugu1)));
        assertEquals(MineFansActivity.class.getName(), opens(activity, activity.findViewById(R.id.ll_fans)));
        assertEquals(ShangxueyuanActivity.class.getName(), opens(activity, activity.findViewById(R.id.card_daren)));
        click(activity.findViewById(R.id.ll_order_finish));
        Intent orders = shadowOf(activity).getNextStartedActivity();
        assertEquals(MineOrderActivity.class.getName(), orders.getComponent().getClassName());
        // The finished-orders entry opens MineOrderActivity at page 2; 0 is the default read back
        // when the extra is missing.
        assertEquals(2, orders.getIntExtra("page", 0));

        // Signing in as a different user and leaving and re-entering the tab must reload the data,
        // so the nickname changes to the new account's.
        TestSupport.signIn("13800000005");
        click(activity.findViewById(R.id.ll_home));
        click(activity.findViewById(R.id.ll_mine));
        waitFor(() -> text(activity, R.id.tv_nickname).equals("13800000005"));
    }

    @Test
    public void toolGridOpensSupportFeedbackAboutAndSettings() {
        MainActivity activity = mineTab();
        RecyclerView tools = activity.findViewById(R.id.rv_tools);
        // Cell 0 needs the QQ package; without it, the click starts no activity and only toasts.
        assertEquals(null, opens(activity, tools.getChildAt(0)));
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(activity.getPackageManager()).installPackage(qq);
        click(tools.getChildAt(0));
        // With QQ installed, the same cell shows a dialog instead of starting an activity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(FeedbackActivity.class.getName(), opens(activity, tools.getChildAt(1)));
        assertEquals(AboutUsActivity.class.getName(), opens(activity, tools.getChildAt(2)));
        assertEquals(SettingActivity.class.getName(), opens(activity, tools.getChildAt(3)));
    }
}
