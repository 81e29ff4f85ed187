/*
 * Shows one product's detail page. initData reads the productId and hongbao extras, loadProduct
 * fetches the product and fills the price labels, the banner and the detail image list, and, when
 * a token is stored, loadTaobaoUrl fetches a URL into taobaoUrl. Share and buy clicks first
 * require a stored token, then call their endpoint and route to ShareActivity, the Taobao app or
 * WebActivity. Each request registers its Disposable through addDisposable, and the reply's code
 * field picks the branch: 99 uses the data object, 1002 opens LoginActivity with logout set, and
 * share and buy also map 1004 to showAuthenPopup with taobaoUrl.
 */
package com.zenredor.ticket.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zenredor.commonlibrary.AppContext;
import com.zenredor.commonlibrary.BaseActivity;
import com.zenredor.commonlibrary.BaseObserver;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.image.strategy.DisplayOptions;
import com.zenredor.commonlibrary.storage.PrefsHelper;
import com.zenredor.commonlibrary.util.TaobaoUtils;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.widget.status.StatusBarHelper;
import com.zenredor.imagereview.ui.ImagePagerActivity;
import com.zenredor.ticket.ApiService;
import com.zenredor.ticket.App;
import com.zenredor.ticket.R;
import com.zenredor.ticket.adapter.GoodDetailImgAdapter;
import com.zenredor.ticket.view.PopupManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodDetailActivity extends BaseActivity {
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.tv_page_num)
    TextView tvPageNum;
    @BindView(R.id.tv_ticket)
    TextView tvTicket;
    @BindView(R.id.tv_yugu)
    TextView tvYugu;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_tb_price)
    TextView tvTbPrice;
    @BindView(R.id.tv_ylq)
    TextView tvYlq;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_shop)
    CircleImageView ivShop;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.recycler_detail)
    RecyclerView recyclerDetail;
    @BindView(R.id.tv_get_ticket)
    TextView tvGetTicket;
    @BindView(R.id.scroller)
    NestedScrollView scroller;
    @BindView(R.id.iv_detail)
    ImageView ivDetail;
    @BindView(R.id.tv_hongbao1)
    TextView tvHongbao1;
    @BindView(R.id.rl_hongbao)
    RelativeLayout rlHongbao;
    private GoodDetailImgAdapter detailAdapter;
    private ArrayList<String> detailImages;
    /**
     * Stays empty until loadTaobaoUrl gets a 99 reply, so a 1004 reply from share or buy before
     * then passes an empty string to showAuthenPopup.
     */
    private String taobaoUrl = "";
    private PopupManager shareDialog;
    /**
     * Read from the "productId" extra with 0 as the default, so a launch without the extra
     * requests product 0.
     */
    private Long productId;
    /**
     * Set once in initData from the "hongbao" extra; it changes labels, the shown price, the buy
     * endpoint and what happens when the buy reply has no url.
     */
    private boolean fromHongbao;

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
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
        return true;
    }

    @Override
    public void onReload() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //开始轮播
        if (bannerImages.size() > 0) {
            // On the first resume the list is still empty, so turning is started by
            // setBannerImages once the reply arrives; later resumes restart the 3000 ms auto-turn
            // here.
            banner.startTurning(3000);
        }
    }

    //停止轮播
    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume so the banner does not keep turning while the page is in the
        // background.
        banner.stopTurning();
    }

    @Override
    public void onResult(Object result) {
    }

    @Override
    protected void initWidget() {
        // The status bar is made transparent and the fake_status_bar view is sized to its height,
        // so page content lines up below it.
        StatusBarHelper.setTransparent(this, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, StatusBarHelper.getStatusBarHeight(this));
        findViewCast(R.id.fake_status_bar).setLayoutParams(layoutParams);
        detailImages = new ArrayList<>();
        detailAdapter = new GoodDetailImgAdapter();
        // loadProduct refills this same detailImages list and calls notifyDataSetChanged, and the
        // click handler below indexes it by position, so the field must not be replaced with a new
        // list.
        detailAdapter.setData(detailImages);
        recyclerDetail.setLayoutManager(new LinearLayoutManager(this));
        recyclerDetail.setAdapter(detailAdapter);
        detailAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // Opens the image pager over all detail images, starting at the tapped one.
                ImagePagerActivity.start(GoodDetailActivity.this, detailImages, position,null);
            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });
        banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Banner taps before the product reply arrives find an empty list and do nothing.
                if (bannerImages.size() > 0) {
                    ImagePagerActivity.start(GoodDetailActivity.this, bannerImages, position,null);
                }
            }
        });
    }

    @Override
    protected void initData() {
        fromHongbao = getIntent().getBooleanExtra("hongbao",false);
        // In hongbao mode the buy button and price caption change, and rlHongbao and the share
        // button are hidden.
        tvGetTicket.setText(fromHongbao ? "立即购买" : "领券购买");
        tvHongbao1.setText(fromHongbao?"红包价":"券后价");
        rlHongbao.setVisibility(fromHongbao?View.GONE:View.VISIBLE);
        tvShare.setVisibility(fromHongbao ? View.GONE : View.VISIBLE);
        productId = getIntent().getLongExtra("productId", 0);
        shareDialog = new PopupManager(this);
        // The product request is only made after fromHongbao is known, since the reply handler
        // reads it to adjust the price.
        loadProduct();
    }

    private void loadProduct() {
        // The request runs on the io scheduler and the reply is handled on the main thread, where
        // the views are updated.
        App.getInstance().getApiClient().create(ApiService.class).getProduct(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Map<String, Object>>() {
                    @Override
                    public void onStart(Disposable d) {
                        addDisposable(d);
                        showLoading();
                    }

                    @Override
                    public boolean handleError(Throwable throwable) {
                        // The error view offers a retry whose click simply calls loadProduct
                        // again.
                        showThrowableError(throwable, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadProduct();
                            }
                        });
                        return true;
                    }

                    @Override
                    public void onResult(Map<String, Object> data) {
                        hideLoading();
                        // Appending "" turns a missing code into the string "null", which falls
                        // through to the toast branch.
                        String code = data.get("code") + "";
                        if (code.equals("99")) {
                            // These casts assume the reply keeps its map and list shape. A missing
                            // "data" object fails on the product.get call that follows.
                            Map<String, Object> product = (Map<String, Object>) data.get("data");
                            // setBannerImages accepts a null imgs list and just leaves the banner
                            // empty.
                            List<String> bannerList = (List<String>) product.get("imgs");
                            setBannerImages(bannerList);
                            String buyPrice = product.get("buyPrice") + "";
                            // In hongbao mode 10 is taken off the price, e.g. "39.90" becomes
                            // "29.90"; if buyPrice cannot be parsed, such as "null", the exception
                            // is printed and the original text is kept.
                            if (fromHongbao) {
                                BigDecimal bigDecimalBuyPrice = null;
                                try {
                                    bigDecimalBuyPrice = new BigDecimal(buyPrice);
                                    buyPrice = bigDecimalBuyPrice.subtract(new BigDecimal(10)).toString();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Drops ".00" so a whole price like "29.00" shows as "29", while
                            // "29.90" is shown unchanged.
                            tvPrice.setText("￥" + buyPrice.replace(".00", ""));
                            tvTbPrice.setText("淘宝价￥" + product.get("marketAmount"));
                            tvYugu.setText(product.get("prizeAmount") + "元");
                            tvShare.setText("分享赚 ￥" + product.get("prizeAmount"));

                            Object couponAmount = product.get("couponAmount");
                            // A missing couponAmount shows the no-coupon text instead of a price.
                            if (couponAmount == null) {
                                tvTicket.setText("暂无优惠券");
                            } else {
                                tvTicket.setText("¥" + couponAmount.toString().replace(".00", ""));
                            }
                            // Removes ".0" from the count, e.g. a sellNum of 1200.0 shows as
                            // "1200".
                            tvYlq.setText("已售" + (product.get("sellNum") + "").replace(".0", ""));
                            tvName.setText(product.get("title") + "");
                            tvShopName.setText(product.get("storeName") + "");
                            AppContext.getInstance().getImageLoader().load(AppContext.getContext(), ivShop, product.get("storeImg") + "", DisplayOptions.newBuilder().centerCrop().placeholder(R.mipmap.place).build());
                            List<String> detail = (List<String>) product.get("detail");
                            // Clearing first means a reply without detail leaves the list empty,
                            // and the ll_detail toggle then shows a toast instead of expanding.
                            detailImages.clear();
                            if (detail != null && detail.size() > 0) {
                                detailImages.addAll(detail);
                            }
                            detailAdapter.notifyDataSetChanged();
                            // The URL request needs a logged-in user, so it is skipped when no
                            // token is stored.
                            if (!TextUtils.isEmpty(PrefsHelper.getString("token", ""))) {
                                loadTaobaoUrl();
                            }
                        } else if (code.equals("1002")) {
                            ToastUtils.showToast(data.get("msg") + "");
                            // The Intent is built from the activity on top of the stack and
                            // carries logout=true.
                            startActivity(new Intent(AppContext.getInstance().getActivityStack().getCurrentActivity(), LoginActivity.class).putExtra("logout", true));
                        } else {
                            ToastUtils.showToast(data.get("msg") + "");
                        }
                    }


                });

    }

    /**
     * Fetches the URL kept in taobaoUrl for showAuthenPopup; its retry calls this method again.
     */
    private void loadTaobaoUrl() {
        App.getInstance().getApiClient().create(ApiService.class).getAuth()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Map<String, Object>>() {
                    @Override
                    public void onStart(Disposable d) {
                        addDisposable(d);
                        showProgressMessage("");
                    }

                    @Override
                    public boolean handleError(Throwable throwable) {
                        showThrowableError(throwable, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadTaobaoUrl();
                            }
                        });
                        return true;
                    }

                    @Override
                    public void onResult(Map<String, Object> data) {
                        hideLoading();
                        String code = data.get("code") + "";
                        if (code.equals("99")) {
                            Map<String, Object> taobao = (Map<String, Object>) data.get("data");
                            // A missing url is stored as the string "null".
                            taobaoUrl = taobao.get("url") + "";
                        } else if (code.equals("1002")) {
                            ToastUtils.showToast(data.get("msg") + "");
                            startActivity(new Intent(AppContext.getInstance().getActivityStack().getCurrentActivity(), LoginActivity.class).putExtra("logout", true));
                        } else {
                            ToastUtils.showToast(data.get("msg") + "");
                        }
                    }
                });

    }

    /**
     * Share and buy both check for a stored token first; without one they open LoginActivity, with
     * no logout extra, and return before any request.
     */
    @OnClick({R.id.tv_back, R.id.ll_detail,R.id.tv_get_ticket,R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_share:
                //分享
                if(TextUtils.isEmpty(PrefsHelper.getString("token", ""))){
                    ToastUtils.showToast("请先登录");
                    startActivity(new Intent(this,LoginActivity.class));
                    return ;
                }
                shareProduct();
                break;
            case R.id.tv_get_ticket:
                if(TextUtils.isEmpty(PrefsHelper.getString("token", ""))){
                    ToastUtils.showToast("请先登录");
                    startActivity(new Intent(this,LoginActivity.class));
                    return ;
                }
                buyProduct();
                break;
            case R.id.ll_detail:
                // Collapsing hides the list, swaps the arrow and scrolls back to the top;
                // expanding is refused when there are no detail images.
                if (recyclerDetail.getVisibility() == View.VISIBLE) {
                    recyclerDetail.setVisibility(View.GONE);
                    ivDetail.setImageResource(R.mipmap.gray_right_arrow);
                    scroller.smoothScrollTo(0, 0);
                } else if (recyclerDetail.getVisibility() == View.GONE) {
                    if(detailImages.isEmpty()){
                        ToastUtils.showToast("暂无详情");
                        return ;
                    }
                    ivDetail.setImageResource(R.mipmap.gray_down_arrow);
                    recyclerDetail.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void shareProduct() {
        // Uses a plain Observer, so network errors arrive in onError, whose retry calls
        // shareProduct again.
        App.getInstance().getApiClient().create(ApiService.class).getCouponShare(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        showProgressMessage("");
                    }

                    @Override
                    public void onNext(Map<String, Object> data) {
                        hideLoading();
                        String code = data.get("code") + "";
                        if (code.equals("99")) {
                            Map<String, Object> product = (Map<String, Object>) data.get("data");
                            // On 99 the reply's data map is handed whole to ShareActivity as the
                            // "data" extra.
                            startActivity(new Intent(GoodDetailActivity.this, ShareActivity.class).putExtra("data", (Serializable) product));
                        } else if (code.equals("1002")) {
                            ToastUtils.showToast(data.get("msg") + "");
                            startActivity(new Intent(AppContext.getInstance().getActivityStack().getCurrentActivity(), LoginActivity.class).putExtra("logout", true));
                        } else if (code.equals("1004")) {
                            shareDialog.showAuthenPopup(taobaoUrl);
                        } else {
                            ToastUtils.showToast(data.get("msg") + "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showThrowableError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shareProduct();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void buyProduct() {
        // Hongbao mode uses getTenCoupon, otherwise getCoupon; both replies are read as fastjson
        // JSONObjects.
        ApiService apiService = App.getInstance().getApiClient().create(ApiService.class);
        Observable<JSONObject> observable;
        if(fromHongbao){
            observable = apiService.getTenCoupon(productId);
        }else{
            observable = apiService.getCoupon(productId);
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        showProgressMessage("");
                    }

                    @Override
                    public void onNext(JSONObject data) {
                        hideLoading();
                        String code = data.getString("code") + "";
                        if (code.equals("99")) {
                            JSONObject product = data.getJSONObject("data");
                            // A url that is null, empty or the literal text "null" is treated as
                            // absent in every branch below.
                            String url = product.getString("url");
                            // With Taobao installed, normal mode opens "taobao:" plus url, or
                            // falls back to the item page built from the reply's productId;
                            // hongbao mode without a url opens nothing.
                            if (TaobaoUtils.isTaobaoInstalled(GoodDetailActivity.this)) {
                                //跳转淘宝
                                if(!fromHongbao){
                                    if (!TextUtils.isEmpty(url) && !url.equals("null"))
                                        TaobaoUtils.openTaobao(GoodDetailActivity.this,"taobao:" + url);
                                    else
                                        TaobaoUtils.openTaobaoItem(GoodDetailActivity.this,"taobao://item.taobao.com/item.html?id=" + product.getLong("productId"));
                                }else if (!TextUtils.isEmpty(url) && !url.equals("null"))
                                    TaobaoUtils.openTaobao(GoodDetailActivity.this,"taobao:" + url);
                            } else {
                                if(!fromHongbao){
                                    if (!TextUtils.isEmpty(url) && !url.equals("null")) {
                                        if (!url.startsWith("http")) {
                                            WebActivity.launch(GoodDetailActivity.this,"http:" + url);
                                        } else {
                                            WebActivity.launch(GoodDetailActivity.this,url);
                                        }
                                    } else {
                                        WebActivity.launch(GoodDetailActivity.this,"http://item.taobao.com/item.html?id=" + product.getLong("productId"));
                                    }
                                }else  if (!TextUtils.isEmpty(url) && !url.equals("null")) {
                                    if (!url.startsWith("http")) {
                                        WebActivity.launch(GoodDetailActivity.this,"http:" + url);
                                    } else {
                                        WebActivity.launch(GoodDetailActivity.this,url);
                                    }
                                }
                            }
                        } else if (code.equals("1002")) {
                            ToastUtils.showToast(data.getString("msg"));
                            startActivity(new Intent(AppContext.getInstance().getActivityStack().getCurrentActivity(), LoginActivity.class).putExtra("logout", true));
                        } else if (code.equals("1004")) {
                            shareDialog.showAuthenPopup(taobaoUrl);
                        } else {
                            ToastUtils.showToast(data.getString("msg"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showThrowableError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                buyProduct();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });

     }

    private boolean isAppInstalled(Context context, String packagename) {
        if (packagename == null || "".equals(packagename))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(
                    packagename,
                    android.content.pm.PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private boolean hasPackageData(String packagename) {
        File file = new File("/data/data/" + packagename);
        return file.exists();
    }

    /**
     * Created with the activity, so onResume and onPause can read it before any product reply.
     */
    private ArrayList<String> bannerImages = new ArrayList<>();

    /**
     * Rebuilds the banner pages from a copy of images each call, with a centered two-drawable
     * indicator and a 1000 ms page scroll, and starts 3000 ms auto-turning only when there is at
     * least one image.
     */
    private void setBannerImages(List<String> images) {
        bannerImages.clear();
        if (images != null && images.size() > 0) {
            bannerImages.addAll(images);
        }
        banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<BannerHolder>() {
            @Override
            public BannerHolder createHolder() {
                return new BannerHolder();
            }
        }, bannerImages)
                .setPointViewVisible(true)
                      /*设置指示器的指示点 */
                .setPageIndicator(new int[]{R.drawable.circle_half_black, R.drawable.circle_gold})
                      /*设置让指示器居中*/
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.setScrollDuration(1000);
        //设置自动翻页时间
        if (bannerImages.size() > 0) {
            banner.startTurning(3000);
        }
    }

    /**
     * createView makes one center-cropped ImageView per holder, and UpdateUI loads the page's URL
     * into that view, so UpdateUI relies on createView having run first.
     */
    public class BannerHolder implements com.bigkoo.convenientbanner.holder.Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(final Context context, int position, String data) {
            AppContext.getInstance().getImageLoader().load(AppContext.getContext(), imageView, data, DisplayOptions.newBuilder().centerCrop().placeholder(R.mipmap.place).build());
        }

    }

}
