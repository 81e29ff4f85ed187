package com.zenredor.ticket.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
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
import static com.zenredor.ticket.ui.LoginActivityTest.click;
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

    /** Drags a finger over the refresher by dy, in three steps. */
    private static void pull(View refresher, float dy) {
        float y = dy > 0 ? 10 : 400;
        refresher.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, y, 0));
        refresher.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, y + dy / 2, 0));
        refresher.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
        refresher.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }

    @Test
    public void aNewUserPicksAnInviterPageByPage() {
        for (int i = 0; i < 15; i++) {
            TestSupport.signIn("139000009" + (10 + i));
        }
        LoginActivity login = logIn("13900000902");
        InviteCodeActivity inviteCode = Robolectric.buildActivity(InviteCodeActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        click(inviteCode.findViewById(R.id.tv_no_invite));
        Intent intent = shadowOf(inviteCode).getNextStartedActivity();
        SelectInviteActivity activity = Robolectric.buildActivity(SelectInviteActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        View refresher = activity.findViewById(R.id.refresher);
        waitFor(() -> list.getAdapter().getItemCount() == 20);

        list.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        pull(refresher, -300);
        waitFor(() -> list.getAdapter().getItemCount() > 20);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        pull(refresher, 300);
        waitFor(() -> list.getAdapter().getItemCount() == 20);

        View row = list.findViewHolderForAdapterPosition(0).itemView;
        String nickname = ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString();
        String fans = ((TextView) row.findViewById(R.id.tv_fans_num)).getText().toString();
        click(row);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals(nickname, ((TextView) popup.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals(fans.replace(" ", ""), ((TextView) popup.findViewById(R.id.tv_fans_num)).getText().toString());
        click(popup.findViewById(R.id.tv_confirm));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing() && inviteCode.isFinishing() && login.isFinishing());
        ApiService api = App.getComponent().getTicketRepository().getApiService(ApiService.class);
        assertEquals(true, ((Map<?, ?>) api.getInviteStatus("13900000902").blockingFirst().get("data")).get("hasInviteCode"));
    }
}
