/*
 * Fills a grid of goods cells, each a map with name and icon keys. The name goes to the text view,
 * and the icon address is handed to the app-wide image loader, which draws it center-cropped into
 * the image view with R.mipmap.place as its placeholder.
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

public class ClassifySubRightAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int position) {
        context = parent.getContext();
        return new ClassifySubRightHolder(LayoutInflater.from(context).inflate(R.layout.item_sub_classify_right, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position, Map<String, Object> item) {
        if (viewHolder instanceof ClassifySubRightHolder) {
            ClassifySubRightHolder holder = (ClassifySubRightHolder) viewHolder;
            holder.tvGoodName.setText(item.get("name") + "");
            // The loader gets the application context rather than the row's own; a missing icon
            // key becomes the string "null", which is passed on as the address.
            AppContext.getInstance().getImageLoader().load(AppContext.getContext(), holder.ivGood, item.get("icon") + "", DisplayOptions.newBuilder().centerCrop().placeholder(R.mipmap.place).build());
        }
    }

    class ClassifySubRightHolder extends BaseRecyclerAdapter<Map<String, Object>>.Holder {

        @BindView(R.id.iv_good)
        ImageView ivGood;
        @BindView(R.id.tv_good_name)
        TextView tvGoodName;

        public ClassifySubRightHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
