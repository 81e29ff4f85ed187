/*
 * Binds SearchActivity's layout views into its fields and hooks two of them to its click handler,
 * using ButterKnife's lookup helpers on a root view. The constructor looks up six views by id and
 * casts each to its field's type. It then attaches debouncing listeners to the cancel text and the
 * delete icon; both call onViewClicked(View) with the clicked view. unbind may run once after
 * construction: it nulls the activity's fields, detaches both listeners and drops every held
 * reference, and a second call throws.
 */
package com.zenredor.ticket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenredor.ticket.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the null check there is what detects a repeated call.
     */
    private SearchActivity target;

    /**
     * Kept only so unbind can remove the listener installed on this view.
     */
    private View viewCancel;
    private View viewDel;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Uses the window's decor view as the lookup root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field if the id is absent or the
        // view has another type, so a layout change shows up here at bind time.
        target.tagHistory = Utils.findRequiredViewAsType(source, R.id.tag_history, "field 'tagHistory'", TagFlowLayout.class);
        target.tagHot = Utils.findRequiredViewAsType(source, R.id.tag_hot, "field 'tagHot'", TagFlowLayout.class);
        target.recyclerTodayHotSale = Utils.findRequiredViewAsType(source, R.id.recycler_today_hot_sale, "field 'recyclerTodayHotSale'", RecyclerView.class);
        target.llSearchBg = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearchBg'", LinearLayout.class);
        target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // The cancel view is not stored in a field of the activity; it is looked up only to
        // receive the click listener.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_del, "method 'onViewClicked'");
        viewDel = view;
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
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tagHistory = null;
        target.tagHot = null;
        target.recyclerTodayHotSale = null;
        target.llSearchBg = null;
        target.llHistory = null;
        target.etSearch = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewDel.setOnClickListener(null);
        viewDel = null;
    }
}
