/*
 * Shows a paged list of balance records from ApiService.getBalanceList inside a pull-to-refresh
 * layout. A refresh resets page to 0 and asks for page 1, and a load-more asks for page + 1.
 * handleResponse either replaces or appends items, advances page only when rows arrive, and
 * switches the refresher's target between the empty view and the list. trackPageStart and
 * setFilter both start a refresh, and the filter is sent unchanged with every request. A response
 * code of "99" is success, "1002" shows the message and opens LoginActivity with a logout flag,
 * and any other code only shows the message.
 */
package com.zenredor.ticket.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.zenredor.commonlibrary.AppContext;
import com.zenredor.commonlibrary.BaseFragment;
import com.zenredor.commonlibrary.factory.InjectionException;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.widget.EmptyRecyclerView;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshListenerAdapter;
import com.zenredor.ticket.ApiService;
import com.zenredor.ticket.App;
import com.zenredor.ticket.R;
import com.zenredor.ticket.adapter.BalanceDetailAdapter;
import com.zenredor.ticket.ui.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BalanceDetailFragment extends BaseFragment {

    /**
     * Number of pages already loaded; the next request asks for page + 1, and 0 makes
     * handleResponse take the refresh branch.
     */
    private int page;
    /**
     * Sent unchanged with each request; it stays null until setFilter is called.
     */
    private String filter;
    /**
     * Rows shown by the adapter; handleResponse clears or extends it and then calls
     * notifyDataSetChanged.
     */
    private List<Map<String, Object>> items;

    @BindView(R.id.recycler)
    EmptyRecyclerView mRecycler;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.refresher)
    RefreshLayout mRefresher;

    private BalanceDetailAdapter adapter;

    @Override
    public void onResult(Object o) {

    }

    @Override
    protected boolean hasHeader() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_balance_detail;
    }

    @Override
    protected void initView() {
        // 设置布局管理
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        items = new ArrayList<>();
        adapter = new BalanceDetailAdapter();
        adapter.setData(items);
        mRecycler.setAdapter(adapter);
        mRefresher.setOnRefreshListener(new RefreshListener());
        // With auto load-more off, the next page is requested only when the user pulls up.
        mRefresher.setAutoLoadMore(false);
        mRecycler.setEmptyView(llEmpty);
        // items is still empty here, so the refresher starts out targeting the empty view.
        mRefresher.setTargetView(items.isEmpty() ? llEmpty : mRecycler);
    }

    @Override
    protected boolean hasLoading() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
    }

    @Override
    public void trackPageStart() {
        super.trackPageStart();
        // Starts the first refresh, which the RefreshListener turns into a page-1 request.
        mRefresher.startRefresh();
    }

    /* 结束刷新和加载更多 */
    @Override
    public void onReload() {
        // Called from network callbacks that can arrive after unbind has set mRefresher to null,
        // so the null check keeps a late reply from crashing.
        if (mRefresher != null) {
            mRefresher.finishRefreshing();
            mRefresher.finishLoadMore();
        }
    }

    @Override
    protected void setListeners() {

    }

    private class RefreshListener extends RefreshListenerAdapter {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // Resetting to 0 makes the request ask for page 1 and makes the reply replace the list
            // instead of appending.
            page = 0;
            loadBalanceList();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // page is left as is, so the request asks for the page after the last one that
            // returned rows.
            loadBalanceList();
        }

        @Override
        public void onFinishRefresh() {
            super.onFinishRefresh();
        }

        @Override
        public void onFinishLoadMore() {
            super.onFinishLoadMore();
        }

        @Override
        public void onRefreshCanceled() {
            super.onRefreshCanceled();
        }

        @Override
        public void onLoadMoreCanceled() {
            super.onLoadMoreCanceled();
        }
    }

    private void loadBalanceList() {
        // Asks for page + 1; for example, after two non-empty pages page is 2 and page 3 is
        // requested. The network call runs on the io scheduler and the callbacks run on the main
        // thread.
        App.getInstance().getApiClient().create(ApiService.class).getBalanceList((page + 1), filter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Map<String, Object> stringObjectMap) {
                        handleResponse(stringObjectMap);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Stops both indicators first so the spinner ends even on failure; page is
                        // unchanged, so the next pull retries the same page.
                        onReload();
                        // An InjectionException shows "no network, please check the connection",
                        // and any other error shows a generic "request error" toast.
                        if (throwable instanceof InjectionException) {
                            ToastUtils.showToast("暂无网络，请检查网络连接...");
                        } else {
                            ToastUtils.showToast("请求异常");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    /* 处理返回的结果 */
                    public void handleResponse(Map<String, Object> map) {
                        onReload();
                        // The empty-string concatenation turns any value, including null, into
                        // text, so the code is compared as a string.
                        final String code = "" + map.get("code");
                        if (code.equals("99")) {
                            List<Map<String, Object>> data = (List<Map<String, Object>>) map.get("data");
                            // The refresh branch clears the list even when no rows come back, so
                            // an empty reply leaves the empty view showing.
                            if (page == 0) { // 刷新
                                items.clear();
                                if (data != null && data.size() > 0) {
                                    items.addAll(data);
                                    // page advances only on a non-empty reply; after an empty
                                    // refresh it stays 0, so a later load-more is again handled as
                                    // a refresh.
                                    page++;
                                }
                                adapter.notifyDataSetChanged();
                                if (mRefresher != null) {
                                    mRefresher.setTargetView(items.isEmpty() ? llEmpty : mRecycler);
                                }
                            } else { // 加载
                                // An empty load-more reply appends nothing and leaves page
                                // unchanged, so the next pull asks for the same page again.
                                if (data != null && data.size() > 0) {
                                    items.addAll(data);
                                    page++;
                                    adapter.notifyDataSetChanged();
                                }
                                if (mRefresher != null) {
                                    // After a load-more the list already has rows, so the target
                                    // is always the recycler.
                                    mRefresher.setTargetView(mRecycler);
                                }
                            }
                        } else if (code.equals("1002")) {
                            ToastUtils.showToast("" + map.get("msg"));
                            // The login screen is started from the activity currently on top of
                            // the app's activity stack, with logout set to true.
                            startActivity(new Intent(AppContext.getInstance().getActivityStack().getCurrentActivity(), LoginActivity.class).putExtra("logout", true));
                        } else {
                            // For any other code only the message is shown; items and page stay as
                            // they were.
                            ToastUtils.showToast("" + map.get("msg"));
                        }
                    }
                });
    }

    /**
     * Stores the filter used by every later request. Before the view exists, the value is only
     * kept and is picked up by the refresh in trackPageStart.
     */
    public void setFilter(String filter) {
        this.filter = filter;
        if (isViewCreated()) {
            // Refreshing resets page to 0, so the new filter applies from page 1 onward.
            mRefresher.startRefresh();
        }
    }
}
