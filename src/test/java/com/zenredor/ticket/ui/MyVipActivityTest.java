/*
 * Tests MyVipActivity for a user with one invitee. The test checks that the page shows the mobile
 * as the name, a score of 1 out of 5, and the rules text, and that the back button finishes the
 * activity.
 */
package com.zenredor.ticket.ui;

import android.view.View;

import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.MyVipActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zenredor.ticket.TestSupport.waitFor;
import static com.zenredor.ticket.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older VIP page, started on its own (nothing in the app starts it). */
@RunWith(RobolectricTestRunner.class)
public class MyVipActivityTest {
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    @Test
    public void showsTheUserInvitesOutOfTheTargetAndTheRules() {
        // The inner sign-up returns 13916000011's invite code, and 13916000012 signs up with it,
        // so 011 has exactly one invitee, which gives 1/5.
        TestSupport.signUp("13916000012", TestSupport.signUp("13916000011", null));
        TestSupport.signIn("13916000011");
        MyVipActivity activity = Robolectric.buildActivity(MyVipActivity.class).setup().get();
        View page = activity.getWindow().getDecorView();
        waitFor(() -> !text(page, R.id.tv_score).isEmpty());
        assertEquals("13916000011", text(page, R.id.tv_nickname));
        assertEquals("1/5", text(page, R.id.tv_score));
        assertEquals("邀请好友注册并下单即可升级，等级越高佣金比例越高。", text(page, R.id.tv_rules));
        // The back control finishes the activity rather than starting another screen.
        TestSupport.click(page.findViewById(R.id.tv_back));
        assertTrue(activity.isFinishing());
    }
}
