/*
 * Injects NewFuliFragment's RecyclerView from the inflated view and throws if the id is missing or
 * is not a RecyclerView. unbind nulls the field and throws if the binding was already cleared.
 */
package com.zenredor.ticket.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenredor.ticket.R;

public class NewFuliFragment_ViewBinding implements Unbinder {
    private NewFuliFragment target;

    @UiThread
    public NewFuliFragment_ViewBinding(NewFuliFragment target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewFuliFragment target = this.target;
        // A null target means unbind already ran, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
    }
}
