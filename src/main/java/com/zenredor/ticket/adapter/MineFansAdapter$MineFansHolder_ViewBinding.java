/*
 * Fills the avatar, name, state and time views of a MineFansAdapter.MineFansHolder by id from the
 * row, and clears them again on unbind.
 */
package com.zenredor.ticket.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenredor.ticket.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFansAdapter$MineFansHolder_ViewBinding implements Unbinder {
  private MineFansAdapter.MineFansHolder target;

  @UiThread
  public MineFansAdapter$MineFansHolder_ViewBinding(MineFansAdapter.MineFansHolder target,
      View source) {
    this.target = target;

    // Throws if the row lacks this id or the view is not a CircleImageView. The three TextView
    // lookups below make the same check.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFansAdapter.MineFansHolder target = this.target;
    // Only the first unbind succeeds. Later calls see the null target and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvState = null;
    target.tvTime = null;
  }
}
