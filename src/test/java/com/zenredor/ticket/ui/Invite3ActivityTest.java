/*
 * Checks the poster screen. It loads a list of posters into a ViewPager sized to 80% of the screen
 * width, shares the current poster as an image through the share popup, and saves it to the media
 * store once storage permission is granted. The second test feeds the activity a hand-built
 * response whose only poster URL points at a file the test server lacks, and checks that saving
 * reports failure. Shares are read back from ShareAction.last, and installed apps are faked with
 * InviteFriendActivityTest.install.
 */
package com.zenredor.ticket.ui;

import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zenredor.ticket.App;
import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.Invite3Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static com.zenredor.ticket.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The poster page, started on its own (nothing in the app starts it). */
@RunWith(RobolectricTestRunner.class)
public class Invite3ActivityTest {
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    @Test
    public void postersOnAScaledPagerAreSharedAndSavedAsImages() {
        Invite3Activity activity = Robolectric.buildActivity(Invite3Activity.class).setup().get();
        assertEquals("邀请好友", TestSupport.text(activity, R.id.tv_title));
        ViewPager pager = activity.findViewById(R.id.vp);
        // The adapter is set only after the poster list arrives, so the test waits for it before
        // counting pages.
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        // For a 480 px wide display the expected width is (int) (480 * 0.8f) = 384 px; the cast
        // truncates the same way the screen's width is computed.
        assertEquals((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8f), pager.getLayoutParams().width);

        TestSupport.click(activity.findViewById(R.id.btn_share));
        PopupWindow popup = shadowOf(App.getInstance()).getLatestPopupWindow();
        View pop = popup.getContentView();
        // In this popup the save entry is hidden; saving goes through the screen's own button
        // instead.
        assertEquals(View.GONE, pop.findViewById(R.id.ll_save).getVisibility());
        TestSupport.click(pop.findViewById(R.id.ll_qq));
        // With no app installed for this share target, the tap only shows a toast and closes the
        // popup.
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());

        // Faking the package as installed lets the next share go through; moving to page 1 checks
        // that the current poster, the second, is the one shared.
        InviteFriendActivityTest.install(activity, "com.tencent.mm");
        pager.setCurrentItem(1);
        TestSupport.click(activity.findViewById(R.id.btn_share));
        // The earlier content view is reused, which holds only if the second click shows the same
        // popup again.
        TestSupport.click(pop.findViewById(R.id.ll_moment));
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.last.platform);
        assertTrue(((UMImage) ShareAction.last.media).url.endsWith("/poster2.png"));

        TestSupport.click(activity.findViewById(R.id.btn_save));
        // Saving waits on the permission answer; answering true lets the image download and the
        // insert proceed.
        TestSupport.answerPermission(true, TestSupport.STORAGE);
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first insert recorded by the resolver must target the external images table.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());
    }

    @Test
    public void aPosterThatCannotBeLoadedIsNotReportedSaved() {
        Invite3Activity activity = Robolectric.buildActivity(Invite3Activity.class).setup().get();
        waitFor(() -> ((ViewPager) activity.findViewById(R.id.vp)).getAdapter() != null);
        Map<String, Object> poster = new HashMap<>();
        // start() is called again to reach the server's port; the file named here does not exist,
        // so loading the image fails.
        poster.put("imgUrl", "http://127.0.0.1:" + TestSupport.start().getPort() + "/files/gone.png");
        Map<String, Object> response = new HashMap<>();
        // handleResponse is called directly with a map shaped like the server's reply: a code plus
        // a data list of poster maps keyed by imgUrl.
        response.put("code", "99");
        response.put("data", Collections.singletonList(poster));
        activity.handleResponse(response);
        TestSupport.click(activity.findViewById(R.id.btn_save));
        TestSupport.answerPermission(true, TestSupport.STORAGE);
        // Waiting for any toast and then asserting its text makes a wrong "saved" toast fail the
        // test instead of timing out.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }
}
