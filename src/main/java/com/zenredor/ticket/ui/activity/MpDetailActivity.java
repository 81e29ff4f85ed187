/*
 * Shows a two-column grid of goods for the category passed in the "name" extra, paging through one
 * of two API endpoints. initWidget wires the adapter to goodList, and initData starts a refresh on
 * the refresher. The RefreshListener resets page to 0 on pull-down, or keeps it on load-more,
 * before calling loadGoods. Responses arrive on the main thread in handleResult, which replaces or
 * appends to goodList. page is raised only when a non-empty list comes back, so it counts the
 * pages already loaded and the next request asks for page + 1. onReload stops both the refresh and
 * load-more indicators after every response or error.
 */
package com.zenredor.ticket.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.zenredor.commonlibrary.AppContext;
import com.zenredor.commonlibrary.BaseActivity;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.factory.InjectionException;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.widget.EmptyRecyclerView;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshListenerAdapter;
import com.zenredor.ticket.ApiService;
import com.zenredor.ticket.App;
import com.zenredor.ticket.R;
import com.zenredor.ticket.adapter.MainGoodAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MpDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_good)
    EmptyRecyclerView recyclerGood;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.refresher)
    RefreshLayout mRefresher;
    /**
     * Backing list handed to goodAdapter in initWidget; handleResult changes it in place and then
     * calls notifyDataSetChanged on the adapter.
     */
    private List<Map<String, Object>> goodList;
    private MainGoodAdapter goodAdapter;
    private String category;
    /**
     * Number of pages loaded so far, starting at 0. Because it grows only when a page brings
     * items, an empty page leaves it unchanged and the next load-more asks for the same page
     * number again.
     */
    private int page;

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected boolean isSkinEnabled() {
        return false;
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
        return R.layout.activity_zuiyouhui;
    }

    @Override
    protected void initWidget() {
        // The category picks the endpoint in loadGoods. A missing "name" extra leaves it
        // null, and the equals call there then throws.
        category = getIntent().getStringExtra("name");
        tvTitle.setText(category);

        recyclerGood.setLayoutManager(new GridLayoutManager(this, 2));
        goodList = new ArrayList<>();
        goodAdapter = new MainGoodAdapter();
        goodAdapter.setData(goodList);
        recyclerGood.setAdapter(goodAdapter);
        goodAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                // The code expects productId in each item map to be a Double, and narrows it to
                // long for GoodDetailActivity; any other type throws ClassCastException here.
                startActivity(new Intent(MpDetailActivity.this, GoodDetailActivity.class)
                        .putExtra("productId", ((Double) goodList.get(position).get("productId")).longValue()));
            }

            @Override
            public void onItemLongClick(int position, Object o) {
            }
        });
        mRefresher.setOnRefreshListener(new RefreshListener());
        mRefresher.setAutoLoadMore(false);
        recyclerGood.setEmptyView(llEmpty);
        // goodList is still empty at this point, so the refresher first targets llEmpty;
        // handleResult switches the target once data arrives.
        mRefresher.setTargetView(goodList.isEmpty() ? llEmpty : recyclerGood);
    }

    @Override
    protected void initData() {
        mRefresher.startRefresh();
    }

    @Override
    public void onResult(Object notice) {
    }

    /**
     * Called on both the success and error paths of loadGoods, so whichever indicator is running
     * stops. The null check covers calls made after unbind has cleared mRefresher.
     */
    @Override
    public void onReload() {
        if (mRefresher != null) {
            mRefresher.finishRefreshing();
            mRefresher.finishLoadMore();
        }
    }

    @OnClick({R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 下拉刷新、加载更多监听
     */
    private class RefreshListener extends RefreshListenerAdapter {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // Pull-down restarts from the first page; with page at 0, handleResult replaces
            // goodList instead of appending to it.
            page = 0;
            loadGoods();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // page is left as it is, so the request asks for the page after the last one that
            // brought items.
            loadGoods();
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

    /**
     * Issues the goods request for page + 1 and registers its Disposable
     * through addDisposable. The exact string "高佣金" selects the high-commission endpoint; any
     * other category gets the preferential endpoint.
     */
    private void loadGoods() {
        (category.equals("高佣金")
                ? App.getInstance().getApiClient().create(ApiService.class).getHighCommissionList(page + 1)
                : App.getInstance().getApiClient().create(ApiService.class).getHighCouponList(page + 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((Map<String, Object>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onReload();
                        // InjectionException gets its own no-network message; every other error
                        // shows the generic request-error toast.
                        if (e instanceof InjectionException) {
                            ToastUtils.showToast("暂无网络，请检查网络连接...");
                            return;
                        }
                        ToastUtils.showToast("请求异常");
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void handleResult(Map<String, Object> result) {
                        onReload();
                        // Concatenating with "" turns any value into a string, so a missing code
                        // becomes "null" and falls through to the final else branch.
                        String code = "" + result.get("code");
                        // Only code "99" is handled as success; the items are read from the "list"
                        // entry of the "data" map.
                        if (code.equals("99")) {
                            List<Map<String, Object>> list = (List<Map<String, Object>>) ((Map<String, Object>) result.get("data")).get("list");
                            // page 0 means a refresh, so the list is replaced. Example: a refresh
                            // returns 20 items, so goodList holds 20 and page becomes 1. A
                            // load-more then requests page 2, and if that returns 20 more,
                            // goodList holds 40 and page becomes 2.
                            if (page == 0) {//加载最新数据
                                goodList.clear();
                                if (list != null && list.size() > 0) {
                                    goodList.addAll(list);
                                    page += 1;
                                }
                                goodAdapter.notifyDataSetChanged();
                                if (mRefresher != null) {
                                    // An empty first page makes llEmpty the refresh target;
                                    // otherwise the grid is the target.
                                    mRefresher.setTargetView(goodList.isEmpty() ? llEmpty : recyclerGood);
                                }
                            } else {
                                // A null or empty page leaves goodList and page unchanged, and the
                                // adapter is not notified.
                                if (list != null && list.size() > 0) {
                                    goodList.addAll(list);
                                    page += 1;
                                    goodAdapter.notifyDataSetChanged();
                                }
                                if (mRefresher != null) {
                                    // After a load-more the grid stays the target, even when
                                    // nothing new came back.
                                    mRefresher.setTargetView(recyclerGood);
                                }
                            }
                        } else if (code.equals("1002")) {
                            ToastUtils.showToast(result.get("msg") + "");
                            startActivity(new Intent(AppContext.getInstance().getActivityStack().getCurrentActivity(), LoginActivity.class).putExtra("logout", true));
                        } else {
                            ToastUtils.showToast(result.get("msg") + "");
                        }
                    }
                });
    }
}
