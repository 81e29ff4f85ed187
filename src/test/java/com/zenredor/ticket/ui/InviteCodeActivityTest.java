/*
 * Follows a new user from login into the invite-code screen. logIn ends with a queued intent to
 * InviteCodeActivity carrying the mobile, and the screen is built from that intent. The test
 * checks that the no-invite link forwards the mobile and code to the selection screen, that the
 * clear icon shows only while text is present, that empty and unknown codes are rejected with
 * toasts, and that a known code opens the main screen, finishes both the invite and login
 * activities and stores a 32-character token and the mobile in preferences.
 */
package com.zenredor.ticket.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zenredor.commonlibrary.storage.PrefsHelper;
import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.InviteCodeActivity;
import com.zenredor.ticket.ui.activity.LoginActivity;
import com.zenredor.ticket.ui.activity.MainActivity;
import com.zenredor.ticket.ui.activity.SelectInviteActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.zenredor.ticket.TestSupport.waitFor;
import static com.zenredor.ticket.TestSupport.click;
import static com.zenredor.ticket.ui.LoginActivityTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InviteCodeActivityTest {
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    @Test
    public void aNewUserLogsInWithATypedInviteCode() {
        LoginActivity login = logIn("13900000901");
        // logIn only peeked at the queued start, so this pop returns the login's own result.
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(InviteCodeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("13900000901", intent.getStringExtra("mobile"));
        InviteCodeActivity activity = Robolectric.buildActivity(InviteCodeActivity.class, intent).setup().get();

        click(activity.findViewById(R.id.tv_no_invite));
        Intent select = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectInviteActivity.class.getName(), select.getComponent().getClassName());
        assertEquals("13900000901", select.getStringExtra("mobile"));
        // The code extra from the login intent is passed on unchanged.
        assertEquals(intent.getStringExtra("code"), select.getStringExtra("code"));

        EditText invite = activity.findViewById(R.id.et_invite);
        View clear = activity.findViewById(R.id.iv_clear);
        invite.setText("NOPE99");
        // Any text makes the clear icon visible; clearing the field sets it to INVISIBLE, not
        // GONE.
        assertEquals(View.VISIBLE, clear.getVisibility());
        click(clear);
        assertEquals("", invite.getText().toString());
        assertEquals(View.INVISIBLE, clear.getVisibility());
        click(activity.findViewById(R.id.tv_login));
        // With the field empty the login is refused with a toast that is already there without
        // waiting.
        assertEquals("请先输入或者选择邀请码", ShadowToast.getTextOfLatestToast());

        invite.setText("NOPE99");
        click(activity.findViewById(R.id.tv_login));
        // An unknown code is checked by the server, so the toast is polled for rather than read at
        // once.
        waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        invite.setText("MEI002");
        click(activity.findViewById(R.id.tv_login));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The login activity is finished too, so completing this step closes the whole login flow.
        assertTrue(login.isFinishing());
        assertEquals(32, PrefsHelper.getString("token", "").length());
        assertEquals("13900000901", PrefsHelper.getString("user_mobile", ""));
    }
}
