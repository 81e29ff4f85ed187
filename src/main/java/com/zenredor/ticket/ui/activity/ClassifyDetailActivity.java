/*
 * Lists every product of one category in a two-column grid, with pull-to-refresh, pull-up paging
 * and a sort bar. The title and category id come from the intent, and initData starts the first
 * refresh. A refresh resets pageIndex and calls loadGoods, which requests page pageIndex + 1 with
 * the current sortCode. handleResponse either replaces the list (first page) or appends to it and
 * advances pageIndex. The sort popup and the price and sales columns each set sortCode and restart
 * the refresh, so the shared fields pageIndex and sortCode decide what the next request asks for.
 */
package com.zenredor.ticket.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.zenredor.ticket.adapter.GeneralPopAdapter;
import com.zenredor.ticket.adapter.MainGoodAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * des: 当前类目下，全部好货
 */
public class ClassifyDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.recycler_good)
    EmptyRecyclerView recyclerGood;
    @BindView(R.id.refresher)
    RefreshLayout mRefresher;

    @BindView(R.id.iv_top)
    ImageView ivTop;

    @BindView(R.id.ll_sort_bar)
    LinearLayout llSortBar;
    @BindView(R.id.tv_general)
    TextView tvGeneral;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;
    @BindView(R.id.iv_general)
    ImageView ivGeneral;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    @BindView(R.id.iv_sale_num)
    ImageView ivSaleNum;

    @BindView(R.id.ll_general)
    LinearLayout llGeneral;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.ll_sale_num)
    LinearLayout llSaleNum;

    /**
     * 排序条件弹出框
     */
    private RecyclerView popRecycler;
    /**
     * Holds the three popup labels. The tapped row's position becomes sortCode "01" to "03".
     */
    private List<String> sortLabels;
    private GeneralPopAdapter sortAdapter;
    private PopupWindow sortPopup;
    private View sortPopupView;

    /**
     * 好货list
     */
    private List<Map<String, Object>> goodList;
    private MainGoodAdapter goodAdapter;

    /**
     * Counts the pages already loaded, starting at 0. The request adds 1, so the server sees
     * 1-based page numbers.
     */
    private int pageIndex;
    /**
     * Sent with every request. The popup sets "01" to "03", the price column toggles between "05"
     * and "04", and the sales column toggles between "06" and "07".
     */
    private String sortCode = "01";
    /**
     * Read from the intent in initData before the first refresh, and sent unchanged with every
     * page request.
     */
    private String categoryId;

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
        return R.layout.activity_classify_detail;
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
    protected void initWidget() {
        initSortPopup();

        // Lays the products out in two columns. The top button scrolls back to item 0.
        recyclerGood.setLayoutManager(new GridLayoutManager(this, 2));
        goodList = new ArrayList<>();
        goodAdapter = new MainGoodAdapter();
        goodAdapter.setData(goodList);
        recyclerGood.setAdapter(goodAdapter);
        goodAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // Assumes productId is parsed as a Double in the response map and turns it into a
                // long. Another number type would fail this cast.
                startActivity(new Intent(ClassifyDetailActivity.this, GoodDetailActivity.class)
                        .putExtra("productId", ((Double) goodList.get(position).get("productId")).longValue()));

            }

            @Override
            public void onItemLongClick(int position, Object data) {
            }
        });

        mRefresher.setOnRefreshListener(new RefreshListener());
        // Turns off automatic loading near the end of the list, so more pages load only when the
        // user pulls up.
        mRefresher.setAutoLoadMore(false);
        recyclerGood.setEmptyView(llEmpty);
        // Attaches the pull gesture to the empty view while there are no items, so the user can
        // still pull to refresh. handleResponse switches the target again after each load.
        mRefresher.setTargetView(goodList.isEmpty() ? llEmpty : recyclerGood);

        recyclerGood.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Shows the back-to-top button only once scrolling has stopped and the list can
                // still scroll up, which means it is not at the top. It is hidden during any
                // scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ivTop.setVisibility(recyclerGood.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
                } else {
                    ivTop.setVisibility(View.GONE);
                }
            }
        });

    }

    private void initSortPopup() {
        //排序弹出框
        sortPopupView = LayoutInflater.from(this).inflate(R.layout.pop_sort_general, null, false);
        popRecycler = sortPopupView.findViewById(R.id.recycler_pop);
        popRecycler.setLayoutManager(new LinearLayoutManager(this));
        sortLabels = new ArrayList<>();
        sortLabels.add("综合排序");
        sortLabels.add("优惠券面值由高到底");
        sortLabels.add("佣金由高到低");
        sortAdapter = new GeneralPopAdapter();
        sortAdapter.setData(sortLabels);
        popRecycler.setAdapter(sortAdapter);
        sortAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // Highlights the chosen row and dismisses the popup. The general column is then
                // marked active, and the price and sales icons are reset.
                sortAdapter.setSelectedIndex(position);
                sortAdapter.notifyDataSetChanged();
                sortPopup.dismiss();
                tvGeneral.setTextColor(Color.parseColor("#57524F"));
                tvPrice.setTextColor(Color.parseColor("#ffcdc7c4"));
                tvSaleNum.setTextColor(Color.parseColor("#ffcdc7c4"));
                ivPrice.setImageResource(R.mipmap.home_paixu3);
                ivSaleNum.setImageResource(R.mipmap.home_paixu3);

                // Maps the row to a code: position 1 (the second label) gives "0" + 2 = "02".
                sortCode = "0" + (position + 1);
                pageIndex = 0;
                // startRefresh ends up in RefreshListener.onRefresh, which resets pageIndex again
                // and reloads with the new sortCode.
                mRefresher.startRefresh();
            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });
        // Created once and reused each time the general column is tapped. It spans the full width
        // below the sort bar.
        sortPopup = new PopupWindow(sortPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void showSortPopup() {
        // Focusable lets the popup take input such as the back key. The empty BitmapDrawable
        // background lets a tap outside it dismiss it.
        sortPopup.setFocusable(true);
        sortPopup.setBackgroundDrawable(new BitmapDrawable());
        sortPopup.showAsDropDown(llSortBar, 0, 0, Gravity.CENTER);
    }

    @Override
    protected void initData() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        categoryId = getIntent().getStringExtra("categoryId");
        // Starts the first load through the refresh listener, after categoryId has been set on the
        // line above.
        mRefresher.startRefresh();
    }

    @Override
    public void onReload() {
        // Stops both the refresh and the load-more indicators, whichever one is running. Every
        // response and error path calls this first.
        if (mRefresher != null) {
            mRefresher.finishRefreshing();
            mRefresher.finishLoadMore();
        }
    }

    @Override
    public void onResult(Object data) {

    }

    @OnClick({R.id.ll_general, R.id.ll_price, R.id.ll_sale_num, R.id.iv_top, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_general:
                showSortPopup();
                break;
            case R.id.ll_price:
                // Tapping price while "05" is active switches to "04". Tapping it from any other
                // code, including "04" or a popup code, gives "05". So the first tap always gives
                // "05", and later taps alternate.
                if (sortCode.equals("05")) {
                    sortCode = "04";
                    ivPrice.setImageResource(R.mipmap.home_paixu2);
                    ivSaleNum.setImageResource(R.mipmap.home_paixu3);
                    pageIndex = 0;
                    mRefresher.startRefresh();
                } else {
                    sortCode = "05";
                    ivPrice.setImageResource(R.mipmap.home_paixu);
                    ivSaleNum.setImageResource(R.mipmap.home_paixu3);
                    pageIndex = 0;
                    mRefresher.startRefresh();
                }
                tvGeneral.setTextColor(Color.parseColor("#ffcdc7c4"));
                tvPrice.setTextColor(Color.parseColor("#57524F"));
                tvSaleNum.setTextColor(Color.parseColor("#ffcdc7c4"));
                // Passing -1 clears the highlighted row in the sort popup, because the price or
                // sales sort now replaces the popup's choice.
                sortAdapter.setSelectedIndex(-1);
                sortAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_sale_num:
                // Same toggle as price: "06" becomes "07", and any other code becomes "06".
                if (sortCode.equals("06")) {
                    sortCode = "07";
                    ivPrice.setImageResource(R.mipmap.home_paixu3);
                    ivSaleNum.setImageResource(R.mipmap.home_paixu);
                    pageIndex = 0;
                    mRefresher.startRefresh();
                } else {
                    sortCode = "06";
                    ivPrice.setImageResource(R.mipmap.home_paixu3);
                    ivSaleNum.setImageResource(R.mipmap.home_paixu2);
                    pageIndex = 0;
                    mRefresher.startRefresh();
                }
                tvGeneral.setTextColor(Color.parseColor("#ffcdc7c4"));
                tvPrice.setTextColor(Color.parseColor("#ffcdc7c4"));
                tvSaleNum.setTextColor(Color.parseColor("#57524F"));
                sortAdapter.setSelectedIndex(-1);
                sortAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_top:
                recyclerGood.scrollToPosition(0);
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * 下拉刷新、上拉加载更多
     */
    private class RefreshListener extends RefreshListenerAdapter {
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

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // A refresh always starts over at the first page, whatever was loaded before.
            pageIndex = 0;
            loadGoods();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // Does not reset pageIndex, so this asks for the page after the last one that returned
            // items.
            loadGoods();
        }
    }

    /**
     * 分类搜索获取好货
     */
    private void loadGoods() {
        // Runs the request on the IO scheduler and delivers the result on the main thread, where
        // handleResponse updates the views.
        App.getInstance().getApiClient().create(ApiService.class).getRankedCategoryProductList(pageIndex + 1, categoryId, sortCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the base activity, which holds the
                        // disposables for this screen.
                        ClassifyDetailActivity.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(Object response) {
                        handleResponse((Map<String, Object>) response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the indicators first. An InjectionException gets the no-network
                        // message, and any other error gets a generic message.
                        onReload();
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

    private void handleResponse(Map<String, Object> response) {
        // Clears the indicators before the code is checked, so they stop even when the code is not
        // a success.
        onReload();
        // Appending "" turns any value into a string, so a missing code becomes "null" and falls
        // into the last branch.
        String code = response.get("code") + "";
        if (code.equals("99")) {
            List<Map<String, Object>> list = (List<Map<String, Object>>) response.get("data");
            // pageIndex is 0 only for a refresh, so the list is replaced. Afterwards the grid is
            // scrolled to the top and the refresh target is chosen by whether anything came back.
            if (pageIndex == 0) {
                goodList.clear();
                if (null != list && list.size() > 0) {
                    goodList.addAll(list);
                    // Advances only when items arrived. An empty first page leaves pageIndex at 0,
                    // so the next pull-up requests page 1 again.
                    pageIndex++;
                }
                goodAdapter.notifyDataSetChanged();
                recyclerGood.scrollToPosition(0);

                if (mRefresher != null)
                    mRefresher.setTargetView(goodList.isEmpty() ? llEmpty : recyclerGood);
            } else {
                // Appends only a non-empty page. For example, with pageIndex 2 the request asks
                // for page 3; 20 items make pageIndex 3, and an empty reply leaves it at 2.
                if (null != list && list.size() > 0) {
                    goodList.addAll(list);
                    pageIndex++;
                    goodAdapter.notifyDataSetChanged();
                }
                if (mRefresher != null)
                    mRefresher.setTargetView(recyclerGood);
            }
        } else if (code.equals("1002")) {
            ToastUtils.showToast(response.get("msg") + "");
            startActivity(new Intent(AppContext.getInstance().getActivityStack().getCurrentActivity(), LoginActivity.class)
                    .putExtra("logout", true));
        } else {
            ToastUtils.showToast(response.get("msg") + "");
        }
    }
}
