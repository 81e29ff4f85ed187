/*
 * Walks a new user from login through the invite-code screen to picking an inviter from a paged
 * list. Fifteen extra users are signed in first so the list has more than one page of 20, then a
 * pull at the bottom loads more and a pull at the top drops back to 20. Tapping a row shows a
 * dialog with that row's nickname and fans; confirming opens MainActivity, finishes all three
 * screens and makes the server report an invite code for the user.
 */
package com.zenredor.ticket.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenredor.ticket.ApiService;
import com.zenredor.ticket.App;
import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.InviteCodeActivity;
import com.zenredor.ticket.ui.activity.LoginActivity;
import com.zenredor.ticket.ui.activity.MainActivity;
import com.zenredor.ticket.ui.activity.SelectInviteActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static com.zenredor.ticket.TestSupport.waitFor;
import static com.zenredor.ticket.TestSupport.click;
import static com.zenredor.ticket.ui.LoginActivityTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectInviteActivityTest {
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    @Test
    public void aNewUserPicksAnInviterPageByPage() {
        for (int i = 0; i < 15; i++) {
            // Numbers run from 13900000910 to 13900000924; adding 10 keeps each suffix two digits
            // long.
            TestSupport.signIn("139000009" + (10 + i));
        }
        // logIn comes from LoginActivityTest, and the intent it leaves on the login screen opens
        // the invite-code screen.
        LoginActivity login = logIn("13900000902");
        InviteCodeActivity inviteCode = Robolectric.buildActivity(InviteCodeActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        click(inviteCode.findViewById(R.id.tv_no_invite));
        Intent intent = shadowOf(inviteCode).getNextStartedActivity();
        SelectInviteActivity activity = Robolectric.buildActivity(SelectInviteActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        View refresher = activity.findViewById(R.id.refresher);
        // The first page holds 20 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 20);

        list.scrollToPosition(19);
        // Scrolling to the last row and idling settles the layout so the next drag acts at the
        // bottom of the list.
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.drag(refresher, 400, 100);
        waitFor(() -> list.getAdapter().getItemCount() > 20);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Back at the top, this drag refreshes and the list returns to a single page of 20.
        TestSupport.drag(refresher, 10, 310);
        waitFor(() -> list.getAdapter().getItemCount() == 20);

        View row = list.findViewHolderForAdapterPosition(0).itemView;
        String nickname = ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString();
        String fans = ((TextView) row.findViewById(R.id.tv_fans_num)).getText().toString();
        click(row);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals(nickname, ((TextView) popup.findViewById(R.id.tv_nickname)).getText().toString());
        // The dialog shows the fans text without the spaces the row has.
        assertEquals(fans.replace(" ", ""), ((TextView) popup.findViewById(R.id.tv_fans_num)).getText().toString());
        click(popup.findViewById(R.id.tv_confirm));
        // Confirming is asynchronous; peeking waits without consuming the intent the next line
        // reads.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // All three screens of the flow must finish, leaving none behind MainActivity.
        assertTrue(activity.isFinishing() && inviteCode.isFinishing() && login.isFinishing());
        ApiService api = App.getComponent().getTicketRepository().getApiService(ApiService.class);
        // The server now reports hasInviteCode true for the number that picked an inviter.
        assertEquals(true, ((Map<?, ?>) api.getInviteStatus("13900000902").blockingFirst().get("data")).get("hasInviteCode"));
    }
}
