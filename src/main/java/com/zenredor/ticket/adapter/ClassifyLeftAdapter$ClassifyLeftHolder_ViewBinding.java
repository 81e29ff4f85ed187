/*
 * Binds the single menu text view of a left-category row holder by its id and clears it again on
 * unbind; a second unbind throws because target is already null.
 */
package com.zenredor.ticket.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenredor.ticket.R;

public class ClassifyLeftAdapter$ClassifyLeftHolder_ViewBinding implements Unbinder {
  private ClassifyLeftAdapter.ClassifyLeftHolder target;

  @UiThread
  public ClassifyLeftAdapter$ClassifyLeftHolder_ViewBinding(
      ClassifyLeftAdapter.ClassifyLeftHolder target, View source) {
    this.target = target;

    // Fails at bind time if the row layout lacks tv_menu or that view is not a TextView.
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyLeftAdapter.ClassifyLeftHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMenu = null;
  }
}
