/*
 * Injects thirty-three views from the MyVipFragment layout into the fragment's fields. Only the
 * upgrade button also gets a click binding. Every lookup is required, so a missing id or a wrong
 * type fails when the binding is created. unbind nulls the fields and detaches the single
 * listener, and it may run only once per binding.
 */
package com.zenredor.ticket.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenredor.ticket.R;

public class MyVipFragment_ViewBinding implements Unbinder {
    private MyVipFragment target;
    /**
     * Stored only so unbind can remove the button's click listener.
     */
    private View btnUpgradeView;

    @UiThread
    public MyVipFragment_ViewBinding(final MyVipFragment target, View source) {
        this.target = target;

        // Needed only for the upgrade button, the one view that is both a typed field and a click
        // source.
        View view;
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        // viewBg and viewFront are bound as plain Views without a cast, so any view type with
        // these ids is accepted.
        target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.viewFront = Utils.findRequiredView(source, R.id.view_front, "field 'viewFront'");
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvExample = Utils.findRequiredViewAsType(source, R.id.tv_example, "field 'tvExample'", TextView.class);
        target.ivGood = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'ivGood'", ImageView.class);
        target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
        target.tvTicket = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'tvTicket'", TextView.class);
        target.tvTicketPrice = Utils.findRequiredViewAsType(source, R.id.tv_ticket_price, "field 'tvTicketPrice'", TextView.class);
        target.tvTmallPrice = Utils.findRequiredViewAsType(source, R.id.tv_tmall_price, "field 'tvTmallPrice'", TextView.class);
        target.levelLeft = Utils.findRequiredViewAsType(source, R.id.level_left, "field 'levelLeft'", TextView.class);
        target.incomeLeft = Utils.findRequiredViewAsType(source, R.id.income_left, "field 'incomeLeft'", TextView.class);
        target.levelRight = Utils.findRequiredViewAsType(source, R.id.level_right, "field 'levelRight'", TextView.class);
        target.incomeRight = Utils.findRequiredViewAsType(source, R.id.income_right, "field 'incomeRight'", TextView.class);
        target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
        target.tvState1 = Utils.findRequiredViewAsType(source, R.id.tv_state1, "field 'tvState1'", TextView.class);
        target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
        target.tvState2 = Utils.findRequiredViewAsType(source, R.id.tv_state2, "field 'tvState2'", TextView.class);
        target.tvTip3 = Utils.findRequiredViewAsType(source, R.id.tv_tip3, "field 'tvTip3'", TextView.class);
        target.tvState3 = Utils.findRequiredViewAsType(source, R.id.tv_state3, "field 'tvState3'", TextView.class);
        target.llTeamTop = Utils.findRequiredViewAsType(source, R.id.ll_team_top, "field 'llTeamTop'", LinearLayout.class);
        target.tvTeamExample = Utils.findRequiredViewAsType(source, R.id.tv_team_example, "field 'tvTeamExample'", TextView.class);
        target.teamIncomeLeft = Utils.findRequiredViewAsType(source, R.id.team_income_left, "field 'teamIncomeLeft'", TextView.class);
        target.teamIncomeRight = Utils.findRequiredViewAsType(source, R.id.team_income_right, "field 'teamIncomeRight'", TextView.class);
        // Looked up untyped first, because the same view must also be stored and given a listener
        // after it is cast to TextView.
        view = Utils.findRequiredView(source, R.id.btn_upgrade, "field 'btnUpgrade' and method 'onViewClicked'");
        target.btnUpgrade = Utils.castView(view, R.id.btn_upgrade, "field 'btnUpgrade'", TextView.class);
        btnUpgradeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler takes no argument here, unlike the MineFragment binding. That works
                // because this listener is the only one installed, so the click source is never in
                // doubt.
                target.onViewClicked();
            }
        });
        target.rlTeam = Utils.findRequiredViewAsType(source, R.id.rl_team, "field 'rlTeam'", RelativeLayout.class);
        target.llOption = Utils.findRequiredViewAsType(source, R.id.ll_option, "field 'llOption'", LinearLayout.class);
        target.llTeam = Utils.findRequiredViewAsType(source, R.id.ll_team, "field 'llTeam'", LinearLayout.class);
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyVipFragment target = this.target;
        // Once target is null, unbind has already run and a repeat throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every injected field so the fragment stops holding views from a layout that has
        // been torn down.
        target.tvNickname = null;
        target.viewBg = null;
        target.tvScore = null;
        target.viewFront = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.tvLevel = null;
        target.tvTip = null;
        target.tvExample = null;
        target.ivGood = null;
        target.tvGoodName = null;
        target.tvTicket = null;
        target.tvTicketPrice = null;
        target.tvTmallPrice = null;
        target.levelLeft = null;
        target.incomeLeft = null;
        target.levelRight = null;
        target.incomeRight = null;
        target.tvTip1 = null;
        target.tvState1 = null;
        target.tvTip2 = null;
        target.tvState2 = null;
        target.tvTip3 = null;
        target.tvState3 = null;
        target.llTeamTop = null;
        target.tvTeamExample = null;
        target.teamIncomeLeft = null;
        target.teamIncomeRight = null;
        target.btnUpgrade = null;
        target.rlTeam = null;
        target.llOption = null;
        target.llTeam = null;
        target.tvTop = null;

        // Removing the listener drops the captured reference to the fragment.
        btnUpgradeView.setOnClickListener(null);
        btnUpgradeView = null;
    }
}
