/*
 * Connects a SettingActivity to its views. The constructor looks up tv_title into tvTitle. It also
 * finds tv_back, ll_person_data and tv_out, keeps each in a field, and routes their clicks to
 * onViewClicked through a DebouncingOnClickListener. unbind undoes this once: it clears the
 * activity reference, detaches the three listeners and drops every view reference. A second call
 * throws IllegalStateException.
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

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    private View viewTvBack;
    private View viewLlPersonData;
    private View viewTvOut;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // With no explicit root, views are searched from the window's decor view, so the content
        // layout must be set before binding or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        viewTvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_person_data, "method 'onViewClicked'");
        viewLlPersonData = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_out, "method 'onViewClicked'");
        viewTvOut = view;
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
        SettingActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;

        // Listeners are detached before the view fields are nulled, because those fields are the
        // only handles on the three views kept here.
        viewTvBack.setOnClickListener(null);
        viewTvBack = null;
        viewLlPersonData.setOnClickListener(null);
        viewLlPersonData = null;
        viewTvOut.setOnClickListener(null);
        viewTvOut = null;
    }
}
