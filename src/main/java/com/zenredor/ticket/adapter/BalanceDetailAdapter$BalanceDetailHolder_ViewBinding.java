/*
 * Binds the three text views of a balance-detail row holder by looking each one up by its id in
 * the row view and assigning it to the holder's field. unbind nulls those fields again, so the
 * constructor must have run first.
 */
package com.zenredor.ticket.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenredor.ticket.R;

public class BalanceDetailAdapter$BalanceDetailHolder_ViewBinding implements Unbinder {
  private BalanceDetailAdapter.BalanceDetailHolder target;

  @UiThread
  public BalanceDetailAdapter$BalanceDetailHolder_ViewBinding(
      BalanceDetailAdapter.BalanceDetailHolder target, View source) {
    this.target = target;

    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceDetailAdapter.BalanceDetailHolder target = this.target;
    // A second unbind finds target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDetail = null;
    target.tvName = null;
    target.tvTime = null;
  }
}
