/*
 * Binds a ShangxueyuanActivity to its layout. The constructor looks up tv_title, rv and swiper
 * into the activity's fields and attaches a debounced click listener on tv_back that calls
 * onViewClicked. unbind must be called once: it nulls the three fields, detaches and drops the
 * tv_back listener, and throws IllegalStateException if called again.
 */
package com.zenredor.ticket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenredor.ticket.R;

public class ShangxueyuanActivity_ViewBinding implements Unbinder {
    private ShangxueyuanActivity target;

    private View viewTvBack;

    @UiThread
    public ShangxueyuanActivity_ViewBinding(ShangxueyuanActivity target) {
        // Uses the decor view as the search root, so the content view must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShangxueyuanActivity_ViewBinding(final ShangxueyuanActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.swiper = Utils.findRequiredViewAsType(source, R.id.swiper, "field 'swiper'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        viewTvBack = view;
        // The listener ignores its view argument because the activity's handler takes none.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShangxueyuanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rv = null;
        target.swiper = null;

        viewTvBack.setOnClickListener(null);
        viewTvBack = null;
    }
}
