/*
 * Drives the profile settings screen through nickname checks, avatar choice from gallery or
 * camera, and saving. The helpers chain: choose opens the avatar dialog and answers the permission
 * prompt, writePng puts a real image where the activity will read it, and waitForPicture polls
 * until the avatar drawable is no longer the default mipmap. The gallery test then reads the user
 * back through the API to check that the nickname and uploaded avatar reached the server and the
 * prefs.
 */
package com.zenredor.ticket.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenredor.commonlibrary.storage.PrefsHelper;
import com.zenredor.ticket.ApiService;
import com.zenredor.ticket.App;
import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.MainActivity;
import com.zenredor.ticket.ui.activity.PersonalSetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.zenredor.ticket.TestSupport.waitFor;
import static com.zenredor.ticket.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalSetActivityTest {
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    /** FileProvider keeps the roots it found in a static cache, but each Robolectric test has other directories. */
    @Before
    @After
    public void forgetFileRoots() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** Taps the item of the avatar chooser, then answers the permission screen Acp opened (granting first if asked). */
    static void choose(PersonalSetActivity activity, int item, boolean grant, String... permissions) {
        // The head row opens an AlertDialog list whose index picks the source: the tests use 0 for
        // the camera and 1 for the gallery.
        click(activity.findViewById(R.id.ll_head));
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getChildAt(item), item, item);
        // The permission is answered after the item tap because the prompt appears only once an
        // item is picked; grant=false lets a test reach the denial path.
        TestSupport.answerPermission(grant, permissions);
    }

    static void writePng(File file) throws IOException {
        // The parent directory is created first so the write does not fail when the target folder
        // does not exist yet, as with the pictures directory in the camera test.
        file.getParentFile().mkdirs();
        // A blank 60x40 RGB image is enough to give the activity a real bitmap to decode.
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", file);
    }

    static void waitForPicture(Activity activity) {
        ImageView head = activity.findViewById(R.id.iv_head);
        // The poll ends once the drawable was not created from the default head mipmap, meaning a
        // loaded picture replaced it.
        waitFor(() -> shadowOf(head.getDrawable()).getCreatedFromResId() != R.mipmap.head);
    }

    @Test
    public void galleryPictureIsUploadedWithTheNickname() throws IOException {
        TestSupport.signIn("13800014001");
        // Seeding user_nickname gives the screen a known name to show when it opens.
        PrefsHelper.put("user_nickname", (Object) "旧名");
        PersonalSetActivity activity = Robolectric.buildActivity(PersonalSetActivity.class).setup().get();
        EditText nickname = activity.findViewById(R.id.et_nickname);
        assertEquals("旧名", nickname.getText().toString());
        nickname.setText("  ");
        click(activity.findViewById(R.id.tv_save));
        // A whitespace-only nickname is rejected with a toast, and the next check shows the field
        // is left trimmed to empty.
        assertEquals("请先输入昵称", ShadowToast.getTextOfLatestToast());
        assertEquals("", nickname.getText().toString());

        choose(activity, 1, true, TestSupport.STORAGE);
        // Taking the gallery request from the shadow consumes it, so the result below is delivered
        // against that same intent.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picked = new File(activity.getCacheDir(), "picked.png");
        writePng(picked);
        // Delivers RESULT_OK with a file URI pointing at the PNG just written in the cache
        // directory.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitForPicture(activity);

        nickname.setText("新名字");
        click(activity.findViewById(R.id.tv_save));
        // Saving runs asynchronously, so the test waits for the success toast before checking the
        // jump to MainActivity.
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("新名字", PrefsHelper.getString("user_nickname", ""));
        // Reading the user back confirms the server got the new nickname and an avatar URL under
        // /files/, and that the prefs hold that same URL.
        Map<String, Object> user = (Map<String, Object>) App.getInstance().getApiClient().create(ApiService.class)
                .getUser().blockingFirst().get("data");
        assertEquals("新名字", user.get("nickName"));
        assertEquals(PrefsHelper.getString("user_head_img", ""), user.get("avatar"));
        assertTrue(user.get("avatar").toString().contains("/files/"));
    }

    @Test
    public void cameraPictureIsShownOnceThePermissionIsGranted() throws IOException {
        PersonalSetActivity activity = Robolectric.buildActivity(PersonalSetActivity.class).setup().get();
        choose(activity, 0, false, Manifest.permission.CAMERA);
        // Denying the camera permission must give the denial toast and start no capture screen.
        assertEquals("权限拒绝", ShadowToast.getTextOfLatestToast());

        choose(activity, 0, true, Manifest.permission.CAMERA);
        ShadowActivity.IntentForResult shot = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The capture is started with request code 1, and the result below is matched to it.
        assertEquals(1, shot.requestCode);
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture intent carries only an output URI; the image is written at the file of the
        // same last path segment inside the app's external pictures directory.
        writePng(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()));
        // The data intent is null, so the activity can find the picture only through the
        // EXTRA_OUTPUT file.
        shadowOf(activity).receiveResult(shot.intent, Activity.RESULT_OK, null);
        waitForPicture(activity);
    }
}
