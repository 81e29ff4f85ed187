/*
 * Shows home page menu entries, one string per row, each written into the row's tvMenu text view.
 * Rows come from item_home_menu, and ButterKnife binds them in the holder constructor.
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
import com.zenredor.ticket.R;

/**
 * 首页 菜单List
 */

public class HomeMenuAdapter extends BaseRecyclerAdapter<String> {

    /**
     * Taken from the parent each time a row is created, and used for inflation.
     */
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new HomeMenuHolder(LayoutInflater.from(context).inflate(R.layout.item_home_menu, parent, false));
    }

    /**
     * Text is set on every bind, so a reused row always shows the entry for its current position.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, String item) {
        if(holder instanceof HomeMenuHolder){
            HomeMenuHolder menuHolder = (HomeMenuHolder) holder;
            menuHolder.tvMenu.setText(item);
        }
    }

    class HomeMenuHolder extends BaseRecyclerAdapter<String>.Holder{
        @BindView(R.id.tv_menu) TextView tvMenu;
        public HomeMenuHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
