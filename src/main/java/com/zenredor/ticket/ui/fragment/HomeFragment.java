/*
 * Builds the home screen. It has a status-bar spacer, a tab strip over a ViewPager, a four-column
 * menu listing the same titles, and buttons that open search and the news centre. Categories are
 * fetched once, on first visibility, through ApiService: the call runs on an io thread and
 * delivers on the main thread. A reply with code "99" becomes pages through showPages. showPages
 * refills the titles list that both the tab strip and the menu adapter read.
 */
package com.zenredor.ticket.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.zenredor.commonlibrary.AppContext;
import com.zenredor.commonlibrary.BaseFragment;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.widget.status.StatusBarHelper;
import com.zenredor.ticket.ApiService;
import com.zenredor.ticket.App;
import com.zenredor.ticket.R;
import com.zenredor.ticket.adapter.HomeMenuAdapter;
import com.zenredor.ticket.ui.activity.LoginActivity;
import com.zenredor.ticket.ui.activity.NewsCenterActivity;
import com.zenredor.ticket.ui.activity.SearchActivity;
import com.zenredor.ticket.view.MySlidingTabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页: tabs over the recommend page, one page per top category and the "for you" page, under a
 * search box and a message button; "全部" lists every tab.
 */
public class HomeFragment extends BaseFragment {
    private ViewPager vp;
    private MySlidingTabLayout tablayout;
    private RecyclerView recyclerMenu;
    private HomeMenuAdapter menuAdapter;
    /**
     * This list is final, and showPages clears it rather than replacing it. menuAdapter is given
     * this list in initView and is told of changes with notifyDataSetChanged.
     */
    private final List<String> titles = new ArrayList<>();

    @Override
    protected void initView() {
        // Sets the spacer's height to the status bar's height in pixels.
        findView(R.id.fake_status_bar).setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, StatusBarHelper.getStatusBarHeight(getActivity())));
        vp = (ViewPager) findView(R.id.vp);
        tablayout = (MySlidingTabLayout) findView(R.id.tablayout);
        recyclerMenu = (RecyclerView) findView(R.id.recycler_menu);
        recyclerMenu.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        menuAdapter = new HomeMenuAdapter();
        menuAdapter.setData(titles);
        recyclerMenu.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // A menu position is also a page position, because titles is built in the same
                // order as the fragments list. Picking an entry also hides the menu.
                vp.setCurrentItem(position);
                recyclerMenu.setVisibility(View.GONE);
            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });
        // tv_more switches the menu between visible and gone.
        findView(R.id.tv_more).setOnClickListener(v ->
                recyclerMenu.setVisibility(recyclerMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        findView(R.id.tv_search).setOnClickListener(v -> startActivity(new Intent(getActivity(), SearchActivity.class)));
        findView(R.id.tv_news).setOnClickListener(v -> startActivity(new Intent(getActivity(), NewsCenterActivity.class)));
    }

    @Override
    protected void initData() {

    }

    /**
     * Categories load only when the fragment first becomes visible, not in initData.
     */
    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        loadCategories();
    }

    private void loadCategories() {
        App.getInstance().getApiClient().create(ApiService.class).getCategoryList(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base fragment's addDisposable, then shows
                        // the loading state until a reply or an error arrives.
                        addDisposable(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(Map<String, Object> map) {
                        // Replaces the loading state on every reply, before the code is checked.
                        showEmpty();
                        // Concatenating with "" turns the code into a string whatever object holds
                        // it. A missing code becomes "null" and falls to the last branch, which
                        // only shows the message.
                        String code = "" + map.get("code");
                        if (code.equals("99")) {
                            showPages((List<Map<String, Object>>) map.get("data"));
                        } else if (code.equals("1002")) {
                            ToastUtils.showToast("" + map.get("msg"));
                            startActivity(new Intent(AppContext.getInstance().getActivityStack().getCurrentActivity(), LoginActivity.class).putExtra("logout", true));
                        } else {
                            ToastUtils.showToast("" + map.get("msg"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error view's retry action calls loadCategories again, which makes a
                        // fresh subscription.
                        showThrowableError(e, v -> loadCategories());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The pages are, in order: the recommend page, one HomeClassifyFragment per category in the
     * reply's order, then the for-you page. A null list leaves just those two pages. For example,
     * three categories give five pages, with titles at positions 0 to 4.
     */
    private void showPages(List<Map<String, Object>> categories) {
        final List<Fragment> fragments = new ArrayList<>();
        titles.clear();
        fragments.add(new HomeRecommandFragment());
        titles.add("推荐");
        if (categories != null) {
            for (Map<String, Object> category : categories) {
                fragments.add(HomeClassifyFragment.newInstance(category));
                titles.add("" + category.get("name"));
            }
        }
        fragments.add(new HomeYouLikeFragment());
        titles.add("为你推荐");
        // Every page is kept: a BaseFragment whose view is destroyed comes back without its bindings.
        vp.setOffscreenPageLimit(fragments.size());
        // A new adapter is built on each call. getItem returns the instances already built, so
        // each position maps straight onto the fragments list.
        vp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // The tab strip is given the titles as a new array and attached to vp. The menu adapter is
        // then told that the shared list has changed.
        tablayout.setViewPager(vp, titles.toArray(new String[0]));
        menuAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onResult(Object o) {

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
    public void onReload() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }
}
