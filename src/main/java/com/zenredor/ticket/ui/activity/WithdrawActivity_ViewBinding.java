/*
 * Connects WithdrawActivity's view fields and click handler to the views of its layout and later
 * releases them. The two-argument constructor looks up each required view by id under source and
 * assigns it to the matching field. It routes clicks on the back, change-account and submit views
 * through debouncing listeners to onViewClicked. unbind reverses this and may run only once.
 */
package com.zenredor.ticket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenredor.ticket.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
    private WithdrawActivity target;

    @UiThread
    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        // With only the activity given, lookups start from its window's decor view, so the layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing or the view has another type, so the
        // layout must contain all five views.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        // Each clickable view is kept in a field so unbind can remove its listener.
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_change_account, "method 'onViewClicked'");
        changeAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        submitView = view;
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
        WithdrawActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and removing the listeners drops the references between the views and
        // the activity.
        target.tvTitle = null;
        target.tvBalance = null;
        target.tvAccount = null;
        target.tvName = null;
        target.etPrice = null;

        backView.setOnClickListener(null);
        backView = null;
        changeAccountView.setOnClickListener(null);
        changeAccountView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }

    private View backView;
    private View changeAccountView;
    private View submitView;
}
