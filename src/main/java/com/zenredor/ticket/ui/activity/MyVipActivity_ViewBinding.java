/*
 * Binds the MyVipActivity layout: each required view is looked up by id and stored into the
 * activity's matching field, and the back view gets a click listener that calls onViewClicked().
 * Construction needs the content view already set, since a missing or wrongly typed view throws.
 * unbind clears the fields and the listener once and throws if called again.
 */
package com.zenredor.ticket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenredor.ticket.R;

public class MyVipActivity_ViewBinding implements Unbinder {
    private MyVipActivity target;

    /**
     * Kept only so unbind can detach the back view's listener.
     */
    private View backView;

    @UiThread
    public MyVipActivity_ViewBinding(MyVipActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyVipActivity_ViewBinding(final MyVipActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error thrown when the view is missing or of
        // another class.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        target.viewFront = Utils.findRequiredView(source, R.id.view_front, "field 'viewFront'");
        target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvRules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'tvRules'", TextView.class);
        target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener ignores clicks that arrive before the main thread has handled
        // the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MyVipActivity target = this.target;
        // A cleared target marks that unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvNickname = null;
        target.ivLevel = null;
        target.viewFront = null;
        target.viewBg = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.tvScore = null;
        target.tvRules = null;
        target.rlInfo = null;

        // The listener holds the activity, so removing it leaves the view with no reference to the
        // activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
