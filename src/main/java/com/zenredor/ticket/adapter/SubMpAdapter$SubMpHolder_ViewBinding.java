/*
 * Binds and releases the logo, name and nested RecyclerView of a SubMpAdapter row holder. The
 * constructor sets each field from the view found by id in the row's root, and unbind sets them
 * back to null, once only.
 */
package com.zenredor.ticket.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenredor.ticket.R;

public class SubMpAdapter$SubMpHolder_ViewBinding implements Unbinder {
  private SubMpAdapter.SubMpHolder target;

  @UiThread
  public SubMpAdapter$SubMpHolder_ViewBinding(SubMpAdapter.SubMpHolder target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // rv must be a RecyclerView, because SubMpAdapter sets a layout manager and an adapter on it
    // during each bind.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubMpAdapter.SubMpHolder target = this.target;
    // A second unbind fails here, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvName = null;
    target.rv = null;
  }
}
