/*
 * Shows a pull-to-refresh list of commission orders for the type given at creation and the current
 * filter, fetched from the API one page at a time. Pull-to-refresh, each page start and a filter
 * change on a visible page all restart at page 0, while load-more keeps the page count. Each
 * answer goes through handleResult, which first ends the refresh animations and then replaces or
 * extends the shared orders list that the adapter renders. It also switches the refresh target
 * between the list and the empty view. Tapping an order's copy control puts its orderNo on the
 * clipboard.
 */
package com.zenredor.ticket.ui.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;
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
import com.zenredor.ticket.adapter.CommissionStateAdapter;
import com.zenredor.ticket.ui.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommissionStateFragment extends BaseFragment {
    @BindView(R.id.recycler)
    EmptyRecyclerView mRecycler;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.refresher)
    RefreshLayout mRefresher;
    private CommissionStateAdapter adapter;
    /**
     * Number of pages loaded so far. A request asks for page + 1, and page grows only when a page
     * brings items.
     */
    private int page;
    /**
     * Read back from the arguments in initData; it is put there by newInstance.
     */
    private String type;
    /**
     * Sent with each request as it is, and stays null until setFilter is called.
     */
    private String filter;
    /**
     * This same list instance is handed to the adapter, so it is only cleared and refilled, never
     * replaced, which keeps the adapter's data in step.
     */
    private List<Map<String, Object>> orders;

    public String getFilter() {
        return filter;
    }

    /**
     * The refresh runs only when the page is visible; a hidden page picks up the new filter when
     * trackPageStart refreshes it.
     */
    public void setFilter(String filter) {
        this.filter = filter;
        if (isPageVisible()) {
            mRefresher.startRefresh();
        }
    }

    /**
     * The type is stored in the arguments bundle so that it survives fragment recreation; initData
     * reads it back.
     */
    public static CommissionStateFragment newInstance(String type) {
        CommissionStateFragment fragment = new CommissionStateFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        orders = new ArrayList<>();
        adapter = new CommissionStateAdapter();
        adapter.setData(orders);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommissionStateAdapter.OnCopyClickListener() {
            @Override
            public void onCopyClick(int index) {
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Concatenating with "" turns the value into a string, so a missing orderNo copies
                // the text "null" instead of failing.
                cmb.setText("" + orders.get(index).get("orderNo"));
                ToastUtils.showToast("复制成功");
            }
        });
        mRefresher.setOnRefreshListener(new RefreshListener());
        // Automatic load-more is off, so a new page is fetched only when the user pulls up, which
        // calls onLoadMore.
        mRefresher.setAutoLoadMore(false);
        mRecycler.setEmptyView(llEmpty);
        // orders was created just above and is still empty, so the refresh layout starts out
        // targeting the empty view.
        mRefresher.setTargetView(orders.isEmpty() ? llEmpty : mRecycler);
    }

    @Override
    protected void initData() {
        type = getArguments().getString("type");
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
    }

    @Override
    public void trackPageStart() {
        super.trackPageStart();
        // Each time the page starts, the list reloads from page 0 through onRefresh.
        mRefresher.startRefresh();
    }

    @Override
    public void onResult(Object obj) {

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
    protected int getLayoutId() {
        return R.layout.fragment_commission_state;
    }

    @Override
    protected void setListeners() {

    }

    /**
     * Ends both the refresh and the load-more animations, and does nothing if the views are not
     * bound. It is called at the start of every answer and on every error.
     */
    @Override
    public void onReload() {
        if (mRefresher != null) {
            mRefresher.finishRefreshing();
            mRefresher.finishLoadMore();
        }
    }

    private class RefreshListener extends RefreshListenerAdapter {
        @Override
        public void onRefresh(final RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // A refresh resets the page count, so the request asks for page 1 and the answer
            // replaces the list.
            page = 0;
            loadCommissions();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // page is kept, so the request asks for the page after the last one that brought
            // items.
            loadCommissions();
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

    private void loadCommissions() {
        // A new service proxy is created for every request.
        ApiService api = App.getInstance().getApiClient().create(ApiService.class);
        api.getPrizeList(type, page + 1, filter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the base class so that it can be disposed
                        // together with the fragment.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Map<String, Object> value) {
                        handleResult(value);
                    }

                    public void handleResult(Map<String, Object> result) {
                        onReload();
                        // Concatenating with "" makes a missing code the string "null", which
                        // falls through to the last branch and toasts the message.
                        String code = "" + result.get("code");
                        if (code.equals("99")) {
                            List<Map<String, Object>> items = (List<Map<String, Object>>) result.get("data");
                            // Example: after a refresh page is 0 and page 1 is requested. If 20
                            // items arrive, they replace the list and page becomes 1, so the next
                            // load-more asks for page 2. An empty answer leaves page at 0, so
                            // load-more asks for page 1 again.
                            if (page == 0) {
                                orders.clear();
                                if (items != null && items.size() > 0) {
                                    orders.addAll(items);
                                    page++;
                                }
                                adapter.notifyDataSetChanged();
                                if (mRefresher != null) {
                                    mRefresher.setTargetView(orders.isEmpty() ? llEmpty : mRecycler);
                                }
                            } else {
                                // An empty later page leaves both the list and page untouched, so
                                // the next load-more asks for the same page again.
                                if (items != null && items.size() > 0) {
                                    orders.addAll(items);
                                    page++;
                                    adapter.notifyDataSetChanged();
                                }
                                if (mRefresher != null) {
                                    mRefresher.setTargetView(mRecycler);
                                }
                            }

                        } else if (code.equals("1002")) {
                            ToastUtils.showToast("" + result.get("msg"));
                            // LoginActivity is opened with the logout flag, started from whichever
                            // activity is current on the app's activity stack.
                            startActivity(new Intent(AppContext.getInstance().getActivityStack().getCurrentActivity(), LoginActivity.class).putExtra("logout", true));
                        } else {
                            ToastUtils.showToast("" + result.get("msg"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onReload();
                        // An InjectionException gets the no-network toast, and any other error
                        // gets a generic request-failed toast.
                        if (e instanceof InjectionException) {
                            ToastUtils.showToast("暂无网络，请检查网络连接...");
                        } else {
                            ToastUtils.showToast("请求异常");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
