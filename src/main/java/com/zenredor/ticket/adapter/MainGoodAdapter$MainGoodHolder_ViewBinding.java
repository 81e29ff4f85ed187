/*
 * Looks up the ten item views of a MainGoodAdapter.MainGoodHolder by id in the inflated row and
 * stores them in the holder's fields, then nulls them again on unbind. The constructor does every
 * lookup at once, so the holder's fields are usable as soon as it returns. unbind undoes that work
 * and may run only once per binding.
 */
package com.zenredor.ticket.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenredor.ticket.R;

public class MainGoodAdapter$MainGoodHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which marks the binding as cleared.
   */
  private MainGoodAdapter.MainGoodHolder target;

  @UiThread
  public MainGoodAdapter$MainGoodHolder_ViewBinding(MainGoodAdapter.MainGoodHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout has no view with that id or if the view is not of the given
    // class. The quoted text names the field in that error.
    target.ivGood = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'ivGood'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPriceNow = Utils.findRequiredViewAsType(source, R.id.tv_price_now, "field 'tvPriceNow'", TextView.class);
    target.tvPriceBefore = Utils.findRequiredViewAsType(source, R.id.tv_price_before, "field 'tvPriceBefore'", TextView.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
    target.tvTicket = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'tvTicket'", TextView.class);
    target.tvYugu = Utils.findRequiredViewAsType(source, R.id.tv_yugu, "field 'tvYugu'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", ImageView.class);
    target.llShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainGoodAdapter.MainGoodHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGood = null;
    target.tvName = null;
    target.tvPriceNow = null;
    target.tvPriceBefore = null;
    target.tvSaleNum = null;
    target.tvTicket = null;
    target.tvYugu = null;
    target.tvShopName = null;
    target.ivShop = null;
    target.llShop = null;
  }
}
