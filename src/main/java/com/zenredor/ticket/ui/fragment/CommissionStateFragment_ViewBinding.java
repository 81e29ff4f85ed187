/*
 * Binds CommissionStateFragment's three views. The constructor looks each one up by id in the
 * inflated layout and assigns it to the fragment's field, and unbind sets those fields back to
 * null. unbind may run only once: a second call throws IllegalStateException because target is
 * already null.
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

public class CommissionStateFragment_ViewBinding implements Unbinder {
  private CommissionStateFragment target;

  @UiThread
  public CommissionStateFragment_ViewBinding(CommissionStateFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another class, and it
    // names the given field in the error message.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", EmptyRecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.mRefresher = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'mRefresher'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionStateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.llEmpty = null;
    target.mRefresher = null;
  }
}
