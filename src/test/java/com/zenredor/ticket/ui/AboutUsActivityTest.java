/*
 * Opens the about page, checks the version label, and checks that the back button finishes the
 * activity.
 */
package com.zenredor.ticket.ui;

import android.widget.TextView;

import com.zenredor.ticket.R;
import com.zenredor.ticket.ui.activity.AboutUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zenredor.ticket.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {
    @Test
    public void showsTheVersionAndGoesBack() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Compares the full label, prefix included, so a change to either the version or the
        // wording fails here.
        assertEquals("当前版本 3.0.1", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        click(activity.findViewById(R.id.tv_back));
        // isFinishing turns true as soon as finish() is called, without waiting for the activity
        // to be destroyed.
        assertTrue(activity.isFinishing());
    }
}
