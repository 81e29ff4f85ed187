/*
 * Shows image rows, each with a selection mark. The selection state is selectedPositions, a list
 * of row positions that binding only reads to choose the selected or unselected icon. Taps on the
 * mark go to the OnImageSelectListener along with the row position. The caller is left to change
 * the list and refresh the rows.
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

import java.util.ArrayList;
import java.util.List;

public class ShareImgAdapter extends BaseRecyclerAdapter<String> {

    private Context context;

    /**
     * Holds row positions, not image strings. Because contains compares Integer values, neither
     * order nor duplicates change what is shown.
     */
    private List<Integer> selectedPositions = new ArrayList<>();
    private ShareImgAdapter.OnImageSelectListener listener;

    public OnImageSelectListener getListener() {
        return listener;
    }

    public void setOnImageSelectListener(OnImageSelectListener listener) {
        this.listener = listener;
    }

    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    /**
     * The given list is kept as it is, so later changes by the caller appear on the next bind. It
     * must not be null, because binding calls contains on it.
     */
    public void setSelectedPositions(List<Integer> selectedPositions) {
        this.selectedPositions = selectedPositions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ShareImgHolder(
                LayoutInflater.from(context).inflate(R.layout.item_share_img, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position, String item) {
        if (holder instanceof ShareImgHolder) {
            ShareImgHolder shareImgHolder = (ShareImgHolder) holder;

            // The item string is passed straight to the image loader as the image source, with
            // center cropping and the place image as a placeholder.
            AppContext.getInstance().getImageLoader().load(AppContext.getContext(), shareImgHolder.ivMain,
                    item,
                    DisplayOptions.newBuilder().centerCrop().placeholder(R.mipmap.place).build());

            // With selectedPositions [0, 2], rows 0 and 2 show share_select and row 1 shows
            // share_unselect.
            shareImgHolder.ivSel.setImageResource(selectedPositions.contains(position) ? R.mipmap.share_select : R.mipmap.share_unselect);
            // A new click listener is set on each bind, so a recycled view reports the position
            // captured at its latest bind.
            shareImgHolder.ivSel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap does nothing, and the mark stays as it is until
                    // the row is bound again.
                    if (listener != null) {
                        listener.onSelect(position);
                    }
                }
            });

        }
    }

    class ShareImgHolder extends Holder {

        @BindView(R.id.iv_main)
        ImageView ivMain;
        @BindView(R.id.iv_sel)
        ImageView ivSel;

        public ShareImgHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the position of the row whose mark was tapped. The adapter does not change
     * selectedPositions itself.
     */
    public interface OnImageSelectListener {

        void onSelect(int position);
    }

}
