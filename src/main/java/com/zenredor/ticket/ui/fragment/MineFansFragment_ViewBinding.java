/*
 * Binds MineFansFragment's recycler, empty layout and refresher fields to views in the given
 * layout, failing if any is missing or of the wrong type. unbind sets them back to null and throws
 * if the binding was already cleared, which is why the fragment checks mRefresher for null before
 * using it.
 */
package com.zenredor.ticket.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenredor.commonlibrary.widget.EmptyRecyclerView;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.zenredor.ticket.R;

public class MineFansFragment_ViewBinding implements Unbinder {
  private MineFansFragment target;

  @UiThread
  public MineFansFragment_ViewBinding(MineFansFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", EmptyRecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.mRefresher = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'mRefresher'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFansFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.llEmpty = null;
    target.mRefresher = null;
  }
}
