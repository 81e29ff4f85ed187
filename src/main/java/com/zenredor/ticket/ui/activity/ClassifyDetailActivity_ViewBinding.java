/*
 * Connects the classify detail screen's layout views to the fields of a ClassifyDetailActivity and
 * sends every click to that activity's single onViewClicked handler. The constructor looks up each
 * id in the source view, assigns the typed fields and attaches click listeners to the five
 * clickable views. unbind reverses this exactly once by clearing the fields and detaching those
 * listeners. The activity's handler has to tell the clicks apart by view id.
 */
package com.zenredor.ticket.ui.activity;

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

public class ClassifyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here is how a second unbind call is
   * detected.
   */
  private ClassifyDetailActivity target;

  /**
   * These view references are kept only so unbind can remove their click listeners; the activity's
   * own fields are cleared separately.
   */
  private View llGeneralView;

  private View llPriceView;

  private View llSaleNumView;

  private View ivTopView;

  private View tvBackView;

  @UiThread
  public ClassifyDetailActivity_ViewBinding(ClassifyDetailActivity target) {
    // Uses the window's decor view as the lookup root, so every id anywhere in the activity's
    // window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyDetailActivity_ViewBinding(final ClassifyDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // message names the field, so the layout must contain every id bound here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerGood = Utils.findRequiredViewAsType(source, R.id.recycler_good, "field 'recyclerGood'", EmptyRecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.mRefresher = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'mRefresher'", RefreshLayout.class);
    target.tvGeneral = Utils.findRequiredViewAsType(source, R.id.tv_general, "field 'tvGeneral'", TextView.class);
    target.ivGeneral = Utils.findRequiredViewAsType(source, R.id.iv_general, "field 'ivGeneral'", ImageView.class);
    // The view is looked up untyped and then cast, so one reference can both fill the LinearLayout
    // field and carry the click listener.
    view = Utils.findRequiredView(source, R.id.ll_general, "field 'llGeneral' and method 'onViewClicked'");
    target.llGeneral = Utils.castView(view, R.id.ll_general, "field 'llGeneral'", LinearLayout.class);
    llGeneralView = view;
    // The debouncing listener drops a click that comes before the previous handled click has been
    // released on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onViewClicked'");
    target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    llPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
    target.ivSaleNum = Utils.findRequiredViewAsType(source, R.id.iv_sale_num, "field 'ivSaleNum'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sale_num, "field 'llSaleNum' and method 'onViewClicked'");
    target.llSaleNum = Utils.castView(view, R.id.ll_sale_num, "field 'llSaleNum'", LinearLayout.class);
    llSaleNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSortBar = Utils.findRequiredViewAsType(source, R.id.ll_sort_bar, "field 'llSortBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClicked'");
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    ivTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_back has no field on the activity and is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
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
    ClassifyDetailActivity target = this.target;
    // Calling unbind a second time fails here instead of running into the null view fields further
    // down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerGood = null;
    target.llEmpty = null;
    target.mRefresher = null;
    target.tvGeneral = null;
    target.ivGeneral = null;
    target.llGeneral = null;
    target.tvPrice = null;
    target.ivPrice = null;
    target.llPrice = null;
    target.tvSaleNum = null;
    target.ivSaleNum = null;
    target.llSaleNum = null;
    target.llSortBar = null;
    target.ivTop = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity captured as target.
    llGeneralView.setOnClickListener(null);
    llGeneralView = null;
    llPriceView.setOnClickListener(null);
    llPriceView = null;
    llSaleNumView.setOnClickListener(null);
    llSaleNumView = null;
    ivTopView.setOnClickListener(null);
    ivTopView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
