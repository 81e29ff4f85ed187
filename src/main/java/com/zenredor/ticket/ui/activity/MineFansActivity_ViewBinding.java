/*
 * Binds a MineFansActivity to its layout. It finds five required views and stores them in the
 * activity's fields, then wires tv_back and tv_invite to onViewClicked through debounced
 * listeners. The two click targets are kept only so unbind can detach their listeners. unbind
 * clears everything once and throws on any later call.
 */
package com.zenredor.ticket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenredor.ticket.R;
import com.zenredor.ticket.view.MySlidingTabLayout;

public class MineFansActivity_ViewBinding implements Unbinder {
  private MineFansActivity target;

  private View tvBackView;

  private View tvInviteView;

  @UiThread
  public MineFansActivity_ViewBinding(MineFansActivity target) {
    // The decor view is the search root, so these ids may be anywhere in the window's hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineFansActivity_ViewBinding(final MineFansActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, throws here with the quoted field name in the
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvShouyi = Utils.findRequiredViewAsType(source, R.id.tv_shouyi, "field 'tvShouyi'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", MySlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    // Both listeners pass the clicked view through, and the activity tells the two apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'onViewClicked'");
    tvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFansActivity target = this.target;
    // A null target means the bindings are already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvFansNum = null;
    target.tvShouyi = null;
    target.tablayout = null;
    target.vp = null;

    // Removing the listeners drops the references they hold to the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
  }
}
