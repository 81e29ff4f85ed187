/*
 * Shows a vertical RecyclerView, fed by ShangxueyuanAdapter, inside a SwipeRefreshLayout;
 * initWidget builds all of it. The rows are fixed when the screen opens. initData and onResult do
 * nothing, the item click handlers are empty, and pull-to-refresh only stops the spinner. The back
 * button finishes the activity.
 */
package com.zenredor.ticket.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenredor.commonlibrary.BaseActivity;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.ticket.R;
import com.zenredor.ticket.adapter.ShangxueyuanAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Business-school list screen; it shows five empty placeholder rows.
 */
public class ShangxueyuanActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swiper)
    SwipeRefreshLayout swiper;
    private List<Map<String, Object>> data;
    private ShangxueyuanAdapter adapter;

    @Override
    protected boolean hasLoading() {
        return false;
    }

    @Override
    protected boolean isSkinEnabled() {
        return false;
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected boolean hasHeader() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shangxueyuan;
    }

    @Override
    protected void initWidget() {
        tvTitle.setText("达人商学院");
        rv.setLayoutManager(new LinearLayoutManager(this));
        data = new ArrayList<>();
        // Placeholder items
        for (int i = 0; i < 5; i++) {
            // Each entry is a new, empty HashMap, so the row count comes only from the loop bound
            // of 5.
            data.add(new HashMap<String, Object>());
        }
        adapter = new ShangxueyuanAdapter();
        adapter.setData(data);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i, Object o) {

            }

            @Override
            public void onItemLongClick(int i, Object o) {

            }
        });
        // The activity is its own refresh listener, so a swipe-down calls onRefresh below.
        swiper.setOnRefreshListener(this);
        swiper.setColorSchemeResources(R.color.colorPrimary);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResult(Object o) {

    }

    @Override
    public void onRefresh() {
        // Clears the spinner at once without reloading anything, so a pull leaves the rows
        // unchanged.
        swiper.setRefreshing(false);
    }

    @Override
    public void onReload() {

    }

    /**
     * Only tv_back is bound, so the handler needs no view argument to tell ids apart.
     */
    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}
