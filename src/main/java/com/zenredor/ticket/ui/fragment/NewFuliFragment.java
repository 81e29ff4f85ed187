/*
 * Shows a two-column grid of goods through MainGoodAdapter, seeded with five empty maps as its
 * rows. newInstance stores the given good item in the arguments under the key "data"; nothing in
 * this class reads it back. Item clicks, long clicks and refresh are wired to empty handlers, and
 * the fragment asks for neither a header nor a loading view.
 */
package com.zenredor.ticket.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zenredor.commonlibrary.BaseFragment;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.ticket.R;
import com.zenredor.ticket.adapter.MainGoodAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewFuliFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private MainGoodAdapter adapter;
    private List<Map<String, Object>> items;

    /**
     * The cast requires goodItem to be a Serializable map, such as a HashMap; any other Map type
     * throws ClassCastException here. A null value passes the cast and is stored as null.
     */
    public static NewFuliFragment newInstance(Map<String, Object> goodItem) {

        Bundle args = new Bundle();
        args.putSerializable("data", (Serializable) goodItem);
        NewFuliFragment fragment = new NewFuliFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    protected void initView() {
        // A span count of 2 lays the items out two per row, so five items fill three rows, with
        // the last row half full.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        items = new ArrayList<>();
        // Five placeholder rows, each an empty HashMap. The adapter therefore has to tolerate maps
        // that have no keys.
        for (int i = 0; i < 5; i++) {
            items.add(new HashMap<String, Object>());
        }
        adapter = new MainGoodAdapter();
        adapter.setData(items);
        rv.setAdapter(adapter);
        // The listener is set after the adapter is attached. Both callbacks receive the position
        // but do nothing with it.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object v) {

            }

            @Override
            public void onItemLongClick(int position, Object v) {

            }
        });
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
        return R.layout.fragment_xinren_fuli;
    }

    @Override
    public void onRefresh() {

    }
}
