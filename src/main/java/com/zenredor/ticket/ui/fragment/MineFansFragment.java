/*
 * Shows a paged list of relation entries for one type, read from the "type" argument and sent to
 * getRelationList. Pull-to-refresh resets pageIndex to 0 and reloads, while load-more, which only
 * runs on the user's request since auto load-more is off, asks for the next page. A first-page
 * response replaces fanList and later pages append to it. After each first-page response the
 * refresher's target follows whether the list is empty, switching between the empty layout and the
 * recycler.
 */
package com.zenredor.ticket.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.zenredor.commonlibrary.BaseFragment;
import com.zenredor.commonlibrary.AppContext;
import com.zenredor.commonlibrary.factory.InjectionException;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.widget.EmptyRecyclerView;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshListenerAdapter;
import com.zenredor.ticket.App;
import com.zenredor.ticket.ApiService;
import com.zenredor.ticket.R;
import com.zenredor.ticket.adapter.MineFansAdapter;
import com.zenredor.ticket.ui.activity.LoginActivity;
import com.zenredor.ticket.ui.activity.MineFansActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MineFansFragment extends BaseFragment {
    private String type;
    private MineFansAdapter fansAdapter;
    private List<Map<String, Object>> fanList;
    /**
     * Pages loaded so far; each request asks for pageIndex + 1, and the counter grows only when a
     * page has entries.
     */
    private int pageIndex;
    @BindView(R.id.recycler)
    EmptyRecyclerView mRecycler;
    @BindView(R.id.refresher)
    RefreshLayout mRefresher;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Set only when the fragment is attached to a MineFansActivity; stays null otherwise.
     */
    private MineFansActivity hostActivity;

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
        return R.layout.fragment_mine_fans;
    }

    @Override
    protected void initView() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        fanList = new ArrayList<>();
        fansAdapter = new MineFansAdapter();
        fansAdapter.setData(fanList);
        mRecycler.setAdapter(fansAdapter);
        //下拉刷新
        mRefresher.setOnRefreshListener(new MineFansRefreshListener());
        // Load-more is not triggered on its own; it runs only when the user asks for it.
        mRefresher.setAutoLoadMore(false);

        mRecycler.setEmptyView(llEmpty);
        // fanList was created just above and is still empty, so at this point the target is always
        // llEmpty.
        mRefresher.setTargetView(fanList.isEmpty() ? llEmpty : mRecycler);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initData() {
        // Reads the type set by newInstance; without arguments getArguments() is null and this
        // throws.
        type = getArguments().getString("type");
    }

    @Override
    public void onReload() {
        // Called after every response and error; unbind sets mRefresher to null, hence the check.
        if (mRefresher != null) {
            mRefresher.finishRefreshing();
            mRefresher.finishLoadMore();
        }
    }

    public static MineFansFragment newInstance(String type) {
        MineFansFragment inst = new MineFansFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        inst.setArguments(args);
        return inst;
    }

    @Override
    public void onResult(Object params) {

    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        // No direct load here; MineFansRefreshListener.onRefresh is the path that resets pageIndex
        // to 0 and calls loadFans.
        mRefresher.startRefresh();
    }

    private class MineFansRefreshListener extends RefreshListenerAdapter {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // Reset first, so the response is handled as page one and replaces the list.
            pageIndex = 0;
            loadFans();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            loadFans();
        }
    }

    private void loadFans() {
        ApiService apiService = App.getInstance()
                .getApiClient().create(ApiService.class);
        // Asks the server for page pageIndex + 1 of the current type.
        apiService.getRelationList(pageIndex + 1, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered with the fragment through addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Map<String, Object> value) {
                        handleResponse(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        //停止刷新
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

                    private void handleResponse(Map<String, Object> data) {
                        //停止刷新
                        onReload();

                        // Compared as a string; a missing code becomes "null" and ends in the last
                        // toast.
                        String code = data.get("code") + "";
                        if (code.equals("99")) {
                            //请求成功
                            Map<String, Object> result = (Map<String, Object>) data.get("data");
                            // Entries are nested under data.list; a null data object leaves the
                            // list as it was, with the indicators already stopped.
                            if (result != null) {
                                List<Map<String, Object>> fanList = (List<Map<String, Object>>) result.get("list");
                                // First page: cleared even when no entries come back, so a refresh
                                // with none shows none. Example: 15 entries arrive, pageIndex goes
                                // to 1, and the next load-more asks for page 2.
                                if (pageIndex == 0) {
                                    MineFansFragment.this.fanList.clear();
                                    if (fanList != null && fanList.size() > 0) {
                                        MineFansFragment.this.fanList.addAll(fanList);
                                        pageIndex++;
                                    }
                                    fansAdapter.notifyDataSetChanged();
                                    if (mRefresher != null) {
                                        // Targets the empty layout when nothing came back,
                                        // otherwise the recycler.
                                        mRefresher.setTargetView(MineFansFragment.this.fanList.isEmpty() ? llEmpty : mRecycler);
                                    }
                                } else {
                                    // Later pages: an empty page leaves pageIndex unchanged, so
                                    // the next load-more repeats the same page; the target is set
                                    // to the recycler either way.
                                    if (fanList != null && fanList.size() > 0) {
                                        MineFansFragment.this.fanList.addAll(fanList);
                                        pageIndex++;
                                        fansAdapter.notifyDataSetChanged();
                                    }
                                    if (mRefresher != null) {
                                        mRefresher.setTargetView(mRecycler);
                                    }
                                }
                            }
                        } else if (code.equals("1002")) {
                            ToastUtils.showToast(data.get("msg") + "");
                            //登出并跳转登录页
                            startActivity(new Intent(AppContext.getInstance().getActivityStack().getCurrentActivity(), LoginActivity.class).putExtra("logout", true));
                        } else {
                            ToastUtils.showToast(data.get("msg") + "");
                        }
                    }

                });

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The instanceof check guards the cast, so attaching to another activity leaves
        // hostActivity null.
        if (activity instanceof MineFansActivity) {
            hostActivity = (MineFansActivity) activity;
        }
    }

}
