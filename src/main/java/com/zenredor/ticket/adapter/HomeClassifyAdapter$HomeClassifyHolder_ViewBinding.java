/*
 * Connects the icon and name views of a category row holder and disconnects them later.
 * ButterKnife.bind in the holder constructor finds this class by name and runs its constructor.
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

public class HomeClassifyAdapter$HomeClassifyHolder_ViewBinding implements Unbinder {
    private HomeClassifyAdapter.HomeClassifyHolder holder;

    /**
     * Both lookups throw, quoting the field name, if iv_classify or tv_classify is missing from
     * the row or has the wrong view class.
     */
    @UiThread
    public HomeClassifyAdapter$HomeClassifyHolder_ViewBinding(HomeClassifyAdapter.HomeClassifyHolder holder, View view) {
        this.holder = holder;
        holder.ivClassify = Utils.findRequiredViewAsType(view, R.id.iv_classify, "field 'ivClassify'", ImageView.class);
        holder.tvClassify = Utils.findRequiredViewAsType(view, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    }

    /**
     * Nulls the holder reference, then both fields. A second call sees null and throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeClassifyAdapter.HomeClassifyHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.ivClassify = null;
        holder.tvClassify = null;
    }
}
