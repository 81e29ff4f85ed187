/*
 * Binds and releases the five views of a ShangxueyuanAdapter row holder. ButterKnife.bind on the
 * holder finds this class by name, and the constructor sets each holder field to the view found by
 * its id in the row's root. unbind sets every field back to null and may be called only once per
 * binding.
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

public class ShangxueyuanAdapter$ShangxueyuanHolder_ViewBinding implements Unbinder {
  private ShangxueyuanAdapter.ShangxueyuanHolder target;

  @UiThread
  public ShangxueyuanAdapter$ShangxueyuanHolder_ViewBinding(ShangxueyuanAdapter.ShangxueyuanHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and it names the field
    // in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvReview = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tvReview'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShangxueyuanAdapter.ShangxueyuanHolder target = this.target;
    // Reaching this line means unbind already ran, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iv = null;
    target.tvTime = null;
    target.tvReview = null;
    target.tvShare = null;
  }
}
