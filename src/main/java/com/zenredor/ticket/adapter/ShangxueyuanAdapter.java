/*
 * Creates rows for map items from the item_shangxueyuan layout. Each holder exposes a title, an
 * image, a time, a review text and a share text, bound by ButterKnife when the holder is
 * constructed.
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

public class ShangxueyuanAdapter extends BaseRecyclerAdapter<Map<String, Object>> {
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // With attachToRoot false, the RecyclerView attaches the row itself while the parent's
        // layout params still apply.
        return new ShangxueyuanHolder(
                LayoutInflater.from(context).inflate(R.layout.item_shangxueyuan, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> item) {
        // The instanceof check leaves holders of any other type untouched.
        if (holder instanceof ShangxueyuanHolder) {
            ShangxueyuanHolder shangxueyuanHolder = (ShangxueyuanHolder) holder;
        }
    }

    /**
     * The layout must contain all five ids, because ButterKnife.bind requires each one.
     */
    class ShangxueyuanHolder extends Holder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_review)
        TextView tvReview;
        @BindView(R.id.tv_share)
        TextView tvShare;

        public ShangxueyuanHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
