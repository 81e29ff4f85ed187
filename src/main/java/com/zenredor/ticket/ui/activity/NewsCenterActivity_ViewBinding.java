/*
 * Puts the news-center activity's title, list and empty-state views into its fields and sends
 * back-button clicks to its onViewClicked(), then releases them on request. The two-argument
 * constructor looks views up under the given root, and the one-argument form uses the activity
 * window's decor view as that root. unbind may run only once after construction.
 */
package com.zenredor.ticket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenredor.commonlibrary.widget.EmptyRecyclerView;
import com.zenredor.ticket.R;

public class NewsCenterActivity_ViewBinding implements Unbinder {
  private NewsCenterActivity activity;

  private View tvBack;

  @UiThread
  public NewsCenterActivity_ViewBinding(NewsCenterActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public NewsCenterActivity_ViewBinding(final NewsCenterActivity activity, View source) {
    this.activity = activity;

    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.recyclerNews = Utils.findRequiredViewAsType(source, R.id.recycler_news, "field 'recyclerNews'", EmptyRecyclerView.class);
    activity.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    View view;
    // The back view is kept in a field only so unbind can detach its listener later.
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the activity.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCenterActivity activity = this.activity;
    // activity is nulled first, so a second unbind throws here instead of clearing views that are
    // already gone.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.tvTitle = null;
    activity.recyclerNews = null;
    activity.llEmpty = null;

    tvBack.setOnClickListener(null);
    tvBack = null;
  }
}
