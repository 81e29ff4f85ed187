/*
 * Creates the inner rows shown in the horizontal lists of SubMpAdapter. Each row has an image, a
 * quan text, a current price and a previous price drawn struck through. Items are maps, but
 * binding reads no key from them and only styles the previous price.
 */
package com.zenredor.ticket.adapter;

import android.content.Context;
import android.graphics.Paint;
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

public class Sub2MpAdapter extends BaseRecyclerAdapter<Map<String, Object>> {
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Rows come from item_sub2_mp. With attachToRoot false, the inner RecyclerView adds each
        // row itself.
        return new Sub2MpHolder(
                LayoutInflater.from(context).inflate(R.layout.item_sub2_mp, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> item) {
        // Holders of any other type are skipped, so their price text gets no strike-through.
        if (holder instanceof Sub2MpHolder) {
            Sub2MpHolder sub2MpHolder = (Sub2MpHolder) holder;
            // Strike-through is added to the paint's own flags, so anti-aliasing stays. It is
            // applied on each bind, so recycled rows keep the style.
            sub2MpHolder.tvPriceBefore.getPaint().setFlags(sub2MpHolder.tvPriceBefore.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * ButterKnife.bind needs all four ids in item_sub2_mp, and tvPriceBefore is the one that
     * binding styles.
     */
    class Sub2MpHolder extends Holder {

        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_quan)
        TextView tvQuan;
        @BindView(R.id.tv_price_now)
        TextView tvPriceNow;
        @BindView(R.id.tv_price_before)
        TextView tvPriceBefore;

        public Sub2MpHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
