/*
 * Connects BuyCardActivity's annotated fields and click handler to the views in its layout. The
 * constructor finds every tip TextView by id and stores it in the activity, then attaches
 * debounced click listeners on the back and buy views, which both forward to onViewClicked. unbind
 * undoes all of this and may run only once per binding.
 */
package com.zenredor.ticket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenredor.ticket.R;

public class BuyCardActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind. A null value marks the binding as already
     * released.
     */
    private BuyCardActivity target;

    /**
     * Kept so unbind can detach the click listeners it attached.
     */
    private View ivBuyView;
    private View tvBackView;

    @UiThread
    public BuyCardActivity_ViewBinding(BuyCardActivity target) {
        // Uses the window's decor view as the root so that every id in the activity's content can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyCardActivity_ViewBinding(final BuyCardActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredViewAsType throws if the id is missing or the view is not a
        // TextView. The quoted field name appears in that error message.
        target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
        target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
        target.tvTip3 = Utils.findRequiredViewAsType(source, R.id.tv_tip3, "field 'tvTip3'", TextView.class);
        target.tvTip4 = Utils.findRequiredViewAsType(source, R.id.tv_tip4, "field 'tvTip4'", TextView.class);
        target.tvTip5 = Utils.findRequiredViewAsType(source, R.id.tv_tip5, "field 'tvTip5'", TextView.class);
        target.tvTip6 = Utils.findRequiredViewAsType(source, R.id.tv_tip6, "field 'tvTip6'", TextView.class);
        target.tvTip7 = Utils.findRequiredViewAsType(source, R.id.tv_tip7, "field 'tvTip7'", TextView.class);
        target.tvTip8 = Utils.findRequiredViewAsType(source, R.id.tv_tip8, "field 'tvTip8'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        tvBackView = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first one's
        // handling is posted back. This keeps a double tap from, for example, opening the buy
        // popup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_buy, "method 'onViewClicked'");
        ivBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyCardActivity target = this.target;
        // A second call to unbind fails here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTip1 = null;
        target.tvTip2 = null;
        target.tvTip3 = null;
        target.tvTip4 = null;
        target.tvTip5 = null;
        target.tvTip6 = null;
        target.tvTip7 = null;
        target.tvTip8 = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the released activity.
        this.tvBackView.setOnClickListener(null);
        this.tvBackView = null;
        this.ivBuyView.setOnClickListener(null);
        this.ivBuyView = null;
    }
}
