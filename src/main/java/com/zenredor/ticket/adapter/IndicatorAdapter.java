/*
 * Draws the home page indicator dots, one per record. The dot at selectedPosition uses the
 * selected drawable and every other dot the unselected one. Record contents are never read; only
 * the count and positions matter. Callers move the highlight with setSelectedPosition, and it
 * shows once the rows are bound again.
 */
package com.zenredor.ticket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.ticket.R;

import java.util.Map;

/**
 * 首页的indicator
 */

public class IndicatorAdapter extends BaseRecyclerAdapter<Map<String,Object>> {

    /**
     * Supplied by the constructor and used for inflation in place of the parent's context.
     */
    private Context context;
    /**
     * Starts at 0, so the first dot is selected until changed. A value outside the list selects no
     * dot.
     */
    private int selectedPosition = 0;

    public IndicatorAdapter(Context context) {
        this.context = context;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new IndicatorHolder(LayoutInflater.from(context).inflate(R.layout.item_indicator, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> item) {
        if(holder instanceof IndicatorHolder){
            IndicatorHolder indicatorHolder = (IndicatorHolder) holder;
            // A drawable is assigned in both cases so a reused dot drops its old state. For
            // example, with selectedPosition 2, position 2 gets the selected dot and positions 0,
            // 1 and 3 the unselected one.
            indicatorHolder.iv.setImageResource(position ==  selectedPosition ? R.drawable.home_indicator_selected : R.drawable.home_indicator_unselected);
        }
    }

    class IndicatorHolder extends BaseRecyclerAdapter<Map<String,Object>>.Holder{
        @BindView(R.id.iv) ImageView iv;
        public IndicatorHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
