/*
 * Shows goods in a two-column grid, requested page by page from getProductLikeList with the
 * current sort code, and lets the user re-sort them from a sort bar. The sort bar has a popup
 * list, a price toggle and a sales toggle; each one sets sortType, resets pageIndex to 0 and calls
 * loadGoods, which cancels the previous request before sending a new one. A response for page 0
 * replaces goodList, later pages append to it, and pageIndex advances only when a page brings
 * items. Pull-to-refresh is turned off, so after the first load on first visibility, further pages
 * come only from the refresher's load-more callback.
 */
package com.zenredor.ticket.ui.fragment;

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
import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.zenredor.commonlibrary.BaseFragment;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.AppContext;
import com.zenredor.commonlibrary.factory.InjectionException;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.widget.EmptyRecyclerView;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshListenerAdapter;
import com.zenredor.ticket.App;
import com.zenredor.ticket.ApiService;
import com.zenredor.ticket.R;
import com.zenredor.ticket.adapter.GeneralPopAdapter;
import com.zenredor.ticket.adapter.HomeClassifyAdapter;
import com.zenredor.ticket.adapter.MainGoodAdapter;
import com.zenredor.ticket.ui.activity.GoodDetailActivity;
import com.zenredor.ticket.ui.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 为你推荐
 */
public class HomeYouLikeFragment extends BaseFragment {


    /**
     * Backing list shared with goodAdapter; it is filled and cleared in place, never replaced, so
     * the adapter keeps seeing the same instance it got in setData.
     */
    private List<Map<String, Object>> goodList;
    private MainGoodAdapter goodAdapter;
    private List<Map<String, Object>> classifyData;
    private HomeClassifyAdapter classifyAdapter;
    @BindView(R.id.tv_general)
    TextView tvGeneral;
    @BindView(R.id.iv_general)
    ImageView ivGeneral;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;
    @BindView(R.id.iv_sale_num)
    ImageView ivSaleNum;
    @BindView(R.id.recycler_recommand)
    EmptyRecyclerView recyclerRecommand;
    @BindView(R.id.refresher)
    RefreshLayout refresher;
    @BindView(R.id.ll_sort_bar)
    LinearLayout llSortBar;
    /**
     * Number of pages already shown; each request asks for page pageIndex + 1, so while this is 0
     * the next response replaces the list instead of appending to it.
     */
    private int pageIndex;
    /**
     * The latest goods request; a newer one disposes it, so only the current sort and page answer.
     */
    private Disposable goodsRequest;

    /**
     * Sort code sent with every goods request; "01" to "03" come from the popup rows, "04"/"05"
     * from the price toggle and "06"/"07" from the sales toggle.
     */
    private String sortType = "01";//排序类型
    private PopupWindow sortPopup;
    /**
     * Inflated once in initSortPopup and reused every time sortPopup is shown.
     */
    private View sortPopupView;
    private RecyclerView popRecycler;
    /**
     * Labels of the popup rows; their order fixes the code each row sends, since row position p
     * becomes sortType "0" + (p + 1).
     */
    private List<String> sortNames;
    private GeneralPopAdapter generalAdapter;

    @Override
    protected boolean hasHeader() {
        return false;
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_you_like;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // initSortPopup must run before any tap on the sort bar, because onViewClicked uses
        // generalAdapter and showSortPopup uses sortPopup.
        initRecycler();
        initSortPopup();
        //下拉刷新
        refresher.setEnableRefresh(false);
        refresher.setTargetView(recyclerRecommand);
        refresher.setOnRefreshListener(new HomeYouLikeRefreshListener());
        recyclerRecommand.setEmptyView(findView(R.id.ll_empty));
    }


    private void initRecycler() {
        recyclerRecommand.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        goodList = new ArrayList<>();
        goodAdapter = new MainGoodAdapter();
        goodAdapter.setData(goodList);
        recyclerRecommand.setAdapter(goodAdapter);
        goodAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                //跳转商品详情页
                startActivity(new Intent(getActivity(), GoodDetailActivity.class)
                        .putExtra("productId", ((Double) goodList.get(position).get("productId")).longValue()));
            }

            @Override
            public void onItemLongClick(int position, Object item) {

            }
        });
    }

    private void initSortPopup() {
        sortPopupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_sort_general, null, false);
        popRecycler = sortPopupView.findViewById(R.id.recycler_pop);
        popRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        sortNames = new ArrayList<>();
        sortNames.add("综合排序");
        sortNames.add("优惠券面值由高到底");
        sortNames.add("佣金由高到低");
        generalAdapter = new GeneralPopAdapter();
        generalAdapter.setData(sortNames);
        popRecycler.setAdapter(generalAdapter);
        generalAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // Marks the chosen row and redraws the list before dismissing, so the popup shows
                // this row as selected the next time it opens.
                generalAdapter.setSelectedIndex(position);
                generalAdapter.notifyDataSetChanged();
                sortPopup.dismiss();
                // Only one sort group is highlighted at a time, so the general label is darkened
                // and both price and sales arrows go back to their neutral icon.
                tvGeneral.setTextColor(Color.parseColor("#57524F"));
                tvPrice.setTextColor(Color.parseColor("#ffcdc7c4"));
                tvSaleNum.setTextColor(Color.parseColor("#ffcdc7c4"));

                ivPrice.setImageResource(R.mipmap.home_paixu3);
                ivSaleNum.setImageResource(R.mipmap.home_paixu3);
                // Example: tapping the second row (position 1) gives sortType "02".
                sortType = "0" + (position + 1);
                // Back to the first page, so the response replaces the current goods instead of
                // being appended.
                pageIndex = 0;
                showToast("");

                loadGoods();
            }

            @Override
            public void onItemLongClick(int position, Object item) {

            }
        });

        // Full-width popup sized to its content; the dismiss listener resets the background alpha
        // that showSortPopup lowered.
        sortPopup = new PopupWindow(sortPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });

    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        // The loading view stays up until onReload runs from the response or error callback.
        showLoading();
        loadGoods();
    }

    @Override
    public void onResult(Object object) {

    }

    @Override
    public void onReload() {
        // Runs after every response and error to stop the loading view, the progress and both
        // refresher indicators; refresher is checked because unbind sets it to null.
        hideLoading();
        hideProgress();
        if (refresher != null) {
            refresher.finishLoadMore();
            refresher.finishRefreshing();
        }
    }

    private void showSortPopup() {
        // Made focusable with a background drawable on each showing, before showAsDropDown, so a
        // touch outside or the back key can close the popup.
        sortPopup.setFocusable(true);
        sortPopup.setBackgroundDrawable(new BitmapDrawable());
        // Drops down directly under the sort bar with no offset.
        sortPopup.showAsDropDown(llSortBar, 0, 0, Gravity.CENTER);
        setBackgroundAlpha(0.7f);

    }

    private void setBackgroundAlpha(float alpha) {
    }


    @OnClick({R.id.ll_general, R.id.ll_price, R.id.ll_sale_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_general:
                //综合排序
                showSortPopup();
                break;
            case R.id.ll_price:
                //价格排序
                if (sortType.equals("05")) {
                    sortType = "04";
                    ivPrice.setImageResource(R.mipmap.home_paixu2);
                    ivSaleNum.setImageResource(R.mipmap.home_paixu3);
                    pageIndex = 0;
                    showToast("");

                    loadGoods();
                } else {
                    sortType = "05";
                    ivPrice.setImageResource(R.mipmap.home_paixu);
                    ivSaleNum.setImageResource(R.mipmap.home_paixu3);
                    pageIndex = 0;
                    showToast("");

                    loadGoods();
                }
                // Shared by both price branches: the price label is highlighted, the others
                // dimmed, and index -1 clears the popup selection so no row stays marked.
                tvGeneral.setTextColor(Color.parseColor("#ffcdc7c4"));
                tvPrice.setTextColor(Color.parseColor("#57524F"));
                tvSaleNum.setTextColor(Color.parseColor("#ffcdc7c4"));
                generalAdapter.setSelectedIndex(-1);
                generalAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_sale_num:
                //销量排序
                if (sortType.equals("06")) {
                    sortType = "07";
                    ivPrice.setImageResource(R.mipmap.home_paixu3);
                    ivSaleNum.setImageResource(R.mipmap.home_paixu);
                    pageIndex = 0;
                    showToast("");

                    loadGoods();
                } else {
                    sortType = "06";
                    ivPrice.setImageResource(R.mipmap.home_paixu3);
                    ivSaleNum.setImageResource(R.mipmap.home_paixu2);
                    pageIndex = 0;
                    showToast("");

                    loadGoods();
                }
                tvGeneral.setTextColor(Color.parseColor("#ffcdc7c4"));
                tvPrice.setTextColor(Color.parseColor("#ffcdc7c4"));
                tvSaleNum.setTextColor(Color.parseColor("#57524F"));
                generalAdapter.setSelectedIndex(-1);
                generalAdapter.notifyDataSetChanged();
                break;
        }
    }

    private class HomeYouLikeRefreshListener extends RefreshListenerAdapter {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Requests the next page with the current sortType; pageIndex was already advanced by
            // the last response that had items.
            super.onLoadMore(refreshLayout);
            loadGoods();
        }


    }

    private void loadGoods() {
        // An ApiService is created from the app's API client on every call.
        ApiService apiService = App.getInstance()
                .getApiClient().create(ApiService.class);
        // Cancels the request still in flight, so a slow answer for an older sort or page cannot
        // be applied after the newer one.
        if (goodsRequest != null) goodsRequest.dispose();
        apiService.getProductLikeList(pageIndex + 1, sortType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered with the fragment through addDisposable and also kept in
                        // goodsRequest for the next call to cancel.
                        addDisposable(d);
                        goodsRequest = d;
                    }

                    @Override
                    public void onNext(Map<String, Object> value) {
                        handleResponse(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        //停止刷新
                        onReload();

                        // InjectionException is treated as having no network; any other error gets
                        // the generic request-failed toast.
                        if (e instanceof InjectionException) {
                            ToastUtils.showToast("暂无网络，请检查网络连接...");
                        } else {
                            ToastUtils.showToast("请求异常");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handleResponse(Map<String, Object> data) {
                        //停止刷新
                        onReload();

                        // The code is compared as a string; concatenating with "" turns a missing
                        // code into "null", which matches neither case and ends in the last toast.
                        String code = data.get("code") + "";
                        if (code.equals("99")) {
                            //请求成功
                            List<Map<String, Object>> goodList = (List<Map<String, Object>>) data.get("data");
                            // First page: the list is cleared even when the response is null or
                            // empty, so no stale goods remain; pageIndex becomes 1 only if items
                            // came. Example: 20 goods arrive, pageIndex goes to 1, and the next
                            // load-more requests page 2.
                            if (pageIndex == 0) {
                                HomeYouLikeFragment.this.goodList.clear();
                                if (goodList != null && goodList.size() > 0) {
                                    HomeYouLikeFragment.this.goodList.addAll(goodList);
                                    pageIndex++;
                                }
                                goodAdapter.notifyDataSetChanged();
                            } else {
                                // Later pages: a null or empty page changes nothing, so pageIndex
                                // stays and the next load-more asks for the same page again.
                                if (goodList != null && goodList.size() > 0) {
                                    HomeYouLikeFragment.this.goodList.addAll(goodList);
                                    pageIndex++;
                                    goodAdapter.notifyDataSetChanged();
                                }
                            }
                        } else if (code.equals("1002")) {
                            // The server message is shown first, then LoginActivity is started
                            // from the activity on top of the app's activity stack with "logout"
                            // set.
                            ToastUtils.showToast(data.get("msg") + "");
                            //登出并跳转登录页
                            startActivity(new Intent(AppContext.getInstance().getActivityStack().getCurrentActivity(), LoginActivity.class).putExtra("logout", true));
                        } else {
                            ToastUtils.showToast(data.get("msg") + "");
                        }
                    }

                });

    }

}
