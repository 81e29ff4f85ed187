/*
 * Binds SearchResultActivity's views into its fields and routes the clear icon and the back text
 * to its onViewClicked(View) handler through ButterKnife helpers. The constructor looks up seven
 * views by id from the root and casts each to its field's declared type. unbind may run only once
 * after construction: it nulls those fields, removes both click listeners and drops the activity
 * reference.
 */
package com.zenredor.ticket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenredor.commonlibrary.widget.EmptyRecyclerView;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.zenredor.ticket.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null here makes a second unbind throw.
     */
    private SearchResultActivity target;

    /**
     * Held only so unbind can detach the listener from the clear icon.
     */
    private View viewClear;
    private View viewBack;

    @UiThread
    public SearchResultActivity_ViewBinding(SearchResultActivity target) {
        // Looks views up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // The clear icon is both a field and a click target, so it is found once as a plain view,
        // then cast for the field and given the listener; the description string names both uses
        // for the error message if the view is missing.
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        viewClear = view;
        // Both listeners pass the clicked view, and onViewClicked tells back from clear by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.recyclerGood = Utils.findRequiredViewAsType(source, R.id.recycler_good, "field 'recyclerGood'", EmptyRecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.mRefresher = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'mRefresher'", RefreshLayout.class);
        // The back text is not kept in a field of the activity; it is looked up only to attach the
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        viewBack = view;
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
        SearchResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etSearch = null;
        target.ivClear = null;
        target.llSearch = null;
        target.recyclerGood = null;
        target.llEmpty = null;
        target.mRefresher = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the unbound activity.
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
