/*
 * Binds MpDetailActivity's four view fields and its back-button click by looking up views by id,
 * either in the activity's decor view or in a given root view. unbind undoes all of it.
 * findRequiredViewAsType fails with the given field description when a view is missing. Clicks on
 * the back view go through a DebouncingOnClickListener to onViewClicked.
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

public class MpDetailActivity_ViewBinding implements Unbinder {
    private MpDetailActivity target;

    /**
     * Kept so unbind can detach the click listener from the back view.
     */
    private View view2131231258;

    @UiThread
    public MpDetailActivity_ViewBinding(MpDetailActivity target) {
        // With no explicit root, views are looked up in the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MpDetailActivity_ViewBinding(final MpDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerGood = Utils.findRequiredViewAsType(source, R.id.recycler_good, "field 'recyclerGood'", EmptyRecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.mRefresher = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'mRefresher'", RefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        view2131231258 = view;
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
        MpDetailActivity target = this.target;
        // A second call throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, the mRefresher null checks in onReload and handleResult skip the
        // refresher.
        target.tvTitle = null;
        target.recyclerGood = null;
        target.llEmpty = null;
        target.mRefresher = null;

        // Removing the listener stops a later click from reaching onViewClicked on the released
        // activity.
        view2131231258.setOnClickListener(null);
        view2131231258 = null;
    }
}
