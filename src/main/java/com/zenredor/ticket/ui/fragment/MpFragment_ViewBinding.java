/*
 * Injects MpFragment's tab layout and ViewPager from the inflated view, and throws if either id is
 * missing or has the wrong type. There are no click bindings. unbind nulls both fields and may run
 * only once.
 */
package com.zenredor.ticket.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenredor.ticket.R;
import com.zenredor.ticket.view.MySlidingTabLayout;

public class MpFragment_ViewBinding implements Unbinder {
    private MpFragment target;

    @UiThread
    public MpFragment_ViewBinding(MpFragment target, View source) {
        this.target = target;

        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", MySlidingTabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MpFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayout = null;
        target.vp = null;
    }
}
