/*
 * Shows sort option strings in a popup, one text row each. The row at selectedIndex is drawn in a
 * highlight color and all others in a muted color. Callers move the highlight with
 * setSelectedIndex and read it with getSelectedIndex. The color is decided only when a row is
 * bound.
 */
package com.zenredor.ticket.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.ticket.R;

/**
 * 综合排序弹窗 -- adapter
 */

public class GeneralPopAdapter extends BaseRecyclerAdapter<String> {

    private Context context;
    /**
     * Position of the highlighted row. It defaults to 0, so the first option is highlighted until
     * set, and a value outside the list highlights nothing.
     */
    private int selectedIndex;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Only stores the index. Rows already on screen keep their colors until the adapter binds them
     * again.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new GeneralPopHolder(LayoutInflater.from(context).inflate(R.layout.item_sort_general, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, String item) {
        if (holder instanceof GeneralPopHolder) {
            GeneralPopHolder generalHolder = (GeneralPopHolder) holder;
            generalHolder.tvSort.setText(item);
            // Both branches set a color because holders are reused, so a row that was highlighted
            // must be reset when bound to another position. Color.parseColor reads each hex string
            // as a color.
            if(position == selectedIndex){
                generalHolder.tvSort.setTextColor(Color.parseColor("#ffffc236"));
            }else{
                generalHolder.tvSort.setTextColor(Color.parseColor("#756D68"));
            }

        }
    }

    class GeneralPopHolder extends BaseRecyclerAdapter<String>.Holder{
        @BindView(R.id.tv_sort) TextView tvSort;

        public GeneralPopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
