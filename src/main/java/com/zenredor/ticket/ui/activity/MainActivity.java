/*
 * Hosts five tab pages in one container and switches between them by hiding all created fragments
 * and showing, or lazily adding, the chosen one. The active tab is tracked in currentPage so the
 * choice survives recreation. On each resume it hands clipboard text to a search popup and checks
 * the server config for a forced or optional update. When a token is stored, it loads the user's
 * invite data. While the home tab is shown, it fetches member and coupon state together; these
 * drive a claim popup, a countdown label and a daily invite popup. Claiming a red packet restarts
 * the countdown and then either fades in a small amount card or opens a detail screen, and each
 * request's Disposable goes to addDisposable.
 */
package com.zenredor.ticket.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import com.alibaba.fastjson.JSONObject;
import com.zenredor.commonlibrary.AppContext;
import com.zenredor.commonlibrary.BaseActivity;
import com.zenredor.commonlibrary.BaseObserver;
import com.zenredor.commonlibrary.util.DateUtils;
import com.zenredor.commonlibrary.util.Logger2;
import com.zenredor.commonlibrary.util.SystemUtils;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.storage.PrefsHelper;
import com.zenredor.commonlibrary.widget.status.StatusBarHelper;
import com.zenredor.ticket.ApiService;
import com.zenredor.ticket.App;
import com.zenredor.ticket.R;
import com.zenredor.ticket.ui.fragment.ClassifyFragment;
import com.zenredor.ticket.ui.fragment.HomeFragment;
import com.zenredor.ticket.ui.fragment.MineFragment;
import com.zenredor.ticket.ui.fragment.MpFragment;
import com.zenredor.ticket.ui.fragment.MyVipFragment;
import com.zenredor.ticket.utils.update.UpdateDialogs;
import com.zenredor.ticket.view.PopupManager;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * The red packet flow shares userInfo, countDownTimer and redPacketDialog. The network callbacks,
 * the popup listeners and the card fade-out all use these fields.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_mp)
    TextView tvMp;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.iv_mp)
    ImageView ivMp;
    @BindView(R.id.iv_classify)
    ImageView ivClassify;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    /**
     * Each tab method begins a new transaction here, because a committed transaction cannot be
     * reused; the field only holds the latest one.
     */
    private FragmentTransaction transaction;
    private HomeFragment homeFragment;
    private MpFragment mpFragment;
    private ClassifyFragment classifyFragment;
    private MineFragment mineFragment;
    private MyVipFragment myVipFragment;
    private FragmentManager fragmentManager;
    /**
     * Created in initData. onResume, the status callback and both listeners call into it, so
     * initData must have run before any of them.
     */
    private PopupManager redPacketDialog;
    /**
     * At most one countdown runs at a time. Each place that starts a new one cancels the previous
     * instance first, and showHome and onDestroy cancel it as well.
     */
    private CountDownLabel countDownTimer;
    /**
     * The whole member response from the last status load, code included. handleInvitePopup reads
     * data.rankId from it. Null means no status has arrived yet, which the close listener and the
     * card fade-out both check.
     */
    private JSONObject userInfo;
    /**
     * Shared formatter; handleInvitePopup sets its time zone before each use.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private final static String CURRENT_PAGE_KEY = "CURRENT_PAGE";
    /**
     * -1 means no tab shown yet. 0 is showHome, 1 showMp, 2 showClassify, 3 showMine and 4
     * showVip. Each method returns early when it already matches, so repeated taps commit nothing.
     */
    private int currentPage = -1;

    /**
     * 红包领取提示
     */
    @BindView(R.id.tv_hb_price)
    TextView tvHbPrice;
    @BindView(R.id.card_hb_get)
    CardView cardHbGet;
    /**
     * True for two seconds after the first back press; a second press inside that window exits.
     */
    private boolean backPressedOnce;
    /**
     * Main-thread handler used only to clear backPressedOnce after the delay.
     */
    private Handler handler = new Handler();

    /**
     * 隐藏红包小卡片
     */
    private Handler cardHandler = new Handler();
    /**
     * Runs 1500 ms after showRedPacketCard starts a 1000 ms fade-in. The card therefore stays
     * fully shown for roughly 500 ms before this 1000 ms fade-out.
     */
    private Runnable hideCardRunnable = new Runnable() {
        @Override
        public void run() {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(1000);
            // Fill-after keeps alpha at 0 once the animation ends, so the card stays invisible
            // until GONE is set in onAnimationEnd.
            alphaAnimation.setFillAfter(true);
            cardHbGet.startAnimation(alphaAnimation);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // After the card is gone the invite popup is offered, the same path as closing
                    // the claim popup. It is skipped if no member response has been stored.
                    cardHbGet.setVisibility(View.GONE);
                    if(null != userInfo) {
                        handleInvitePopup(userInfo);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isStatusBarEnabled() {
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
    protected boolean isSkinEnabled() {
        return false;
    }


    @Override
    public void onResult(Object o) {
    }

    @Override
    protected void initWidget() {
        StatusBarHelper.setColor(this, Color.TRANSPARENT);
        // Must be set before showHome, which begins its transaction on this manager.
        fragmentManager = getSupportFragmentManager();
        showHome();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ClipboardManager clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence text = clipboardManager.getText();
        // Any non-empty clipboard text goes to the search popup and is then cleared, so the same
        // text does not reopen the popup on the next resume.
        if (!TextUtils.isEmpty(text)) {
            // Appending "" turns the CharSequence into a String.
            redPacketDialog.showSearchPopup(text + "");
            clipboardManager.setText(null);
        }
        // Runs on every resume, so the update dialog can appear again each time the activity
        // returns to the foreground.
        checkUpdate();
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        App.getInstance().getApiClient().create(ApiService.class).getConfig().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JSONObject>() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(JSONObject object) {
                handleCheckResponse(object);
            }

            // Code "99" means success. Versions compare as ints. With current 10 and
            // minAndroidVersion 12, the dialog gets true. With minimum 8 and androidVersion 11, it
            // gets false. At 11 or above, nothing shows.
            public void handleCheckResponse(JSONObject map) {
                if (map.getString("code").equals("99")) {
                    int currentVer = SystemUtils.getVersionCode(getApplicationContext());
                    JSONObject data = map.getJSONObject("data");
                    // Stored on every successful response, before the version checks.
                    PrefsHelper.put("flImg_url", data.getString("flImgUrl"));
                    int androidVersion = data.getInteger("androidVersion");
                    int minVersion = data.getInteger("minAndroidVersion");
                    if (currentVer < minVersion) {
                        String desc = data.getString("content");
                        // Both branches pass the same URL; only the last argument differs, and it
                        // is true on the below-minimum path.
                        String url = "https://downloads.example/app-release.apk";
                        UpdateDialogs.showUpdateDialog(MainActivity.this, desc, url, true);
                    } else if (currentVer < androidVersion) {
                        String desc = data.getString("content");
                        String url = "https://downloads.example/app-release.apk";
                        UpdateDialogs.showUpdateDialog(MainActivity.this, desc, url, false);
                    }
                } else {
                    // Prefixing "" shows a missing msg as the text "null" instead of failing.
                    ToastUtils.showToast("" + map.get("msg"));
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void initData() {
        // Replaces this thread's StrictMode policy with one that permits everything, so nothing is
        // flagged on it from here on.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        redPacketDialog = new PopupManager(this);
        // Claim runs the claim request. Close falls through to the invite popup once a member
        // response exists.
        redPacketDialog.setHongbaoListener(new PopupManager.HongbaoListener() {
            @Override
            public void onClaim() {
                receiveRedPacket();
            }

            @Override
            public void onClose() {
                if(null != userInfo) {
                    handleInvitePopup(userInfo);
                }
            }
        });
        // Inviting switches to the VIP tab through the same method the tab bar uses.
        redPacketDialog.setInviteListener(new PopupManager.InviteListener() {
            @Override
            public void onInvite() {
                showVip();
            }
        });
        // The profile is loaded only when a token is stored. Otherwise no request is made.
        String token = PrefsHelper.getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            loadUserInfo();
        }
    }

    @OnClick({R.id.ll_home, R.id.ll_mp, R.id.ll_classify, R.id.ll_mine, R.id.rl_vip, R.id.rl_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                showHome();
                break;
            case R.id.ll_mp:
                showMp();
                break;
            case R.id.ll_classify:
                showClassify();
                break;
            case R.id.ll_mine:
                showMine();
                break;
            case R.id.rl_vip:
                showVip();
                break;
            case R.id.rl_time:
                // CountDownLabel.onFinish writes this exact text when time runs out, so a tap on
                // the expired label does nothing. Any other label, whether the claim text or a
                // running countdown, sends the claim request.
                if (tvTime.getText().toString().equals("红包失效")) {
                    return;
                }
                receiveRedPacket();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger2.d("app", "onSaveInstanceState");
        // Saves the tab index so onRestoreInstanceState can reselect it after recreation.
        outState.putInt(CURRENT_PAGE_KEY, currentPage);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger2.d("app", "onRestoreInstanceState");
        // the page methods set currentPage themselves and skip when it already matches
        int savedPage = savedInstanceState.getInt(CURRENT_PAGE_KEY, -1);
        // -1 is the fallback when the bundle lacks the key; in that case no tab is switched here.
        if (savedPage != -1) {
            Logger2.d("app", "current page:" + savedPage);
            // Values outside 0 to 4 match no case and are ignored.
            switch (savedPage) {
                case 0:
                    showHome();
                    break;
                case 1:
                    showMp();
                    break;
                case 2:
                    showClassify();
                    break;
                case 3:
                    showMine();
                    break;
                case 4:
                    showVip();
                    break;
            }
        }
    }

    /**
     * 首页
     */
    public void showHome() {
        if (currentPage == 0) {
            return;
        }
        transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        // Each page fragment is created lazily on first visit and kept afterwards, so later
        // switches only toggle visibility. The first page replaces any pages restored after a
        // recreation, so none of them is left under the new ones.
        if (null == homeFragment) {
            homeFragment = new HomeFragment();
            transaction.replace(R.id.content, homeFragment);
        } else {
            transaction.show(homeFragment);
        }
        transaction.commit();
        // The selected tab gets its _pre icon and the others their _def icon; each tab method sets
        // all five the same way.
        ivHome.setImageResource(R.mipmap.icon_home_pre);
        ivMp.setImageResource(R.mipmap.icon_mingpin_def);
        ivClassify.setImageResource(R.mipmap.icon_fenlei_def);
        ivMine.setImageResource(R.mipmap.icon_wo_def);
        ivVip.setImageResource(R.mipmap.icon_huiyuan_def);
        currentPage = 0;
        // Entering home stops any running countdown and resets the label. With a stored token,
        // loadRedPacketStatus then decides whether the label shows again; without one, the label
        // is hidden.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        tvTime.setText("立即领取");
        if(!TextUtils.isEmpty(PrefsHelper.getString("token", ""))) {
            loadRedPacketStatus();
        }else{
            rlTime.setVisibility(View.GONE);
        }
    }

    /**
     * 名牌
     */
    private void showMp() {
        if (currentPage == 1) {
            return;
        }
        transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        if (null == mpFragment) {
            mpFragment = new MpFragment();
            // Unlike home, the other tabs are added beside the fragments already present instead
            // of replacing them.
            transaction.add(R.id.content, mpFragment);
        } else {
            transaction.show(mpFragment);
        }
        transaction.commit();
        ivHome.setImageResource(R.mipmap.icon_home_def);
        ivMp.setImageResource(R.mipmap.icon_mingpin_pre);
        ivClassify.setImageResource(R.mipmap.icon_fenlei_def);
        ivMine.setImageResource(R.mipmap.icon_wo_def);
        ivVip.setImageResource(R.mipmap.icon_huiyuan_def);
        currentPage = 1;
        // Only home shows the red packet label. The other tabs hide it but leave any countdown
        // running.
        rlTime.setVisibility(View.GONE);
    }

    /**
     * 分类
     */
    public void showClassify() {
        if (currentPage == 2) {
            return;
        }
        transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        if (null == classifyFragment) {
            classifyFragment = new ClassifyFragment();
            transaction.add(R.id.content, classifyFragment);
        } else {
            transaction.show(classifyFragment);
        }
        transaction.commit();
        ivHome.setImageResource(R.mipmap.icon_home_def);
        ivMp.setImageResource(R.mipmap.icon_mingpin_def);
        ivClassify.setImageResource(R.mipmap.icon_fenlei_pre);
        ivMine.setImageResource(R.mipmap.icon_wo_def);
        ivVip.setImageResource(R.mipmap.icon_huiyuan_def);
        currentPage = 2;
        rlTime.setVisibility(View.GONE);
    }

    /**
     * 我的
     */
    private void showMine() {
        if (currentPage == 3) {
            return;
        }
        transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        if (null == mineFragment) {
            mineFragment = new MineFragment();
            transaction.add(R.id.content, mineFragment);
        } else {
            transaction.show(mineFragment);
        }
        transaction.commit();
        ivHome.setImageResource(R.mipmap.icon_home_def);
        ivMp.setImageResource(R.mipmap.icon_mingpin_def);
        ivClassify.setImageResource(R.mipmap.icon_fenlei_def);
        ivMine.setImageResource(R.mipmap.icon_wo_pre);
        ivVip.setImageResource(R.mipmap.icon_huiyuan_def);
        currentPage = 3;
        rlTime.setVisibility(View.GONE);
    }

    /**
     * VIP
     */
    public void showVip() {
        if (currentPage == 4) {
            return;
        }
        transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        if (null == myVipFragment) {
            myVipFragment = new MyVipFragment();
            transaction.add(R.id.content, myVipFragment);
        } else {
            transaction.show(myVipFragment);
        }
        transaction.commit();
        ivHome.setImageResource(R.mipmap.icon_home_def);
        ivMp.setImageResource(R.mipmap.icon_mingpin_def);
        ivClassify.setImageResource(R.mipmap.icon_fenlei_def);
        ivMine.setImageResource(R.mipmap.icon_wo_def);
        ivVip.setImageResource(R.mipmap.icon_huiyuan_pre);
        currentPage = 4;
        rlTime.setVisibility(View.GONE);
    }

    /**
     * 隐藏所有Fragment
     */
    private void hideAllFragments(FragmentTransaction fragmentTransaction) {
        // Only fragments already created are hidden; a null field means that page was never added.
        if (null != homeFragment) {
            fragmentTransaction.hide(homeFragment);
        }
        if (null != mpFragment) {
            fragmentTransaction.hide(mpFragment);
        }
        if (null != classifyFragment) {
            fragmentTransaction.hide(classifyFragment);
        }
        if (null != mineFragment) {
            fragmentTransaction.hide(mineFragment);
        }
        if (null != myVipFragment) {
            fragmentTransaction.hide(myVipFragment);
        }
    }


    @Override
    public void onReload() {
    }


    /**
     * 退出
     */
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            // A second press within two seconds ends the whole activity stack, not only this
            // screen.
            AppContext.getInstance().getActivityStack().exit();
        } else {
            ToastUtils.showToast("再按一次退出键退出");
            backPressedOnce = true;
            // Clears the flag after 2000 ms, so a later press starts the cycle again with the
            // toast.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    private void loadUserInfo() {
        App.getInstance().getApiClient().create(ApiService.class).getUserRank().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Map<String, Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Map<String, Object> response) {
                handleUserResponse(response);
            }

            public void handleUserResponse(Map<String, Object> map) {
                // Prefixing "" turns a missing code into the text "null", which falls to the last
                // branch and shows the message.
                String code = "" + map.get("code");
                if (code.equals("99")) {
                    saveInviteInfo(map);
                } else if (code.equals("1002")) {
                    ToastUtils.showToast(map.get("msg") + "");
                    startActivity(new Intent(AppContext.getInstance().getActivityStack().getCurrentActivity(), LoginActivity.class).putExtra("logout", true));
                } else {
                    ToastUtils.showToast(map.get("msg") + "");
                }
            }

            @Override
            public void onError(Throwable e) {
                // The retry listener repeats the whole request.
                showThrowableError(e, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        loadUserInfo();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void saveInviteInfo(Map<String, Object> map) {
        // Expects data to be a map. Concatenating with "" stores a missing value as the text
        // "null".
        Map<String, Object> data = (Map<String, Object>) map.get("data");
        PrefsHelper.put("invite_code", data.get("inviteCode") + "");
        PrefsHelper.put("user_head_img", data.get("avatar") + "");
    }

    /**
     * 获取红包状态
     */
    private void loadRedPacketStatus() {
        // zip waits for both requests and emits them as one list. Index 0 is the member response
        // and index 1 the coupon popup response, and onResult relies on that order. If either
        // request errors, no list is emitted.
        Observable.zip(App.getInstance().getApiClient().create(ApiService.class).getUserMember(), App.getInstance().getApiClient().create(ApiService.class).getIndexCouponPopUp(), new BiFunction<JSONObject, JSONObject, List<JSONObject>>() {
            @Override
            public List<JSONObject> apply(JSONObject userMember, JSONObject indexCouponPopUp) throws Exception {
                List<JSONObject> list = new ArrayList<>();
                list.add(userMember);
                list.add(indexCouponPopUp);
                return list;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<List<JSONObject>>() {
            @Override
            public void onStart(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onResult(List<JSONObject> results) {
                // Stored before any code check, so handleInvitePopup later reads whatever member
                // response arrived last.
                userInfo = results.get(0);
                JSONObject redMap = results.get(1);
                String code = userInfo.getString("code");
                // The coupon response is read only when the member code is "99". "1002" goes to
                // login, and any other member code is dropped with no message.
                if (code.equals("99")) {
                    String redCode = redMap.getString("code");
                    if (redCode.equals("99")) {
                        JSONObject data = redMap.getJSONObject("data");
                        String open = data.getString("open");
                        String status = data.getString("status");
                        // open "1" with status "1" shows the label with its claim text and the
                        // claim popup instead of the invite popup. status "2" starts a countdown.
                        // Any other status, or open not "1", hides the label. Every branch here
                        // except the claim popup ends in handleInvitePopup.
                        if (open.equals("1")) {
                            if (status.equals("1")) {
                                // 立即领取
                                rlTime.setVisibility(View.VISIBLE);
                                redPacketDialog.showHongbaoPopup();
                            } else if (status.equals("2")) {
                                // 显示时间
                                if(null != countDownTimer){
                                    countDownTimer.cancel();
                                }
                                rlTime.setVisibility(View.VISIBLE);
                                // remainTime goes straight to CountDownTimer, so it is taken as
                                // milliseconds. A missing value leaves the claim text.
                                Long remainTime = data.getLong("remainTime");
                                if (null != remainTime) {
                                    // The 1000 ms interval updates the label once per second.
                                    countDownTimer = new CountDownLabel(remainTime, 1000, tvTime);
                                    countDownTimer.start();
                                } else {
                                    tvTime.setText("立即领取");
                                }
                                handleInvitePopup(userInfo);
                            } else {
                                rlTime.setVisibility(View.GONE);
                                handleInvitePopup(userInfo);
                            }
                        } else {
                            rlTime.setVisibility(View.GONE);
                            handleInvitePopup(userInfo);
                        }
                    } else if (!redCode.equals("1002")) {
                        ToastUtils.showToast(redMap.getString("msg"));
                        handleInvitePopup(userInfo);
                    }
                } else if (code.equals("1002")) {
                    ToastUtils.showToast(userInfo.getString("msg"));
                    startActivity(new Intent(AppContext.getInstance().getActivityStack().getCurrentActivity(), LoginActivity.class).putExtra("logout", true));
                }
            }

            @Override
            public boolean handleError(Throwable e) {
                return false;
            }
        });
    }

    private void handleInvitePopup(JSONObject user) {
        // Reads rankId from the member response's data; rankId "5" never gets the popup.
        JSONObject data = user.getJSONObject("data");
        String rankId = data.getString("rankId");
        String date = PrefsHelper.getString("pop_invite_date", "");
        // Today is fixed in GMT+8 whatever the device zone is. The shared formatter is set to the
        // same zone, so the formatted date matches the calendar.
        TimeZone zone = TimeZone.getTimeZone("GMT+8");
        Calendar c = Calendar.getInstance(zone);//return a default(current) Calendar.
        dateFormat.setTimeZone(zone);
        String today = dateFormat.format(c.getTime());
        // Compares yyyy-MM-dd strings. The popup shows when rankId is not "5" and today differs
        // from pop_invite_date; otherwise today is saved. The show branch does not write the date
        // here.
        if (!rankId.equals("5") && !today.equals(date)) {
            redPacketDialog.showInviteRankPopup(data);
        } else {
            PrefsHelper.put("pop_invite_date", today);
        }
    }

    /**
     * 领取红包
     */
    private void receiveRedPacket() {
        App.getInstance().getApiClient().create(ApiService.class).getIndexCoupon().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<JSONObject>() {
            @Override
            public void onStart(Disposable d) {
                addDisposable(d);
                // The progress shown here is cleared by hideLoading at the top of onResult.
                showProgressMessage("");
            }


            @Override
            public boolean handleError(Throwable e) {
                // Returns true after showing the error with a retry listener that repeats the
                // claim.
                showThrowableError(e, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        receiveRedPacket();
                    }
                });
                return true;
            }

            @Override
            public void onResult(JSONObject map) {
                hideLoading();
                String code = "" + map.get("code");
                if (code.equals("99")) {
                    JSONObject data = map.getJSONObject("data");
                    // Success shows the label. When remainTime is present, any running countdown
                    // is replaced by a fresh one.
                    rlTime.setVisibility(View.VISIBLE);
                    Long remainTime = data.getLong("remainTime");
                    if (null != remainTime) {
                        if(null != countDownTimer){
                            countDownTimer.cancel();
                        }
                        countDownTimer = new CountDownLabel(remainTime, 1000, tvTime);
                        countDownTimer.start();
                    } else {
                        tvTime.setText("立即领取");
                    }
                    // A non-null firstAmount fills the small card and fades it in, and its later
                    // fade-out leads to the invite popup. Otherwise the whole data object goes to
                    // NewFuliActivity under the "data" extra.
                    if (data.getString("firstAmount") != null) {
                        tvHbPrice.setText(data.getString("firstAmount"));
                        showRedPacketCard();
                    } else {
                        startActivity(new Intent(MainActivity.this, NewFuliActivity.class).putExtra("data", data));
                    }
                } else if (code.equals("1002")) {
                    ToastUtils.showToast("" + map.get("msg"));
                    startActivity(new Intent(AppContext.getInstance().getActivityStack().getCurrentActivity(), LoginActivity.class).putExtra("logout", true));
                } else {
                    ToastUtils.showToast("" + map.get("msg"));
                }
            }
        });
    }

    /**
     * 显示红包领取小卡片
     */
    private void showRedPacketCard() {
        // Set VISIBLE first so the 0-to-1 fade can be seen. hideCardRunnable fades the card out
        // again 1500 ms after the post.
        cardHbGet.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setFillAfter(true);
        cardHbGet.startAnimation(alphaAnimation);
        cardHandler.postDelayed(hideCardRunnable, 1500);
    }

    /**
     * 时间倒计时
     */
    private class CountDownLabel extends CountDownTimer {

        private WeakReference<TextView> textRef;

        public CountDownLabel(long millisInFuture, long countDownInterval, TextView tv) {
            super(millisInFuture, countDownInterval);
            textRef = new WeakReference<>(tv);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (null != textRef.get()) {
                // DateUtils.formatDuration receives the remaining milliseconds.
                textRef.get().setText(DateUtils.formatDuration(millisUntilFinished));
            }
        }

        @Override
        public void onFinish() {
            if (null != textRef.get()) {
                // onViewClicked compares against this exact string, so the two must change
                // together.
                textRef.get().setText("红包失效");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the label after the activity is
        // destroyed.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
