/*
 * Shows one product category, using the categoryId from the argument map. The page holds a
 * five-column grid of subcategories and a two-column grid of products, and both are requested when
 * the page first becomes visible. Products come in pages, sorted by mSort; the sort popup and the
 * price and sales tabs set mSort and restart at page 0, and scrolling the NestedScrollView to its
 * bottom fetches the next page. goodsRequest ties these steps together: loadGoods disposes any
 * pending request before it starts a new one, onSubscribe records the new one, and onReload clears
 * it when an answer or error arrives. Because of this, the scroll handler never starts a load
 * while one is pending. The top button scrolls back up and re-expands the app bar.
 */
package com.zenredor.ticket.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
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

import com.zenredor.commonlibrary.AppContext;
import com.zenredor.commonlibrary.BaseFragment;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.factory.InjectionException;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.widget.EmptyRecyclerView;
import com.zenredor.commonlibrary.widget.refreshlayout.Footer.LoadingView;
import com.zenredor.ticket.ApiService;
import com.zenredor.ticket.App;
import com.zenredor.ticket.R;
import com.zenredor.ticket.adapter.GeneralPopAdapter;
import com.zenredor.ticket.adapter.HomeClassifyAdapter;
import com.zenredor.ticket.adapter.MainGoodAdapter;
import com.zenredor.ticket.ui.activity.ClassifyDetailActivity;
import com.zenredor.ticket.ui.activity.GoodDetailActivity;
import com.zenredor.ticket.ui.activity.LoginActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeClassifyFragment extends BaseFragment {

    @BindView(R.id.recycler_classify)
    RecyclerView recyclerClassify;
    @BindView(R.id.recycler_recommand)
    EmptyRecyclerView recyclerRecommand;
    @BindView(R.id.tv_general)
    TextView tvGeneral;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;
    @BindView(R.id.iv_sale_num)
    ImageView ivSaleNum;
    @BindView(R.id.iv_general)
    ImageView ivGeneral;
    @BindView(R.id.ll_sort_bar)
    LinearLayout llSortBar;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.footer)
    LoadingView loadingView;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.scroller)
    NestedScrollView scroller;
    @BindView(R.id.collapse_toolbar)
    CollapsingToolbarLayout collapseToolbar;
    @BindView(R.id.container)
    CoordinatorLayout container;
    /**
     * Filled with subcategory maps. Each map needs categoryId and name for the click handler.
     */
    private HomeClassifyAdapter categoryAdapter;
    private MainGoodAdapter goodAdapter;
    private List<Map<String, Object>> categories;
    /**
     * This same list instance is given to the goods adapter. It is cleared and refilled on page 0,
     * and appended to on later pages.
     */
    private List<Map<String, Object>> goods;
    private PopupWindow sortPopup;
    /**
     * The map passed to newInstance. Only its categoryId is read.
     */
    private Map<String, Object> categoryInfo;
    /**
     * Pages of products loaded under the current sort. A request asks for page + 1, and page grows
     * only when a page brings items.
     */
    private int page;
    /**
     * The product request still waiting for its answer: null once answered, disposed once the view
     * is gone.
     */
    private Disposable goodsRequest;
    /**
     * Labels of the sort popup. The index of the chosen label becomes a sort code from "01" to
     * "03".
     */
    private List<String> items;
    private String categoryId;
    /**
     * Sort code sent with every product request: "01" to "03" come from the popup, "04" and "05"
     * from the price tab, and "06" and "07" from the sales tab.
     */
    private String mSort = "01";
    private View popView;
    private RecyclerView popRecycler;
    private GeneralPopAdapter generalAdapter;

    /**
     * The cast makes the map Serializable so it can travel in the arguments bundle; a map that is
     * not Serializable throws ClassCastException here.
     */
    public static HomeClassifyFragment newInstance(Map<String, Object> data) {
        HomeClassifyFragment fragment = new HomeClassifyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) data);
        fragment.setArguments(bundle);
        return fragment;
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
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homt_classify;
    }

    @Override
    protected void initView() {
        collapseToolbar.setTitleEnabled(false);
        initCategoryGrid();
        initGoodsGrid();
        initSortPopup();
        // The bottom is reached when scrollY equals the content child's measured height minus the
        // scroller's height. Example: 3000 px of content in a 1200 px scroller reaches bottom at
        // 1800. The top button shows whenever scrollY is not 0.
        scroller.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // scrolled to the bottom with no page on its way: load the next page
            if ((goodsRequest == null || goodsRequest.isDisposed()) && scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                // The footer spins until onReload stops it.
                loadingView.startLoading();
                loadGoods();
            }
            ivTop.setVisibility(scrollY == 0 ? View.GONE : View.VISIBLE);
        });
    }

    private void initCategoryGrid() {
        recyclerClassify.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        categories = new ArrayList<>();
        categoryAdapter = new HomeClassifyAdapter();
        categoryAdapter.setData(categories);
        recyclerClassify.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index, Object obj) {
                // Both extras are built by concatenating with "", so missing values become the
                // string "null".
                startActivity(new Intent(getActivity(), ClassifyDetailActivity.class)
                        .putExtra("categoryId", "" + categories.get(index).get("categoryId"))
                        .putExtra("title", "" + categories.get(index).get("name")));
            }

            @Override
            public void onItemLongClick(int index, Object obj) {
            }
        });
    }

    private void initGoodsGrid() {
        recyclerRecommand.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        goods = new ArrayList<>();
        goodAdapter = new MainGoodAdapter();
        goodAdapter.setData(goods);
        recyclerRecommand.setAdapter(goodAdapter);
        goodAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index, Object obj) {
                startActivity(new Intent(getActivity(), GoodDetailActivity.class)
                        .putExtra("productId", ((Double) goods.get(index).get("productId")).longValue()));
            }

            @Override
            public void onItemLongClick(int index, Object obj) {
            }
        });
    }

    private void initSortPopup() {
        // Inflated without a parent because it becomes the PopupWindow's content.
        popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_sort_general, null, false);
        popRecycler = popView.findViewById(R.id.recycler_pop);
        popRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        items = new ArrayList<>();
        items.add("综合排序");
        items.add("优惠券面值由高到底");
        items.add("佣金由高到低");
        generalAdapter = new GeneralPopAdapter();
        generalAdapter.setData(items);
        popRecycler.setAdapter(generalAdapter);
        generalAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index, Object obj) {
                // The chosen row is marked, and the tabs then show the general sort as active,
                // with the price and sales arrows reset.
                generalAdapter.setSelectedIndex(index);
                generalAdapter.notifyDataSetChanged();
                sortPopup.dismiss();
                tvGeneral.setTextColor(Color.parseColor("#57524F"));
                tvPrice.setTextColor(Color.parseColor("#ffcdc7c4"));
                tvSaleNum.setTextColor(Color.parseColor("#ffcdc7c4"));
                ivPrice.setImageResource(R.mipmap.home_paixu3);
                ivSaleNum.setImageResource(R.mipmap.home_paixu3);
                // Example: the third row, at index 2, gives "03".
                mSort = "0" + (index + 1);
                // A new sort restarts at page 0, so the answer replaces the grid instead of adding
                // to it.
                page = 0;
                showToast("");
                loadGoods();
            }

            @Override
            public void onItemLongClick(int index, Object obj) {
            }
        });
        // Full width, and as tall as its rows.
        sortPopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    private void showSortPopup() {
        // Making the popup focusable and giving it a background drawable lets a tap outside it or
        // the back key close it, which runs the dismiss listener.
        sortPopup.setFocusable(true);
        sortPopup.setBackgroundDrawable(new BitmapDrawable());
        // Opens below the sort bar with no offset.
        sortPopup.showAsDropDown(llSortBar, 0, 0, Gravity.CENTER);
        setWindowAlpha(0.7f);
    }

    @Override
    protected void initData() {
        categoryInfo = (Map<String, Object>) getArguments().getSerializable("data");
        // Concatenation turns a missing categoryId into the string "null", which is then sent as
        // it is with both requests.
        categoryId = "" + categoryInfo.get("categoryId");
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        // Both grids are requested here side by side, and the goods request starts from page 0.
        loadCategories();
        loadGoods();
    }

    @Override
    public void trackPageStart() {
        super.trackPageStart();
    }

    @Override
    protected void setListeners() {

    }

    @OnClick({R.id.ll_general, R.id.ll_price, R.id.ll_sale_num, R.id.iv_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_general:
                showSortPopup();
                break;
            case R.id.ll_price:
                // The price tab toggles its sort: a tap while on "05" gives "04", and a tap from
                // any other sort gives "05" first. Either way the list restarts at page 0.
                if (mSort.equals("05")) {
                    mSort = "04";
                    ivPrice.setImageResource(R.mipmap.home_paixu2);
                    ivSaleNum.setImageResource(R.mipmap.home_paixu3);
                    page = 0;
                    showToast("");
                    loadGoods();
                } else {
                    mSort = "05";
                    ivPrice.setImageResource(R.mipmap.home_paixu);
                    ivSaleNum.setImageResource(R.mipmap.home_paixu3);
                    page = 0;
                    showToast("");
                    loadGoods();
                }
                tvGeneral.setTextColor(Color.parseColor("#ffcdc7c4"));
                tvPrice.setTextColor(Color.parseColor("#57524F"));
                tvSaleNum.setTextColor(Color.parseColor("#ffcdc7c4"));
                // Setting -1 clears the popup's selected row, because the popup's sort is no
                // longer the active one.
                generalAdapter.setSelectedIndex(-1);
                generalAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_sale_num:
                // The sales tab toggles the same way: "06" goes to "07", and any other sort goes
                // to "06".
                if (mSort.equals("06")) {
                    mSort = "07";
                    ivPrice.setImageResource(R.mipmap.home_paixu3);
                    ivSaleNum.setImageResource(R.mipmap.home_paixu);
                    page = 0;
                    showToast("");
                    loadGoods();
                } else {
                    mSort = "06";
                    ivPrice.setImageResource(R.mipmap.home_paixu3);
                    ivSaleNum.setImageResource(R.mipmap.home_paixu2);
                    page = 0;
                    showToast("");
                    loadGoods();
                }
                tvGeneral.setTextColor(Color.parseColor("#ffcdc7c4"));
                tvPrice.setTextColor(Color.parseColor("#ffcdc7c4"));
                tvSaleNum.setTextColor(Color.parseColor("#57524F"));
                generalAdapter.setSelectedIndex(-1);
                generalAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_top:
                // fling(0) stops any fling still running, so it cannot carry the view away from
                // the top after scrollTo.
                scroller.fling(0);
                scroller.scrollTo(0, 0);
                final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                final CoordinatorLayout.Behavior behavior = params.getBehavior();
                // scrollTo moves only the NestedScrollView, so the app bar's behavior offset is
                // reset to 0 separately to re-expand a collapsed header.
                if (behavior instanceof AppBarLayout.Behavior) {
                    final AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                    int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                    if (topAndBottomOffset != 0) appBarLayoutBehavior.setTopAndBottomOffset(0);
                }
                break;
        }
    }

    /**
     * Called on every goods answer and error. Clearing goodsRequest re-enables the scroll trigger,
     * and the footer stops unless the activity is finishing.
     */
    @Override
    public void onReload() {
        goodsRequest = null;
        showEmpty();
        if (getActivity().isFinishing()) return;
        if (loadingView != null) {
            loadingView.stopLoading();
        }
    }

    private void setWindowAlpha(float alpha) {
    }

    /**
     * Subcategories are not paged, so each answer replaces the whole grid.
     */
    private void loadCategories() {
        ApiService api = App.getInstance().getApiClient().create(ApiService.class);
        api.getCategoryList(categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        hideLoading();
                    }

                    @Override
                    public void onNext(Map<String, Object> value) {
                        handleResult(value);
                    }

                    public void handleResult(Map<String, Object> result) {
                        showEmpty();
                        String code = "" + result.get("code");
                        // On "99" the grid is replaced and made visible; other codes leave it as
                        // it was.
                        if (code.equals("99")) {
                            List<Map<String, Object>> items = (List<Map<String, Object>>) result.get("data");
                            categories.clear();
                            if (items != null && items.size() > 0) {
                                categories.addAll(items);
                            }
                            categoryAdapter.notifyDataSetChanged();
                            recyclerClassify.setVisibility(View.VISIBLE);
                        } else if (code.equals("1002")) {
                            ToastUtils.showToast("" + result.get("msg"));
                            startActivity(new Intent(AppContext.getInstance().getActivityStack().getCurrentActivity(), LoginActivity.class).putExtra("logout", true));
                        } else {
                            ToastUtils.showToast("" + result.get("msg"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The listener passed to showThrowableError retries by calling
                        // loadCategories again.
                        showThrowableError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadCategories();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void loadGoods() {
        ApiService api = App.getInstance().getApiClient().create(ApiService.class);
        // An answer still on its way is for the sort or page this request replaces.
        if (goodsRequest != null) goodsRequest.dispose();
        api.getRankedCategoryProductList(page + 1, categoryId, mSort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // Recorded so that the scroll listener skips loads while it is pending and
                        // the next loadGoods can dispose it.
                        goodsRequest = d;
                    }

                    @Override
                    public void onNext(Map<String, Object> value) {
                        handleResult(value);
                    }

                    public void handleResult(Map<String, Object> result) {
                        // Runs first, so goodsRequest is cleared and the footer stopped whatever
                        // code comes back.
                        onReload();
                        String code = "" + result.get("code");
                        if (code.equals("99")) {
                            List<Map<String, Object>> items = (List<Map<String, Object>>) result.get("data");
                            // Example: after a sort change page is 0. If 20 items arrive, they
                            // replace the grid, the sort bar becomes visible and page becomes 1,
                            // so the next bottom scroll asks for page 2. An empty first page
                            // leaves page at 0 and the bar as it was.
                            if (page == 0) {
                                goods.clear();
                                if (items != null && items.size() > 0) {
                                    goods.addAll(items);
                                    llSortBar.setVisibility(View.VISIBLE);
                                    page++;
                                }
                                goodAdapter.notifyDataSetChanged();
                            } else {
                                // An empty later page changes nothing, so the next bottom scroll
                                // asks for the same page again.
                                if (items != null && items.size() > 0) {
                                    goods.addAll(items);
                                    page++;
                                    goodAdapter.notifyDataSetChanged();
                                }
                            }

                        } else if (code.equals("1002")) {
                            ToastUtils.showToast("" + result.get("msg"));
                            // LoginActivity is opened with the logout flag, started from the
                            // current activity on the app's activity stack.
                            startActivity(new Intent(AppContext.getInstance().getActivityStack().getCurrentActivity(), LoginActivity.class).putExtra("logout", true));
                        } else {
                            ToastUtils.showToast("" + result.get("msg"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing goodsRequest here lets a later bottom scroll retry the same
                        // page.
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
}
