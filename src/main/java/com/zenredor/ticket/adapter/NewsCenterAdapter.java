/*
 * Lists news entries as rows whose content text can be collapsed and expanded.
 * onCreateItemViewHolder inflates item_news_center and binds the holder. onBindItemViewHolder
 * writes the content and the toggle label.
 */
package com.zenredor.ticket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.ticket.R;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.Map;

public class NewsCenterAdapter extends BaseRecyclerAdapter<Map<String, Object>> {
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new NewsCenterHolder(LayoutInflater.from(context).inflate(R.layout.item_news_center, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> item) {
        if (holder instanceof NewsCenterHolder) {
            NewsCenterHolder newsCenterHolder = (NewsCenterHolder) holder;
            // The toggle label is set on every bind, so recycled rows always show the same text.
            newsCenterHolder.expandCollapse.setText("【查看详情】");
            // Content goes to the ExpandableTextView rather than to the inner TextView, so the
            // widget handles collapsing it.
            newsCenterHolder.expandTextView.setText("" + item.get("content"));
        }
    }

    class NewsCenterHolder extends BaseRecyclerAdapter<Map<String, Object>>.Holder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.expandable_text)
        TextView expandableText;
        @BindView(R.id.expand_collapse)
        TextView expandCollapse;
        @BindView(R.id.expand_text_view)
        ExpandableTextView expandTextView;
        public NewsCenterHolder(View itemView) {
            super(itemView);
            // Fills all four view fields by id from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
