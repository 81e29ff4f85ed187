/*
 * Binds InputRuleActivity's title view and its back button. The constructor finds both under a
 * root view and sets a debounced click listener that calls onViewClicked. unbind clears the title
 * field and removes that listener, and it throws if called after the bindings are already cleared.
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

public class InputRuleActivity_ViewBinding implements Unbinder {
  private InputRuleActivity target;

  private View viewBack;

  @UiThread
  public InputRuleActivity_ViewBinding(InputRuleActivity target) {
    // Without an explicit root, the lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputRuleActivity_ViewBinding(final InputRuleActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The target method has no parameters, so the clicked View is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
