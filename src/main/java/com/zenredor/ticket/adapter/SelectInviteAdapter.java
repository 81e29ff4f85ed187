/*
 * Shows rows with a round head image, a nickname and a fans count, each read from a map with the
 * keys fansNum, nickName and avator. The base adapter creates rows through onCreateItemViewHolder
 * and fills them through onBindItemViewHolder. ButterKnife binds the holder's views when the
 * holder is built.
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

import com.zenredor.commonlibrary.AppContext;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.image.strategy.DisplayOptions;
import com.zenredor.ticket.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Map;

public class SelectInviteAdapter extends BaseRecyclerAdapter<Map<String, Object>> {
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new SelectInviteHolder(
                LayoutInflater.from(context).inflate(R.layout.item_select_invite, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> item) {
        if (holder instanceof SelectInviteHolder) {
            SelectInviteHolder selectInviteHolder = (SelectInviteHolder) holder;
            // Concatenating with an empty string turns a null value into the text "null" instead
            // of throwing.
            String fansNum = item.get("fansNum") + "";
            // Removing ".0" shortens a number held as a Double, so a value of 120.0 becomes
            // "120.0" and then shows as "粉丝数 120".
            selectInviteHolder.tvFansNum.setText("粉丝数 " + fansNum.replace(".0", ""));

            selectInviteHolder.tvNickname.setText(item.get("nickName") + "");

            // The head image goes through the shared image loader with center cropping, and the
            // place image shows until it loads.
            AppContext.getInstance().getImageLoader().load(AppContext.getContext(), selectInviteHolder.ivHead,
                    item.get("avator") + "",
                    DisplayOptions.newBuilder().centerCrop().placeholder(R.mipmap.place).build());
        }
    }

    /**
     * ButterKnife.bind fills all four annotated fields from the row view, so item_select_invite
     * must contain every one of these ids.
     */
    class SelectInviteHolder extends Holder {

        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_fans_num)
        TextView tvFansNum;
        @BindView(R.id.tv_select)
        TextView tvSelect;

        public SelectInviteHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
