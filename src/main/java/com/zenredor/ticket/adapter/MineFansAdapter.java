/*
 * Shows fan entries, each a map from the server, as rows with an avatar, nickname, relation label
 * and creation time. onCreateItemViewHolder inflates item_mine_fans and binds the holder's views.
 * onBindItemViewHolder then fills those views from the map.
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
import com.zenredor.commonlibrary.AppContext;
import com.zenredor.commonlibrary.image.strategy.DisplayOptions;
import com.zenredor.ticket.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Map;

public class MineFansAdapter extends BaseRecyclerAdapter<Map<String, Object>> {
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new MineFansHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_fans, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> item) {
        if (holder instanceof MineFansHolder) {
            MineFansHolder mineFansHolder = (MineFansHolder) holder;
            // Loads the avatar URL into the round image, with R.mipmap.place as the placeholder.
            AppContext.getInstance().getImageLoader().load(AppContext.getContext(),mineFansHolder.ivHead, "" + item.get("avatar"),
                    DisplayOptions.newBuilder().placeholder(R.mipmap.place).build());
            mineFansHolder.tvName.setText("" + item.get("nickName"));
            // type is compared as text. A value of 1 or "1" maps to 直邀 and 2 maps to 推荐. Anything
            // else, including a missing key (which reads as "null"), maps to 全部.
            String state = "" + item.get("type");
            if (state.equals("1")) {
                mineFansHolder.tvState.setText("直邀");
            } else if (state.equals("2")) {
                mineFansHolder.tvState.setText("推荐");
            } else {
                mineFansHolder.tvState.setText("全部");
            }
            // createTime is shown exactly as received, with no date formatting.
            mineFansHolder.tvTime.setText("" + item.get("createTime"));
        }
    }

    class MineFansHolder extends BaseRecyclerAdapter<Map<String, Object>>.Holder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public MineFansHolder(View itemView) {
            super(itemView);
            // Looks up the four views by id, so they are ready once the constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
