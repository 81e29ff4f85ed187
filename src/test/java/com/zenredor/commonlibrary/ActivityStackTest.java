/*
 * Checks, under Robolectric, the activity stack that AppContext keeps. The newest activity set up
 * is current, finishActivity by class finishes only that class, and exit finishes the rest and
 * leaves no current activity. Repeating exit, or finishing a class no longer present, must not
 * throw. A second test recreates an activity and checks that the old instance is not finished and
 * the new one is current.
 */
package com.zenredor.commonlibrary;

import android.app.Activity;

import com.zenredor.commonlibrary.activity.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {
    public static class First extends Activity {
    }

    public static class Second extends Activity {
    }

    @Test
    public void followsTheActivities() {
        ActivityStack stack = AppContext.getInstance().getActivityStack();
        First first = Robolectric.buildActivity(First.class).setup().get();
        Second second = Robolectric.buildActivity(Second.class).setup().get();
        assertSame(second, stack.getCurrentActivity());

        stack.finishActivity(First.class);
        assertTrue(first.isFinishing());
        assertFalse(second.isFinishing());

        stack.exit();
        assertTrue(second.isFinishing());
        assertNull(stack.getCurrentActivity());
        // These calls on an emptied stack pass only if they throw nothing.
        stack.exit();
        stack.finishActivity(First.class);
    }

    @Test
    public void keepsAnActivityRecreatedForAConfigurationChange() {
        ActivityController<First> controller = Robolectric.buildActivity(First.class).setup();
        First old = controller.get();
        // recreate replaces the activity with a new instance, as happens on a configuration
        // change.
        controller.recreate();
        // finishing the old instance would close its successor, which takes over its task record
        assertFalse(old.isFinishing());
        assertSame(controller.get(), AppContext.getInstance().getActivityStack().getCurrentActivity());
    }
}
