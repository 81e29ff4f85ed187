/*
 * Binds SelectInviteActivity's title, list and refresh layout into its fields, and wires the back
 * text to its no-argument onViewClicked through ButterKnife helpers. unbind may run once after
 * construction: it nulls the three fields, removes the back listener and drops the activity
 * reference, and a second call throws.
 */
package com.zenredor.ticket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenredor.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.zenredor.ticket.R;

public class SelectInviteActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private SelectInviteActivity target;

    /**
     * Kept only so unbind can remove the back listener.
     */
    private View viewBack;

    @UiThread
    public SelectInviteActivity_ViewBinding(SelectInviteActivity target) {
        // The decor view serves as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectInviteActivity_ViewBinding(final SelectInviteActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refresher = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'refresher'", RefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The click is forwarded without the view, since the handler takes no argument.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectInviteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recycler = null;
        target.refresher = null;

        // The listener is removed before the reference is dropped, so a later tap cannot reach the
        // unbound activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
