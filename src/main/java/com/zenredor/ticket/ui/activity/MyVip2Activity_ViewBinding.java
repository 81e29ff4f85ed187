/*
 * Finds each required view of a MyVip2Activity layout by id, stores it into the activity's
 * matching field, and wires the banner and back views to the activity's onViewClicked(View). The
 * one-argument constructor searches the whole window, so it only succeeds after the activity's
 * content view is set. unbind must come later and only once, dropping every view reference and
 * click listener so the views and the activity no longer hold each other.
 */
package com.zenredor.ticket.ui.activity;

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

public class MyVip2Activity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as cleared, which is how a second unbind
     * is detected.
     */
    private MyVip2Activity target;

    /**
     * Kept only so unbind can remove the click listener set on the banner view.
     */
    private View bannerView;
    private View backView;

    @UiThread
    public MyVip2Activity_ViewBinding(MyVip2Activity target) {
        // Uses the window's decor view as the search root, so any view in the whole window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyVip2Activity_ViewBinding(final MyVip2Activity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class; the quoted
        // text names the field in that error.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.viewFront = Utils.findRequiredView(source, R.id.view_front, "field 'viewFront'");
        target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
        target.tvOption = Utils.findRequiredViewAsType(source, R.id.tv_option, "field 'tvOption'", TextView.class);
        target.tvQuanyi = Utils.findRequiredViewAsType(source, R.id.tv_quanyi, "field 'tvQuanyi'", TextView.class);
        target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
        target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
        target.tvTip3 = Utils.findRequiredViewAsType(source, R.id.tv_tip3, "field 'tvTip3'", TextView.class);
        target.tvTip4 = Utils.findRequiredViewAsType(source, R.id.tv_tip4, "field 'tvTip4'", TextView.class);
        target.tvTip5 = Utils.findRequiredViewAsType(source, R.id.tv_tip5, "field 'tvTip5'", TextView.class);
        target.tvTip6 = Utils.findRequiredViewAsType(source, R.id.tv_tip6, "field 'tvTip6'", TextView.class);
        target.tvTip7 = Utils.findRequiredViewAsType(source, R.id.tv_tip7, "field 'tvTip7'", TextView.class);
        target.llOption = Utils.findRequiredViewAsType(source, R.id.ll_option, "field 'llOption'", LinearLayout.class);
        // One lookup serves both the ivBanner field and the click handler, so the error text names
        // both.
        View view = Utils.findRequiredView(source, R.id.banner, "field 'ivBanner' and method 'onViewClicked'");
        target.ivBanner = Utils.castView(view, R.id.banner, "field 'ivBanner'", ImageView.class);
        bannerView = view;
        // The debouncing listener drops extra clicks until the main thread has handled the first
        // one, so a double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on, so one handler can tell the banner from the back
                // button.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MyVip2Activity target = this.target;
        // The target is copied to a local first so this.target can be cleared before the fields
        // are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvNickname = null;
        target.viewFront = null;
        target.viewBg = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.tvScore = null;
        target.rlInfo = null;
        target.tvOption = null;
        target.tvQuanyi = null;
        target.tvTip1 = null;
        target.tvTip2 = null;
        target.tvTip3 = null;
        target.tvTip4 = null;
        target.tvTip5 = null;
        target.tvTip6 = null;
        target.tvTip7 = null;
        target.llOption = null;
        target.ivBanner = null;

        // The listeners hold the target, so they are removed as well as the field references.
        bannerView.setOnClickListener(null);
        bannerView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
