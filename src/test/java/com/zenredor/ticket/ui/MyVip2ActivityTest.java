/*
 * Tests MyVip2Activity for a fan and for a newcomer whose rank changes on the server. The fan sees
 * their level, a score out of 18 and the upgrade rules, and the banner opens BuyCardActivity with
 * rank "1". For the newcomer, the test edits the server's user record by reflection and then
 * pauses and resumes the activity. That shows the activity reloads in onResume and reveals the
 * extra tip rows for the new rank.
 */
package com.zenredor.ticket.ui;

import android.content.Intent;
import android.view.View;

import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.BuyCardActivity;
import com.zenredor.ticket.ui.activity.MyVip2Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static com.zenredor.ticket.TestSupport.waitFor;
import static com.zenredor.ticket.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The second VIP page, started on its own (nothing in the app starts it). */
@RunWith(RobolectricTestRunner.class)
public class MyVip2ActivityTest {
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    @Test
    public void fanSeesLevelTargetsAndOpensTheCardPage() {
        TestSupport.signIn("13800000004");
        MyVip2Activity activity = Robolectric.buildActivity(MyVip2Activity.class).setup().get();
        View page = activity.getWindow().getDecorView();
        // The score is filled in asynchronously, so the test waits until it is not empty.
        waitFor(() -> !text(page, R.id.tv_score).isEmpty());
        assertEquals("我的等级：粉丝", text(page, R.id.tv_nickname));
        // Only the denominator is fixed; the fan's progress before the slash depends on accounts
        // made elsewhere in the run.
        assertTrue(text(page, R.id.tv_score).endsWith("/18"));
        assertEquals("会员升级条件", text(page, R.id.tv_option));
        assertEquals("• 直接邀请粉丝数达5人", text(page, R.id.tv_tip1));
        TestSupport.click(page.findViewById(R.id.banner));
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyCardActivity.class.getName(), card.getComponent().getClassName());
        // The banner passes the rank as a String extra, "1" for a fan.
        assertEquals("1", card.getStringExtra("rank"));
    }

    @Test
    public void anUpgradeShowsTheNewRanksTips() {
        TestSupport.signUp("13900002701", null);
        TestSupport.signIn("13900002701");
        ActivityController<MyVip2Activity> controller = Robolectric.buildActivity(MyVip2Activity.class).setup();
        View page = controller.get().getWindow().getDecorView();
        // A fresh sign-up with no inviter starts at the lowest rank, where tip row 3 is hidden.
        waitFor(() -> text(page, R.id.tv_nickname).equals("我的等级：路人甲"));
        assertEquals(View.GONE, page.findViewById(R.id.tv_tip3).getVisibility());
        // the card is bought: the server now counts the user a fan
        Map<?, ?> users = ReflectionHelpers.getField(TestSupport.start(), "users");
        ReflectionHelpers.setField(users.get("13900002701"), "rank", 1);
        // Pausing and resuming makes the activity fetch the member data again; without that step,
        // the page would keep the old rank.
        controller.pause().resume();
        waitFor(() -> text(page, R.id.tv_nickname).equals("我的等级：粉丝"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_tip3).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_tip6).getVisibility());
    }
}
