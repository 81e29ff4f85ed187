/*
 * Connects the commission detail screen's views to a CommissionDetailActivity. It fills the two
 * tab label fields and sends clicks from both tabs, back and the filter button to the activity's
 * onViewClicked. unbind clears the fields and detaches all four listeners, and may be called only
 * once.
 */
package com.zenredor.ticket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenredor.ticket.R;

public class CommissionDetailActivity_ViewBinding implements Unbinder {
  private CommissionDetailActivity target;

  private View tvCommissionView;

  private View tvBalanceView;

  private View tvBackView;

  private View tvScreenView;

  @UiThread
  public CommissionDetailActivity_ViewBinding(CommissionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommissionDetailActivity_ViewBinding(final CommissionDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each tab label is both a field and a click target, so it is looked up once, cast to TextView
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_commission, "field 'tvCommission' and method 'onViewClicked'");
    target.tvCommission = Utils.castView(view, R.id.tv_commission, "field 'tvCommission'", TextView.class);
    tvCommissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_balance, "field 'tvBalance' and method 'onViewClicked'");
    target.tvBalance = Utils.castView(view, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    tvBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_back and tv_screen have no activity fields; they are looked up only to attach click
    // handlers, and a missing id still throws.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_screen, "method 'onViewClicked'");
    tvScreenView = view;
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
    CommissionDetailActivity target = this.target;
    // A repeated unbind throws at this point instead of failing later on the already-null view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommission = null;
    target.tvBalance = null;

    // Detaching each listener drops the reference from the view to the activity captured inside
    // the listener.
    tvCommissionView.setOnClickListener(null);
    tvCommissionView = null;
    tvBalanceView.setOnClickListener(null);
    tvBalanceView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvScreenView.setOnClickListener(null);
    tvScreenView = null;
  }
}
