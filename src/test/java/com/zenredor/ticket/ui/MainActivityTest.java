/*
 * Covers the main screen with native graphics so tab icons can be compared pixel by pixel. Three
 * helpers support the tests: icon tells which picture a bottom tab shows, page taps a tab and
 * returns the single visible fragment, and popup finds the showing dialog that holds a given view.
 * The tests cover tab switching and the double back press, a recreate keeping one fragment per
 * visited page, the clipboard search dialog, forced and optional update dialogs driven by the
 * server's version config, storing the profile, the red packet flow, the once-a-day invite popup,
 * and that popup's progress text and bar.
 */
package com.zenredor.ticket.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import com.zenredor.commonlibrary.storage.PrefsHelper;
import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.MainActivity;
import com.zenredor.ticket.ui.activity.NewFuliActivity;
import com.zenredor.ticket.ui.activity.SearchResultActivity;
import com.zenredor.ticket.ui.fragment.ClassifyFragment;
import com.zenredor.ticket.ui.fragment.HomeFragment;
import com.zenredor.ticket.ui.fragment.MineFragment;
import com.zenredor.ticket.ui.fragment.MpFragment;
import com.zenredor.ticket.ui.fragment.MyVipFragment;
import com.zenredor.ticket.view.PopupManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity: its tabs, the clipboard search, the update check, the profile, the red packet and the invite popup. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    /** Whether the icon of this bottom tab shows this picture (by pixels: the placeholder files repeat). */
    private static boolean icon(MainActivity a, int tab, int picture) {
        // Assumes the tab's first child is an ImageView holding a BitmapDrawable, and so does the
        // resource; otherwise the casts throw ClassCastException instead of failing the assertion.
        return ((BitmapDrawable) ((ImageView) ((ViewGroup) a.findViewById(tab)).getChildAt(0)).getDrawable()).getBitmap()
                .sameAs(((BitmapDrawable) a.getDrawable(picture)).getBitmap());
    }

    /** Taps a tab; checks that its icon is the selected one and returns the one page not hidden. */
    private static Fragment page(MainActivity a, int tab, int selectedIcon) {
        a.findViewById(tab).performClick();
        // Idling the main looper lets the fragment transaction started by the click run before the
        // fragments are inspected.
        shadowOf(getMainLooper()).idle();
        assertTrue(icon(a, tab, selectedIcon));
        Fragment shown = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Hidden pages stay in the fragment manager, so the loop asserts that at most one
            // fragment is visible; a second visible one fails on assertNull.
            if (!f.isHidden()) {
                assertNull(shown);
                shown = f;
            }
        }
        // Null if every fragment is hidden.
        return shown;
    }

    /** The showing dialog that holds this view (PopupManager swaps the content of one dialog). */
    private static Dialog popup(int viewId) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from the most recently shown dialog backwards and skips dialogs no longer showing,
        // so after a content swap the live dialog holding the view is returned.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(viewId) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    @Test
    public void tabsSwitchPagesAndASecondBackPressLeaves() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With nothing on the clipboard, no search dialog shows at start.
        assertNull(popup(R.id.tv_search));
        assertTrue(icon(a, R.id.ll_home, R.mipmap.icon_home_pre));
        Fragment mpPage = page(a, R.id.ll_mp, R.mipmap.icon_mingpin_pre);
        assertEquals(MpFragment.class, mpPage.getClass());
        View mp = mpPage.getView();
        assertTrue(icon(a, R.id.ll_home, R.mipmap.icon_home_def));
        ViewPager pages = mp.findViewById(R.id.vp);
        // The sub-tab pager has six pages; the tab found by its text is the sixth, so clicking it
        // selects index 5.
        assertEquals(6, pages.getAdapter().getCount());
        ArrayList<View> tabs = new ArrayList<>();
        mp.findViewById(R.id.tablayout).findViewsWithText(tabs, "推荐6", View.FIND_VIEWS_WITH_TEXT);
        tabs.get(0).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(5, pages.getCurrentItem());
        // instantiateItem is used to reach the fragment at position 5 so its list can be counted.
        RecyclerView rows = ((Fragment) pages.getAdapter().instantiateItem(pages, 5)).getView().findViewById(R.id.rv);
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals(ClassifyFragment.class, page(a, R.id.ll_classify, R.mipmap.icon_fenlei_pre).getClass());
        assertEquals(MineFragment.class, page(a, R.id.ll_mine, R.mipmap.icon_wo_pre).getClass());
        assertEquals(MyVipFragment.class, page(a, R.id.rl_vip, R.mipmap.icon_huiyuan_pre).getClass());
        assertEquals(HomeFragment.class, page(a, R.id.ll_home, R.mipmap.icon_home_pre).getClass());
        assertTrue(icon(a, R.id.rl_vip, R.mipmap.icon_huiyuan_def));

        // The first press only shows the exit toast. After 2.1 seconds that window has expired, so
        // the second press counts as a first press again and does not finish; only the third
        // press, made at once, finishes.
        a.onBackPressed();
        assertEquals("再按一次退出键退出", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aRotationKeepsOnePageOfEach() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        page(controller.get(), R.id.ll_mine, R.mipmap.icon_wo_pre);
        // recreate restores the saved fragments: two means the home and mine pages came back
        // without fresh duplicates, and the mine tab stays selected.
        MainActivity a = controller.recreate().get();
        assertTrue(icon(a, R.id.ll_mine, R.mipmap.icon_wo_pre));
        assertEquals(2, a.getSupportFragmentManager().getFragments().size());
        assertEquals(ClassifyFragment.class, page(a, R.id.ll_classify, R.mipmap.icon_fenlei_pre).getClass());
    }

    @Test
    public void clipboardTextOffersASearch() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is filled before the activity is built, because the offer is made during
        // startup.
        clipboard.setText("连衣裙");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog search = popup(R.id.tv_search);
        assertEquals("连衣裙", ((TextView) search.findViewById(R.id.tv_content)).getText().toString());
        // Showing the offer empties the clipboard.
        assertTrue(TextUtils.isEmpty(clipboard.getText()));
        search.findViewById(R.id.tv_search).performClick();
        assertFalse(search.isShowing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("连衣裙", next.getStringExtra("keyword"));
    }

    @Test
    public void olderVersionsGetTheForcedOrTheOptionalUpdate() {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // the seed asks for versions 1 (newest) and 1 (lowest allowed); the app is 13
        info.versionCode = 0;
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(forced).getTitle().toString());
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        info.versionCode = 13;
        // The seed config is reached by reflection on the server object; setting the newest
        // version to 14 makes 13 outdated but still allowed, so the optional, cancelable dialog
        // shows.
        Object config = ReflectionHelpers.getField(ReflectionHelpers.getField(TestSupport.start(), "seed"), "config");
        ReflectionHelpers.setField(config, "androidVersion", 14);
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            // Wait for a dialog other than the forced one from the first activity.
            TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != forced);
        } finally {
            // finally puts the seed back even if the wait fails, so later tests in the class still
            // see version 1.
            ReflectionHelpers.setField(config, "androidVersion", 1);
        }
        AlertDialog optional = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(optional).isCancelable());
        assertEquals("以后再说", optional.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void aSignedInStartStoresTheProfile() {
        TestSupport.signIn("13800000004");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The profile is fetched asynchronously, so the test waits until the invite code has been
        // written to preferences.
        TestSupport.waitFor(() -> !PrefsHelper.getString("invite_code", "").isEmpty());
        assertEquals("TUAN04", PrefsHelper.getString("invite_code", ""));
        assertTrue(PrefsHelper.getString("user_head_img", "").endsWith("/img/head4.png"));
    }

    @Test
    public void claimingTheRedPacketShowsItsAmountThenTheInvitePopupLeadsToVip() {
        TestSupport.signIn("13710100001");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The red packet dialog appears after a server reply, so the test waits for the dialog
        // holding the claim button.
        TestSupport.waitFor(() -> popup(R.id.btn_lingqu) != null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_time).getVisibility());
        popup(R.id.btn_lingqu).findViewById(R.id.btn_lingqu).performClick();
        TestSupport.waitFor(() -> a.findViewById(R.id.card_hb_get).getVisibility() == View.VISIBLE);
        assertEquals("5.00", ((TextView) a.findViewById(R.id.tv_hb_price)).getText().toString());
        // Just after claiming, the countdown is expected to read 23:59 with some seconds.
        assertTrue(((TextView) a.findViewById(R.id.tv_time)).getText().toString().matches("23:59:\\d\\d"));

        a.findViewById(R.id.rl_time).performClick();
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent fuli = shadowOf(a).getNextStartedActivity();
        assertEquals(NewFuliActivity.class.getName(), fuli.getComponent().getClassName());
        // The claimed amount travels in a serializable map extra, as the same "5.00" string the
        // card shows.
        assertEquals("5.00", ((Map<?, ?>) fuli.getSerializableExtra("data")).get("nowAmount"));

        // After three seconds on the main looper the claimed card is hidden and the invite popup
        // has shown, recording today's date.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(View.GONE, a.findViewById(R.id.card_hb_get).getVisibility());
        Dialog invite = popup(R.id.btn_invite);
        assertEquals("升级粉丝 享受特权", ((TextView) invite.findViewById(R.id.tv_option)).getText().toString());
        assertEquals(today(), PrefsHelper.getString("pop_invite_date", ""));
        invite.findViewById(R.id.btn_invite).performClick();
        shadowOf(getMainLooper()).idle();
        // The invite button switches to the VIP tab, and the timer banner is gone afterwards.
        assertTrue(icon(a, R.id.rl_vip, R.mipmap.icon_huiyuan_pre));
        assertEquals(View.GONE, a.findViewById(R.id.rl_time).getVisibility());
    }

    @Test
    public void closingThePacketShowsTheInvitePopupOnceADay() {
        TestSupport.signIn("13710100002");
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor(() -> popup(R.id.iv_close) != null);
        popup(R.id.iv_close).findViewById(R.id.iv_close).performClick();
        // Closing the packet leads straight to the invite popup the first time.
        assertTrue(popup(R.id.btn_invite) != null);
        popup(R.id.btn_invite).dismiss();

        // A second start on the same day finds today's date stored, so closing the packet shows no
        // invite popup.
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor(() -> popup(R.id.iv_close) != null);
        popup(R.id.iv_close).findViewById(R.id.iv_close).performClick();
        assertNull(popup(R.id.btn_invite));
    }

    @Test
    public void theInvitePopupCountsAFanAgainstAllThreeTargetsAndNamesTheRankAfterDirector() {
        PopupManager pop = new PopupManager(Robolectric.buildActivity(MainActivity.class).setup().get());
        Map<String, Object> fan = new HashMap<>();
        // Current counts for the three targets sum to 1 + 2 + 0 = 3 and the targets to 5 + 10 + 3
        // = 18, so the text reports 3 and 18 - 3 = 15 still missing, and the bar is 3/18 of the
        // background width, truncated to int.
        String[] keys = {"oneFansNum", "oneTeam", "oneTeamOrder", "nowoneFansNum", "nowoneTeam", "nowoneTeamOrder"};
        double[] values = {5, 10, 3, 1, 2, 0};
        for (int i = 0; i < keys.length; i++) fan.put(keys[i], values[i]);
        // Rank id "1" selects the fan targets above.
        fan.put("rankId", "1");
        pop.showInviteRankPopup(fan);
        Dialog d = popup(R.id.btn_invite);
        assertEquals("已有粉丝3人，还差15粉丝华丽升级", ((TextView) d.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals((int) (3f / 18 * d.findViewById(R.id.view_bg).getLayoutParams().width), d.findViewById(R.id.view_progress).getLayoutParams().width);

        Map<String, Object> director = new HashMap<>();
        // Rank id "4" makes the popup name the rank after director; its texts use fourFansNum and
        // fourAmount.
        director.put("rankId", "4");
        director.put("nowfansNum", 120.0);
        director.put("fourFansNum", 500.0);
        director.put("fourAmount", 50.0);
        pop.showInviteRankPopup(director);
        d = popup(R.id.btn_invite);
        assertEquals("升级庄主 享受特权", ((TextView) d.findViewById(R.id.tv_option)).getText().toString());
        // The doubles 500.0 and 50.0 appear as 500 and 50, so the text prints whole numbers
        // without decimals.
        assertEquals("特大好消息 粉丝总数达500人，团队销售总额达50万元即可成为庄主", ((TextView) d.findViewById(R.id.tv_talk1)).getText().toString());
        assertEquals("成为庄主后 自购少花钱，分享多赚金", ((TextView) d.findViewById(R.id.tv_talk2)).getText().toString());
    }

    /**
     * Formats today as yyyy-MM-dd in GMT+8, the form the stored invite popup date is compared
     * with.
     */
    private static String today() {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        day.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return day.format(Calendar.getInstance().getTime());
    }
}
