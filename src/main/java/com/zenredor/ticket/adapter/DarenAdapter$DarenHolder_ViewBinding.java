/*
 * Fills and clears the iv image view and tv text view of a DarenHolder. ButterKnife.bind in the
 * holder constructor finds this class by name and runs the constructor.
 */
package com.zenredor.ticket.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenredor.ticket.R;

public class DarenAdapter$DarenHolder_ViewBinding implements Unbinder {
    private DarenAdapter.DarenHolder holder;

    /**
     * Each lookup throws, naming the field, if the row lacks the id or the view there has another
     * class.
     */
    @UiThread
    public DarenAdapter$DarenHolder_ViewBinding(DarenAdapter.DarenHolder holder, View view) {
        this.holder = holder;
        holder.iv = Utils.findRequiredViewAsType(view, R.id.iv, "field 'iv'", ImageView.class);
        holder.tv = Utils.findRequiredViewAsType(view, R.id.tv, "field 'tv'", TextView.class);
    }

    /**
     * Drops the holder reference before nulling its fields. A second call finds null and throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        DarenAdapter.DarenHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.iv = null;
        holder.tv = null;
    }
}
