/*
 * Connects ZuiyouhuiActivity's view fields and back-click handler to its layout and releases them
 * on unbind. The two-argument constructor finds each required view under source, and the back
 * view's debouncing listener forwards clicks to onViewClicked. unbind clears the fields, the
 * listener and the target, and may run only once.
 */
package com.zenredor.ticket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenredor.commonlibrary.widget.EmptyRecyclerView;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.zenredor.ticket.R;

public class ZuiyouhuiActivity_ViewBinding implements Unbinder {
    private ZuiyouhuiActivity target;

    @UiThread
    public ZuiyouhuiActivity_ViewBinding(ZuiyouhuiActivity target) {
        // Lookups start at the activity's window decor view, so the content view must be set
        // first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZuiyouhuiActivity_ViewBinding(final ZuiyouhuiActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerGood = Utils.findRequiredViewAsType(source, R.id.recycler_good, "field 'recyclerGood'", EmptyRecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        // mRefresher must be a RefreshLayout in the layout, or the lookup fails.
        target.mRefresher = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'mRefresher'", RefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZuiyouhuiActivity target = this.target;
        // A repeated unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recyclerGood = null;
        target.llEmpty = null;
        target.mRefresher = null;

        // Removing the listener lets the back view drop its reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }

    private View backView;
}
