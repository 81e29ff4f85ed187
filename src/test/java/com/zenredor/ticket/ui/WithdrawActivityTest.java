/*
 * Drives the withdraw screen under Robolectric after TestSupport.start runs once for the class. It
 * first checks that the account, name and balance come from the intent extras, that typed amounts
 * are held to two decimals and to the balance, and that zero is refused. It then follows a server
 * refusal into BindAliActivity and back into the same activity through newIntent, before a second
 * submit succeeds and finishes the screen.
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.zenredor.ticket.TestSupport.waitFor;
import static com.zenredor.ticket.TestSupport.click;
import static com.zenredor.ticket.ui.InputActivityTest.clickAndNext;
import static com.zenredor.ticket.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    /**
     * Appends one character at a time so that the amount field reacts to each change as it would
     * to typing, instead of seeing the whole string in a single setText.
     */
    static void type(EditText field, String keys) {
        for (char key : keys.toCharArray()) {
            field.append(String.valueOf(key));
        }
    }

    @Test
    public void withdrawsWithinTheBalanceToTheBoundAccount() {
        TestSupport.signIn("13800000004");
        ActivityController<WithdrawActivity> controller = Robolectric.buildActivity(WithdrawActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class).putExtra("aliAccount", "d@example.com")
                        .putExtra("aliName", "赵四").putExtra("balance", "12.30")).setup();
        WithdrawActivity activity = controller.get();
        assertEquals("d@example.com", text(activity, R.id.tv_account));
        assertEquals("赵四", text(activity, R.id.tv_name));
        assertEquals("12.30", text(activity, R.id.tv_balance));
        EditText amount = activity.findViewById(R.id.et_price);
        assertEquals("可提现￥12.30", amount.getHint().toString());
        // With a balance of 12.30, typing 1.234 keeps 1.23 because the third decimal is refused.
        // Typing 13 keeps 1, since 13 would go over the balance.
        type(amount, "1.234");
        assertEquals("1.23", amount.getText().toString());
        amount.setText("");
        type(amount, "13");
        assertEquals("1", amount.getText().toString());
        amount.setText("0");
        click(activity.findViewById(R.id.btn_submit));
        // The toast is read at once with no wait, so a zero amount is expected to be turned down
        // on the spot rather than after a reply.
        assertEquals("无效的提现金额", ShadowToast.getTextOfLatestToast());

        // the server has no account for this user yet and refuses
        amount.setText("1.5");
        click(activity.findViewById(R.id.btn_submit));
        // The server's answer arrives later, so the toast is polled for. The screen must stay open
        // here because the account change below starts from it.
        waitFor(() -> "请先绑定提现账号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        Intent change = clickAndNext(activity, R.id.btn_change_account, BindAliActivity.class);
        assertEquals("12.30", change.getStringExtra("balance"));
        BindAliActivity bind = Robolectric.buildActivity(BindAliActivity.class, change).setup().get();
        EditText account = bind.findViewById(R.id.et_account);
        assertEquals("d@example.com", account.getText().toString());
        assertEquals("赵四", text(bind, R.id.et_name));
        account.setText("zhao4@example.com");
        click(bind.findViewById(R.id.btn_submit));
        waitFor(bind::isFinishing);

        // Hands the intent that BindAliActivity started back to the first controller as a new
        // intent. The same activity, and the amount field held above, are therefore what get
        // checked. The newly bound account should replace the old one, and the amount should be
        // cleared.
        controller.newIntent(shadowOf(bind).getNextStartedActivity());
        assertEquals("zhao4@example.com", text(activity, R.id.tv_account));
        assertEquals("", amount.getText().toString());
        amount.setText("1.5");
        click(activity.findViewById(R.id.btn_submit));
        waitFor(activity::isFinishing);
        assertEquals("提现申请成功", ShadowToast.getTextOfLatestToast());
    }
}
