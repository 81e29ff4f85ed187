/*
 * Tests the VIP tab of MainActivity for a newcomer, a fan and a manager. vipTab signs in, opens
 * the tab, drains the started activities and waits for the score. It also stores the activity in
 * main, so later checks on started intents read from the right activity. The tests check the level
 * labels, the task rows and their states, the income figures, and the width of the progress bar.
 * They also check which rows open BuyCardActivity and with which rank.
 */
package com.zenredor.ticket.ui;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenredor.ticket.R;
import com.zenredor.ticket.TestSupport;
import com.zenredor.ticket.ui.activity.BuyCardActivity;
import com.zenredor.ticket.ui.activity.MainActivity;
import com.zenredor.ticket.ui.fragment.MyVipFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.zenredor.ticket.TestSupport.text;
import static com.zenredor.ticket.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The VIP tab as MainActivity shows it, filled from /user/member/get. */
@RunWith(RobolectricTestRunner.class)
public class MyVipFragmentTest {
    /**
     * Set by each vipTab call and replaced on the next one, so intents are always read from the
     * latest MainActivity.
     */
    private MainActivity main;

    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    /** Signs in, opens MainActivity, taps the VIP tab and waits for the score; returns the tab's view. */
    private View vipTab(String mobile) {
        TestSupport.signIn(mobile);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.rl_vip));
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // The tab is the fragment placed in R.id.content; its view is the root that every lookup
        // in the tests uses.
        View root = ((MyVipFragment) main.getSupportFragmentManager().findFragmentById(R.id.content)).getView();
        waitFor(() -> !text(root, R.id.tv_score).isEmpty());
        return root;
    }

    @Test
    public void newcomerAndFanSeeTheirTasksAndTheBarCountsDirectFans() {
        // The newcomer signs up under LELE06, which is why 13800000006's team changes below.
        String newcomer = TestSupport.signUp("13916000001", "LELE06");
        // The newcomer's own invitee does not lift the newcomer's score above 0/1.
        TestSupport.signUp("13916000002", newcomer);

        View tab = vipTab("13916000001");
        assertEquals("我的等级：路人甲", text(tab, R.id.tv_nickname));
        assertEquals("0/1", text(tab, R.id.tv_score));
        assertEquals("• 注册成为喵庄用户", text(tab, R.id.tv_tip1));
        assertEquals("已完成", text(tab, R.id.tv_state1));
        // A newcomer's third row has no state label, and the team section is hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.tv_state3).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_team).getVisibility());
        assertEquals("按去年用户消费计算，升级后每年预计可省¥3000", text(tab, R.id.tv_tip));

        // LELE06 has one direct fan and two in the team, with no first orders: 2 + 0 + 1 of 10 + 3 + 5.
        tab = vipTab("13800000006");
        assertEquals("我的等级：粉丝", text(tab, R.id.tv_nickname));
        assertEquals("粉丝", text(tab, R.id.tv_left));
        assertEquals("会员", text(tab, R.id.tv_right));
        assertEquals("3/18", text(tab, R.id.tv_score));
        assertEquals("• 直接邀请粉丝数达5人 (1/5)", text(tab, R.id.tv_tip1));
        assertEquals("未完成", text(tab, R.id.tv_state1));
        assertEquals("• 团队总粉丝数达10人 (2/10)", text(tab, R.id.tv_tip2));
        assertEquals("预计收益¥22.77", text(tab, R.id.income_left));
        assertEquals("预计收益¥24.75", text(tab, R.id.income_right));
        assertEquals("2974~4320元/月", text(tab, R.id.team_income_right));
        // 1100 ms of main-looper time lets the bar finish its change and gives view_bg a laid-out
        // width.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        int track = tab.findViewById(R.id.view_bg).getWidth();
        assertTrue(track > 0);
        // The front bar's width is the track width scaled by the score, with integer division: for
        // example, a 360-pixel track at 3/18 gives 60.
        assertEquals(track * 3 / 18, tab.findViewById(R.id.view_front).getLayoutParams().width);
        TestSupport.click(tab.findViewById(R.id.tv_state3));
        // For a fan, the third row's state is clickable but starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void managerOpensTheCardPageFromTheThirdRowAndUpgrade() {
        View tab = vipTab("13800000002");
        assertEquals("我的等级：经理", text(tab, R.id.tv_nickname));
        assertEquals("总监", text(tab, R.id.level_right));
        assertEquals("• 购买权益礼包直升总监", text(tab, R.id.tv_tip3));
        TextView row = tab.findViewById(R.id.tv_state3);
        // For a manager, the third row reads as a direct-upgrade action and opens the card page.
        assertEquals("直接升级", row.getText().toString());
        TestSupport.click(row);
        Intent card = shadowOf(main).getNextStartedActivity();
        assertEquals(BuyCardActivity.class.getName(), card.getComponent().getClassName());
        // The card page receives the target rank as the String "3"; the upgrade button passes the
        // same rank.
        assertEquals("3", card.getStringExtra("rank"));
        TestSupport.click(tab.findViewById(R.id.btn_upgrade));
        assertEquals("3", shadowOf(main).getNextStartedActivity().getStringExtra("rank"));
    }
}
