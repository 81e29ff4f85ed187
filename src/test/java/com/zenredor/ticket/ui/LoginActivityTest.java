/*
 * Tests the SMS-code login screen against the test server. logIn is a helper shared with other
 * tests: it types a mobile, requests a code, waits for the countdown label, fills in the code the
 * server holds for that mobile, and returns once the login has queued its next activity, leaving
 * that intent for the caller to pop. The test walks the rejections (invalid mobile, unchecked
 * agreement, wrong code), the 60-second countdown, the agreement link, and a successful login that
 * stores a 32-character token and the mobile.
 */
package com.zenredor.ticket.ui;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.zenredor.commonlibrary.storage.PrefsHelper;
import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.LoginActivity;
import com.zenredor.ticket.ui.activity.MainActivity;
import com.zenredor.ticket.ui.activity.WebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.zenredor.ticket.TestSupport.click;
import static com.zenredor.ticket.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    /** Opens LoginActivity, types the mobile, asks for a code, types the code the server printed and logs in. */
    public static LoginActivity logIn(String mobile) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(mobile);
        TextView getCode = activity.findViewById(R.id.btn_get_code);
        click(getCode);
        // The button label ending in "S" is taken as the sign that the code request succeeded and
        // the countdown has begun.
        waitFor(() -> getCode.getText().toString().endsWith("S"));
        ((EditText) activity.findViewById(R.id.et_code)).setText(TestSupport.start().verifyCode(mobile));
        click(activity.findViewById(R.id.btn_login));
        // peek rather than get, so the queued intent is left for callers such as
        // InviteCodeActivityTest to inspect.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return activity;
    }

    @Test
    public void logsInWithTheCodeTheServerSent() {
        // The stored mobile pre-fills the phone field; this value fails the screen's mobile check,
        // so the first code request only shows a toast.
        PrefsHelper.put("user_mobile", (Object) "12345678901");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.et_phone);
        EditText code = activity.findViewById(R.id.et_code);
        TextView getCode = activity.findViewById(R.id.btn_get_code);
        assertEquals("12345678901", phone.getText().toString());
        click(getCode);
        assertEquals("请检查手机号码是否正确输入", ShadowToast.getTextOfLatestToast());

        phone.setText("13800000002");
        click(getCode);
        waitFor(() -> getCode.getText().toString().endsWith("S"));
        assertFalse(getCode.isClickable());
        // Advancing the main looper by 60 seconds runs the countdown to its end, which restores
        // the label and makes the button clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("再次获取", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        code.setText("1234567");
        // The agreement box starts checked: the first tap unchecks it so login is refused, and the
        // second tap checks it again.
        click(activity.findViewById(R.id.iv_sel));
        click(activity.findViewById(R.id.btn_login));
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.iv_sel));
        click(activity.findViewById(R.id.btn_login));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        TextView agreement = activity.findViewById(R.id.tv_xieyi);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);
        // Popping the web intent here keeps it from satisfying the later peek that waits for the
        // login's start.
        assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A code for the same mobile was requested earlier, so the server now holds the right one.
        code.setText(TestSupport.start().verifyCode("13800000002"));
        click(activity.findViewById(R.id.btn_login));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(32, PrefsHelper.getString("token", "").length());
        assertEquals("13800000002", PrefsHelper.getString("user_mobile", ""));
    }
}
