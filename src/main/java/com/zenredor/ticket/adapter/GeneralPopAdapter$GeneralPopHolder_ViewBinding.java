/*
 * Sets and clears the tvSort text view of a sort-option row holder. ButterKnife.bind in the holder
 * constructor finds this class by name and calls the constructor.
 */
package com.zenredor.ticket.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenredor.ticket.R;

public class GeneralPopAdapter$GeneralPopHolder_ViewBinding implements Unbinder {
    private GeneralPopAdapter.GeneralPopHolder holder;

    /**
     * The lookup throws, quoting the field name, when the row has no tv_sort view or that view is
     * not a TextView.
     */
    @UiThread
    public GeneralPopAdapter$GeneralPopHolder_ViewBinding(GeneralPopAdapter.GeneralPopHolder holder, View view) {
        this.holder = holder;
        holder.tvSort = Utils.findRequiredViewAsType(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    }

    /**
     * Nulls the stored holder and then its field. Calling this twice throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        GeneralPopAdapter.GeneralPopHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.tvSort = null;
    }
}
