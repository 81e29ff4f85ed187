/*
 * Looks up the image, title and two price views of a SearchTodayHotAdapter.SearchTodayHotHolder in
 * the row by id, and nulls them when unbound.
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

public class SearchTodayHotAdapter$SearchTodayHotHolder_ViewBinding implements Unbinder {
  private SearchTodayHotAdapter.SearchTodayHotHolder target;

  @UiThread
  public SearchTodayHotAdapter$SearchTodayHotHolder_ViewBinding(
      SearchTodayHotAdapter.SearchTodayHotHolder target, View source) {
    this.target = target;

    // Each call throws if the id is missing or the view has a different class, with the quoted
    // field name in the message. A layout mismatch therefore shows up when the holder is created
    // rather than at bind.
    target.ivGood = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'ivGood'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPriceNow = Utils.findRequiredViewAsType(source, R.id.tv_price_now, "field 'tvPriceNow'", TextView.class);
    target.tvPriceBefore = Utils.findRequiredViewAsType(source, R.id.tv_price_before, "field 'tvPriceBefore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTodayHotAdapter.SearchTodayHotHolder target = this.target;
    // A cleared binding cannot be cleared again: the repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGood = null;
    target.tvName = null;
    target.tvPriceNow = null;
    target.tvPriceBefore = null;
  }
}
