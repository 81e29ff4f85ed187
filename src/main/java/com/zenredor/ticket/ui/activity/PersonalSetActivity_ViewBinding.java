/*
 * Ties the profile-settings activity's title, avatar and nickname views to its fields and sends
 * clicks on back, the avatar row and save into one onViewClicked(View) handler, which tells them
 * apart by id. The one-argument constructor searches from the window's decor view. unbind clears
 * the three fields and the three listeners and throws if called twice.
 */
package com.zenredor.ticket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenredor.ticket.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalSetActivity_ViewBinding implements Unbinder {
  private PersonalSetActivity activity;

  private View tvBack;

  private View llHead;

  private View tvSave;

  @UiThread
  public PersonalSetActivity_ViewBinding(PersonalSetActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PersonalSetActivity_ViewBinding(final PersonalSetActivity activity, View source) {
    this.activity = activity;

    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    activity.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    View view;
    // Each clickable view is stored in its own field so unbind can remove its listener. The local
    // view variable is reused for all three lookups.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through as p0, which lets the shared handler switch on its
        // id.
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'onViewClicked'");
    llHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalSetActivity activity = this.activity;
    // Nulling activity first makes a repeated unbind fail with IllegalStateException rather than
    // touching released views.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.tvTitle = null;
    activity.ivHead = null;
    activity.etNickname = null;

    tvBack.setOnClickListener(null);
    tvBack = null;
    llHead.setOnClickListener(null);
    llHead = null;
    tvSave.setOnClickListener(null);
    tvSave = null;
  }
}
