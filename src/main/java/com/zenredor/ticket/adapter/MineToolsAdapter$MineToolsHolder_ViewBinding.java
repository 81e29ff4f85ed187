/*
 * Assigns the icon and label views of a MineToolsAdapter.MineToolsHolder from the row by id, and
 * nulls them on unbind.
 */
package com.zenredor.ticket.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenredor.ticket.R;

public class MineToolsAdapter$MineToolsHolder_ViewBinding implements Unbinder {
  private MineToolsAdapter.MineToolsHolder target;

  @UiThread
  public MineToolsAdapter$MineToolsHolder_ViewBinding(MineToolsAdapter.MineToolsHolder target,
      View source) {
    this.target = target;

    // Throws if id iv is absent or is not an ImageView, naming field 'iv' in the message.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineToolsAdapter.MineToolsHolder target = this.target;
    // Guards against clearing twice: the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv = null;
  }
}
