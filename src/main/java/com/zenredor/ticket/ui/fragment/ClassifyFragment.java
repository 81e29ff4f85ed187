/*
 * A two-pane category browser: the left list holds top-level categories and the right side is a
 * three-column grid of the selected category's children. Both lists come from
 * ApiService.getCategoryList. A null id is used for the left list, and a category id for the right
 * grid. On first visibility the left list loads, and a successful reply immediately loads the
 * children of the first entry. Tapping a left entry marks it selected and reloads the grid, and
 * tapping a grid entry opens ClassifyDetailActivity with that entry's id and name. Request errors
 * go to showThrowableError with a retry action that repeats the same request.
 */
package com.zenredor.ticket.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.zenredor.commonlibrary.AppContext;
import com.zenredor.commonlibrary.BaseFragment;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.util.Logger2;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.widget.status.StatusBarHelper;
import com.zenredor.ticket.ApiService;
import com.zenredor.ticket.App;
import com.zenredor.ticket.R;
import com.zenredor.ticket.adapter.ClassifyLeftAdapter;
import com.zenredor.ticket.adapter.ClassifySubRightAdapter;
import com.zenredor.ticket.ui.activity.ClassifyDetailActivity;
import com.zenredor.ticket.ui.activity.LoginActivity;
import com.zenredor.ticket.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClassifyFragment extends BaseFragment {

    /**
     * Set in onAttach only when the host is a MainActivity; otherwise it stays null.
     */
    private MainActivity mainActivity;

    @BindView(R.id.recycler_left)
    RecyclerView recyclerLeft;
    @BindView(R.id.recycler_right)
    RecyclerView recyclerRight;

    /**
     * Typed as LinearLayoutManager, but the right one holds a GridLayoutManager, which is a
     * subclass.
     */
    LinearLayoutManager leftLayoutManager;
    LinearLayoutManager rightLayoutManager;

    /**
     * Rows behind the left adapter; every successful top-level reply clears and refills it.
     */
    private List<Map<String, Object>> leftItems;
    /**
     * Rows behind the right grid; every successful child reply replaces its contents.
     */
    private List<Map<String, Object>> rightItems;

    private ClassifySubRightAdapter rightAdapter;
    private ClassifyLeftAdapter leftAdapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        }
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
        return R.layout.fragment_classify;
    }

    @Override
    protected void initView() {
        // 给假的通知栏设置高度
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                StatusBarHelper.getStatusBarHeight(getActivity()));
        // Sizes the placeholder view to the system status bar height so the content starts below
        // the status bar.
        findView(R.id.fake_status_bar).setLayoutParams(ll);

        leftLayoutManager = new LinearLayoutManager(getActivity());
        recyclerLeft.setLayoutManager(leftLayoutManager);
        leftItems = new ArrayList<>();
        leftAdapter = new ClassifyLeftAdapter();
        leftAdapter.setData(leftItems);
        recyclerLeft.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                Logger2.e("jc", "" + position);
                // The selection moves before the request is made, so the highlight changes even if
                // loading the children fails.
                leftAdapter.setSelectedPosition(position);
                // The id is converted by string concatenation, so a missing categoryId is sent as
                // the text "null".
                loadSubCategories((leftItems.get(position).get("categoryId")) + "");
            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });

        // Three columns, so with, for example, seven children the grid shows rows of 3, 3 and 1.
        rightLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerRight.setLayoutManager(rightLayoutManager);
        rightItems = new ArrayList<>();
        rightAdapter = new ClassifySubRightAdapter();
        rightAdapter.setData(rightItems);
        recyclerRight.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // The detail screen gets the tapped child's categoryId and name, both as strings.
                startActivity(new Intent(getActivity(),ClassifyDetailActivity.class)
                        .putExtra("categoryId",(rightItems.get(position).get("categoryId")) + "")
                        .putExtra("title",(rightItems.get(position).get("name")) + ""));
            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        // Categories are requested on first visibility rather than in initData, so the request
        // waits until the page is first shown.
        loadCategories();
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onReload() {

    }

    private void loadCategories() {
        App.getInstance().getApiClient().create(ApiService.class).getCategoryList(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                        // The loading view is hidden as soon as the subscription starts, before
                        // any reply arrives.
                        hideLoading();
                    }

                    @Override
                    public void onNext(Map<String, Object> value) {
                        handleResponse(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The retry action re-runs loadCategories from the start.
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

                    /* 处理返回的结果 */
                    public void handleResponse(Map<String, Object> map) {
                        showEmpty();
                        final String code = "" + map.get("code");
                        if (code.equals("99")) {
                            List<Map<String, Object>> data = (List<Map<String, Object>>) map.get("data");
                            leftItems.clear();
                            // An empty or missing list leaves the left pane empty and makes no
                            // child request, so the grid keeps its previous contents.
                            if (data != null && data.size() > 0) {
                                leftItems.addAll(data);
                                // The grid is filled with the first category's children without a
                                // tap.
                                loadSubCategories((data.get(0).get("categoryId")) + "");
                            }
                            leftAdapter.notifyDataSetChanged();
                        } else if (code.equals("1002")) {
                            ToastUtils.showToast("" + map.get("msg"));
                            startActivity(new Intent(AppContext.getInstance().getActivityStack().getCurrentActivity(), LoginActivity.class).putExtra("logout", true));
                        } else {
                            ToastUtils.showToast("" + map.get("msg"));
                        }
                    }
                });
    }

    private void loadSubCategories(final String categoryId) {
        // Each tap starts its own request, and each reply replaces rightItems when it arrives, so
        // after quick taps the grid shows whichever reply came last.
        App.getInstance().getApiClient().create(ApiService.class).getCategoryList(categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                        showToast("");
                    }

                    @Override
                    public void onNext(Map<String, Object> value) {
                        handleResponse(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showThrowableError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The retry reuses the captured categoryId, so it reloads the same
                                // category even if the selection has changed since.
                                loadSubCategories(categoryId);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }

                    /* 处理返回的结果 */
                    public void handleResponse(Map<String, Object> map) {
                        showEmpty();
                        final String code = "" + map.get("code");
                        if (code.equals("99")) {
                            List<Map<String, Object>> data = (List<Map<String, Object>>) map.get("data");
                            // Cleared before the check, so a success reply with no rows leaves an
                            // empty grid.
                            rightItems.clear();
                            if (data != null && data.size() > 0) {
                                rightItems.addAll(data);
                            }
                            rightAdapter.notifyDataSetChanged();
                        } else if (code.equals("1002")) {
                            ToastUtils.showToast("" + map.get("msg"));
                            startActivity(new Intent(AppContext.getInstance().getActivityStack().getCurrentActivity(), LoginActivity.class).putExtra("logout", true));
                        } else {
                            ToastUtils.showToast("" + map.get("msg"));
                        }
                    }
                });
    }

}
