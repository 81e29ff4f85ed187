/*
 * Lists goods in a two-column grid for the category name passed in the intent, loading them page
 * by page from one of two ApiService lists chosen by that name. initWidget wires the shared goods
 * list to a MainGoodAdapter and attaches a RefreshListener, and initData starts a refresh.
 * Pull-to-refresh resets pageIndex and replaces the list, while load-more appends the next page.
 * Both paths end in handleResponse, which updates goods and pageIndex and whether the refresh
 * layout targets the grid or the empty view. Tapping an item opens GoodDetailActivity with its
 * productId.
 */
package com.zenredor.ticket.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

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

public class ZuiyouhuiActivity extends BaseActivity{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_good)
    EmptyRecyclerView recyclerGood;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.refresher)
    RefreshLayout mRefresher;
    /**
     * goods is the list handed to the adapter; handleResponse clears and appends to this same
     * instance and then calls notifyDataSetChanged.
     */
    private List<Map<String, Object>> goods;

    @Override
    protected void initWidget() {
        categoryName = getIntent().getStringExtra("name");
        tvTitle.setText(categoryName);
        recyclerGood.setLayoutManager(new GridLayoutManager(this, 2));
        goods = new ArrayList<>();
        goodAdapter = new MainGoodAdapter();
        goodAdapter.setData(goods);
        recyclerGood.setAdapter(goodAdapter);
        goodAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                startActivity(new Intent(ZuiyouhuiActivity.this, GoodDetailActivity.class)
                        .putExtra("productId", ((Double) (goods.get(position).get("productId"))).longValue()));
            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });
        mRefresher.setOnRefreshListener(new RefreshListener());
        // Automatic load-more is turned off, so later pages are requested only through onLoadMore.
        mRefresher.setAutoLoadMore(false);
        recyclerGood.setEmptyView(llEmpty);
        // goods is still empty here, so the layout starts with the empty view as its target.
        mRefresher.setTargetView(goods.isEmpty() ? llEmpty : recyclerGood);
    }

    @Override
    public void onResult(Object result) {
        
    }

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
    protected void initData() {
        // Relies on initWidget having already set the refresh listener, the adapter and the goods
        // list.
        mRefresher.startRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zuiyouhui;
    }

    /**
     * pageIndex counts the pages loaded so far; requests ask for pageIndex + 1, so the first
     * request is for page 1.
     */
    private int pageIndex = 0;
    private String categoryName;
    private MainGoodAdapter goodAdapter;


    @Override
    public void onReload() {
        // Called after every response and every error to stop both the refresh and load-more
        // indicators; the null check covers the field being cleared by unbind.
        if (null != mRefresher) {
            mRefresher.finishRefreshing();
            mRefresher.finishLoadMore();
        }
    }

    private class RefreshListener extends RefreshListenerAdapter {

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // Resetting to 0 makes handleResponse treat the reply as a fresh first page and clear
            // goods.
            pageIndex = 0;
            loadGoods();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // pageIndex is left as it is, so this asks for the page after the last non-empty one.
            loadGoods();
        }

        @Override
        public void onRefreshStart() {
            super.onRefreshStart();

        }

        @Override
        public void onRefreshEnd() {
            super.onRefreshEnd();

        }

        @Override
        public void onLoadMoreStart() {
            super.onLoadMoreStart();
        }

        @Override
        public void onLoadMoreEnd() {
            super.onLoadMoreEnd();
        }
    }

    @OnClick({R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }

    }

    private void loadGoods() {
        Observable<Map<String, Object>> observable;
        // Only this exact category name picks the high-commission list; every other name uses the
        // coupon list.
        if (categoryName.equals("高佣金")) {
            observable = App.getInstance().getApiClient().create(ApiService.class).getHighCommissionList(pageIndex + 1);
        } else {
            observable = App.getInstance().getApiClient().create(ApiService.class).getHighCouponList(pageIndex + 1);
        }
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onNext(Map<String, Object> response) {
                    handleResponse(response);
                }

                @Override
                public void onError(Throwable e) {
                    onReload();
                    // InjectionException gets the no-network message; any other error gets a
                    // generic request-failure message.
                    if (e instanceof InjectionException) {
                        ToastUtils.showToast("暂无网络，请检查网络连接...");
                    } else {
                        ToastUtils.showToast("请求异常");
                    }
                }

                @Override
                public void onComplete() {
                }

                public void handleResponse(Map<String, Object> response) {
                    onReload();
                    String code = response.get("code") + "";
                    if(code.equals("99")){
                        List<Map<String, Object>> list = (List<Map<String, Object>>) ((Map)response.get("data")).get("list");
                        // First page: goods is always cleared, even when the new list is empty,
                        // and the target view follows whether anything was loaded.
                        if (pageIndex == 0) {
                            goods.clear();
                            if (null != list && list.size() > 0) {
                                goods.addAll(list);
                                pageIndex++;
                            }
                            goodAdapter.notifyDataSetChanged();
                            if (null != mRefresher)
                                mRefresher.setTargetView(goods.isEmpty() ? llEmpty : recyclerGood);
                        } else {
                            // Later page: an empty or missing list leaves goods and pageIndex
                            // unchanged, so the next load-more repeats the same page number; for
                            // example, after pages 1 and 2, pageIndex is 2 and an empty page 3
                            // keeps it at 2.
                            if (null != list && list.size() > 0) {
                                goods.addAll(list);
                                pageIndex++;
                                goodAdapter.notifyDataSetChanged();
                            }
                            if (null != mRefresher)
                                mRefresher.setTargetView(recyclerGood);
                        }
                    }else if(code.equals("1002")){
                        ToastUtils.showToast(""+response.get("msg"));
                        // Code 1002 opens LoginActivity with logout set to true from the current
                        // activity; any other code only shows msg.
                        startActivity(new Intent(AppContext.getInstance().getActivityStack().getCurrentActivity(),LoginActivity.class)
                                .putExtra("logout", true));
                    }else{
                        ToastUtils.showToast(response.get("msg")+"");
                    }

                }
            });
    }
}
