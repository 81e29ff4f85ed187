/*
 * Links the iv image view of a product image row holder and releases it again. ButterKnife.bind in
 * the holder constructor finds this class by name and invokes its constructor.
 */
package com.zenredor.ticket.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenredor.ticket.R;

public class GoodDetailImgAdapter$GoodDetailImgHolder_ViewBinding implements Unbinder {
    private GoodDetailImgAdapter.GoodDetailImgHolder holder;

    /**
     * The lookup throws, naming the field, if the row has no iv view or that view is not an
     * ImageView.
     */
    @UiThread
    public GoodDetailImgAdapter$GoodDetailImgHolder_ViewBinding(GoodDetailImgAdapter.GoodDetailImgHolder holder, View view) {
        this.holder = holder;
        holder.iv = Utils.findRequiredViewAsType(view, R.id.iv, "field 'iv'", ImageView.class);
    }

    /**
     * Clears the holder reference, then the field. A repeat call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        GoodDetailImgAdapter.GoodDetailImgHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.iv = null;
    }
}
