/*
 * Adapts a list of T for RecyclerView, with an optional header view before the items and an
 * optional footer view after them, and leaves item view creation and binding to subclasses.
 * getItemCount, getItemViewType and getRealPosition share one layout of positions: the header at 0
 * when present, then the data, then the footer last. Header and footer are wrapped in a plain
 * Holder and never bound. Normal rows go to onBindItemViewHolder with their data index and get
 * click listeners attached. Grid and staggered layouts are adjusted so the header and footer fill
 * a whole row.
 */
package com.zenredor.commonlibrary.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference: setData swaps in the caller's list, and addData appends to that same
     * list.
     */
    protected List<T> data;
    /**
     * 普通项目的类型
     */
    public static final int TYPE_NORMAL = 2;
    /**
     * 底部项目的类型类型
     */
    public static final int TYPE_FOOTER = 1;
    /**
     * 头部项目的类型类型
     */
    public static final int TYPE_HEADER = 0;

    protected OnItemClickListener onItemClickListener;
    private View headerView;
    private View footerView;

    public BaseRecyclerAdapter() {
        data = new ArrayList<>();
    }

    public void setData(List<T> list) {
        // No change notification is sent here, so the caller must notify before the view reads the
        // new data.
        this.data = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public View getHeaderView() {
        return headerView;
    }

    /**
     * Reports a removal at 0 for null, else an insert at 0, even when a header already existed and
     * is only being replaced.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        if (headerView == null) {
            notifyItemRemoved(0);
        } else {
            notifyItemInserted(0);
        }
    }

    public View getFooterView() {
        return footerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        if (headerView == null) {
            notifyItemInserted(data.size());
        } else {
            notifyItemInserted(data.size() + 1);
        }
    }

    public void addData(List<T> list) {
        data.addAll(list);
        // Refreshes every row, header and footer included, rather than reporting only the appended
        // range.
        notifyDataSetChanged();
    }

    /**
     * Example with three data items, a header and a footer: position 0 is TYPE_HEADER, positions 1
     * to 3 are TYPE_NORMAL, and position 4, equal to data.size() + 1, is TYPE_FOOTER.
     */
    @Override
    public int getItemViewType(int position) {
        //如果没有头部
        if (headerView == null) {
            if (footerView == null) {
                return TYPE_NORMAL;
            }
            //如果底部不会空
            return position == data.size() ? TYPE_FOOTER : TYPE_NORMAL;
        }
        //如果头部不为空
        else {
            if (position == 0) {
                return TYPE_HEADER;
            } else {
                if (footerView == null) {
                    return TYPE_NORMAL;
                } else {
                    return position == data.size() + 1 ? TYPE_FOOTER : TYPE_NORMAL;
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A header or footer type gets the stored view only while that view is non-null; otherwise
        // the type falls through to onCreateItemViewHolder.
        if (headerView != null && viewType == TYPE_HEADER) {
            //把这个view作为参数传递
            return new Holder(headerView);
        }
        if (footerView != null && viewType == TYPE_FOOTER) {
            return new Holder(footerView);
        }
        // Unless a subclass overrides getItemViewType, viewType here is always TYPE_NORMAL.
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int adapterPosition) {
        // Header and footer rows carry no data, so they return before any data lookup.
        if (getItemViewType(adapterPosition) == TYPE_HEADER || getItemViewType(adapterPosition) == TYPE_FOOTER) {
            return;
        }
        // Index comes from the bound position, minus one when a header is present.
        final int position = getRealPosition(adapterPosition);
        //真实的数据
        final T item = data.get(position);

        onBindItemViewHolder(holder, position, item);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position and item are captured at bind time, so the callback reports the
                    // data index from the last bind of this holder.
                    onItemClickListener.onItemClick(position, item);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemClickListener.onItemLongClick(position, item);
                    // Returning false leaves the long press unconsumed, so a click may still be
                    // delivered on release.
                    return false;
                }
            });
        }
    }

    private int getRealPosition(int position) {
        // With a header, adapter position 1 maps to data index 0.
        return headerView == null ? position : position - 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header and footer take all spans of the row, and every other row takes one.
                    return (getItemViewType(position) == TYPE_HEADER || getItemViewType(position) == TYPE_FOOTER) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            // Sets full span for the header and footer and clears it for every other row, judged
            // by the holder's layout position.
            p.setFullSpan(getItemViewType(holder.getLayoutPosition()) == TYPE_HEADER || getItemViewType(holder.getLayoutPosition()) == TYPE_FOOTER);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one each for the header and the footer when set; three items with both set give a
        // count of 5.
        if (headerView == null) {
            if (footerView == null) {
                return data.size();
            }
            return data.size() + 1;
        } else {
            if (footerView == null) {
                return data.size() + 1;
            }
            return data.size() + 2;
        }
    }

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, T item);

    public class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    /**
     * ItemView的点击的监听
     *
     * @param <T>
     */
    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);

        void onItemLongClick(int position, T item);
    }
}
