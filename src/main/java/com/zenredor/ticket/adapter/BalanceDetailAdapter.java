/*
 * Shows balance-detail records, each a map with title, createTime and amount keys, as rows of a
 * RecyclerView on the shared base adapter. onCreateItemViewHolder inflates the row layout and
 * wraps it in the inner holder, whose fields ButterKnife fills. onBindItemViewHolder then writes
 * the map values into those fields and colours the amount by its sign.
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
import com.zenredor.ticket.App;
import com.zenredor.ticket.R;

import java.util.Map;

public class BalanceDetailAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int position) {
        context = parent.getContext();
        return new BalanceDetailHolder(LayoutInflater.from(context).inflate(R.layout.item_balance_detail, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position, Map<String, Object> item) {
        if (viewHolder instanceof BalanceDetailHolder) {
            BalanceDetailHolder holder = (BalanceDetailHolder) viewHolder;
            // Concatenating with an empty string turns a missing key into the text "null" instead
            // of throwing.
            holder.tvName.setText(item.get("title") + "");
            holder.tvTime.setText(item.get("createTime") + "");
            String detail = item.get("amount") + "";
            // Any '-' in the text counts as negative: "-12.5" is drawn black, while "12.5" and
            // "null" are drawn in #FF4D50.
            if (detail.contains("-")) {
                holder.tvDetail.setTextColor(App.getInstance().getResources().getColor(R.color.black));
            } else {
                holder.tvDetail.setTextColor(Color.parseColor("#FF4D50"));
            }
            holder.tvDetail.setText(detail);
        }
    }

    class BalanceDetailHolder extends BaseRecyclerAdapter<Map<String, Object>>.Holder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_detail)
        TextView tvDetail;

        public BalanceDetailHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
