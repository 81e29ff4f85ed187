/*
 * Binds and releases the tvMenu text view of a menu row holder. ButterKnife.bind in the holder
 * constructor finds this class by name and runs the constructor.
 */
package com.zenredor.ticket.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenredor.ticket.R;

public class HomeMenuAdapter$HomeMenuHolder_ViewBinding implements Unbinder {
    private HomeMenuAdapter.HomeMenuHolder holder;

    /**
     * The lookup throws, naming the field, when tv_menu is missing from the row or is not a
     * TextView.
     */
    @UiThread
    public HomeMenuAdapter$HomeMenuHolder_ViewBinding(HomeMenuAdapter.HomeMenuHolder holder, View view) {
        this.holder = holder;
        holder.tvMenu = Utils.findRequiredViewAsType(view, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    }

    /**
     * Clears the holder reference and then the field. A second call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeMenuAdapter.HomeMenuHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.tvMenu = null;
    }
}
