/*
 * Binds a goods cell holder's image view and name text view by their ids in the cell view. On
 * unbind it nulls both fields and its own target reference, so a second unbind throws.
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

public class ClassifySubRightAdapter$ClassifySubRightHolder_ViewBinding implements Unbinder {
  private ClassifySubRightAdapter.ClassifySubRightHolder target;

  @UiThread
  public ClassifySubRightAdapter$ClassifySubRightHolder_ViewBinding(
      ClassifySubRightAdapter.ClassifySubRightHolder target, View source) {
    this.target = target;

    // iv_good must be an ImageView and tv_good_name a TextView in the inflated layout, or the
    // lookup fails.
    target.ivGood = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'ivGood'", ImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifySubRightAdapter.ClassifySubRightHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGood = null;
    target.tvGoodName = null;
  }
}
