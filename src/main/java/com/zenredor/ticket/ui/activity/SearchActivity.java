/*
 * Search entry screen showing a search box, up to three recent keywords kept in preferences, and
 * hot keywords and recommended products fetched from the server. Typed text, a history tag and a
 * hot tag all go through doSearch. doSearch puts a new keyword at the front of the history, saves
 * the history and opens SearchResultActivity with request code 0. When that screen returns
 * RESULT_OK, the history is read again from preferences. initData fills the lists and adapters
 * created in initWidget.
 */
package com.zenredor.ticket.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.zenredor.commonlibrary.storage.PrefsHelper;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.ticket.ApiService;
import com.zenredor.ticket.App;
import com.zenredor.ticket.R;
import com.zenredor.ticket.adapter.MainGoodAdapter;
import com.zenredor.ticket.adapter.SearchTagAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearchBg;
    @BindView(R.id.tag_history)
    TagFlowLayout tagHistory;
    @BindView(R.id.tag_hot)
    TagFlowLayout tagHot;
    @BindView(R.id.recycler_today_hot_sale)
    RecyclerView recyclerTodayHotSale;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;

    /**
     * Each list below is created once in initWidget and handed to its adapter. Later updates
     * change the lists in place and notify the adapter, and the lists are never reassigned.
     */
    private SearchTagAdapter historyAdapter;
    private SearchTagAdapter hotAdapter;
    private List<String> hotWords;
    private List<String> historyList;
    private MainGoodAdapter goodAdapter;
    private List<Map<String, Object>> goodList;

    @Override
    protected boolean hasHeader() {
        return false;
    }

    @Override
    protected boolean hasLoading() {
        return false;
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initWidget() {
        hotWords = new ArrayList<>();
        hotAdapter = new SearchTagAdapter(hotWords);
        tagHot.setAdapter(hotAdapter);
        tagHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes the same list the adapter shows, so the tag maps straight to
                // its keyword.
                String content = hotWords.get(position);
                doSearch(content);
                return false;
            }
        });

        historyList = new ArrayList<>();
        historyAdapter = new SearchTagAdapter(historyList);
        tagHistory.setAdapter(historyAdapter);
        tagHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String content = historyList.get(position);
                doSearch(content);

                return false;
            }
        });

        // Recommended products are laid out in a two-column grid.
        recyclerTodayHotSale.setLayoutManager(new GridLayoutManager(this, 2));

        goodList = new ArrayList<>();
        goodAdapter = new MainGoodAdapter();
        goodAdapter.setData(goodList);
        recyclerTodayHotSale.setAdapter(goodAdapter);
        // productId is cast to Double and turned into a long for GoodDetailActivity; for example
        // 1024.0 becomes 1024.
        goodAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                //商品详情页
                startActivity(new Intent(SearchActivity.this, GoodDetailActivity.class)
                        .putExtra("productId", ((Double) goodList.get(position).get("productId")).longValue()));
            }

            @Override
            public void onItemLongClick(int position, Object data) {
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here. A blank query shows a toast,
                // clears the box and returns false. A real query is passed untrimmed, so "abc "
                // and "abc" become separate history entries.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = etSearch.getText().toString();

                    if (TextUtils.isEmpty(content.trim())) {
                        ToastUtils.showToast("请先输入您所要搜索的内容");
                        etSearch.setText("");
                        return false;
                    }
                    doSearch(content);

                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {

        // History comes from local prefs first, then hot data is fetched.
        loadHistory();

        loadHotData();
    }

    @Override
    protected boolean isSkinEnabled() {
        return false;
    }

    @Override
    public void onReload() {
    }

    /**
     * Fetches hot keywords and recommended products together. A network error shows the base
     * activity's error view, whose click calls this method again.
     */
    private void loadHotData() {
        App.getInstance().getApiClient().create(ApiService.class).getSearch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(Object value) {
                        handleResponse((Map<String, Object>) value);
                    }

                    protected void handleResponse(Map<String, Object> data) {
                        hideLoading();
                        String code = data.get("code") + "";
                        if (code.equals("99")) {
                            Map<String, Object> res = (Map<String, Object>) data.get("data");

                            // Both lists are cleared before refilling, so a null or empty server
                            // list leaves nothing shown rather than stale items, and each adapter
                            // is still notified.
                            List<String> hot = (List<String>) res.get("hotWords");
                            hotWords.clear();
                            if (null != hot && hot.size() > 0) {
                                hotWords.addAll(hot);
                            }
                            // The tag adapter is refreshed with notifyDataChanged, while the
                            // RecyclerView adapter below uses notifyDataSetChanged.
                            hotAdapter.notifyDataChanged();

                            List<Map<String, Object>> lists = (List<Map<String, Object>>) res.get("grooms");
                            goodList.clear();
                            if (null != lists && lists.size() > 0) {
                                goodList.addAll(lists);
                            }
                            goodAdapter.notifyDataSetChanged();

                        } else if (code.equals("1002")) {
                            ToastUtils.showToast(data.get("msg") + "");
                            startActivity(new Intent(AppContext.getInstance().getActivityStack().getTopActivity(), LoginActivity.class)
                                    .putExtra("logout", true));
                        } else {
                            ToastUtils.showToast(data.get("msg") + "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showThrowableError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadHotData();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @OnClick({R.id.iv_del, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del:

                // Clearing requires confirmation; the negative button has no listener and only
                // dismisses the dialog.
                new AlertDialog.Builder(this).setMessage("确定要清空历史记录吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearHistory();
                    }
                }).setNegativeButton("取消", null).create().show();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    private void loadHistory() {
        historyList.clear();
        // History is stored as a count plus one key per index. For example, a size of 2 reads
        // search_history_0 and search_history_1, with each value turned into text by appending "".
        int size = (int) PrefsHelper.get("search_history_size", 0);
        for (int i = 0; i < size; i++) {
            historyList.add(PrefsHelper.get("search_history_" + i, "") + "");
        }
        if (historyList.size() > 0) {
            llHistory.setVisibility(View.VISIBLE);
        } else {
            llHistory.setVisibility(View.GONE);
        }
        historyAdapter.notifyDataChanged();
    }

    private void clearHistory() {
        // The count is reset to 0 and each stored entry is blanked. loadHistory reads only up to
        // the count, so the blanked keys are never shown.
        PrefsHelper.put("search_history_size", 0);
        if (historyList.size() > 0) {
            for (int i = 0; i < historyList.size(); i++) {
                PrefsHelper.put("search_history_" + i, "");
            }
        }
        historyList.clear();
        historyAdapter.notifyDataChanged();
        llHistory.setVisibility(View.GONE);
    }

    private void doSearch(final String keyword) {
        // A keyword already in the history leaves its order unchanged. A new one is inserted at
        // index 0 and the list is cut to three. For example, [c, b, a] plus d becomes [d, c, b,
        // a], then [d, c, b]. Every index shifts, so all entries and the count are rewritten.
        if (!historyList.contains(keyword)) {
            historyList.add(0, keyword);
            if (historyList.size() > 3) {
                historyList.remove(3);
            }
            PrefsHelper.put("search_history_size", historyList.size());
            for (int i = 0; i < historyList.size(); i++) {
                PrefsHelper.put("search_history_" + i, historyList.get(i));
            }
            historyAdapter.notifyDataChanged();
            llHistory.setVisibility(View.VISIBLE);
        }

        //进入搜索结果界面
        ActivityCompat.startActivityForResult(this, new Intent(this, SearchResultActivity.class).putExtra("keyword", keyword),
                0, ActivityOptionsCompat.makeSceneTransitionAnimation(this, llSearchBg, "search").toBundle());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The history is reloaded from preferences rather than from historyList, so the list shown
        // matches what is stored.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            //刷新历史记录
            loadHistory();
        }
    }

    @Override
    public void onResult(Object result) {

    }
}
