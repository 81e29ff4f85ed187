/*
 * Tests the share screen fed with share data for product 1003, fetched from the server as
 * GoodDetailActivity would pass it. The first test checks the text lines and the command line
 * built from the invite code, how the income and invite switches change both the screen and the
 * copied text, launching an installed or missing package, the image strip's selection, the dimming
 * popup, and saving the selected picture into MediaStore after the storage permission. The second
 * gives one image URL with no file behind it and expects a failure toast.
 */
package com.zenredor.ticket.ui;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.zenredor.commonlibrary.storage.PrefsHelper;
import com.zenredor.ticket.ApiService;
import com.zenredor.ticket.App;
import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.ShareActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static com.zenredor.ticket.TestSupport.click;
import static com.zenredor.ticket.TestSupport.text;
import static com.zenredor.ticket.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share screen as GoodDetailActivity opens it with the server's share data for a product. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    /**
     * Reads the text the screen last put on the clipboard.
     */
    static String clip(Context context) {
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    /**
     * Registers a package with a launcher activity so the package manager can find a main activity
     * to start for it.
     */
    static void install(Context context, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    @Test
    public void textCopiesAppsImagesAndPopup() throws Exception {
        TestSupport.signIn("13912120003");
        ApiService api = App.getInstance().getApiClient().create(ApiService.class);
        // The invite code comes from the ranking API and is stored under invite_code, so the
        // screen's invite line and command contain it.
        String code = "" + ((Map<?, ?>) api.getUserRank().blockingFirst().get("data")).get("inviteCode");
        PrefsHelper.put("invite_code", (Object) code);
        // The auth URL is requested once before the share data is fetched; only the request
        // matters, nothing is read from it.
        new URL("" + ((Map<?, ?>) api.getAuth().blockingFirst().get("data")).get("url")).openStream().close();
        Object data = api.getCouponShare(1003L).blockingFirst().get("data");
        // The share map goes in as a Serializable extra under "data".
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra("data", (Serializable) data)).setup().get();

        assertEquals("分享", text(activity, R.id.tv_title));
        assertEquals("纯棉宽松短袖T恤", text(activity, R.id.tv_name));
        assertEquals("【在售价】 39.90元", text(activity, R.id.tv_market_price));
        assertEquals("【券后价】 29.90元", text(activity, R.id.tv_ticket_price));
        assertEquals("【下载喵庄再省】 3.00元", text(activity, R.id.tv_download_price));
        assertEquals("【注册请填写邀请码】 " + code, text(activity, R.id.tv_invite));
        String tkl = "复制这条信息￥TB1003" + code + "￥,打开【手机淘宝】 即可查看";
        // Worked case: with invite code X the command reads 复制这条信息￥TB1003X￥,打开【手机淘宝】 即可查看, so both
        // the product id and the code appear in it.
        assertEquals(tkl, text(activity, R.id.tv_tkl));

        // the rebate line off: it goes from the screen and from the copied text
        click(activity.findViewById(R.id.ll_visible_income));
        // With the income line off, the copied text is the name, two price lines and the invite
        // line, a blank line, then the command, without the 3.00 line.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_download_price).getVisibility());
        click(activity.findViewById(R.id.ll_copy));
        assertEquals("纯棉宽松短袖T恤\n【在售价】 39.90元\n【券后价】 29.90元\n【注册请填写邀请码】 " + code + "\n\n" + tkl, clip(activity));
        // Copying also shows the saved card.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_saved).getVisibility());
        click(activity.findViewById(R.id.ll_visible_invite));
        click(activity.findViewById(R.id.ll_visible_income));
        click(activity.findViewById(R.id.tv_copy_tkl));
        // With invite off and income back on, the command-only copy button copies just the
        // command.
        assertEquals(tkl, clip(activity));

        // QQ installed: copy then launch it; WeChat missing: say so
        install(activity, "com.tencent.mobileqq");
        click(activity.findViewById(R.id.ll_qq));
        assertEquals("com.tencent.mobileqq", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        // The installed package is launched, and the clipboard starts with the share text that now
        // has the 3.00 line and no invite line, matching the switches set above.
        assertTrue(clip(activity), clip(activity).startsWith("纯棉宽松短袖T恤\n【在售价】 39.90元\n【券后价】 29.90元\n【下载喵庄再省】 3.00元\n\n"));
        click(activity.findViewById(R.id.ll_wx));
        // The second package was never installed, so a toast asks for it instead.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        // the strip: the first picture starts selected; taps toggle
        RecyclerView strip = activity.findViewById(R.id.recycler_img);
        // Three images load into the strip asynchronously.
        waitFor(() -> strip.getChildCount() == 3);
        strip.getChildAt(2).performClick();
        strip.getChildAt(0).findViewById(R.id.iv_sel).performClick();
        // Tapping row 2 selects it and tapping row 0's tick clears the initial selection, leaving
        // only position 2.
        assertEquals(Arrays.asList(2), ((com.zenredor.ticket.adapter.ShareImgAdapter) strip.getAdapter()).getSelectedPositions());
        // The tick image updates later, so the test polls for the selected mipmap on row 2.
        waitFor(() -> shadowOf(((ImageView) strip.getChildAt(2).findViewById(R.id.iv_sel)).getDrawable()).getCreatedFromResId() == R.mipmap.share_select);

        // the popup dims the screen; its WeChat entry closes it
        click(activity.findViewById(R.id.ll_share));
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The popup lowers the window alpha to 0.5, and closing it through its entry restores 1.
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0);
        popup.getContentView().findViewById(R.id.ll_wx).performClick();
        assertFalse(popup.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0);

        // saving asks for storage, then puts the selected picture in the gallery
        click(activity.findViewById(R.id.ll_save));
        // Saving first asks for storage; granting lets the save go on.
        TestSupport.answerPermission(true, TestSupport.STORAGE);
        Application app = App.getInstance();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, shadowOf(app.getContentResolver()).getInsertStatements().size());
        // Exactly one insert into external images shows that only the single selected picture was
        // saved.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(app.getContentResolver()).getInsertStatements().get(0).getUri());

        // with nothing selected there is nothing to save
        strip.getChildAt(2).performClick();
        click(activity.findViewById(R.id.ll_save));
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPictureThatCannotBeLoadedIsNotReportedSaved() {
        HashMap<String, Object> data = new HashMap<>();
        // The URL points at /files/gone.png on the local port start() reports, a path the test
        // expects not to load.
        data.put("imgUrls", new ArrayList<>(Arrays.asList("http://127.0.0.1:" + TestSupport.start().getPort() + "/files/gone.png")));
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, new Intent().putExtra("data", data)).setup().get();
        click(activity.findViewById(R.id.ll_save));
        TestSupport.answerPermission(true, TestSupport.STORAGE);
        // Waiting for any toast and then checking its text makes a wrong message fail at once
        // instead of timing out.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }
}
