/*
 * Binds and releases the four views of a SelectInviteAdapter row holder. ButterKnife.bind on the
 * holder finds this class by name and calls the constructor, which looks up each view by id in the
 * row's root and sets it on the matching holder field. unbind sets those fields back to null, and
 * a binding can be unbound only once.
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

public class SelectInviteAdapter$SelectInviteHolder_ViewBinding implements Unbinder {
  private SelectInviteAdapter.SelectInviteHolder target;

  @UiThread
  public SelectInviteAdapter$SelectInviteHolder_ViewBinding(SelectInviteAdapter.SelectInviteHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type. The quoted field name is used in that error message.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectInviteAdapter.SelectInviteHolder target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvNickname = null;
    target.tvFansNum = null;
    target.tvSelect = null;
  }
}
