/*
 * Binds and releases the main image and the selection mark of a ShareImgAdapter row holder. The
 * constructor sets both fields from views found by id in the row's root. unbind sets them back to
 * null and may run only once.
 */
package com.zenredor.ticket.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenredor.ticket.R;

public class ShareImgAdapter$ShareImgHolder_ViewBinding implements Unbinder {
  private ShareImgAdapter.ShareImgHolder target;

  @UiThread
  public ShareImgAdapter$ShareImgHolder_ViewBinding(ShareImgAdapter.ShareImgHolder target, View source) {
    this.target = target;

    target.ivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'ivMain'", ImageView.class);
    // Like ivMain, this lookup throws if iv_sel is missing or is not an ImageView.
    target.ivSel = Utils.findRequiredViewAsType(source, R.id.iv_sel, "field 'ivSel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareImgAdapter.ShareImgHolder target = this.target;
    // A repeated unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMain = null;
    target.ivSel = null;
  }
}
