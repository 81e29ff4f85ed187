/*
 * Binds product rows, each a map of server fields, into item_main_good cards for a RecyclerView
 * list. onCreateItemViewHolder inflates the row and lets MainGoodHolder look up its views.
 * onBindItemViewHolder then formats the title, price, sales count, amount line, coupon and an
 * optional shop block from the map. Two flags set beforehand change the output: redPacketMode
 * lowers the shown price by 10 and relabels the amount line, and shopVisible shows or hides the
 * shop block.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.AppContext;
import com.zenredor.commonlibrary.image.strategy.DisplayOptions;
import com.zenredor.ticket.R;

import java.math.BigDecimal;
import java.util.Map;

public class MainGoodAdapter extends BaseRecyclerAdapter<Map<String, Object>> {
    private Context context;
    /**
     * Both flags are read on every bind. Changing one affects only rows bound afterwards, because
     * the setters trigger no refresh.
     */
    private boolean shopVisible;
    private boolean redPacketMode;

    public void setShopVisible(boolean shopVisible) {
        this.shopVisible = shopVisible;
    }

    public void setRedPacketMode(boolean redPacketMode) {
        this.redPacketMode = redPacketMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new MainGoodHolder(LayoutInflater.from(context).inflate(R.layout.item_main_good, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> item) {
        if (holder instanceof MainGoodHolder) {
            MainGoodHolder mainGoodHolder = (MainGoodHolder) holder;
            mainGoodHolder.tvName.setText("" + item.get("title"));

            String price = "" + item.get("buyPrice");

            if (redPacketMode) {//红包抵扣
                try {

                    // BigDecimal keeps the decimal scale, so "25.80" minus 10 gives "15.80". A
                    // price that does not parse as a number throws, is caught, and is shown
                    // unchanged.
                    BigDecimal bdPrice = new BigDecimal(price);
                    BigDecimal ten = new BigDecimal(10);
                    price = bdPrice.subtract(ten).toString();
                } catch (Exception e) {

                    e.printStackTrace();
                }

            }

            // Strips ".00", so "20.00" becomes "到手￥20", while "15.80" keeps its cents.
            String nowPrice = "到手￥" + price.replace(".00", "");

            SpannableString spannableString = new SpannableString(nowPrice);
            RelativeSizeSpan totalAmountSizeSpan = new RelativeSizeSpan(0.6f);
            // Characters 0 to 3 are the three-character prefix 到手￥, drawn at 60% of the text size
            // so the number stands out.
            spannableString.setSpan(totalAmountSizeSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mainGoodHolder.tvPriceNow.setText(spannableString);

            AppContext.getInstance().getImageLoader().load(AppContext.getContext(),mainGoodHolder.ivGood, "" + item.get("mainImgUrl"),
                    DisplayOptions.newBuilder().placeholder(R.mipmap.place).build());

            // A count that arrives as a double such as 120.0 prints as "120.0". Removing ".0"
            // shows "120".
            mainGoodHolder.tvSaleNum.setText("已售" + ("" + item.get("sellNum")).replace(".0", ""));
            String yugu = "" + item.get("prizeAmount");
            String hint = redPacketMode ? "红包抵扣￥" : "预计佣金￥";
            // amounts with three or more integer digits are shown without decimals
            if (yugu.contains(".")) {
                // Takes the integer part before the dot. For "123.45" that part is "123", three
                // digits, so only "123" is shown. For "12.00" the integer part has two digits, so
                // the value falls through and becomes "12".
                String qianwei = yugu.split("\\.")[0];
                if (qianwei.length() >= 3) {
                    mainGoodHolder.tvYugu.setText(hint + qianwei);
                } else {
                    mainGoodHolder.tvYugu.setText(hint + yugu.replace(".00", ""));
                }
            } else {
                mainGoodHolder.tvYugu.setText(hint + yugu);
            }
            Object ticketObj = item.get("couponAmount");
            // A missing coupon amount shows a no-coupon label instead of a number. Otherwise a
            // value such as 5.00 becomes "券¥5".
            if (ticketObj == null) {
                mainGoodHolder.tvTicket.setText("暂无优惠券");
            } else {
                String ticket = ticketObj.toString().replace(".00", "");
                mainGoodHolder.tvTicket.setText("券\u00a5" + ticket);
            }
            if (shopVisible) {
                // Visibility is set in both branches because holders are reused. Without the GONE
                // branch, a row that once showed a shop block would keep it.
                mainGoodHolder.llShop.setVisibility(View.VISIBLE);
                Object shopNameObj = item.get("storeName");

                if (shopNameObj == null) {
                    mainGoodHolder.tvShopName.setText("--");
                } else {
                    mainGoodHolder.tvShopName.setText("" + shopNameObj);
                }

                AppContext.getInstance().getImageLoader().load(AppContext.getContext(),mainGoodHolder.ivShop, "" + item.get("storeImg"),
                        DisplayOptions.newBuilder().placeholder(R.mipmap.place).build());
            } else {
                mainGoodHolder.llShop.setVisibility(View.GONE);
            }
        }
    }

    class MainGoodHolder extends BaseRecyclerAdapter<Map<String, Object>>.Holder {
        @BindView(R.id.iv_good)
        ImageView ivGood;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price_now)
        TextView tvPriceNow;
        @BindView(R.id.tv_price_before)
        TextView tvPriceBefore;
        @BindView(R.id.tv_sale_num)
        TextView tvSaleNum;
        @BindView(R.id.tv_ticket)
        TextView tvTicket;
        @BindView(R.id.tv_yugu)
        TextView tvYugu;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.iv_shop)
        ImageView ivShop;
        @BindView(R.id.ll_shop)
        LinearLayout llShop;

        public MainGoodHolder(View itemView) {
            super(itemView);
            // Fills the annotated view fields from itemView by id. This must happen before any
            // bind reads them.
            ButterKnife.bind(this, itemView);

        }
    }
}
