/*
 * Lists a product detail's images, one image view per row. Each list item is an image URL string
 * handed to the app-wide image loader. Rows are inflated from item_good_detail_img, and
 * ButterKnife binds their image view in the holder constructor.
 */
package com.zenredor.ticket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenredor.commonlibrary.AppContext;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.image.strategy.DisplayOptions;
import com.zenredor.ticket.R;

/**
 * 商品详情包含的图片列表
 */

public class GoodDetailImgAdapter extends BaseRecyclerAdapter<String> {

    /**
     * Assigned from the parent each time a row is created, and used only for inflation.
     */
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new GoodDetailImgHolder(LayoutInflater.from(context).inflate(R.layout.item_good_detail_img, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, String item) {
        if (holder instanceof GoodDetailImgHolder) {
            GoodDetailImgHolder detailHolder = (GoodDetailImgHolder) holder;
            // Loads on every bind so a reused row replaces its previous image, with the
            // placeholder shown meanwhile. Unlike the other image rows here, no center crop is
            // requested.
            AppContext.getInstance().getImageLoader().load(AppContext.getContext(), detailHolder.iv, item, DisplayOptions.newBuilder().placeholder(R.mipmap.place).build());
        }
    }

    class GoodDetailImgHolder extends BaseRecyclerAdapter<String>.Holder{
        @BindView(R.id.iv) ImageView iv;
        public GoodDetailImgHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
