/*
 * Binds a right-category section holder's title text and its nested goods RecyclerView by id, and
 * nulls both fields on unbind so the holder no longer refers to those views. Calling unbind a
 * second time throws.
 */
package com.zenredor.ticket.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenredor.ticket.R;

public class ClassifyRightAdapter$ClassifyRightHolder_ViewBinding implements Unbinder {
  private ClassifyRightAdapter.ClassifyRightHolder target;

  @UiThread
  public ClassifyRightAdapter$ClassifyRightHolder_ViewBinding(
      ClassifyRightAdapter.ClassifyRightHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // recycler_good must be a RecyclerView in the row layout, otherwise binding fails.
    target.recyclerGood = Utils.findRequiredViewAsType(source, R.id.recycler_good, "field 'recyclerGood'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyRightAdapter.ClassifyRightHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerGood = null;
  }
}
