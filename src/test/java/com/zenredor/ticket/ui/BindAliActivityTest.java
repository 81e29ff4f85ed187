/*
 * Drives the account-binding form for a signed-in user: it fills in the account and name, submits,
 * and follows the next started activity into the withdraw page. There it checks that the account,
 * the trimmed name and the balance arrived. The balance enters through the starting intent's
 * extra, so the withdraw page shows what this screen was given.
 */
package com.zenredor.ticket.ui;

import android.content.Intent;
import android.widget.EditText;

import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.BindAliActivity;
import com.zenredor.ticket.ui.activity.WithdrawActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.zenredor.ticket.TestSupport.waitFor;
import static com.zenredor.ticket.TestSupport.click;
import static com.zenredor.ticket.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BindAliActivityTest {
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    @Test
    public void bindsTheAccountThenOpensWithdraw() {
        // Signs in before the activity is built, so the page starts with a user already set.
        TestSupport.signIn("13915000001");
        BindAliActivity activity = Robolectric.buildActivity(BindAliActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindAliActivity.class).putExtra("balance", "0.00")).setup().get();
        ((EditText) activity.findViewById(R.id.et_account)).setText("new@example.com");
        ((EditText) activity.findViewById(R.id.et_name)).setText(" 王新 ");
        click(activity.findViewById(R.id.btn_submit));
        // Submitting goes through a request, so the test polls until the activity finishes instead
        // of checking at once.
        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), next.getComponent().getClassName());
        // Built from the recorded intent, so the withdraw page sees exactly the extras that the
        // binding page put into it.
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, next).setup().get();
        assertEquals("new@example.com", text(withdraw, R.id.tv_account));
        // The name was typed with spaces around it; the withdraw page must show it trimmed.
        assertEquals("王新", text(withdraw, R.id.tv_name));
        assertEquals("0.00", text(withdraw, R.id.tv_balance));
    }
}
