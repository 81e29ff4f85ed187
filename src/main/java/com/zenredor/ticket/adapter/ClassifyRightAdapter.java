/*
 * Shows category sections on the right side, each a fixed title over a three-column grid of goods
 * drawn by a nested ClassifySubRightAdapter. Binding a section builds a fresh inner adapter, fills
 * it and forwards taps on an inner cell to the registered OnSubItemClickListener as the pair of
 * section position and cell position. The listener field is read at tap time, so it may be set
 * before or after rows are bound.
 */
package com.zenredor.ticket.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.ticket.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifyRightAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    private Context context;
    private ClassifyRightAdapter.OnSubItemClickListener listener;
    /**
     * subAdapter and subItems are overwritten by every bind, so they hold only the most recently
     * bound section's inner adapter and list.
     */
    private ClassifySubRightAdapter subAdapter;
    private List<Map<String, Object>> subItems;

    public void setOnSubItemClickListener(OnSubItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int position) {
        context = parent.getContext();
        return new ClassifyRightHolder(LayoutInflater.from(context).inflate(R.layout.item_classify_right, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position, Map<String, Object> item) {
        if (viewHolder instanceof ClassifyRightHolder) {
            ClassifyRightHolder holder = (ClassifyRightHolder) viewHolder;
            // The title is the same text for every section; the item map is not read here.
            holder.tvTitle.setText("—— 热门推荐 ——");
            holder.recyclerGood.setLayoutManager(new GridLayoutManager(context, 3));
            subAdapter = new ClassifySubRightAdapter();
            subItems = new ArrayList<>();
            // Four empty maps, regardless of the section's data, make four inner cells, which the
            // three-column grid lays out as one full row plus one cell on a second row.
            subItems.add(new HashMap<String, Object>());
            subItems.add(new HashMap<String, Object>());
            subItems.add(new HashMap<String, Object>());
            subItems.add(new HashMap<String, Object>());
            subAdapter.setData(subItems);
            holder.recyclerGood.setAdapter(subAdapter);
            subAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int subPosition, Object object) {
                    // position is captured from this bind call, so a tap on the second cell of the
                    // third section reports (2, 1).
                    if (listener != null) listener.onSubItemClick(position, subPosition);
                }

                @Override
                public void onItemLongClick(int position, Object item) {

                }
            });
        }
    }

    class ClassifyRightHolder extends BaseRecyclerAdapter<Map<String, Object>>.Holder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.recycler_good)
        RecyclerView recyclerGood;

        public ClassifyRightHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnSubItemClickListener {
        public void onSubItemClick(int position, int subPosition);
    }
}
