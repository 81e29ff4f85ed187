/*
 * Tests the fans screen against the test server that TestSupport starts. The first test builds a
 * referral tree through sign-ups, then checks the fan count, the paging of the all-fans list and
 * the direct-invite tab. The second test checks the invite popup: it dims the window, shows a
 * toast when the chosen app is missing, and otherwise builds a share link from the signed-in
 * phone, the stored invite code and the avatar. The two helpers find a tab's RecyclerView by the
 * fragment's "type" argument and trigger load-more on it.
 */
package com.zenredor.ticket.ui;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.zenredor.commonlibrary.storage.PrefsHelper;
import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.MineFansActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.zenredor.ticket.TestSupport.waitFor;
import static com.zenredor.ticket.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFansActivityTest {
    @BeforeClass
    public static void server() {
        // Runs once for the class, so both tests share one server and every account created below.
        TestSupport.start();
    }

    /**
     * Returns null when no fragment's "type" argument matches.
     */
    static RecyclerView list(MineFansActivity activity, String type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // String.valueOf turns a null into the text "null" on both sides, so passing a null
            // type matches the fragment that has no "type" argument, which is the all-fans tab.
            if (String.valueOf(type).equals(String.valueOf(f.getArguments().getString("type")))) {
                return f.getView().findViewById(R.id.recycler);
            }
        }
        return null;
    }

    /** Scrolls the list to its end and pulls it up. */
    static void pullUp(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Idling the main looper lets the scroll lay out before the drag, so the list is at its
        // end when the gesture starts.
        shadowOf(Looper.getMainLooper()).idle();
        // The drag goes to the list's parent, not to the list itself.
        TestSupport.drag((View) list.getParent(), 300, 0);
    }

    @Test
    public void showsTheFansPageByPageInTwoTabs() {
        // The code returned here is the root's invite code, and each later sign-up that passes it
        // becomes a direct fan of the root.
        String code = TestSupport.signUp("13800014200", null);
        // Signs up numbers ending 10 through 30, which is 21 direct fans.
        for (int i = 10; i <= 30; i++) TestSupport.signUp("138000142" + i, code);
        // Number 31 is already a direct fan, and 99 signs up under 31's own code, so 99 is in the
        // root's team but is not a direct invite; the total is 21 + 1 + 1 = 23.
        TestSupport.signUp("13800014299", TestSupport.signUp("13800014231", code));
        TestSupport.signIn("13800014200");
        MineFansActivity activity = Robolectric.buildActivity(MineFansActivity.class).setup().get();
        TextView count = activity.findViewById(R.id.tv_fans_num);
        waitFor(() -> count.getText().length() > 0);
        assertEquals("23", count.getText().toString());
        assertEquals("¥0.00", ((TextView) activity.findViewById(R.id.tv_shouyi)).getText().toString());

        RecyclerView all = list(activity, null);
        // The first page holds 20 of the 23 fans; one pull-up loads the other 3.
        waitFor(() -> all.getAdapter().getItemCount() == 20);
        pullUp(all);
        waitFor(() -> all.getAdapter().getItemCount() == 23);
        // A second pull-up past the end must not add or duplicate rows, so the count stays 23
        // after the looper idles.
        pullUp(all);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(23, all.getAdapter().getItemCount());

        // The tab layout's first child holds the tab views, so child 1 is the second tab.
        LinearLayout tabs = (LinearLayout) ((ViewGroup) activity.findViewById(R.id.tablayout)).getChildAt(0);
        click(tabs.getChildAt(1));
        // The second tab's fragment has "type" "1" and lists only direct invites, 22 of them, so
        // its first page is full at 20.
        RecyclerView invited = list(activity, "1");
        waitFor(() -> invited.getAdapter().getItemCount() == 20);
        assertEquals("直邀", ((TextView) invited.getChildAt(0).findViewById(R.id.tv_state)).getText().toString());
    }

    @Test
    public void invitePopupSharesTheLinkOrAsksForTheApp() {
        TestSupport.signIn("13800000004");
        // The invite code and avatar are put in prefs directly, because the share link is built
        // from them.
        PrefsHelper.put("invite_code", (Object) "TUAN04");
        PrefsHelper.put("user_head_img", (Object) "http://h/a.png");
        MineFansActivity activity = Robolectric.buildActivity(MineFansActivity.class).setup().get();
        click(activity.findViewById(R.id.tv_invite));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // While the popup shows, the activity window is dimmed to alpha 0.5; dismissing the popup
        // restores it to 1.
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0);
        click(popup.getContentView().findViewById(R.id.ll_qq));
        // No QQ package is installed in the shadow package manager, so that row only toasts and
        // closes the popup.
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0);

        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        // Once this package is installed, the wx row shares instead of toasting.
        shadowOf(activity.getPackageManager()).installPackage(weixin);
        click(activity.findViewById(R.id.tv_invite));
        // The popup variable still works after tv_invite is clicked again, because the activity
        // shows the same PopupWindow instance again.
        click(popup.getContentView().findViewById(R.id.ll_wx));
        // ShareAction.last holds the most recent share, and its platform and media are read here.
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.last.platform);
        // The avatar URL is percent-encoded inside the query, with lowercase hex escapes, while
        // the phone comes from the signed-in account.
        assertEquals("http://share.example/html/invite.html?phone=13800000004&invite=TUAN04&avatar=http%3a%2f%2fh%2fa.png",
                ((UMWeb) ShareAction.last.media).url);
        click(activity.findViewById(R.id.tv_invite));
        click(popup.getContentView().findViewById(R.id.ll_moment));
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.last.platform);
    }
}
