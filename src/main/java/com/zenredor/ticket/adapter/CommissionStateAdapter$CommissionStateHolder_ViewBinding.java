/*
 * Wires the eight view fields of a commission row holder to the views in that row, and later
 * clears them. ButterKnife.bind in the holder's constructor finds this class by name and runs its
 * constructor. unbind undoes that work and may run only once.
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

public class CommissionStateAdapter$CommissionStateHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields get filled. unbind sets this to null, which is how a second unbind is
     * detected.
     */
    private CommissionStateAdapter.CommissionStateHolder holder;

    /**
     * Looks up each view by id inside the inflated row. findRequiredViewAsType throws when an id
     * is absent or the view has another class, and its message quotes the field string, so a
     * layout mismatch shows up as soon as the row is created.
     */
    @UiThread
    public CommissionStateAdapter$CommissionStateHolder_ViewBinding(CommissionStateAdapter.CommissionStateHolder holder, View view) {
        this.holder = holder;
        holder.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        holder.ivGood = Utils.findRequiredViewAsType(view, R.id.iv_good, "field 'ivGood'", ImageView.class);
        holder.tvGoodName = Utils.findRequiredViewAsType(view, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
        holder.tvYugu = Utils.findRequiredViewAsType(view, R.id.tv_yugu, "field 'tvYugu'", TextView.class);
        holder.tvState = Utils.findRequiredViewAsType(view, R.id.tv_state, "field 'tvState'", TextView.class);
        holder.tvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
        holder.tvOrderNum = Utils.findRequiredViewAsType(view, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        holder.tvCopy = Utils.findRequiredViewAsType(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommissionStateAdapter.CommissionStateHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.tvTime = null;
        holder.ivGood = null;
        holder.tvGoodName = null;
        holder.tvYugu = null;
        holder.tvState = null;
        holder.tvPrice = null;
        holder.tvOrderNum = null;
        holder.tvCopy = null;
    }
}
