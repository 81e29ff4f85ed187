/*
 * Connects a MainActivity to its inflated layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and attaches debounced click listeners to six views that
 * all forward to onViewClicked. The six clickable views are kept in fields only so unbind can
 * later detach their listeners. unbind works once: it clears the activity's view fields and those
 * listeners, and a second call throws.
 */
package com.zenredor.ticket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenredor.ticket.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects a repeated
   * call.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove the click listener on rl_time; the other five ...View fields
   * below serve the same purpose for their views.
   */
  private View rlTimeView;

  private View llHomeView;

  private View llMpView;

  private View llClassifyView;

  private View llMineView;

  private View rlVipView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view is the search root, so every id must be somewhere in the activity's
    // full view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the quoted field if the id is absent or
    // the view has another class, so a layout that drops one of these ids fails here rather than
    // later through a null field.
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    target.ivMp = Utils.findRequiredViewAsType(source, R.id.iv_mp, "field 'ivMp'", ImageView.class);
    target.tvMp = Utils.findRequiredViewAsType(source, R.id.tv_mp, "field 'tvMp'", TextView.class);
    target.ivClassify = Utils.findRequiredViewAsType(source, R.id.iv_classify, "field 'ivClassify'", ImageView.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    // rl_time is both a bound field and a click target, so it is found once as a plain View and
    // then cast, and the message names both uses.
    view = Utils.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onViewClicked'");
    target.rlTime = Utils.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    rlTimeView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches onViewClicked once. The clicked view is passed through so the
    // activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHbPrice = Utils.findRequiredViewAsType(source, R.id.tv_hb_price, "field 'tvHbPrice'", TextView.class);
    target.cardHbGet = Utils.findRequiredViewAsType(source, R.id.card_hb_get, "field 'cardHbGet'", CardView.class);
    // These containers have no field on the activity; they are looked up only to route their
    // clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'onViewClicked'");
    llHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mp, "method 'onViewClicked'");
    llMpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_classify, "method 'onViewClicked'");
    llClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine, "method 'onViewClicked'");
    llMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip, "method 'onViewClicked'");
    rlVipView = view;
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
    MainActivity target = this.target;
    // Copying the field into a local and nulling it first makes a second call fail fast here,
    // before it can reach the already-null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the views.
    target.ivHome = null;
    target.tvHome = null;
    target.ivMp = null;
    target.tvMp = null;
    target.ivClassify = null;
    target.tvClassify = null;
    target.ivMine = null;
    target.tvMine = null;
    target.tvVip = null;
    target.ivVip = null;
    target.rlTime = null;
    target.tvTime = null;
    target.tvHbPrice = null;
    target.cardHbGet = null;

    // Removing each listener also drops the reference its anonymous class holds to the activity.
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
    llHomeView.setOnClickListener(null);
    llHomeView = null;
    llMpView.setOnClickListener(null);
    llMpView = null;
    llClassifyView.setOnClickListener(null);
    llClassifyView = null;
    llMineView.setOnClickListener(null);
    llMineView = null;
    rlVipView.setOnClickListener(null);
    rlVipView = null;
  }
}
