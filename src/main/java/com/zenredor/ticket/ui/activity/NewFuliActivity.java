/*
 * Shows a red-packet assistance page built from a JSON map passed in the launching Intent.
 * initData fills a scrolling notice, the current packet amount and up to three helper avatars with
 * amounts, shows either a countdown or a share prompt, and then loadGoods fetches the red-packet
 * product grid from the API. Sharing goes through a bottom PopupWindow whose QQ and WeChat entries
 * build the same web card from shareUrl and hand it to the Umeng share SDK. The finishedState
 * string read in initData also decides what the main action button does. onDestroy stops the
 * scrolling text and cancels the countdown before the screen is torn down.
 */
package com.zenredor.ticket.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenredor.commonlibrary.AppContext;
import com.zenredor.commonlibrary.BaseActivity;
import com.zenredor.commonlibrary.BaseObserver;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.image.strategy.DisplayOptions;
import com.zenredor.commonlibrary.storage.PrefsHelper;
import com.zenredor.commonlibrary.util.DateUtils;
import com.zenredor.commonlibrary.util.DisplayUtils;
import com.zenredor.commonlibrary.util.Logger2;
import com.zenredor.commonlibrary.util.ShareUtils;
import com.zenredor.commonlibrary.util.BitmapUtils;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.ticket.App;
import com.zenredor.ticket.ApiService;
import com.zenredor.ticket.R;
import com.zenredor.ticket.adapter.MainGoodAdapter;
import com.zenredor.ticket.view.AutoScrollTextView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 新福利页
 */
public class NewFuliActivity extends BaseActivity {
    @BindView(R.id.tv_scroll)
    AutoScrollTextView tvScroll;
    @BindView(R.id.tv_hb_price)
    TextView tvHbPrice;
    @BindView(R.id.iv_zhuli1)
    CircleImageView ivZhuli1;
    @BindView(R.id.iv_zhuli2)
    CircleImageView ivZhuli2;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.iv_zhuli3)
    CircleImageView ivZhuli3;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    @BindView(R.id.tv_price3)
    TextView tvPrice3;
    @BindView(R.id.card_zhuli)
    CardView cardZhuli;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_zhuli)
    ImageView ivZhuli;
    @BindView(R.id.scroller)
    NestedScrollView scroller;

    /**
     * Content of the share popup, inflated once in initWidget; its ll_qq and ll_wx children carry
     * the share click handlers.
     */
    private View sharePopupView;
    /**
     * A second, separately inflated copy of the page layout, used only as the parent argument of
     * showAtLocation in showSharePopup.
     */
    private View activityView;
    private PopupWindow sharePopup;
    /**
     * Wraps the Map from the "data" extra and is read only in initData, for the keys couponUserId,
     * scroll, nowAmount, finished, remainTime and zlRecord.
     */
    private JSONObject dataObject;
    /**
     * Built in initData and read by both share methods, so a share only carries a real link once
     * initData has run.
     */
    private String shareUrl;
    /**
     * Raw "finished" value: exactly "1" shows the countdown and makes the main button scroll to
     * the goods; any other value, including null, shows the share image and makes the button open
     * the share popup.
     */
    private String finishedState;
    List<String> scrollList;
    private MainGoodAdapter goodAdapter;
    private List<Map<String, Object>> goodList;
    /**
     * Created only when finishedState is "1"; onDestroy cancels it and sets it to null.
     */
    private TextCountDownTimer countdownTimer;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    /**
     * Only onStart does anything, logging the platform name; result, error and cancel are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Logger2.e("jc", "分享开始" + platform.getName());
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * Writes the remaining time into a TextView on each tick and an expiry text at the end; it
     * holds the view only weakly and skips the update once the reference has been cleared.
     */
    private class TextCountDownTimer extends CountDownTimer {
        private WeakReference<TextView> textRef;

        public TextCountDownTimer(long millisInFuture, long countDownInterval, TextView view) {
            super(millisInFuture, countDownInterval);
            textRef = new WeakReference<>(view);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (textRef.get() != null) {
                textRef.get().setText(DateUtils.formatDuration(millisUntilFinished) + " 请尽快使用");
            }
        }

        @Override
        public void onFinish() {
            if (textRef.get() != null) {
                textRef.get().setText("红包失效");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_fuli;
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
    protected boolean hasHeader() {
        return false;
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    protected void initWidget() {
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        goodList = new ArrayList<>();
        goodAdapter = new MainGoodAdapter();
        // The adapter is given this exact list instance; loadGoods clears and refills the same
        // object and then calls notifyDataSetChanged, so goodList must not be replaced by a new
        // list.
        goodAdapter.setData(goodList);
        goodAdapter.setRedPacketMode(true);
        rv.setAdapter(goodAdapter);
        goodAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // productId is cast to Double and truncated with longValue(), e.g. 1234.0 becomes
                // 1234L; any other type at that key throws ClassCastException, and a missing key
                // throws NullPointerException when unboxed.
                startActivity(new Intent(NewFuliActivity.this, GoodDetailActivity.class)
                        .putExtra("productId", ((Double) goodList.get(position).get("productId")).longValue())
                        .putExtra("hongbao", true));
            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });

        sharePopupView = getLayoutInflater().inflate(R.layout.pop_share_new_fuli, null, false);
        activityView = getLayoutInflater().inflate(R.layout.activity_new_fuli, null, false);

        // Full screen width, with height wrapping the share options.
        sharePopup = new PopupWindow(sharePopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every dismissal, whether from a share button, the back key or an outside tap, goes
        // through dismissListener, which restores the window brightness dimmed by showSharePopup.
        sharePopup.setOnDismissListener(dismissListener);
        //QQ分享
        sharePopupView.findViewById(R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQq();
                // Dismissing right after starting the share also triggers dismissListener,
                // returning window alpha to 1.
                sharePopup.dismiss();
            }
        });
        //微信分享
        sharePopupView.findViewById(R.id.ll_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWechat();
                sharePopup.dismiss();
            }
        });
    }

    @Override
    protected void initData() {
        // The extra must be a Serializable Map; the cast is unchecked, and every read below
        // depends on the keys this map holds.
        dataObject = new JSONObject((Map<String, Object>) getIntent().getSerializableExtra("data"));
        // The link carries couponUserId and the stored invite code, which falls back to an empty
        // string when none is saved; a missing couponUserId makes getLong return null, and string
        // concatenation then writes the text "null" into the link.
        shareUrl="http://promo.example/h5/index.html#/activity/zhuLi?id="+dataObject.getLong("couponUserId")+"&inviteCode="+PrefsHelper.getString("invite_code","");
        scrollList = new ArrayList<>();
        JSONArray scrollArray = dataObject.getJSONArray("scroll");
        // A missing "scroll" key makes scrollArray null and this call throws; otherwise each
        // element is converted to String.
        scrollList.addAll(scrollArray.toJavaList(String.class));
        //滚动条
        tvScroll.setText(scrollList.get(0));
        tvScroll.setList(scrollList);
        tvScroll.start();
        //红包钱数
        tvHbPrice.setText(dataObject.getString("nowAmount"));

        finishedState = dataObject.getString("finished");
        if (finishedState != null && finishedState.equals("1")) {
            ivZhuli.setImageResource(R.mipmap.btn_zhuli_use);
            // The timer treats remainTime as milliseconds and ticks every 1000 ms, e.g. 90000
            // gives about 90 ticks before onFinish shows the expired text; a missing value throws
            // when it is unboxed for the constructor.
            Long remainTime=dataObject.getLong("remainTime");
            tvCountdown.setVisibility(View.VISIBLE);
            countdownTimer = new TextCountDownTimer(remainTime, 1000, tvCountdown);
            countdownTimer.start();
        } else {
            ivZhuli.setImageResource(R.mipmap.btn_zhuli);
        }

        JSONArray jsonArray = dataObject.getJSONArray("zlRecord");
        // Fills at most three helper slots in array order. Entries beyond the third are ignored,
        // and slots with no entry keep their layout defaults.
        if (jsonArray != null && jsonArray.size() > 0) {
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            tvPrice1.setText("¥" + jsonObject.getString("amount"));
            // headUrl is concatenated with "", so a missing value becomes the string "null"; the
            // head image is given as placeholder through DisplayOptions.
            AppContext.getInstance().getImageLoader().load(AppContext.getContext(), ivZhuli1, jsonObject.get("headUrl") + ""
                    , DisplayOptions.newBuilder().centerCrop().placeholder(R.mipmap.head).build());
            if (jsonArray.size() >= 2) {
                JSONObject jsonObject2 = jsonArray.getJSONObject(1);
                tvPrice2.setText("¥" + jsonObject2.getString("amount"));
                AppContext.getInstance().getImageLoader().load(AppContext.getContext(), ivZhuli2, jsonObject2.get("headUrl") + ""
                        , DisplayOptions.newBuilder().centerCrop().placeholder(R.mipmap.head).build());
            }
            if (jsonArray.size() >= 3) {
                JSONObject jsonObject3 = jsonArray.getJSONObject(2);
                tvPrice3.setText("¥" + jsonObject3.getString("amount"));
                AppContext.getInstance().getImageLoader().load(AppContext.getContext(), ivZhuli3, jsonObject3.get("headUrl") + ""
                        , DisplayOptions.newBuilder().centerCrop().placeholder(R.mipmap.head).build());
            }
        }
        // This call loads the red-packet product list; it runs last so the
        // header fields are filled before the loading state appears.
        loadGoods();
    }

    private void loadGoods() {
        // The request runs on the io scheduler, and its callbacks arrive on the main thread, where
        // views may be touched.
        App.getInstance().getApiClient().create(ApiService.class).getIndexCouponProductList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onStart(Disposable d) {
                        // The subscription is handed to the BaseActivity through addDisposable
                        // before the loading state is shown.
                        addDisposable(d);
                        showLoading();
                    }

                    @Override
                    public boolean handleError(Throwable e) {
                        // The error view gets a retry listener that calls loadGoods again, which
                        // starts a fresh request and shows loading once more.
                        showThrowableError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadGoods();
                            }
                        });
                        return true;
                    }

                    @Override
                    public void onResult(JSONObject response) {
                        hideLoading();
                        // The code is compared as text, so an Integer 99 and the string "99" both
                        // give "99".
                        String code = response.get("code") + "";
                        // On success the list is cleared before refilling, so a null or empty data
                        // field leaves an empty grid rather than the previous goods.
                        if (code.equals("99")) {
                            List<Map<String, Object>> data = (List<Map<String, Object>>) response.get("data");
                            goodList.clear();
                            if (data != null && data.size() > 0) {
                                goodList.addAll(data);
                            }
                            goodAdapter.notifyDataSetChanged();
                        } else if (code.equals("1002")) {
                            ToastUtils.showToast(response.get("msg") + "");
                            startActivity(new Intent(AppContext.getInstance().getActivityStack().getCurrentActivity(), LoginActivity.class).putExtra("logout", true));
                        } else {
                            // Other codes only show the message, and the list keeps its previous
                            // contents.
                            ToastUtils.showToast(response.get("msg") + "");
                        }
                    }
                });
    }

    /**
     * 分享工具
     */
    private void shareToQq() {
        // Builds a web card with a fixed title, a thumbnail decoded from a resource and a fixed
        // description, then shares it to QQ only if QQ is installed; otherwise it shows a toast.
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle("送您¥10无门槛购物红包");//标题
        web.setThumb(new UMImage(NewFuliActivity.this, BitmapUtils.decodeResource(R.mipmap.icon_thumb_hb)));  //缩略图
        web.setDescription("购物无使用门槛领券就能使用，仅限当天！！");//描述
        if (ShareUtils.isQqInstalled(getApplicationContext())) {
            new ShareAction(NewFuliActivity.this).setPlatform(SHARE_MEDIA.QQ)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
        } else {
            ToastUtils.showToast("请先安装QQ");
        }

    }

    private void shareToWechat() {
        // Builds the same card as shareToQq; only the target platform and the installed-app check
        // differ.
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle("送您¥10无门槛购物红包");//标题
        web.setThumb(new UMImage(NewFuliActivity.this, BitmapUtils.decodeResource(R.mipmap.icon_thumb_hb)));  //缩略图
        web.setDescription("购物无使用门槛领券就能使用，仅限当天！！");//描述
        if (ShareUtils.isWeixinInstalled(getApplicationContext())) {
            new ShareAction(NewFuliActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
        } else {
            ToastUtils.showToast("请先安装微信");
        }
    }

    @Override
    public void onResult(Object obj) {
    }

    @OnClick({R.id.tv_back, R.id.iv_share, R.id.iv_zhuli,R.id.ll_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_share:
                showSharePopup();
                break;
            case R.id.ll_rule:
                // Opens the fixed rules page in WebActivity, with a query parameter that hides the
                // page header.
                WebActivity.launch(NewFuliActivity.this, "http://promo.example/h5/index.html#/activity/zhuLi/rule?showHeader=false");
                break;
            case R.id.iv_zhuli:
                // When finished is "1", the button scrolls the page to a fixed 385 dp offset
                // converted to pixels; otherwise it opens the share popup, the same as iv_share.
                if(finishedState!=null && finishedState.equals("1")){
                    scroller.scrollTo(0,DisplayUtils.dpToPx(getApplicationContext(),385));

                }else{
                    showSharePopup();
                }

                break;
        }
    }

    @Override
    public void onReload() {
    }

    @Override
    protected void onDestroy() {
        // Both the scrolling notice and the countdown are stopped before super.onDestroy, so
        // neither keeps updating views of a closing screen.
        if (tvScroll != null) {
            tvScroll.stop();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        super.onDestroy();
        // Releases the Umeng share resources for this activity after the base teardown has run.
        UMShareAPI.get(this).release();
    }

    /**
     * Focusable plus a non-null background drawable lets outside taps and the back key dismiss the
     * popup. The window is then dimmed to 50% until dismissListener sets it back to 1.
     */
    private void showSharePopup() {
        //设置popupwindow能否点击
        sharePopup.setFocusable(true);
        sharePopup.setBackgroundDrawable(new BitmapDrawable());
        //设置动画
        sharePopup.setAnimationStyle(R.style.popupAnimation);
        //在窗口底部显示popupwindow
        sharePopup.showAtLocation(activityView, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.5f);
    }

    /**
     * Sets the alpha of the whole activity window, from 0 (transparent) to 1 (opaque), and
     * reapplies the attributes so the change takes effect.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = alpha;
        getWindow().setAttributes(attributes);
    }

    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    };

    /**
     * Pager adapter over a fragment list. getItemPosition returns POSITION_NONE, so each
     * notifyDataSetChanged makes the pager recreate every page. initFragments does nothing, so the
     * list stays null and getCount returns 0 until setFragments is called.
     */
    private class FragmentListAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> fragments;

        public ArrayList<Fragment> getFragments() {
            return fragments;
        }

        public FragmentListAdapter(FragmentManager fm) {
            super(fm);
            initFragments();
        }

        /**
         * The old list is emptied in place before the new one is stored; passing the same instance
         * back therefore leaves it empty.
         */
        private void setFragments(ArrayList<Fragment> fragments) {
            if (this.fragments != null) {
                this.fragments.clear();
            }
            this.fragments = fragments;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void initFragments() {
        }
    }

    /**
     * Created with the activity, so it posts to the main thread that runs hideCardRunnable.
     */
    private Handler handler=new Handler();

    /**
     * Fades cardZhuli from opaque to transparent over 1000 ms, keeps the faded state, and sets the
     * card GONE when the animation ends.
     */
    private Runnable hideCardRunnable=new Runnable() {
        @Override
        public void run() {
            AlphaAnimation hideAnimation = new AlphaAnimation(1, 0);
            hideAnimation.setDuration(1000);
            hideAnimation.setFillAfter(true);
            cardZhuli.startAnimation(hideAnimation);

            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    cardZhuli.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    };

    /**
     * Makes the card visible, fades it in over 1000 ms and schedules the fade-out 1500 ms after
     * the call. The fade-out therefore starts 500 ms after the fade-in completes, and the card is
     * gone about 2500 ms after the call.
     */
    private void showCardZhuli(){
        cardZhuli.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(1000);
        animation.setFillAfter(true);
        cardZhuli.startAnimation(animation);
        handler.postDelayed(hideCardRunnable, 1500);
    }
}
