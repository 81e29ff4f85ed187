/*
 * Drives the earnings screen under Robolectric against the local test server. It signs in as a
 * seeded user, waits for the balance to load, checks every earnings field, then taps each link and
 * asserts which activity the resulting intent names and which extras it carries. A second sign-in,
 * as a user with no payout account bound, checks that the withdraw button leads to the binding
 * screen instead. clickAndNext is the shared step: click a view, pop the next started intent,
 * assert its class.
 */
package com.zenredor.ticket.ui;

import android.app.Activity;
import android.content.Intent;

import com.zenredor.ticket.ApiService;
import com.zenredor.ticket.App;
import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.BindAliActivity;
import com.zenredor.ticket.ui.activity.CommissionDetailActivity;
import com.zenredor.ticket.ui.activity.InputActivity;
import com.zenredor.ticket.ui.activity.MineOrderActivity;
import com.zenredor.ticket.ui.activity.WebActivity;
import com.zenredor.ticket.ui.activity.WithdrawActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static com.zenredor.ticket.TestSupport.text;
import static com.zenredor.ticket.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InputActivityTest {
    /**
     * Runs once before any test in the class so the activity's network calls have a server to
     * answer them.
     */
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each call sees only
     * the start caused by its own click and later calls are not confused by earlier ones.
     */
    static Intent clickAndNext(Activity activity, int id, Class<?> next) {
        TestSupport.click(activity.findViewById(id));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void showsTheEarningsAndOpensEachScreen() {
        TestSupport.signIn("13800000002");
        InputActivity activity = Robolectric.buildActivity(InputActivity.class).setup().get();
        // The balance arrives asynchronously, so the test polls for it before reading the other
        // fields, which it expects to be filled by the same load.
        waitFor(() -> text(activity, R.id.tv_balance).equals("￥356.20"));
        assertEquals("￥50.00", text(activity, R.id.tv_shouyi));
        // Rather than hard-coding today's figures, the test asks the same API the screen uses and
        // compares with its data map; blockingFirst waits for the first emission.
        Map<?, ?> earn = (Map<?, ?>) App.getInstance().getApiClient().create(ApiService.class).getUserEarn().blockingFirst().get("data");
        assertEquals(earn.get("todayPrizeAmount"), text(activity, R.id.tv_yugu_today));
        // Numeric values come back as Double, so the count is truncated and turned into a string:
        // 3.0 becomes "3".
        assertEquals("" + ((Double) earn.get("totalPayedOrder")).intValue(), text(activity, R.id.tv_suc_num_today));
        assertEquals("￥20.75", text(activity, R.id.tv_yugu_now));
        assertEquals("2", text(activity, R.id.tv_suc_num_now));
        assertEquals("￥39.80", text(activity, R.id.tv_last_jiesuan));
        assertEquals("￥42.79", text(activity, R.id.tv_last_yugu));
        assertEquals("2", text(activity, R.id.tv_last_suc_num));

        clickAndNext(activity, R.id.tv_detail, CommissionDetailActivity.class);
        assertEquals("http://rules.example/html/rules_income_withdrawal.html",
                clickAndNext(activity, R.id.ll_rule, WebActivity.class).getStringExtra("url"));
        clickAndNext(activity, R.id.ll_success_today, MineOrderActivity.class);
        // The withdraw intent carries the bound account details and the balance without the
        // currency sign.
        Intent withdraw = clickAndNext(activity, R.id.tv_recharge, WithdrawActivity.class);
        assertEquals("mei@example.com", withdraw.getStringExtra("aliAccount"));
        assertEquals("李小美", withdraw.getStringExtra("aliName"));
        assertEquals("356.20", withdraw.getStringExtra("balance"));

        // no Alipay account bound: binding comes first
        TestSupport.signIn("13800000003");
        // A fresh activity is built after the second sign-in so it loads the new user's data.
        InputActivity unbound = Robolectric.buildActivity(InputActivity.class).setup().get();
        waitFor(() -> text(unbound, R.id.tv_balance).equals("￥88.00"));
        // For an unbound user, only the balance is forwarded to the binding screen.
        assertEquals("88.00", clickAndNext(unbound, R.id.tv_recharge, BindAliActivity.class).getStringExtra("balance"));
    }
}
