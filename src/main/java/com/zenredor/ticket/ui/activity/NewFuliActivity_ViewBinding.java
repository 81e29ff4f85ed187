/*
 * Connects NewFuliActivity's annotated fields and click handler to views under a root view. Each
 * view is looked up by id and type-checked, the four clickable views get debouncing listeners that
 * all forward to onViewClicked, and unbind clears both the fields and the listeners. The
 * one-argument constructor uses the activity window's decor view as the root. iv_zhuli is both a
 * bound field and a click target, so it is looked up once and used for both.
 */
package com.zenredor.ticket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenredor.ticket.R;
import com.zenredor.ticket.view.AutoScrollTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewFuliActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses null to detect a second call.
     */
    private NewFuliActivity target;

    /**
     * These click views are kept so that unbind can detach their listeners, because only some of
     * them are also stored in the activity.
     */
    private View zhuliClickView;
    private View backView;
    private View shareView;
    private View ruleView;


    @UiThread
    public NewFuliActivity_ViewBinding(NewFuliActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewFuliActivity_ViewBinding(final NewFuliActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent under source or the view has another type; the
        // description string names the field in that message.
        target.tvScroll = Utils.findRequiredViewAsType(source, R.id.tv_scroll, "field 'tvScroll'", AutoScrollTextView.class);
        target.tvHbPrice = Utils.findRequiredViewAsType(source, R.id.tv_hb_price, "field 'tvHbPrice'", TextView.class);
        target.ivZhuli1 = Utils.findRequiredViewAsType(source, R.id.iv_zhuli1, "field 'ivZhuli1'", CircleImageView.class);
        target.ivZhuli2 = Utils.findRequiredViewAsType(source, R.id.iv_zhuli2, "field 'ivZhuli2'", CircleImageView.class);
        target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
        target.ivZhuli3 = Utils.findRequiredViewAsType(source, R.id.iv_zhuli3, "field 'ivZhuli3'", CircleImageView.class);
        target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
        target.tvPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_price3, "field 'tvPrice3'", TextView.class);
        target.cardZhuli = Utils.findRequiredViewAsType(source, R.id.card_zhuli, "field 'cardZhuli'", CardView.class);
        target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        // Looked up as a plain View first because it serves both the ivZhuli field and the click
        // binding.
        View view = Utils.findRequiredView(source, R.id.iv_zhuli, "field 'ivZhuli' and method 'onViewClicked'");
        target.ivZhuli =  Utils.castView(view, R.id.iv_zhuli,"field 'ivZhuli'",ImageView.class);
        zhuliClickView = view;
        // A debouncing wrapper that forwards the clicked view to onViewClicked, which switches on
        // its id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.onViewClicked(p0);
                                    }
                                });
        target.scroller = Utils.findRequiredViewAsType(source,R.id.scroller,"field 'scroller'", NestedScrollView.class);




        // The view variable is reused for the remaining targets, which are bound only for clicks
        // and have no field in the activity.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        shareView=view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_rule, "method 'onViewClicked'");
        ruleView=view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


    }

    @CallSuper
    @Override
    public void unbind() {
        NewFuliActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later unbind call fails fast.
        this.target = null;

        target.tvScroll = null;
        target.tvHbPrice = null;
        target.ivZhuli1 = null;
        target.ivZhuli2 = null;
        target.tvPrice1 = null;
        target.ivZhuli3 = null;
        target.tvPrice2 = null;
        target.tvPrice3 = null;
        target.cardZhuli = null;
        target.tvCountdown = null;
        target.rv = null;
        target.ivZhuli = null;
        target.scroller = null;

        // Detaching the listeners drops their references to the activity; these fields are set
        // only in the constructor, so unbind relies on it having completed.
        zhuliClickView.setOnClickListener(null);
        zhuliClickView = null;
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView=null;
        ruleView.setOnClickListener(null);
        ruleView=null;
    }
}
