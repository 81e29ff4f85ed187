/*
 * Opens the invite screen the way the home tab does, from the main activity's share banner, and
 * exercises its share popup. A share target missing from the package manager gives a toast,
 * installed ones record a web-link share whose URL carries the signed-in mobile, the copy entry
 * puts an invite text with the user's code on the clipboard and closes the popup, and the save
 * entry asks for storage permission before it inserts an image. install is shared with
 * Invite3ActivityTest to fake an installed app.
 */
package com.zenredor.ticket.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.zenredor.ticket.App;
import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.InviteFriendActivity;
import com.zenredor.ticket.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.zenredor.ticket.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The invite screen as the home tab's invite banner opens it. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendActivityTest {
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    /**
     * Registers a bare PackageInfo with Robolectric's package manager so lookups for this package
     * name succeed; no other field of the package is set.
     */
    static void install(Context context, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void homeBannerOpensInviteThatSharesTheLinkCopiesTheKeywordAndSavesTheImage() {
        TestSupport.signIn("13800000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The share banner belongs to the home page, which appears after setup, so the test waits
        // until the view exists.
        waitFor(() -> main.findViewById(R.id.iv_share) != null);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        TestSupport.click(main.findViewById(R.id.iv_share));
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(InviteFriendActivity.class.getName(), start.getComponent().getClassName());

        // Building from the captured intent gives the activity the same extras the app would pass
        // it.
        InviteFriendActivity activity = Robolectric.buildActivity(InviteFriendActivity.class, start).setup().get();
        assertEquals("邀请好友", TestSupport.text(activity, R.id.tv_title));
        TestSupport.click(activity.findViewById(R.id.tv_invitee));
        PopupWindow popup = shadowOf(App.getInstance()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View pop = popup.getContentView();
        // The popup's save entry turns visible only later, so the test waits for it before using
        // the popup.
        waitFor(() -> pop.findViewById(R.id.ll_save).getVisibility() == View.VISIBLE);

        TestSupport.click(pop.findViewById(R.id.ll_qq));
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
        install(activity, "com.tencent.mm");
        TestSupport.click(pop.findViewById(R.id.ll_wx));
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.last.platform);
        // The trailing & checks that the mobile is a whole query value, not the start of a longer
        // one.
        assertTrue(((UMWeb) ShareAction.last.media).url.contains("phone=13800000003&"));
        TestSupport.click(pop.findViewById(R.id.ll_moment));
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.last.platform);

        TestSupport.click(pop.findViewById(R.id.ll_copy_tkl));
        assertEquals("复制这段文字，打开应用注册领券 邀请码 QIANG3",
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("复制淘口令成功", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());

        // The copy step closed the popup, so each save first reopens it; a denied permission only
        // shows a toast.
        TestSupport.click(activity.findViewById(R.id.tv_invitee));
        TestSupport.click(pop.findViewById(R.id.ll_save));
        TestSupport.answerPermission(false, TestSupport.STORAGE);
        assertEquals("权限拒绝", ShadowToast.getTextOfLatestToast());
        TestSupport.click(activity.findViewById(R.id.tv_invitee));
        TestSupport.click(pop.findViewById(R.id.ll_save));
        TestSupport.answerPermission(true, TestSupport.STORAGE);
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first insert the resolver recorded must target the external images table.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());
    }
}
