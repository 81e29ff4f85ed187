/*
 * Wires ShareActivity to its layout. The constructor looks up each required view by id, stores it
 * in the activity's fields, and gives seven views a debouncing click listener that calls
 * onViewClicked with the tapped view. Each of those clickable views is also kept here so that
 * unbind can detach its listener. unbind clears the activity's fields and these references, and it
 * can succeed only once per binding.
 */
package com.zenredor.ticket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenredor.ticket.R;

/**
 * Binds ShareActivity's views; its seven clicks all go to onViewClicked(View).
 */
public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings have already been cleared.
   */
  private ShareActivity target;

  /**
   * Each of these seven fields holds a view that was given a click listener, kept only so that
   * unbind can remove it.
   */
  private View viewSave;

  private View viewBack;

  private View viewCopy;

  private View viewShare;

  private View viewCopyTkl;

  private View viewVisibleIncome;

  private View viewVisibleInvite;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Without an explicit source, views are looked up across the whole window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    // Reused for every clickable view; each one is copied into its own field before the next
    // lookup.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted name only labels that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvYuguPrice = Utils.findRequiredViewAsType(source, R.id.tv_yugu_price, "field 'tvYuguPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.tvTicketPrice = Utils.findRequiredViewAsType(source, R.id.tv_ticket_price, "field 'tvTicketPrice'", TextView.class);
    target.tvDownloadPrice = Utils.findRequiredViewAsType(source, R.id.tv_download_price, "field 'tvDownloadPrice'", TextView.class);
    target.recyclerImg = Utils.findRequiredViewAsType(source, R.id.recycler_img, "field 'recyclerImg'", RecyclerView.class);
    target.tvTkl = Utils.findRequiredViewAsType(source, R.id.tv_tkl, "field 'tvTkl'", TextView.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    target.llImgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'llImgs'", LinearLayout.class);
    target.ivVisibleInvite = Utils.findRequiredViewAsType(source, R.id.iv_visible_invite, "field 'ivVisibleInvite'", ImageView.class);
    target.ivVisibleIncome = Utils.findRequiredViewAsType(source, R.id.iv_visible_income, "field 'ivVisibleIncome'", ImageView.class);
    target.cardSaved = Utils.findRequiredViewAsType(source, R.id.card_saved, "field 'cardSaved'", CardView.class);
    // ll_save is both a field and a click target, so it is looked up once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
    target.llSave = Utils.castView(view, R.id.ll_save, "field 'llSave'", LinearLayout.class);
    viewSave = view;
    // The debouncing listener drops a tap that arrives right after another, so a quick double tap
    // gives only one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_back and the views after it are bound only for clicks and have no field in ShareActivity.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_copy, "method 'onViewClicked'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_tkl, "method 'onViewClicked'");
    viewCopyTkl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_visible_income, "method 'onViewClicked'");
    viewVisibleIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_visible_invite, "method 'onViewClicked'");
    viewVisibleInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // A second call to unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor filled, so the activity holds no bound views after unbind.
    target.tvTitle = null;
    target.tvYuguPrice = null;
    target.tvName = null;
    target.tvMarketPrice = null;
    target.tvTicketPrice = null;
    target.tvDownloadPrice = null;
    target.recyclerImg = null;
    target.tvTkl = null;
    target.tvInvite = null;
    target.llImgs = null;
    target.ivVisibleInvite = null;
    target.ivVisibleIncome = null;
    target.cardSaved = null;
    target.llSave = null;

    // Removing each listener drops its reference to the activity before the view field is set to
    // null.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewCopyTkl.setOnClickListener(null);
    viewCopyTkl = null;
    viewVisibleIncome.setOnClickListener(null);
    viewVisibleIncome = null;
    viewVisibleInvite.setOnClickListener(null);
    viewVisibleInvite = null;
  }
}
