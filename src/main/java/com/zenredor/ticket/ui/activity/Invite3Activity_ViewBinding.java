/*
 * Wires Invite3Activity's views at bind time: it looks up the title, pager and container into the
 * activity's fields, and attaches debounced click listeners that send back, save and share to
 * onViewClicked. unbind reverses all of this once and then refuses further calls.
 */
package com.zenredor.ticket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenredor.ticket.R;

public class Invite3Activity_ViewBinding implements Unbinder {
  private Invite3Activity target;

  /**
   * The clickable views are held so unbind can detach their listeners.
   */
  private View view2131230788;

  private View view2131230789;

  private View view2131231258;

  @UiThread
  public Invite3Activity_ViewBinding(Invite3Activity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Invite3Activity_ViewBinding(final Invite3Activity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has the wrong type, naming the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131231258 = view;
    // The debouncing listener drops a second click that arrives right after the first, so a double
    // tap cannot run save or share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    view2131230789 = view;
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
    Invite3Activity target = this.target;
    // Binding is one-shot: a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.vp = null;
    target.ll = null;

    // Listeners are removed so the views no longer point back to the activity after unbinding.
    view2131231258.setOnClickListener(null);
    view2131231258 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
    view2131230789.setOnClickListener(null);
    view2131230789 = null;
  }
}
