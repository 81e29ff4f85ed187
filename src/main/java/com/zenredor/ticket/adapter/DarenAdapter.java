/*
 * Supplies rows inflated from item_daren for a list of map records. Each row holds an image view
 * iv and a text view tv, bound by ButterKnife. The base adapter creates rows through
 * onCreateItemViewHolder and passes each record with its position to onBindItemViewHolder.
 */
package com.zenredor.ticket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.ticket.R;

import java.util.Map;

/**
 * 达人榜adapter
 */

public class DarenAdapter extends BaseRecyclerAdapter<Map<String,Object>> {

    /**
     * Set from the parent view each time a row is created, and used for inflation.
     */
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new DarenHolder(LayoutInflater.from(context).inflate(R.layout.item_daren, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> item) {
        if (holder instanceof DarenHolder) {
            DarenHolder darenHolder = (DarenHolder) holder;
        }
    }

    /**
     * Row holder. Its constructor runs ButterKnife.bind so that iv and tv refer to the views of
     * the inflated row.
     */
    class DarenHolder extends BaseRecyclerAdapter<Map<String,Object>>.Holder{
        @BindView(R.id.iv) ImageView iv;
        @BindView(R.id.tv) TextView tv;

        public DarenHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
