/*
 * Checks the feedback screen for a signed-in user. A whitespace-only entry is refused with a toast
 * and the field is emptied. A real entry shows the saved card, and a few seconds later the card
 * hides and the screen closes.
 */
package com.zenredor.ticket.ui;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.FeedbackActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.zenredor.ticket.TestSupport.waitFor;
import static com.zenredor.ticket.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    @Test
    public void blankIsRefusedAndASentTextShowsTheSavedCardThenCloses() {
        TestSupport.signIn("13800000003");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText text = activity.findViewById(R.id.et);
        View saved = activity.findViewById(R.id.card_saved);
        text.setText("   ");
        click(activity.findViewById(R.id.tv_commit));
        assertEquals("请先输入您要反馈的问题", ShadowToast.getTextOfLatestToast());
        // The three spaces did not stay in the field: the refused entry leaves it empty, and the
        // saved card never appears.
        assertEquals("", text.getText().toString());
        assertEquals(View.GONE, saved.getVisibility());

        text.setText("优惠券领不到");
        click(activity.findViewById(R.id.tv_commit));
        // The saved card appears only once the submission is answered, so the test waits for it
        // instead of checking at once.
        waitFor(() -> saved.getVisibility() == View.VISIBLE);
        // Closing is delayed, so right after the card shows the activity is still open.
        assertFalse(activity.isFinishing());
        // Running three seconds of main-looper time runs the delayed step that hides the card and
        // finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, saved.getVisibility());
        assertTrue(activity.isFinishing());
    }
}
