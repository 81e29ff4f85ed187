/*
 * Attaches InputActivity's ten text view fields and seven click targets to its layout, and
 * detaches them again. The constructor looks up each id under a root view and assigns the text
 * views straight into the activity's package-private fields. It wraps every clickable view in a
 * DebouncingOnClickListener that forwards the clicked View to onViewClicked, where the view's id
 * picks the action. Each clickable view is kept in a field so that unbind can later remove its
 * listener. unbind may run only once per instance; a second call throws.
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

public class InputActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Its null state is what marks the bindings as
   * already cleared.
   */
  private InputActivity target;

  private View viewBack;

  private View viewDetail;

  private View viewRule;

  private View viewSuccessToday;

  private View viewSuccess;

  private View viewSuccessLast;

  private View viewRecharge;

  @UiThread
  public InputActivity_ViewBinding(InputActivity target) {
    // When only the activity is given, the search starts at the window's decor view, so ids
    // anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputActivity_ViewBinding(final InputActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not a
    // TextView. The quoted text names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvShouyi = Utils.findRequiredViewAsType(source, R.id.tv_shouyi, "field 'tvShouyi'", TextView.class);
    target.tvYuguToday = Utils.findRequiredViewAsType(source, R.id.tv_yugu_today, "field 'tvYuguToday'", TextView.class);
    target.tvYuguNow = Utils.findRequiredViewAsType(source, R.id.tv_yugu_now, "field 'tvYuguNow'", TextView.class);
    target.tvSucNumToday = Utils.findRequiredViewAsType(source, R.id.tv_suc_num_today, "field 'tvSucNumToday'", TextView.class);
    target.tvSucNumNow = Utils.findRequiredViewAsType(source, R.id.tv_suc_num_now, "field 'tvSucNumNow'", TextView.class);
    target.tvLastJiesuan = Utils.findRequiredViewAsType(source, R.id.tv_last_jiesuan, "field 'tvLastJiesuan'", TextView.class);
    target.tvLastYugu = Utils.findRequiredViewAsType(source, R.id.tv_last_yugu, "field 'tvLastYugu'", TextView.class);
    target.tvLastSucNum = Utils.findRequiredViewAsType(source, R.id.tv_last_suc_num, "field 'tvLastSucNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener ignores further clicks on any debounced view until the re-enable
    // posted by the first click has run. This keeps a double tap from starting two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onViewClicked'");
    viewDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rule, "method 'onViewClicked'");
    viewRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_success_today, "method 'onViewClicked'");
    viewSuccessToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_success, "method 'onViewClicked'");
    viewSuccess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_success_last, "method 'onViewClicked'");
    viewSuccessLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
    viewRecharge = view;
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
    InputActivity target = this.target;
    // A second call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the activity's fields be reset below after the guard field has been
    // cleared.
    this.target = null;

    // Nulling the activity's fields drops its references to the views once they are unbound.
    target.tvTitle = null;
    target.tvBalance = null;
    target.tvShouyi = null;
    target.tvYuguToday = null;
    target.tvYuguNow = null;
    target.tvSucNumToday = null;
    target.tvSucNumNow = null;
    target.tvLastJiesuan = null;
    target.tvLastYugu = null;
    target.tvLastSucNum = null;

    // Removing each listener breaks the view's reference back to the activity through the
    // anonymous listener, and then the stored view reference is dropped.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDetail.setOnClickListener(null);
    viewDetail = null;
    viewRule.setOnClickListener(null);
    viewRule = null;
    viewSuccessToday.setOnClickListener(null);
    viewSuccessToday = null;
    viewSuccess.setOnClickListener(null);
    viewSuccess = null;
    viewSuccessLast.setOnClickListener(null);
    viewSuccessLast = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
  }
}
