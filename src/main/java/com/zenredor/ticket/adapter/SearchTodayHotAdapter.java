/*
 * Shows product rows with an image, title, market price and current price. onCreateItemViewHolder
 * inflates item_search_today_hot and binds the holder. onBindItemViewHolder fills the row from the
 * item map and styles the current price so the currency sign and cents are smaller than the whole
 * number.
 */
package com.zenredor.ticket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.AppContext;
import com.zenredor.commonlibrary.image.strategy.DisplayOptions;
import com.zenredor.ticket.R;

import java.util.Map;

public class SearchTodayHotAdapter extends BaseRecyclerAdapter<Map<String, Object>> {
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new SearchTodayHotHolder(LayoutInflater.from(context).inflate(R.layout.item_search_today_hot, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> item) {
        if (holder instanceof SearchTodayHotHolder) {
            SearchTodayHotHolder todayHotHolder = (SearchTodayHotHolder) holder;
            AppContext.getInstance().getImageLoader().load(AppContext.getContext(),todayHotHolder.ivGood, "" + item.get("mainImgUrl"),
                    DisplayOptions.newBuilder().placeholder(R.mipmap.place).build());

            // The market price is shown as received, prefixed with ￥ and with no span styling.
            todayHotHolder.tvPriceBefore.setText("￥" + item.get("marketAmount"));

            String before = "￥"+item.get("buyPrice");
            SpannableString spannableString = new SpannableString(before);
            RelativeSizeSpan totalAmountSizeSpan = new RelativeSizeSpan(0.6666667F);
            // Span 0 to 1 covers only the ￥ sign, which is drawn at two thirds of the text size.
            spannableString.setSpan(totalAmountSizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // shrink the decimal part as well
            if (before.contains(".")) {
                RelativeSizeSpan totalAmountSizeSpan2 = new RelativeSizeSpan(0.6666667F);
                // Spans from just after the dot to the end, so for "￥19.90" the characters "90"
                // also shrink to two thirds. A price with no dot gets only the sign span.
                spannableString.setSpan(totalAmountSizeSpan2,before.indexOf(".") + 1,before.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            todayHotHolder.tvPriceNow.setText(spannableString);

            todayHotHolder.tvName.setText("" + item.get("title"));
        }
    }

    class SearchTodayHotHolder extends BaseRecyclerAdapter<Map<String, Object>>.Holder {
        @BindView(R.id.iv_good)
        ImageView ivGood;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price_now)
        TextView tvPriceNow;
        @BindView(R.id.tv_price_before)
        TextView tvPriceBefore;

        public SearchTodayHotHolder(View itemView) {
            super(itemView);
            // Binds the four view fields by id, so they are set before the first bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
