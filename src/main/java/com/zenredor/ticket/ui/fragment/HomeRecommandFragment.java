/*
 * Builds the home recommendation screen: a banner carousel with an indicator row, three fixed
 * recommendation images, a five-column category grid, a horizontal hot-sale strip and a two-column
 * goods grid that loads more pages when the scroll view reaches its bottom. initView sets up the
 * lists and the scroll and refresh listeners. The first-visible callback and pull-to-refresh both
 * call loadHomeData, which zips the index request with page 1 of goods and hands the two response
 * maps to handleHomeData and handleGoodsData. loadMoreGoods appends later pages: pageIndex counts
 * loaded pages, and moreRequest marks a page request in flight so the scroll listener starts only
 * one at a time. Taps route by each item's targetUrl: text containing native: opens product detail
 * with the id after the colon, and anything else opens a web page.
 */
package com.zenredor.ticket.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zenredor.commonlibrary.AppContext;
import com.zenredor.commonlibrary.BaseFragment;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.factory.InjectionException;
import com.zenredor.commonlibrary.image.strategy.DisplayOptions;
import com.zenredor.commonlibrary.storage.PrefsHelper;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.widget.refreshlayout.Footer.LoadingView;
import com.zenredor.ticket.ApiService;
import com.zenredor.ticket.App;
import com.zenredor.ticket.R;
import com.zenredor.ticket.adapter.HomeClassifyAdapter;
import com.zenredor.ticket.adapter.IndicatorAdapter;
import com.zenredor.ticket.adapter.MainGoodAdapter;
import com.zenredor.ticket.adapter.SearchTodayHotAdapter;
import com.zenredor.ticket.ui.activity.GoodDetailActivity;
import com.zenredor.ticket.ui.activity.InviteFriendActivity;
import com.zenredor.ticket.ui.activity.LoginActivity;
import com.zenredor.ticket.ui.activity.WebActivity;
import com.zenredor.ticket.ui.activity.ZuiyouhuiActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页推荐
 */
public class HomeRecommandFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Carousel whose pages come from bannerList through BannerImageHolder; trackPageStart and
     * trackPageEnd start and stop its auto-turn.
     */
    @BindView(R.id.banner)
    ConvenientBanner banner;
    /**
     * Replaced by a new adapter on every showBanners call; the page-change listener moves its
     * selected position to follow the carousel.
     */
    private IndicatorAdapter indicatorAdapter;
    @BindView(R.id.iv_recommand1)
    ImageView ivRecommand1;
    @BindView(R.id.iv_recommand2)
    ImageView ivRecommand2;
    @BindView(R.id.iv_recommand3)
    ImageView ivRecommand3;
    @BindView(R.id.recycler_classify)
    RecyclerView recyclerClassify;
    private HomeClassifyAdapter classifyAdapter;
    /**
     * Backing list shared with classifyAdapter. It is cleared and refilled in place so the adapter
     * keeps the same instance, and the click listener reads the tapped item's name and targetUrl
     * from it.
     */
    private List<Map<String, Object>> classifyList;
    /**
     * Shared by the carousel and the indicator adapter; trackPageStart also reads its size to
     * decide whether to restart auto-turn.
     */
    List<Map<String, Object>> bannerList = new ArrayList<>();
    /**
     * Holds the whole recommends array, but only entries 0, 1 and 2 are shown and clickable,
     * matching ivRecommand1, 2 and 3.
     */
    List<Map<String, Object>> recommandList = new ArrayList<>();
    @BindView(R.id.recycler_recommand)
    RecyclerView recyclerRecommand;
    /**
     * Footer spinner under the goods grid; the scroll listener starts it before a page request and
     * onReload stops it.
     */
    @BindView(R.id.footer)
    LoadingView loadingView;
    @BindView(R.id.scroller)
    NestedScrollView scroller;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.recycler_indicator)
    RecyclerView recyclerIndicator;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swiper;

    /**
     * Optional handler from the host. When set, every scroll change sends it -1 if scrolled past
     * minBannerHeight and 1 otherwise.
     */
    private Handler mHandle;
    /**
     * Banner height captured after the first layout pass. It stays 0 until then, so before layout
     * any positive scroll counts as past it.
     */
    private int minBannerHeight;

    private int[] iconResIds = {R.mipmap.baoyou, R.mipmap.tqg, R.mipmap.jhs, R.mipmap.pt, R.mipmap.zyh};
    private String[] labelTexts = {"9.9包邮", "淘抢购", "聚划算", "拼团", "最优惠"};
    private SearchTodayHotAdapter todayHotAdapter;
    private List<Map<String, Object>> todayHotList;
    @BindView(R.id.recycler_today_hot_sale)
    RecyclerView recyclerTodayHotSale;
    private MainGoodAdapter goodAdapter;
    /**
     * Backing list of the goods grid; a home load replaces it with page 1, and later pages are
     * appended.
     */
    private List<Map<String, Object>> goodList;

    //已加载的页数，请求时取下一页
    private int pageIndex;
    //还在等待回复的加载更多请求，回复后为null
    private Disposable moreRequest;

    /**
     * The scroll listener reads this field on every event, so it can be set before or after
     * initView; passing null stops the messages.
     */
    public void setHandler(Handler mHandler) {
        this.mHandle = mHandler;
    }

    /**
     * Only wires views and listeners; no request starts here, since data arrives later through
     * onFirstVisible or a pull to refresh.
     */
    @Override
    protected void initView() {
        // Only the layout manager is set here; the indicator's adapter is attached in showBanners
        // once banner data exists.
        recyclerIndicator.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        initClassify();

        initTodayHot();
        initRecommand();

        // The banner's height is 0 before layout, so it is read in the first global layout
        // callback, and the listener removes itself so later layouts don't change the value.
        banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                minBannerHeight = banner.getHeight();
                banner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        scroller.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when the scroll offset exactly equals content height minus viewport
                // height, which is the very bottom, and no page request is still on its way.
                if ((moreRequest == null || moreRequest.isDisposed()) && scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    loadingView.startLoading();//可以加载更多了
                    loadMoreGoods();
                }
                // The back-to-top button is hidden only at offset 0.
                ivTop.setVisibility(scrollY == 0 ? View.GONE : View.VISIBLE);

                if (null != mHandle) {
                    // Example: with minBannerHeight 400, scrollY 450 sends -1 and scrollY 300
                    // sends 1; a message goes out on every scroll change, not only when the side
                    // changes.
                    mHandle.sendEmptyMessage(scrollY > minBannerHeight ? -1 : 1);
                }
            }
        });

        // A pull calls onRefresh, which reloads the whole screen through loadHomeData.
        swiper.setOnRefreshListener(this);
        swiper.setColorSchemeResources(R.color.colorPrimary);
    }

    private void initClassify() {
        recyclerClassify.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        classifyList = new ArrayList<>();
        classifyAdapter = new HomeClassifyAdapter();
        classifyAdapter.setData(classifyList);
        recyclerClassify.setAdapter(classifyAdapter);
        classifyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                //点击项
                if (("" + classifyList.get(position).get("name")).equals("高佣金")) {
                    startActivity(new Intent(getActivity(), ZuiyouhuiActivity.class)
                            .putExtra("name", "高佣金"));
                } else if (("" + classifyList.get(position).get("name")).equals("大额券")) {
                    startActivity(new Intent(getActivity(), ZuiyouhuiActivity.class)
                            .putExtra("name", "大额券"));
                } else {
                    String targetUrl = "" + classifyList.get(position).get("targetUrl");
                    WebActivity.launch(getActivity(), targetUrl);
                }
            }

            @Override
            public void onItemLongClick(int position, Object item) {
                //长按项
            }
        });
    }

    private void initTodayHot() {
        recyclerTodayHotSale.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        todayHotList = new ArrayList<>();
        todayHotAdapter = new SearchTodayHotAdapter();
        todayHotAdapter.setData(todayHotList);
        recyclerTodayHotSale.setAdapter(todayHotAdapter);
        todayHotAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            // The parsed productId is a Double, so it is cast and narrowed to long; for example
            // 12345.0 becomes 12345. A value of any other type throws ClassCastException.
            @Override
            public void onItemClick(int position, Object item) {
                //点击项
                startActivity(new Intent(getActivity(), GoodDetailActivity.class)
                        .putExtra("productId", ((Double) todayHotList.get(position).get("productId")).longValue()));
            }

            @Override
            public void onItemLongClick(int position, Object item) {
                //长按项
            }
        });
    }

    private void initRecommand() {
        recyclerRecommand.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        goodList = new ArrayList<>();
        goodAdapter = new MainGoodAdapter();
        goodAdapter.setData(goodList);
        recyclerRecommand.setAdapter(goodAdapter);
        goodAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            // Same productId handling as the hot-sale strip: Double cast, narrowed to long.
            @Override
            public void onItemClick(int position, Object item) {
                //点击项
                startActivity(new Intent(getActivity(), GoodDetailActivity.class)
                        .putExtra("productId", ((Double) goodList.get(position).get("productId")).longValue()));
            }

            @Override
            public void onItemLongClick(int position, Object item) {
                //长按项
            }
        });
    }

    /**
     * Left empty; loading starts from onFirstVisible and onRefresh instead.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onResult(Object object) {

    }

    /**
     * The first home load runs from the base class's first-visible callback, not at view creation.
     */
    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        loadHomeData();
    }

    /**
     * Called by both page-request callbacks and by loadHomeData to close out a page request.
     * Clearing moreRequest lets the scroll listener fire again, and the footer is stopped unless
     * the activity is finishing or the footer is already unbound.
     */
    @Override
    public void onReload() {
        moreRequest = null;
        if (!getActivity().isFinishing()) {
            if (null != loadingView) loadingView.stopLoading();
        }
    }

    @Override
    protected void setListeners() {

    }

    /**
     * Shared click handler for the views wired in the generated binder; the three recommendation
     * slots differ only in the list index they read.
     */
    @OnClick({R.id.iv_recommand1, R.id.iv_recommand2, R.id.iv_recommand3, R.id.iv_top, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_recommand1:
                // A tap does nothing while fewer entries are loaded than the slot number. Example:
                // native:123 splits on the colon and opens product 123, while any other URL opens
                // WebActivity; Long.valueOf throws NumberFormatException if the text between the
                // first and second colon isn't a number.
                if (recommandList != null && recommandList.size() >= 1) {
                    String targetUrl = "" + recommandList.get(0).get("targetUrl");
                    if (targetUrl.contains("native:")) {
                        String productId = targetUrl.split(":")[1];
                        startActivity(new Intent(getActivity(), GoodDetailActivity.class)
                                .putExtra("productId", Long.valueOf(productId)));
                    } else {
                        WebActivity.launch(getActivity(), targetUrl);
                    }
                }
                break;
            case R.id.iv_recommand2:
                if (recommandList != null && recommandList.size() >= 2) {
                    String targetUrl = "" + recommandList.get(1).get("targetUrl");
                    if (targetUrl.contains("native:")) {
                        String productId = targetUrl.split(":")[1];
                        startActivity(new Intent(getActivity(), GoodDetailActivity.class)
                                .putExtra("productId", Long.valueOf(productId)));
                    } else {
                        WebActivity.launch(getActivity(), targetUrl);
                    }
                }
                break;
            case R.id.iv_recommand3:
                if (recommandList != null && recommandList.size() >= 3) {
                    String targetUrl = "" + recommandList.get(2).get("targetUrl");
                    if (targetUrl.contains("native:")) {
                        String productId = targetUrl.split(":")[1];
                        startActivity(new Intent(getActivity(), GoodDetailActivity.class)
                                .putExtra("productId", Long.valueOf(productId)));
                    } else {
                        WebActivity.launch(getActivity(), targetUrl);
                    }
                }
                break;
            case R.id.iv_top:
                // fling(0) replaces any fling in progress with a zero-velocity one, so leftover
                // momentum doesn't carry on after the jump to the top.
                scroller.fling(0);
                scroller.scrollTo(0, 0);
                break;
            case R.id.iv_share:
            // Sharing needs a stored token; when it is missing or empty, the screen shows a login
            // prompt and opens LoginActivity.
            if (TextUtils.isEmpty(PrefsHelper.getString("token", ""))) {
                ToastUtils.showToast("请先登录");
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                startActivity(new Intent(getActivity(), InviteFriendActivity.class));
            }
            break;
            default:
                break;
        }
    }

    /**
     * Flags read by the base class: this screen uses its loading state but no header.
     */
    @Override
    protected boolean hasHeader() {
        return false;
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    /**
     * A pull reloads everything and resets paging to page 1; the spinner stops as soon as the new
     * request subscribes, not when data arrives.
     */
    @Override
    public void onRefresh() {
        loadHomeData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_recommand;
    }

    /**
     * Auto-turn at 3000 ms resumes only when there is more than one banner, while trackPageEnd
     * stops it regardless of count.
     */
    @Override
    public void trackPageStart() {
        super.trackPageStart();
        if (bannerList.size() > 1) {
            banner.startTurning(3000L);
        }
    }

    @Override
    public void trackPageEnd() {
        super.trackPageEnd();
        banner.stopTurning();
    }

    /**
     * 加载首页数据
     */
    private void loadHomeData() {
        Observable<?> indexObservable = App.getInstance().getApiClient().create(ApiService.class).getIndex();
        // A home load replaces the goods, so it asks for page 1 again, and a later page still on
        // its way is dropped.
        pageIndex = 0;
        // Disposing keeps an older page from appending onto the refreshed grid. After dispose that
        // request's callbacks no longer run, so onReload is called here to clear moreRequest and
        // the footer spinner.
        if (moreRequest != null) {
            moreRequest.dispose();
            onReload();
        }
        // pageIndex was just reset to 0, so this asks for page 1.
        Observable<?> goodObservable = App.getInstance().getApiClient().create(ApiService.class).getIndexGroomList(pageIndex + 1);
        // zip waits for one item from each request and emits them as a two-element list, index at
        // 0 and goods at 1. If either request fails, onError fires and neither part is applied.
        Observable.zip(indexObservable, goodObservable, (index, goods) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            list.add((Map<String, Object>) index);
            list.add((Map<String, Object>) goods);
            return list;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    // Registers the disposable with the base class, then stops the refresh spinner
                    // and the base loading view right away, before any response arrives.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                        swiper.setRefreshing(false);
                        hideLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((List<Map<String, Object>>) o);
                    }

                    // Passes the error to the base class with a retry action that reruns the whole
                    // load.
                    @Override
                    public void onError(Throwable e) {
                        //异常处理
                        showThrowableError(e, v -> {
                            loadHomeData();
                        });
                    }

                    @Override
                    public void onComplete() {

                    }

                    /**
                     * 处理结果
                     * @param o
                     */
                    public void handleResult(List<Map<String, Object>> o) {
                        // The two maps are applied independently, so a code other than 99 in one
                        // response doesn't keep the other from updating.
                        showEmpty();
                        Map<String, Object> index_map = o.get(0);
                        Map<String, Object> good_map = o.get(1);
                        handleHomeData(index_map);
                        handleGoodsData(good_map);
                    }
                });
    }

    /**
     * Only code 99 updates the screen, and it expects a non-null data map. Code 1002 shows the
     * message and opens LoginActivity from the top activity with logout set; any other code only
     * shows the message.
     */
    private void handleHomeData(Map<String, Object> map) {
        String code = "" + map.get("code");
        if (code.equals("99")) {
            Map<String, Object> data = (Map<String, Object>) map.get("data");
            List<Map<String, Object>> hots = (List<Map<String, Object>>) data.get("hots");
            List<Map<String, Object>> banners = (List<Map<String, Object>>) data.get("banners");
            List<Map<String, Object>> categories = (List<Map<String, Object>>) data.get("indexCategorylist");
            List<Map<String, Object>> recommends = (List<Map<String, Object>>) data.get("recommends");
            // Both helpers are called even when their list is null; each treats null the same as
            // empty.
            showBanners(banners);//轮播图
            showRecommandImages(recommends);//推荐位图

            List<Map<String, Object>> banner2List = (List<Map<String, Object>>) data.get("banners2");
            // The share image shows the first banners2 entry's image and falls back to a bundled
            // image when that list is missing or empty.
            if (banner2List != null && banner2List.size() > 0) {
                AppContext.getInstance().getImageLoader().load(AppContext.getContext(), findView(R.id.iv_share), "" + banner2List.get(0).get("imgUrl"), DisplayOptions.newBuilder().centerCrop().build());
            } else {
                AppContext.getInstance().getImageLoader().load(AppContext.getContext(), findView(R.id.iv_share), R.mipmap.zyzn, DisplayOptions.newBuilder().centerCrop().build());
            }

            //今日热销商品
            todayHotList.clear();
            // The list was cleared first, so a missing or empty hots array empties the strip
            // instead of keeping the old items.
            if (hots != null && hots.size() > 0) {
                todayHotList.addAll(hots);
            }
            todayHotAdapter.notifyDataSetChanged();

            //分类
            classifyList.clear();
            if (categories != null && categories.size() > 0) {
                classifyList.addAll(categories);
            }
            classifyAdapter.notifyDataSetChanged();
        } else if (code.equals("1002")) {
            ToastUtils.showToast("" + map.get("msg"));
            startActivity(new Intent(AppContext.getInstance().getActivityStack().getTopActivity(), LoginActivity.class)
                    .putExtra("logout", true));
        } else {
            ToastUtils.showToast("" + map.get("msg"));
        }
    }

    /**
     * Replaces the goods grid with page 1. pageIndex becomes 1 only if the page had items.
     * Example: 20 items arrive, goodList holds those 20 and the next scroll asks for page 2; an
     * empty page leaves pageIndex at 0, so the next scroll asks for page 1 again.
     */
    private void handleGoodsData(Map<String, Object> map) {
        String code = "" + map.get("code");
        if (code.equals("99")) {
            List<Map<String, Object>> groomList = (List<Map<String, Object>>) map.get("data");
            //显示
            goodList.clear();
            if (groomList != null && groomList.size() > 0) {
                goodList.addAll(groomList);
                pageIndex++;
            }
            goodAdapter.notifyDataSetChanged();
        } else {//请求错误
            ToastUtils.showToast("" + map.get("msg"));
        }
    }

    /**
     * Rebuilds the carousel and indicator from scratch on every home load, starting auto-turn at
     * 3000 ms with a 1000 ms page scroll, whatever the banner count.
     */
    private void showBanners(List<Map<String, Object>> banners) {
        bannerList.clear();
        if (banners != null && banners.size() > 0) {
            bannerList.addAll(banners);
        }
        // The holder factory makes a new BannerImageHolder for each page view.
        banner.setPages(() -> new BannerImageHolder(), bannerList);
        banner.setScrollDuration(1000);

        indicatorAdapter = new IndicatorAdapter(getActivity());
        indicatorAdapter.setData(bannerList);
        recyclerIndicator.setAdapter(indicatorAdapter);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selection follows the carousel's page position, and the whole indicator list
                // is redrawn so the previous dot is cleared too.
                indicatorAdapter.setSelectedPosition(position);
                indicatorAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        banner.startTurning(3000L);
        // Banner targets containing native: open product detail directly. Web targets need a
        // stored token; without one the tap opens LoginActivity and the target is not kept.
        banner.setOnItemClickListener(position -> {
            String targetUrl = "" + bannerList.get(position).get("targetUrl");
            if (targetUrl.contains("native:")) {
                String productId = targetUrl.split(":")[1];
                startActivity(new Intent(getActivity(), GoodDetailActivity.class)
                        .putExtra("productId", Long.valueOf(productId)));
            } else {
                //未登录时先跳转登录
                if (TextUtils.isEmpty(PrefsHelper.getString("token", ""))) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                WebActivity.launch(getActivity(), targetUrl);
            }
        });
    }

    /**
     * Images load only for slots that have entries, with a placeholder while loading; if
     * recommends is null or empty, the three views keep whatever image they already show.
     */
    private void showRecommandImages(List<Map<String, Object>> recommends) {
        recommandList.clear();
        if (recommends != null && recommends.size() > 0) {
            recommandList.addAll(recommends);
            AppContext.getInstance().getImageLoader().load(AppContext.getContext(), ivRecommand1, "" + recommandList.get(0).get("imgUrl"), DisplayOptions.newBuilder().placeholder(R.mipmap.place).build());
            if (recommandList.size() >= 2)
                AppContext.getInstance().getImageLoader().load(AppContext.getContext(), ivRecommand2, "" + recommandList.get(1).get("imgUrl"), DisplayOptions.newBuilder().placeholder(R.mipmap.place).build());
            if (recommandList.size() >= 3)
                AppContext.getInstance().getImageLoader().load(AppContext.getContext(), ivRecommand3, "" + recommandList.get(2).get("imgUrl"), DisplayOptions.newBuilder().placeholder(R.mipmap.place).build());
        }
    }

    /**
     * 加载数据
     */
    private void loadMoreGoods() {
        // Requests page pageIndex + 1. Storing the disposable in moreRequest during onSubscribe
        // stops the scroll listener from starting another request until onReload clears it.
        Observable<?> observable = App.getInstance().getApiClient().create(ApiService.class).getIndexGroomList(pageIndex + 1);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                        moreRequest = disposable;
                    }

                    @Override
                    public void onNext(Object o) {
                        handleGoodsResult((Map<String, Object>) o);
                    }

                    // Clears the in-flight marker first so a later bottom scroll can try again;
                    // InjectionException gets the no-network message, and any other failure gets a
                    // generic one.
                    @Override
                    public void onError(Throwable e) {
                        //关闭加载更多
                        onReload();

                        //异常处理
                        if (e instanceof InjectionException) {
                            ToastUtils.showToast("暂无网络，请检查网络连接...");
                        } else {
                            ToastUtils.showToast("请求异常");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    /**
                     * 处理结果
                     * @param map
                     */
                    public void handleGoodsResult(Map<String, Object> map) {
                        // onReload runs first for every response, so the next bottom scroll can
                        // fire whatever the code turns out to be.
                        onReload();
                        String code = "" + map.get("code");
                        if (code.equals("99")) {//成功
                            //处理
                            List<Map<String, Object>> groomList = (List<Map<String, Object>>) map.get("data");
                            //显示
                            if (pageIndex == 0) {
                                goodList.clear();
                                //加入
                                if (groomList != null && groomList.size() > 0) {
                                    goodList.addAll(groomList);
                                    pageIndex++;
                                }
                                goodAdapter.notifyDataSetChanged();
                            } else {
                                //加入
                                if (groomList != null && groomList.size() > 0) {
                                    goodList.addAll(groomList);
                                    pageIndex++;
                                    goodAdapter.notifyDataSetChanged();
                                }
                            }
                        } else if (code.equals("1002")) {
                            ToastUtils.showToast("" + map.get("msg"));
                            startActivity(new Intent(AppContext.getInstance().getActivityStack().getTopActivity(), LoginActivity.class)
                                    .putExtra("logout", true));
                        } else {//请求错误
                            ToastUtils.showToast("" + map.get("msg"));
                        }
                    }
                });
    }

    /**
     * Holder for one banner page: createView inflates item_banner and keeps its image view, and
     * UpdateUI loads that entry's imgUrl into it, so UpdateUI relies on createView having run
     * first on the same instance.
     */
    private class BannerImageHolder implements com.bigkoo.convenientbanner.holder.Holder<Map<String, Object>> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_banner, null, false);
            imageView = itemView.findViewById(R.id.iv);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return itemView;
        }

        @Override
        public void UpdateUI(Context context, int position, Map<String, Object> data) {
            AppContext.getInstance().getImageLoader().load(AppContext.getContext(), imageView, "" + data.get("imgUrl"), DisplayOptions.newBuilder().centerCrop().placeholder(R.mipmap.place).build());
        }
    }
}
