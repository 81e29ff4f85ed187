/*
 * Covers two helpers under Robolectric. KeyboardUtils must ask the input method manager to show
 * the soft keyboard for an EditText and then hide it, with the manager shadowed to report an
 * active input. PermissionUtils must call onGranted at once when the permissions are already held
 * and ask only for the missing ones through the Acp permission screen. It must also pass a denial
 * on as onDenied and leave the callback untouched by requestPermissions before that call returns.
 */
package com.zenredor.commonlibrary.util;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mylhyl.acp.AcpActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zenredor.ticket.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    /** As on a device with a focused editor; Robolectric's manager reports no active input. */
    @Implements(InputMethodManager.class)
    public static class ServedInput extends ShadowInputMethodManager {
        @Implementation
        protected boolean isActive() {
            return true;
        }
    }

    @Test
    @Config(shadows = ServedInput.class)
    public void showsAndHidesTheKeyboard() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EditText edit = new EditText(activity);
        activity.setContentView(edit);
        // The shadow of the activity's own input manager, which records soft input requests.
        ShadowInputMethodManager input = shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
        List<Boolean> shown = new ArrayList<>();
        // Records each visibility request in order; showKeyboard must make exactly one request, to
        // show.
        input.setSoftInputVisibilityHandler(shown::add);

        KeyboardUtils.showKeyboard(edit, activity);
        assertEquals(Arrays.asList(true), shown);
        assertTrue(input.isSoftInputVisible());
        // After hiding, the shadow must report the keyboard gone.
        KeyboardUtils.hideKeyboard(activity);
        assertFalse(input.isSoftInputVisible());
    }

    @Test
    public void asksOnlyForWhatIsMissing() {
        Application application = RuntimeEnvironment.getApplication();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // One RxPermissions instance serves all four requests below.
        RxPermissions requester = new RxPermissions(activity);
        List<String> results = new ArrayList<>();
        PermissionUtils.PermissionCallback callback = new PermissionUtils.PermissionCallback() {
            public void onGranted() {
                results.add("granted");
            }

            public void onDenied() {
                results.add("denied");
            }
        };

        // With WRITE_EXTERNAL_STORAGE already held, requestStorage must answer granted
        // synchronously and start no permission screen.
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionUtils.requestStorage(callback, requester);
        assertEquals(Arrays.asList("granted"), results);
        assertNull(shadowOf(activity).getNextStartedActivity());

        PermissionUtils.requestStorageAndCamera(callback, requester);
        // Storage is still granted from above, so the Acp screen must request CAMERA alone;
        // answerPermission grants it and delivers the result.
        AcpActivity asking = TestSupport.answerPermission(true, Manifest.permission.CAMERA);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(asking).getLastRequestedPermission().requestedPermissions);
        assertEquals(Arrays.asList("granted", "granted"), results);
        // Once answered, the permission screen finishes itself.
        assertTrue(asking.isFinishing());

        PermissionUtils.requestCallPhone(callback, requester);
        // Denying CALL_PHONE turns into one onDenied call.
        TestSupport.answerPermission(false, Manifest.permission.CALL_PHONE);
        assertEquals(Arrays.asList("granted", "granted", "denied"), results);

        PermissionUtils.requestPermissions(callback, requester);
        // Still three entries: requestPermissions has added no result by the time it returns.
        assertEquals(3, results.size());
    }
}
