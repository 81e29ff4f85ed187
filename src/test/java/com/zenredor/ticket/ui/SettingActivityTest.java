/*
 * Checks that a rejected token and an explicit logout both lead to login. With a token the server
 * does not accept, saving a nickname on the personal screen opens LoginActivity with the logout
 * flag and a sign-in toast. Pressing logout on settings opens LoginActivity and finishes settings,
 * and once the login screen is set up the stored token is empty.
 */
package com.zenredor.ticket.ui;

import android.content.Intent;
import android.widget.EditText;

import com.zenredor.commonlibrary.storage.PrefsHelper;
import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.LoginActivity;
import com.zenredor.ticket.ui.activity.PersonalSetActivity;
import com.zenredor.ticket.ui.activity.SettingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.zenredor.ticket.TestSupport.waitFor;
import static com.zenredor.ticket.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    @Test
    public void anExpiredSessionAndLoggingOutBothLeadToLogin() {
        // The next authenticated request carries this token, which the test expects the server to
        // reject.
        PrefsHelper.put("token", (Object) "expired");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.ll_person_data));
        Intent intent = shadowOf(setting).getNextStartedActivity();
        assertEquals(PersonalSetActivity.class.getName(), intent.getComponent().getClassName());

        PersonalSetActivity personal = Robolectric.buildActivity(PersonalSetActivity.class, intent).setup().get();
        ((EditText) personal.findViewById(R.id.et_nickname)).setText("新名字");
        click(personal.findViewById(R.id.tv_save));
        // The save request finishes asynchronously, so the test polls until some screen was
        // started.
        waitFor(() -> shadowOf(personal).peekNextStartedActivity() != null);
        Intent expired = shadowOf(personal).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), expired.getComponent().getClassName());
        assertTrue(expired.getBooleanExtra("logout", false));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        click(setting.findViewById(R.id.tv_out));
        Intent out = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), out.getComponent().getClassName());
        assertTrue(setting.isFinishing());
        // The token is checked only after the login screen is set up from the logout intent; the
        // default "none" separates an emptied token from a missing key.
        Robolectric.buildActivity(LoginActivity.class, out).setup();
        assertEquals("", PrefsHelper.getString("token", "none"));
    }
}
