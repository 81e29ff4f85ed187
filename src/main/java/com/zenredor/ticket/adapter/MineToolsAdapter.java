/*
 * Shows a fixed list of four tool entries, each an icon and a label, built from two parallel
 * arrays instead of outside data.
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

import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.ticket.R;

import java.util.Arrays;

public class MineToolsAdapter extends BaseRecyclerAdapter<String> {
    private Context context;
    /**
     * labels and icons are paired by index, so both arrays must keep the same length and order.
     * For example, index 2 pairs 关于我们 with icon_tool_women.
     */
    private String[] labels = {"客服", "意见反馈", "关于我们", "设置"};
    private Integer[] icons = {R.mipmap.icon_tool_kefu, R.mipmap.icon_tools_yijian, R.mipmap.icon_tool_women,
            R.mipmap.icon_tool_shezhi};

    {
        // This instance initializer runs at construction, after the arrays above are assigned. As
        // a result, the adapter holds its four items before any caller sets data.
        setData(Arrays.asList(labels));
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new MineToolsHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_tools, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, String item) {
        if (holder instanceof MineToolsHolder) {
            MineToolsHolder mineToolsHolder = (MineToolsHolder) holder;
            // Reads the arrays by position instead of using item. This matches only while the data
            // is still the label list set in the initializer.
            mineToolsHolder.iv.setImageResource(icons[position]);
            mineToolsHolder.tv.setText(labels[position]);
        }
    }

    class MineToolsHolder extends BaseRecyclerAdapter<String>.Holder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv)
        TextView tv;

        public MineToolsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
