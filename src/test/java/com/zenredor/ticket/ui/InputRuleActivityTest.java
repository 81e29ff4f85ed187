/*
 * Builds the income rules activity directly, checks its title, and checks that tapping back
 * finishes it.
 */
package com.zenredor.ticket.ui;

import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.InputRuleActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The income rules page, started on its own (nothing in the app starts it). */
@RunWith(RobolectricTestRunner.class)
public class InputRuleActivityTest {
    @BeforeClass
    public static void server() {
        // Started before the test like the other screen tests, so any request the activity makes
        // has a server.
        TestSupport.start();
    }

    @Test
    public void showsItsTitleAndGoesBack() {
        InputRuleActivity activity = Robolectric.buildActivity(InputRuleActivity.class).setup().get();
        assertEquals("收益规则", TestSupport.text(activity, R.id.tv_title));
        TestSupport.click(activity.findViewById(R.id.tv_back));
        // isFinishing turns true once finish() has run, which is how the back tap is observed.
        assertTrue(activity.isFinishing());
    }
}
