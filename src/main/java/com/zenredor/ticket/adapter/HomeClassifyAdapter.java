/*
 * Shows the home page category grid. Each map record gives an icon and a name, and the icon is
 * loaded either as a drawable resource id or as a URL, depending on useResIcon. getItemCount caps
 * the rows at ten, so records past the tenth are never bound. Set the flag before the list binds,
 * because it is read on each bind.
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
 * 首页 分类列表adapter
 */

public class HomeClassifyAdapter extends BaseRecyclerAdapter<Map<String,Object>> {
    private Context context;
    /**
     * Chooses how the icon value is read. It is false by default, so icon is treated as a URL.
     */
    private boolean useResIcon;

    /**
     * Rows already bound keep their current image until they are bound again.
     */
    public void setUseResIcon(boolean useResIcon) {
        this.useResIcon = useResIcon;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new HomeClassifyHolder(LayoutInflater.from(context).inflate(R.layout.item_home_classify, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> item) {
        if(holder instanceof HomeClassifyHolder){
            HomeClassifyHolder classifyHolder = (HomeClassifyHolder) holder;
            if(useResIcon){
                // The (int) cast unboxes the Object, so icon must hold an Integer here. A String
                // or null value throws at bind time.
                AppContext.getInstance().getImageLoader().load(AppContext.getContext(), classifyHolder.ivClassify, (int)item.get("icon"), DisplayOptions.newBuilder().centerCrop().placeholder(R.mipmap.place).build());
            }else{
                // Any icon value is turned into text, and a missing key gives the string null.
                AppContext.getInstance().getImageLoader().load(AppContext.getContext(), classifyHolder.ivClassify, ""+item.get("icon"), DisplayOptions.newBuilder().centerCrop().placeholder(R.mipmap.place).build());
            }
            classifyHolder.tvClassify.setText(""+item.get("name"));

        }
    }

    /**
     * Limits the list to ten rows: 15 records give 10 rows, 7 give 7, and an empty list gives 0.
     * Reads the base adapter's data list directly.
     */
    @Override
    public int getItemCount() {
        return data.size() <= 10 ? data.size() : 10;
    }

    class HomeClassifyHolder extends BaseRecyclerAdapter<Map<String,Object>>.Holder{
        @BindView(R.id.iv_classify) ImageView ivClassify;
        @BindView(R.id.tv_classify) TextView tvClassify;
        public HomeClassifyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
