/*
 * Shows a vertical list through SubMpAdapter, filled with five empty maps, so the adapter gets
 * five rows with no values. All set-up happens in initView. The screen has no header or loading
 * state, and the other hooks do nothing.
 */
package com.zenredor.ticket.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zenredor.commonlibrary.BaseFragment;
import com.zenredor.ticket.R;
import com.zenredor.ticket.adapter.SubMpAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One brand page of MpFragment: a list of SubMpAdapter rows (placeholders, like its siblings').
 */
public class SubMpFragment extends BaseFragment {

    /**
     * Takes no arguments, so every instance starts out the same.
     */
    public static SubMpFragment newInstance() {
        return new SubMpFragment();
    }

    @Override
    protected void initView() {
        RecyclerView rv = (RecyclerView) findView(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<Map<String, Object>> items = new ArrayList<>();
        // Adds five rows, each a map with no keys.
        for (int i = 0; i < 5; i++) {
            items.add(new HashMap<String, Object>());
        }
        SubMpAdapter adapter = new SubMpAdapter();
        adapter.setData(items);
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onResult(Object t) {

    }

    @Override
    protected boolean hasHeader() {
        return false;
    }

    @Override
    protected boolean hasLoading() {
        return false;
    }

    @Override
    public void onReload() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_mp;
    }
}
