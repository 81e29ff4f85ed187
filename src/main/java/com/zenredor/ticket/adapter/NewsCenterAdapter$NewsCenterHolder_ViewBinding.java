/*
 * Connects the time label of a NewsCenterAdapter.NewsCenterHolder, the ExpandableTextView and the
 * two TextViews with ids expandable_text and expand_collapse to the row by id, and releases them
 * on unbind.
 */
package com.zenredor.ticket.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenredor.ticket.R;
import com.ms.square.android.expandabletextview.ExpandableTextView;

public class NewsCenterAdapter$NewsCenterHolder_ViewBinding implements Unbinder {
  private NewsCenterAdapter.NewsCenterHolder target;

  @UiThread
  public NewsCenterAdapter$NewsCenterHolder_ViewBinding(NewsCenterAdapter.NewsCenterHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // expandable_text and expand_collapse are looked up as plain TextViews, alongside the
    // ExpandableTextView itself.
    target.expandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandableText'", TextView.class);
    target.expandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'expandCollapse'", TextView.class);
    // Like every lookup here, this throws if the id is missing or the view has another type.
    target.expandTextView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expandTextView'", ExpandableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCenterAdapter.NewsCenterHolder target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.expandableText = null;
    target.expandCollapse = null;
    target.expandTextView = null;
  }
}
