/*
 * Finds the fragment's tab strip and ViewPager in the inflated layout and stores them in its
 * fields. Both must exist with the expected types. unbind clears the fields and throws if it is
 * called a second time.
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

/**
 * @desp 绑定控件
 */
public class CommissionDetailFragment_ViewBinding implements Unbinder {
  private CommissionDetailFragment target;

  @UiThread
  public CommissionDetailFragment_ViewBinding(CommissionDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a MySlidingTabLayout.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", MySlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionDetailFragment target = this.target;
    if (target == null) {
      // A second unbind fails here because target was set to null by the first call.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tablayout = null;
    target.vp = null;
  }
}
