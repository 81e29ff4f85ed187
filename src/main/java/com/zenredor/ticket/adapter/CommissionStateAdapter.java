/*
 * Renders commission records, each a key-value map, as rows showing creation time, product title
 * and image, order number, order total, estimated commission and a status label. The base adapter
 * passes each map and its position to onBindItemViewHolder. A copy button in each row reports that
 * position to a listener registered through setOnItemClickListener and read back through
 * getCopyListener. Values become text by string concatenation, so a missing key shows as the text
 * null, for example 订单号:null.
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

import com.zenredor.commonlibrary.AppContext;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.image.strategy.DisplayOptions;
import com.zenredor.ticket.R;

import java.util.Map;

/**
 * 佣金状态列表
 */

public class CommissionStateAdapter extends BaseRecyclerAdapter<Map<String ,Object>> {

    /**
     * Taken from the parent each time a holder is created, and used only for inflation.
     */
    private Context context;
    /**
     * Read when the copy button is clicked, not when the row is bound, so a listener set after
     * rows are shown still receives clicks. While it is null, clicks do nothing.
     */
    private OnCopyClickListener copyListener;

    public OnCopyClickListener getCopyListener() {
        return copyListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new CommissionStateHolder(LayoutInflater.from(context).inflate(R.layout.item_commission_state, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position, Map<String, Object> item) {
        if (holder instanceof CommissionStateHolder) {
            CommissionStateHolder commissionHolder = (CommissionStateHolder) holder;

            // Every field is written on each bind, so a reused holder never keeps the values of
            // the record it showed before.
            commissionHolder.tvTime.setText("创建日期 "+item.get("createTime"));
            commissionHolder.tvGoodName.setText(""+item.get("title"));
            commissionHolder.tvOrderNum.setText("订单号:"+item.get("orderNo"));
            commissionHolder.tvPrice.setText("￥"+item.get("orderTotal"));
            commissionHolder.tvYugu.setText("预估佣金￥"+item.get("prizeAmount"));

            // Loads the imgUrl value center-cropped, with a placeholder shown until the image
            // arrives. A missing key becomes the URL string null.
            AppContext.getInstance().getImageLoader().load(AppContext.getContext(), commissionHolder.ivGood, ""+item.get("imgUrl"), DisplayOptions.newBuilder().centerCrop().placeholder(R.mipmap.place).build());
            // A new listener replaces the old one on every bind. It captures the position passed
            // to this bind, so if items move without a rebind, the old position is reported.
            commissionHolder.tvCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(copyListener != null){
                        copyListener.onCopyClick(position);
                    }

                }
            });
            // Status is compared as text. An Integer 5 becomes "5" and matches, while a value
            // whose text is 5.0, or a missing key (null), matches nothing and gets the empty
            // label. 0 shows lapsed, 5 paid, 1 awaiting payment, 9 settled.
            String status = ""+item.get("status");
            if(status.equals("0")){
                commissionHolder.tvState.setText("已失效");
            }else if(status.equals("5")){
                commissionHolder.tvState.setText("已付款");
            }else if(status.equals("1")){
                commissionHolder.tvState.setText("待付款");
            }else if(status.equals("9")){
                commissionHolder.tvState.setText("已结算");
            }else{
                // Clearing the label keeps a recycled row from showing the status of its previous
                // record.
                commissionHolder.tvState.setText("");
            }
        }
    }

    /**
     * Row holder. ButterKnife.bind fills the annotated fields by id from the inflated
     * item_commission_state layout.
     */
    class CommissionStateHolder extends BaseRecyclerAdapter<Map<String ,Object>>.Holder{
        @BindView(R.id.tv_time) TextView tvTime;
        @BindView(R.id.iv_good) ImageView ivGood;
        @BindView(R.id.tv_good_name) TextView tvGoodName;
        @BindView(R.id.tv_yugu) TextView tvYugu;
        @BindView(R.id.tv_state) TextView tvState;
        @BindView(R.id.tv_price) TextView tvPrice;
        @BindView(R.id.tv_order_num) TextView tvOrderNum;
        @BindView(R.id.tv_copy) TextView tvCopy;

        public CommissionStateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for the copy button, receiving the adapter position of the row that was clicked.
     */
    public interface OnCopyClickListener{
        void onCopyClick(int position);
    }

    /**
     * Stores the copy-button listener used by every row. Passing null turns copy clicks off.
     */
    public void setOnItemClickListener(OnCopyClickListener copyListener) {
        this.copyListener = copyListener;
    }
}
