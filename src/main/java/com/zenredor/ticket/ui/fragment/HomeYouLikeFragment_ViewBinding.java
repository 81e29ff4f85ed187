/*
 * Connects HomeYouLikeFragment's annotated fields to views in the inflated layout and sends taps
 * on the three sort-bar containers to its onViewClicked. The constructor looks up every view,
 * failing through findRequiredViewAsType or findRequiredView if one is missing or of the wrong
 * type, and keeps the three clickable views. unbind clears the fragment's fields and those views'
 * listeners, and can run only once per binding.
 */
package com.zenredor.ticket.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenredor.commonlibrary.widget.EmptyRecyclerView;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.zenredor.ticket.R;

public class HomeYouLikeFragment_ViewBinding implements Unbinder {
  private HomeYouLikeFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewGeneral;

  private View viewPrice;

  private View viewSaleNum;

  @UiThread
  public HomeYouLikeFragment_ViewBinding(final HomeYouLikeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup passes the field's name in its description, so a missing or mistyped view is
    // reported against that field.
    target.tvGeneral = Utils.findRequiredViewAsType(source, R.id.tv_general, "field 'tvGeneral'", TextView.class);
    target.ivGeneral = Utils.findRequiredViewAsType(source, R.id.iv_general, "field 'ivGeneral'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
    target.ivSaleNum = Utils.findRequiredViewAsType(source, R.id.iv_sale_num, "field 'ivSaleNum'", ImageView.class);
    target.recyclerRecommand = Utils.findRequiredViewAsType(source, R.id.recycler_recommand, "field 'recyclerRecommand'", EmptyRecyclerView.class);
    target.llSortBar = Utils.findRequiredViewAsType(source, R.id.ll_sort_bar, "field 'llSortBar'", LinearLayout.class);
    target.refresher = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'refresher'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_general, "method 'onViewClicked'");
    viewGeneral = view;
    // Every container gets its own DebouncingOnClickListener that forwards the tapped view, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "method 'onViewClicked'");
    viewPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sale_num, "method 'onViewClicked'");
    viewSaleNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeYouLikeFragment target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binding no longer holds the fragment.
    this.target = null;

    target.tvGeneral = null;
    target.ivGeneral = null;
    target.tvPrice = null;
    target.ivPrice = null;
    target.tvSaleNum = null;
    target.ivSaleNum = null;
    target.recyclerRecommand = null;
    target.llSortBar = null;
    target.refresher = null;

    // Listeners are removed so the views no longer call back into the fragment.
    viewGeneral.setOnClickListener(null);
    viewGeneral = null;
    viewPrice.setOnClickListener(null);
    viewPrice = null;
    viewSaleNum.setOnClickListener(null);
    viewSaleNum = null;
  }
}
