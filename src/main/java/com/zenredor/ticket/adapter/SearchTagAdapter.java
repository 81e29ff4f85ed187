/*
 * Supplies tag views to a FlowLayout: each String in the list becomes one view inflated from
 * item_search_tag, with its tv text set to that string.
 */
package com.zenredor.ticket.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenredor.ticket.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SearchTagAdapter extends TagAdapter<String> {


    public SearchTagAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // Passing false for attachToRoot lets the FlowLayout add the child itself while the
        // parent's layout params still apply.
        View childView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tag, parent, false);
        TextView textView = childView.findViewById(R.id.tv);
        textView.setText(s);
        return childView;
    }
}
