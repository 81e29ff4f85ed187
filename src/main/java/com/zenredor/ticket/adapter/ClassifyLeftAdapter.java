/*
 * Lists category names in a RecyclerView and highlights one row, the selected position, with a
 * light grey background while the rest stay white. setSelectedPosition stores the index and
 * redraws the rows, and onBindItemViewHolder compares each row's position against it.
 */
package com.zenredor.ticket.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.ticket.R;

import java.util.Map;

public class ClassifyLeftAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    private Context context;
    private int selectedPosition;

    public ClassifyLeftAdapter() {
        // Starts with the first row highlighted; an index past the end of the list highlights no
        // row.
        selectedPosition = 0;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redrawing all rows is what clears the grey from the previously selected row as well as
        // painting the new one.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int position) {
        context = parent.getContext();
        return new ClassifyLeftHolder(LayoutInflater.from(context).inflate(R.layout.item_classify_left, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position, Map<String, Object> item) {
        if (viewHolder instanceof ClassifyLeftHolder) {
            ClassifyLeftHolder holder = (ClassifyLeftHolder) viewHolder;
            // A missing name key shows the text "null".
            holder.tvMenu.setText(item.get("name") + "");
            holder.tvMenu.setBackgroundColor(selectedPosition == position ? Color.parseColor("#F3F3F3") : Color.parseColor("#FFFFFF"));
        }
    }

    class ClassifyLeftHolder extends BaseRecyclerAdapter<Map<String, Object>>.Holder {

        @BindView(R.id.tv_menu)
        TextView tvMenu;

        public ClassifyLeftHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
