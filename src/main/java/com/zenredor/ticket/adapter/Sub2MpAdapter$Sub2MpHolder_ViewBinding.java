/*
 * Binds and releases the image, quan text and two price texts of a Sub2MpAdapter row holder. The
 * constructor sets each holder field from the view with the matching id in the row's root. unbind
 * sets all four fields back to null and throws if it is called twice.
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

public class Sub2MpAdapter$Sub2MpHolder_ViewBinding implements Unbinder {
  private Sub2MpAdapter.Sub2MpHolder target;

  @UiThread
  public Sub2MpAdapter$Sub2MpHolder_ViewBinding(Sub2MpAdapter.Sub2MpHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvQuan = Utils.findRequiredViewAsType(source, R.id.tv_quan, "field 'tvQuan'", TextView.class);
    target.tvPriceNow = Utils.findRequiredViewAsType(source, R.id.tv_price_now, "field 'tvPriceNow'", TextView.class);
    // tvPriceBefore must be a TextView, because Sub2MpAdapter changes the flags on its paint
    // during every bind.
    target.tvPriceBefore = Utils.findRequiredViewAsType(source, R.id.tv_price_before, "field 'tvPriceBefore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Sub2MpAdapter.Sub2MpHolder target = this.target;
    // The first unbind sets target to null, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvQuan = null;
    target.tvPriceNow = null;
    target.tvPriceBefore = null;
  }
}
