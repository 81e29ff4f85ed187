/*
 * Shows paged product search results in a two-column grid and lets the user search again from the
 * same screen. initData reads the keyword from the launching intent and runs the first search with
 * the loading view shown. Later searches come from the keyboard's search action, which records the
 * keyword in a three-entry history kept in preferences and, if the text was edited, calls
 * startRefresh on the refresh layout. Pull-to-refresh resets the page counter to zero and
 * load-more keeps it, and both call requestSearch, whose response either replaces or appends to
 * the goods list. The textChanged flag is set by the text watcher and cleared by the refresh
 * listener.
 */
package com.zenredor.ticket.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.zenredor.commonlibrary.AppContext;
import com.zenredor.commonlibrary.BaseActivity;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.factory.InjectionException;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.storage.PrefsHelper;
import com.zenredor.commonlibrary.widget.EmptyRecyclerView;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshListenerAdapter;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.zenredor.ticket.ApiService;
import com.zenredor.ticket.App;
import com.zenredor.ticket.JsonBody;
import com.zenredor.ticket.R;
import com.zenredor.ticket.adapter.MainGoodAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchResultActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.recycler_good)
    EmptyRecyclerView recyclerGood;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.refresher)
    RefreshLayout mRefresher;

    /**
     * In-memory copy of the stored history, newest first; loadHistory fills it and
     * saveHistoryAndSearch writes it back.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * Term sent with every request; replaced only when a search is made after the text was edited.
     */
    private String keyword = "";
    private MainGoodAdapter goodAdapter;
    private List<Map<String, Object>> goods;
    /**
     * Number of result pages already loaded; a request asks for index page + 1, and page grows
     * only when a batch has items.
     */
    private int page;
    /**
     * Set by any edit of the search field and cleared on each refresh or load-more, so an unedited
     * query is not searched again.
     */
    private boolean textChanged;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected boolean isSkinEnabled() {
        return false;
    }

    @Override
    protected void initWidget() {
        tvTitle.setText("搜索");
        recyclerGood.setLayoutManager(new GridLayoutManager(this, 2));
        goods = new ArrayList<>();
        goodAdapter = new MainGoodAdapter();
        goodAdapter.setShopVisible(true);
        goodAdapter.setData(goods);
        recyclerGood.setAdapter(goodAdapter);

        goodAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // The cast expects productId to be a Double, for example 1234.0, which longValue
                // turns into 1234 for the detail screen.
                startActivity(new Intent(SearchResultActivity.this, GoodDetailActivity.class)
                        .putExtra("productId", ((Double) goods.get(position).get("productId")).longValue()));
            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });

        mRefresher.setOnRefreshListener(new SearchResultRefreshListener());
        mRefresher.setAutoLoadMore(false);
        recyclerGood.setEmptyView(llEmpty);
        // The refresh layout targets the empty view while goods is empty and the grid otherwise;
        // the first-page response re-evaluates this choice.
        mRefresher.setTargetView(goods.isEmpty() ? llEmpty : recyclerGood);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for other actions
                // and for a blank query leaves the default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = etSearch.getText().toString();
                    // Blank means empty after trimming, so a query of only spaces is rejected and
                    // the field is emptied.
                    if (TextUtils.isEmpty(keyword.trim())) {
                        ToastUtils.showToast("请先输入您所要搜索的内容");
                        etSearch.setText("");
                    } else {
                        saveHistoryAndSearch(keyword);
                        return true;
                    }
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textChanged = true;
                // The clear icon is shown only while the field has text.
                ivClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        // The extra may be absent; TextUtils.isEmpty covers null before the cursor is moved to the
        // end.
        keyword = getIntent().getStringExtra("keyword");
        etSearch.setText(keyword);
        if (!TextUtils.isEmpty(keyword)) {
            etSearch.setSelection(keyword.length());
        }
        loadHistory();
        // The first request shows the loading view, unlike the refresh and load-more paths, which
        // pass false.
        requestSearch(true);
    }

    private void loadHistory() {
        historyList.clear();
        // History is stored as a size entry plus one entry per index; appending an empty string
        // turns each stored value into a String.
        int size = (Integer) PrefsHelper.get("search_history_size", 0);
        for (int i = 0; i < size; i++) {
            historyList.add(PrefsHelper.get("search_history_" + i, "") + "");
        }
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    public void onReload() {
        // Ends both the refresh and load-more states, since the same callback follows either kind
        // of request; the null check covers calls after the views are unbound.
        if (mRefresher != null) {
            mRefresher.finishRefreshing();
            mRefresher.finishLoadMore();
        }
    }

    @OnClick({R.id.tv_back, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_clear:
                etSearch.setText("");
                break;
        }
    }

    @Override
    protected boolean hasHeader() {
        return false;
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }


    private void saveHistoryAndSearch(String keyword) {
        // A keyword already in history keeps its place and sets no result. A new one goes to the
        // front and the list is capped at three: with [a, b, c], searching d gives [d, a, b, c],
        // and removing index 3 leaves [d, a, b].
        if (!historyList.contains(keyword)) {
            historyList.add(0, keyword);
            if (historyList.size() > 3) {
                historyList.remove(3);
            }
            // Every entry is rewritten because each index shifts after the insertion.
            PrefsHelper.put("search_history_size", historyList.size());
            for (int i = 0; i < historyList.size(); i++) {
                PrefsHelper.put("search_history_" + i, historyList.get(i));
            }
            // The caller gets RESULT_OK only when the stored history changed.
            setResult(Activity.RESULT_OK);
        }
        // Without an edit since the last refresh or load-more, the keyword and the list are left
        // as they are.
        if (textChanged) {
            this.keyword = keyword;
            mRefresher.startRefresh();
            recyclerGood.scrollTo(0, 0);
        }
    }

// 请求搜索数据
    private void requestSearch(final boolean isLoading) {
        // The body asks for 20 items at index page + 1; with page 0 that is index 1.
        String[] key = {"size", "index", "keyword"};
        Object[] value = {"20", page + 1, keyword};
        // The call runs on the IO scheduler and results are delivered on the main thread, where
        // the list and views are updated.
        App.getInstance().getApiClient().create(ApiService.class)
                .searchProducts(new JsonBody(key, value).toRequestBody())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (isLoading) {
                            showLoading();
                        }
                        // The disposable is passed to addDisposable whether or not the loading
                        // view is shown.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((Map<String, Object>) o);
                    }

                    public void handleResponse(Map<String, Object> result) {
                        if (isLoading) {
                            hideLoading();
                        }
                        // Closes the refresh or load-more indicator for every response, before the
                        // code is checked.
                        onReload();
                        String code = result.get("code") + "";
                        // Only a code of 99 touches the list; any other code leaves it unchanged.
                        if (code.equals("99")) {
                            @SuppressWarnings("unchecked")
                            List<Map<String, Object>> eachGoods = (List<Map<String, Object>>) result.get("data");
                            // Page 0 means a refresh: the list is cleared even when the new batch
                            // is empty, and the target view is re-picked so an empty result shows
                            // the empty layout.
                            if (page == 0) {
                                goods.clear();
                                if (eachGoods != null && eachGoods.size() > 0) {
                                    goods.addAll(eachGoods);
                                    page++;
                                }
                                goodAdapter.notifyDataSetChanged();
                                if (mRefresher != null)
                                    mRefresher.setTargetView(goods.isEmpty() ? llEmpty : recyclerGood);
                            } else if (eachGoods != null && eachGoods.size() > 0) {
                                // Later pages reach here only with a non-empty batch; an empty one
                                // changes nothing, so page stays put and the next load-more asks
                                // for the same index again. After two batches of 20, page is 2 and
                                // the next request uses index 3.
                                goods.addAll(eachGoods);
                                page++;
                                goodAdapter.notifyDataSetChanged();
                            }
                        } else if (code.equals("1002")) {
                            ToastUtils.showToast(result.get("msg") + "");
                            // Opens the login screen from whichever activity is on top of the
                            // stack, with logout set to true.
                            startActivity(new Intent(AppContext.getInstance().getActivityStack().getCurrentActivity(), LoginActivity.class)
                                    .putExtra("logout", true));
                        } else {
                            ToastUtils.showToast(result.get("msg") + "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isLoading) {
                            hideLoading();
                        }
                        onReload();
                        // An InjectionException gets the no-network message; every other error
                        // gets a general one.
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

    @Override
    public void onResult(Object result) {

    }

// 刷新
    private class SearchResultRefreshListener extends RefreshListenerAdapter {

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // Clearing the flag means a later search action re-queries only after new typing.
            textChanged = false;
            // Resetting page makes the response replace the list rather than append to it.
            page = 0;
            requestSearch(false);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // page is kept, so the request asks for the index after the pages already loaded.
            textChanged = false;
            requestSearch(false);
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
}
