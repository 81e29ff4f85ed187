/*
 * RecyclerView that keeps an empty-state view and itself in opposite visibility. It rechecks the
 * adapter's item count whenever the adapter reports a full change, an insertion or a removal.
 */
package com.zenredor.commonlibrary.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/** A RecyclerView that gives its place to the empty view while the adapter has no items. */
public class EmptyRecyclerView extends RecyclerView {
    private View emptyView;
    /**
     * Moves and in-place item updates leave the count unchanged, so only these three callbacks
     * recheck.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkEmpty();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Detaches from the old adapter first, so that adapter's later changes no longer toggle
        // the views.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        // The adapter must not be null here, because the observer is registered on it directly.
        adapter.registerAdapterDataObserver(observer);
        checkEmpty();
    }

    /**
     * Does nothing until an empty view is set. With zero items the empty view shows and this list
     * goes GONE, so the empty view has to sit outside this list.
     */
    private void checkEmpty() {
        if (emptyView != null) {
            boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }
}
