/*
 * Feeds a list of strings to an adapter view, inflating item_daka_spinner for each row and showing
 * each string in its date_text view. Rows are recycled through a SpinnerViewHolder kept in the
 * view's tag. The add and replace methods edit the stored list and then notify.
 */
package com.zenredor.commonlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenredor.commonlibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * description:spinner的适配器
 */
public class DakaSpinnerAdapter extends BaseAdapter {
    List<String> items;
    Context context;
    LayoutInflater inflater;

    public DakaSpinnerAdapter(Context context, List<String> items) {
        this.context = context;
        // The list is kept by reference, so replaceAll, add and addAll change the caller's list
        // too.
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        SpinnerViewHolder holder;
        // A new row is inflated only when no recycled view is given; a recycled view reuses the
        // holder from its tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_daka_spinner, viewGroup, false);
            holder = new SpinnerViewHolder();
            holder.textView = view.findViewById(R.id.date_text);
            view.setTag(holder);
        } else {
            holder = (SpinnerViewHolder) view.getTag();
        }
        holder.textView.setText(items.get(position));
        return view;
    }

    public void replaceAll(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void add(String item) {
        this.items.add(item);
        notifyDataSetChanged();
    }

    public void addAll(ArrayList<String> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public class SpinnerViewHolder {
        TextView textView;
    }
}
