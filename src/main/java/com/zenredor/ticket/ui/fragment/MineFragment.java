/*
 * Drives the signed-in user's profile page: it shows nickname, avatar, rank badge, invite code,
 * balance and income figures, and routes taps to other screens. initView sizes the fake status
 * bar, shows zeroed placeholders when no "token" is stored, fills a horizontal row with five empty
 * items and wires a four-column tools grid that dispatches on each item's label. Each
 * trackPageStart calls initHeader, which fetches the user rank on an IO thread and hands the reply
 * to handleUserInfo on the main thread; a success fills the views and writes nickname, invite code
 * and avatar into PrefsHelper. onViewClicked sends every bound view to login while no token is
 * stored, and otherwise opens the matching activity. The inviteCode field written by showUserInfo
 * is what the copy button puts on the clipboard, followed by a confirmation card that fades in and
 * then out.
 */
package com.zenredor.ticket.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.zenredor.commonlibrary.AppContext;
import com.zenredor.commonlibrary.BaseFragment;
import com.zenredor.commonlibrary.BaseObserver;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.image.strategy.DisplayOptions;
import com.zenredor.commonlibrary.storage.PrefsHelper;
import com.zenredor.commonlibrary.util.ShareUtils;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.widget.status.StatusBarHelper;
import com.zenredor.ticket.ApiService;
import com.zenredor.ticket.App;
import com.zenredor.ticket.R;
import com.zenredor.ticket.adapter.DarenAdapter;
import com.zenredor.ticket.adapter.MineToolsAdapter;
import com.zenredor.ticket.ui.activity.AboutUsActivity;
import com.zenredor.ticket.ui.activity.BindAliActivity;
import com.zenredor.ticket.ui.activity.FeedbackActivity;
import com.zenredor.ticket.ui.activity.InputActivity;
import com.zenredor.ticket.ui.activity.InviteFriendActivity;
import com.zenredor.ticket.ui.activity.LoginActivity;
import com.zenredor.ticket.ui.activity.MainActivity;
import com.zenredor.ticket.ui.activity.MineFansActivity;
import com.zenredor.ticket.ui.activity.MineOrderActivity;
import com.zenredor.ticket.ui.activity.PersonalSetActivity;
import com.zenredor.ticket.ui.activity.SettingActivity;
import com.zenredor.ticket.ui.activity.ShangxueyuanActivity;
import com.zenredor.ticket.ui.activity.WithdrawActivity;
import com.zenredor.ticket.view.PopupManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 我的fragment
 */
public class MineFragment extends BaseFragment {


    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_invite_num)
    TextView tvInviteNum;
    /**
     * Hidden until showSavedCard makes it visible after the invite code is copied; hideCardTask
     * fades it out and sets it GONE again.
     */
    @BindView(R.id.card_saved)
    CardView cardSaved;

    /**
     * Shows the balance with a "¥" prefix after a successful load, and "￥0.00" in both logged-out
     * paths.
     */
    @BindView(R.id.tv_yugushouyi)
    TextView tvYugushouyi;

    //今日预估收益
    @BindView(R.id.tv_yugu_today)
    TextView tvYuguToday;
    @BindView(R.id.tv_yugu1)
    TextView tvYugu1;
    @BindView(R.id.tv_jiesuan1)
    TextView tvJiesuan1;

    /**
     * Only tvFansAll receives a server value (fansNum); tvFansInvite and tvFansFanyong are written
     * in this class only with "0" in the logged-out paths.
     */
    @BindView(R.id.tv_fans_all)
    TextView tvFansAll;
    @BindView(R.id.tv_fans_invite)
    TextView tvFansInvite;
    @BindView(R.id.tv_fans_fanyong)
    TextView tvFansFanyong;

    @BindView(R.id.rv_daren)
    RecyclerView rvDaren;

    @BindView(R.id.rv_tools)
    RecyclerView rvTools;

    //返利余额
    private String balance;
    //支付宝账号
    private String aliAccount;
    //支付宝真实姓名
    private String aliName;

    private MainActivity mainActivity;

    //邀请码
    private String inviteCode = "";

    //达人适配器
    private DarenAdapter darenAdapter;

    //工具adapter
    private MineToolsAdapter toolsAdapter;
    /**
     * Five empty maps built in initView act as placeholder items for the horizontal row; the same
     * list instance is handed to darenAdapter.
     */
    private List<Map<String, Object>> darenList;

    //客服popup
    private PopupManager popupManager;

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
        return R.layout.fragment_mine;
    }


    @Override
    protected void initView() {
        // Gives the placeholder view exactly the status bar's height, so content below it starts
        // under the bar rather than behind it.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarHelper.getStatusBarHeight(getActivity()));
        View fakeStatusBar = findView(R.id.fake_status_bar);
        fakeStatusBar.setLayoutParams(lp);

        // An empty stored token means no login; the prompt is shown and every figure is zeroed
        // with the same values as the "1002" branch of handleUserInfo. When a token exists, the
        // views keep their layout values until initHeader's reply arrives.
        if (TextUtils.isEmpty(PrefsHelper.getString("token", ""))) {
            tvLogin.setVisibility(View.VISIBLE);
            tvYuguToday.setText("￥0.00");
            tvYugu1.setText("￥0.00");
            tvJiesuan1.setText("￥0.00");
            tvFansAll.setText("0");
            tvFansInvite.setText("0");
            tvFansFanyong.setText("0");
            ivLevel.setImageResource(R.mipmap.img_level1);
            ivHead.setImageResource(R.mipmap.head);
            tvYugushouyi.setText("￥0.00");
        }

        // Opens login without awaiting a result; the page figures change only when initHeader runs
        // again.
        tvLogin.setOnClickListener(v -> startActivity(new Intent(getActivity(), LoginActivity.class)));

        //达人列表，5个空数据
        rvDaren.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Five empty maps give the row five placeholder cells before any real data exists.
        darenList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            darenList.add(new HashMap<>());
        }
        darenAdapter = new DarenAdapter();
        darenAdapter.setData(darenList);
        rvDaren.setAdapter(darenAdapter);
        darenAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {

            }

            @Override
            public void onItemLongClick(int position, Object item) {

            }
        });

        //tools
        rvTools.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // No data is set on toolsAdapter here; the click handler below casts each item to String,
        // so items of any other type throw ClassCastException on tap.
        toolsAdapter = new MineToolsAdapter();
        rvTools.setAdapter(toolsAdapter);
        toolsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // Dispatches on the label text itself; a label matching none of the four cases
                // does nothing, and a null item makes the string switch throw
                // NullPointerException.
                switch ((String) item) {
                    case "客服":
                        // The support popup is offered only when QQ is installed. popupManager is
                        // created in initData, so that must have run before this tap.
                        if (ShareUtils.isQqInstalled(getActivity())) {
                            popupManager.showKefuPopup();
                        } else {
                            ToastUtils.showToast("请先安装QQ");
                        }

                        break;
                    case "意见反馈":
                        startActivity(new Intent(getActivity(), FeedbackActivity.class));

                        break;
                    case "关于我们":
                        startActivity(new Intent(getActivity(), AboutUsActivity.class));
                        break;
                    case "设置":
                        startActivity(new Intent(getActivity(), SettingActivity.class));

                        break;
                }

            }

            @Override
            public void onItemLongClick(int position, Object item) {

            }
        });
    }

    @Override
    protected void initData() {
        // The only place popupManager is created; the tools grid's support entry depends on it.
        popupManager = new PopupManager(getActivity());
    }

    @Override
    public void onResult(Object data) {
    }


    @Override
    protected void setListeners() {

    }


    @Override
    public void onReload() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The reference is kept only when the host is a MainActivity; any other host leaves
        // mainActivity null.
        if (activity instanceof MainActivity) {
            this.mainActivity = (MainActivity) activity;
        }
    }


    @Override
    public void trackPageStart() {
        super.trackPageStart();
        // Refetches the header on every page start, so profile figures and the login prompt
        // reflect the latest server state each time the page is shown.
        initHeader();
    }

    private void initHeader() {
        // The request runs on Schedulers.io() and its result is delivered on the Android main
        // thread, which the view updates in handleUserInfo need; the subscription is registered
        // through addDisposable.
        App.getInstance().getApiClient()
                .create(ApiService.class)
                .getUserRank()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o) {

                        // The response is cast unchecked; a body that is not a Map throws
                        // ClassCastException here.
                        handleUserInfo((Map<String, Object>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The retry listener passed to showThrowableError simply calls initHeader
                        // again, repeating the whole request.
                        showThrowableError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initHeader();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void handleUserInfo(Map<String, Object> map) {
        // Appending "" turns the code into a string whatever its type, e.g. Integer 99 gives "99";
        // a missing code becomes "null" and falls to the last branch.
        String code = map.get("code") + "";
        if (code.equals("99")) {
            showUserInfo(map);
            tvLogin.setVisibility(View.GONE);
        } else if (code.equals("1002")) {   //未登录
            tvLogin.setVisibility(View.VISIBLE);
            tvYuguToday.setText("￥0.00");
            tvYugu1.setText("￥0.00");
            tvJiesuan1.setText("￥0.00");
            tvFansAll.setText("0");
            tvFansInvite.setText("0");
            tvFansFanyong.setText("0");
            ivLevel.setImageResource(R.mipmap.img_level1);
            ivHead.setImageResource(R.mipmap.head);
            tvYugushouyi.setText("￥0.00");
        } else {
            // Any other code shows the server's msg; a missing msg is shown as the text "null".
            ToastUtils.showToast(map.get("msg") + "");
        }
    }

    private void showUserInfo(Map<String, Object> map) {
        // Expects "data" to be a Map. A missing nickName becomes the string "null", hence the
        // second check; in that case the stored mobile number is shown and the stored nickname is
        // cleared.
        Map<String, Object> user = (Map<String, Object>) map.get("data");
        String nickname = user.get("nickName") + "";
        if (TextUtils.isEmpty(nickname) || nickname.equals("null")) {
            tvNickname.setText(PrefsHelper.getString("user_mobile", ""));
            PrefsHelper.put("user_nickname", "");
        } else {
            tvNickname.setText(nickname);
            PrefsHelper.put("user_nickname", nickname);
        }


        //邀请码
        inviteCode = user.get("inviteCode") + "";
        // The code is kept in inviteCode for tv_copy and saved under "invite_code"; a missing
        // value is stored and shown as "null".
        tvInviteNum.setText("邀请码" + inviteCode);
        PrefsHelper.put("invite_code", inviteCode);

        //返利余额
        balance = user.get("balance") + "";

        // The balance string is shown as the server sent it, with no number formatting.
        tvYugushouyi.setText("¥" + balance);

        // Loads the avatar URL center-cropped with the default head image as placeholder; a
        // missing avatar yields the URL text "null", and that same text is then saved under
        // "user_head_img".
        AppContext.getInstance().getImageLoader().load(
                AppContext.getContext(),
                ivHead,
                user.get("avatar") + "",
                DisplayOptions.newBuilder()
                        .centerCrop()
                        .placeholder(R.mipmap.head)
                        .build()
        );

        PrefsHelper.put("user_head_img", user.get("avatar") + "");

        // A rank parsed as a Double, e.g. 2.0, stringifies to "2.0"; removing ".0" gives "2",
        // which selects img_level3. Ranks 0 to 5 map to img_level1 to img_level6, and any other
        // value leaves the previous badge in place.
        String level = (user.get("rank") + "").replace(".0", "");
        if (level.equals("0")) {
            ivLevel.setImageResource(R.mipmap.img_level1);
        } else if (level.equals("1")) {
            ivLevel.setImageResource(R.mipmap.img_level2);
        } else if (level.equals("2")) {
            ivLevel.setImageResource(R.mipmap.img_level3);
        } else if (level.equals("3")) {
            ivLevel.setImageResource(R.mipmap.img_level4);
        } else if (level.equals("4")) {
            ivLevel.setImageResource(R.mipmap.img_level5);
        } else if (level.equals("5")) {
            ivLevel.setImageResource(R.mipmap.img_level6);
        }

        //预估收益
        tvYugu1.setText("￥" + user.get("expectAmount"));
        //结算收益
        tvJiesuan1.setText("￥" + user.get("lastAmount"));

        tvYuguToday.setText("¥" + user.get("todayPrizeAmount"));

        //粉丝数
        tvFansAll.setText((user.get("fansNum") + "").replace(".0", ""));
    }


    /**
     * ButterKnife routes taps on all seventeen listed ids to this one method.
     */
    @OnClick({R.id.tv_nickname, R.id.tv_yugushouyi, R.id.btn_tixian, R.id.ll_invite, R.id.iv_head, R.id.iv_level,
            R.id.ll_yugu_today, R.id.ll_yugu1, R.id.ll_jiesuan1, R.id.tv_view_fans, R.id.ll_fans, R.id.card_daren,
            R.id.ll_order_all, R.id.ll_order_paid, R.id.ll_order_finish, R.id.ll_order_shixiao, R.id.tv_copy})
    public void onViewClicked(View view) {
        // Every listed view is behind this check, so with no token each tap only shows a prompt
        // and opens login.
        if (TextUtils.isEmpty(PrefsHelper.getString("token", ""))) {
            ToastUtils.showToast("请先登录");
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }

        switch (view.getId()) {
            case R.id.ll_invite:
                startActivity(new Intent(getActivity(), InviteFriendActivity.class));
                break;
            case R.id.tv_nickname:
            case R.id.iv_head:
            case R.id.iv_level:
                startActivity(new Intent(getActivity(), PersonalSetActivity.class));
                break;
            case R.id.ll_yugu_today:
            case R.id.ll_yugu1:
            case R.id.ll_jiesuan1:
            case R.id.btn_tixian:
            case R.id.tv_yugushouyi:
                // All three income rows, the withdraw button and the balance text lead to the same
                // InputActivity.
                startActivity(new Intent(getActivity(), InputActivity.class));
                break;
            case R.id.ll_fans:
            case R.id.tv_view_fans:     //查看粉丝
                startActivity(new Intent(getActivity(), MineFansActivity.class));

                break;
            case R.id.card_daren:
                startActivity(new Intent(getActivity(), ShangxueyuanActivity.class));
                break;
            case R.id.ll_order_all:     //全部订单
                // The "page" extra chooses the order tab: 0 all, 1 pending settlement, 2 finished,
                // 3 expired.
                startActivity(new Intent(getActivity(), MineOrderActivity.class).putExtra("page", 0));
                break;
            case R.id.ll_order_paid:    //待结算
                startActivity(new Intent(getActivity(), MineOrderActivity.class).putExtra("page", 1));
                break;
            case R.id.ll_order_finish:  //全部完成
                startActivity(new Intent(getActivity(), MineOrderActivity.class).putExtra("page", 2));
                break;
            case R.id.ll_order_shixiao: //全部失效
                startActivity(new Intent(getActivity(), MineOrderActivity.class).putExtra("page", 3));
                break;
            case R.id.tv_copy:

                // 获取系统剪贴板
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever inviteCode holds; before any successful header load that is its
                // initial value, the empty string.
                clipboard.setText(inviteCode);
                showSavedCard();
                break;
        }

    }

    private void loadWithdrawInfo() {
        App.getInstance().getApiClient()
                .create(ApiService.class)
                .getBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Map<String, Object>>() {
                    @Override
                    public void onStart(Disposable d) {
                        addDisposable(d);
                        showToast("");
                    }

                    @Override
                    public boolean handleError(Throwable e) {

                        showThrowableError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                loadWithdrawInfo();
                            }
                        });

                        return true;
                    }

                    @Override
                    public void onResult(Map<String, Object> object) {
                        showEmpty();
                        String code = object.get("code") + "";
                        if (code.equals("99")) {
                            Map<String, Object> map = (Map<String, Object>) object.get("data");
                            aliAccount = (String) map.get("alipayNo");
                            aliName = map.get("realName") + "";
                            //没有绑定信息，跳转绑定支付宝
                            if (TextUtils.isEmpty(aliAccount)) {
                                startActivity(new Intent(getActivity(), BindAliActivity.class)
                                        .putExtra("balance", balance)
                                );

                            } else {
                                startActivity(new Intent(getActivity(), WithdrawActivity.class)
                                        .putExtra("aliAccount", aliAccount)
                                        .putExtra("aliName", aliName)
                                        .putExtra("balance", balance)
                                );

                            }
                        } else if (code.equals("1002")) {   //未登录
                            ToastUtils.showToast(object.get("msg") + "");
                            startActivity(new Intent(AppContext.getInstance().getActivityStack().getTopActivity(), LoginActivity.class).putExtra("logout", true));
                        } else {
                            ToastUtils.showToast(object.get("msg") + "");
                        }
                    }
                });
    }

    /**
     * Created when the fragment is constructed and bound to that thread's Looper; hideCardTask
     * touches views, so that thread must be the main thread.
     */
    private Handler handler = new Handler();

    /**
     * Fades the card in from 0 to 1 alpha over 1000 ms, and fillAfter keeps it opaque. The hide
     * task posted at 1500 ms leaves it fully visible for about 500 ms, then its 1000 ms fade-out
     * ends about 2500 ms after the tap.
     */
    private void showSavedCard() {
        cardSaved.setVisibility(View.VISIBLE);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setFillAfter(true);
        cardSaved.startAnimation(alphaAnimation);

        handler.postDelayed(hideCardTask, 1500L);
    }

    /**
     * fillAfter alone would only hold the transparent frame. Setting the view GONE in
     * onAnimationEnd removes it from the layout, so the next showSavedCard starts from a hidden
     * card; the listener is attached after startAnimation, and the end callback still fires once
     * the animation finishes.
     */
    private Runnable hideCardTask = new Runnable() {
        @Override
        public void run() {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(1000);
            alphaAnimation.setFillAfter(true);
            cardSaved.startAnimation(alphaAnimation);

            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    cardSaved.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    };

}
