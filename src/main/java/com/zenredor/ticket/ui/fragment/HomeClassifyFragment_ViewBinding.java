/*
 * Fills HomeClassifyFragment's view fields from the inflated layout. It also sends clicks on the
 * top button and on the three sort-bar entries to the fragment's onViewClicked. The constructor
 * looks up each required view and fails, quoting the field description, if a view is missing or of
 * the wrong type. It keeps the four clicked views so unbind can later remove their listeners.
 * unbind may run only once: it drops the target link, nulls every bound field and detaches the
 * listeners.
 */
package com.zenredor.ticket.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenredor.commonlibrary.widget.EmptyRecyclerView;
import com.zenredor.commonlibrary.widget.refreshlayout.Footer.LoadingView;
import com.zenredor.ticket.R;

/**
 * Binds HomeClassifyFragment's views and its sort-bar and back-to-top clicks.
 */
public class HomeClassifyFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind runs; a null value marks the bindings as already cleared.
   */
  private HomeClassifyFragment target;

  /**
   * This field and the three below hold the views that were given click listeners, so unbind can
   * detach them.
   */
  private View viewGeneral;

  private View viewPrice;

  private View viewSaleNum;

  private View viewTop;

  @UiThread
  public HomeClassifyFragment_ViewBinding(final HomeClassifyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class.
    // The quoted string names the field in that error message.
    target.recyclerClassify = Utils.findRequiredViewAsType(source, R.id.recycler_classify, "field 'recyclerClassify'", RecyclerView.class);
    target.recyclerRecommand = Utils.findRequiredViewAsType(source, R.id.recycler_recommand, "field 'recyclerRecommand'", EmptyRecyclerView.class);
    target.tvGeneral = Utils.findRequiredViewAsType(source, R.id.tv_general, "field 'tvGeneral'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
    target.ivSaleNum = Utils.findRequiredViewAsType(source, R.id.iv_sale_num, "field 'ivSaleNum'", ImageView.class);
    target.ivGeneral = Utils.findRequiredViewAsType(source, R.id.iv_general, "field 'ivGeneral'", ImageView.class);
    target.llSortBar = Utils.findRequiredViewAsType(source, R.id.ll_sort_bar, "field 'llSortBar'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.footer, "field 'loadingView'", LoadingView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.scroller = Utils.findRequiredViewAsType(source, R.id.scroller, "field 'scroller'", NestedScrollView.class);
    target.collapseToolbar = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapseToolbar'", CollapsingToolbarLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
    // ivTop is both a bound field and a click source. It is looked up once as a plain view, cast
    // for the field, then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClicked'");
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    viewTop = view;
    // DebouncingOnClickListener drops a click that arrives right after another one. A fast double
    // tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_general, ll_price and ll_sale_num are not fields of the fragment; they only receive
    // listeners. Each listener passes the clicked view on to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_general, "method 'onViewClicked'");
    viewGeneral = view;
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
    // target is copied to a local and this.target is nulled before anything else. A second unbind
    // call therefore fails at once with IllegalStateException.
    HomeClassifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerClassify = null;
    target.recyclerRecommand = null;
    target.tvGeneral = null;
    target.tvPrice = null;
    target.ivPrice = null;
    target.tvSaleNum = null;
    target.ivSaleNum = null;
    target.ivGeneral = null;
    target.llSortBar = null;
    target.ivTop = null;
    target.loadingView = null;
    target.appBarLayout = null;
    target.scroller = null;
    target.collapseToolbar = null;
    target.container = null;

    // Removes each listener so these views stop holding anonymous classes that reference the
    // fragment.
    viewTop.setOnClickListener(null);
    viewTop = null;
    viewGeneral.setOnClickListener(null);
    viewGeneral = null;
    viewPrice.setOnClickListener(null);
    viewPrice = null;
    viewSaleNum.setOnClickListener(null);
    viewSaleNum = null;
  }
}
