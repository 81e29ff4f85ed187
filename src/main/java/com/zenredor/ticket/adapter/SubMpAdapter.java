/*
 * Shows rows that each hold a logo, a name and a horizontal nested RecyclerView of Sub2MpAdapter
 * items. On each bind a row gets a fresh LinearLayoutManager, a list of five empty maps and a new
 * Sub2MpAdapter. A tap on an inner item reaches the OnSubItemClickListener with both the outer row
 * position and the inner index.
 */
package com.zenredor.ticket.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubMpAdapter extends BaseRecyclerAdapter<Map<String, Object>> {
    private Context context;
    /**
     * May be null, in which case inner taps are ignored.
     */
    private SubMpAdapter.OnSubItemClickListener listener;

    /**
     * subItems and subAdapter are overwritten on every bind, so they only refer to the most recently
     * bound row.
     */
    private List<Map<String, Object>> subItems;
    private Sub2MpAdapter subAdapter;

    /**
     * Can be set even after rows are bound, because each inner click callback reads this field
     * when the tap happens.
     */
    public void setOnSubItemClickListener(SubMpAdapter.OnSubItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new SubMpHolder(
                LayoutInflater.from(context).inflate(R.layout.item_sub_mp, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position, Map<String, Object> item) {
        if (holder instanceof SubMpHolder) {
            SubMpHolder subMpHolder = (SubMpHolder) holder;
            // With reverseLayout false, the inner items run left to right. A new manager is made
            // for each bind, so no manager is shared between rows.
            subMpHolder.rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            subItems = new ArrayList<>();
            // Sub2MpAdapter reads no keys from these maps, so they only set how many inner rows
            // there are, five in this case.
            for (int i = 0; i < 5; i++) {
                subItems.add(new HashMap<String, Object>());
            }
            subAdapter = new Sub2MpAdapter();
            subAdapter.setData(subItems);
            // Wraps the inner adapter's click callback so that callers get the outer and inner
            // indices together. For example, tapping the third inner item of row 1 gives
            // onSubItemClick(1, 2).
            subAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int subPosition, Object t) {
                    if (listener != null) {
                        // position is the outer row captured at bind time, and subPosition is the
                        // inner index, ranging from 0 to 4.
                        listener.onSubItemClick(position, subPosition);
                    }
                }

                // Long presses on inner items are not passed to the listener.
                @Override
                public void onItemLongClick(int position, Object t) {

                }
            });
            // setAdapter replaces any adapter that a recycled row kept from its previous bind, so
            // inner clicks report the current outer position.
            subMpHolder.rv.setAdapter(subAdapter);
        }
    }

    /**
     * ButterKnife.bind requires iv_logo, tv_name and rv in item_sub_mp.
     */
    class SubMpHolder extends Holder {
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.rv)
        RecyclerView rv;

        public SubMpHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * position is the outer row and subPosition is the inner index reported by the Sub2MpAdapter.
     */
    public interface OnSubItemClickListener {
        void onSubItemClick(int position, int subPosition);
    }

}
