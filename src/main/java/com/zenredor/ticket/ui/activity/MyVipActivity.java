/*
 * Shows the user's VIP status: on start it requests the user record, then fills in nickname,
 * avatar, rules text and an invite count against an upgrade target, and animates a bar to that
 * fraction. The request runs on an IO thread and its result is handled on the main thread,
 * branching on the response code. The bar width depends on the background width captured in
 * onWindowFocusChanged. The animator is cancelled in onDestroy so no frame runs against a
 * destroyed screen.
 */
package com.zenredor.ticket.ui.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.zenredor.commonlibrary.BaseActivity;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.image.strategy.DisplayOptions;
import com.zenredor.commonlibrary.storage.PrefsHelper;
import com.zenredor.commonlibrary.widget.status.StatusBarHelper;
import com.zenredor.ticket.ApiService;
import com.zenredor.ticket.App;
import com.zenredor.ticket.R;

import java.util.Map;

public class MyVipActivity extends BaseActivity {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.view_front)
    View viewFront;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_rules)
    TextView tvRules;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;

    /**
     * Layout params of the front bar, reused and changed on every animation frame.
     */
    private RelativeLayout.LayoutParams frontLayoutParams;
    /**
     * Placeholder values; showVipInfo overwrites both from the response before the animation reads
     * them.
     */
    private int upgradeNum = 300;
    private int inviteNum = 50;
    private ValueAnimator progressAnimator;
    /**
     * Zero until the window first gains focus, because the view has no measured width before
     * layout.
     */
    private int viewBgWidth;

    @Override
    protected void initWidget() {
        // The fake status bar view is sized to the real status bar height so content below it
        // starts under the transparent bar.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarHelper.getStatusBarHeight(this));
        View statusBar = findViewCast(R.id.fake_status_bar);
        statusBar.setLayoutParams(params);
        StatusBarHelper.setTransparent(this, null);
    }

    @Override
    protected void initData() {
        loadUser();
    }

    private void loadUser() {
        App.getInstance().getApiClient().create(ApiService.class).getUser().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the base activity; loading stays visible
                        // until processResponse hides it.
                        addDisposable(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        processResponse((Map) o);
                    }

                    public void processResponse(Map<String, Object> map) {
                        hideLoading();
                        // Appending "" turns a missing code into the string "null", which falls to
                        // the last branch and shows the msg text.
                        String code = map.get("code") + "";
                        if (code.equals("99")) {
                            showVipInfo(map);
                        } else if (code.equals("1002")) {
                            // 1002 sends the user back to the login screen
                            ToastUtils.showToast(map.get("msg") + "");
                            startActivity(new Intent(AppContext.getInstance().getActivityStack().getCurrentActivity(), LoginActivity.class)
                                    .putExtra("logout", true));
                        } else {
                            ToastUtils.showToast(map.get("msg") + "");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        showThrowableError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The retry listener re-runs the whole request, subscribing again
                                // with a new Observer.
                                loadUser();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showVipInfo(Map<String, Object> map) {
        Map data = (Map) map.get("data");
        // A missing nickName becomes the string "null" through the concatenation, hence the second
        // check; the stored mobile number is shown instead.
        String nickName = data.get("nickName") + "";
        if (TextUtils.isEmpty(nickName) || nickName.equals("null")) {
            tvNickname.setText(PrefsHelper.getString("user_mobile", ""));
        } else {
            tvNickname.setText(nickName);
        }
        // The numbers arrive as Double, so each is unboxed then truncated: 12.0 becomes 12; a
        // missing value throws on unboxing.
        upgradeNum = (int) (double) (Double) data.get("upgradeNum");
        inviteNum = (int) (double) (Double) data.get("inviteNum");
        // Shows invites over target, e.g. "50/300".
        tvScore.setText(inviteNum + "/" + upgradeNum);
        startProgressAnimation();
        AppContext.getInstance().getImageLoader().load(AppContext.getContext(), ivHead, data.get("avatar") + "",
                DisplayOptions.newBuilder().circleCrop()
                        .placeholder(R.mipmap.head).build());
        tvRules.setText(data.get("rules") + "");
    }

    @Override
    public void onResult(Object data) {

    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Read here rather than in initWidget because the width is only known once layout has
            // run.
            viewBgWidth = viewBg.getWidth();
        }
    }

    @Override
    public void onReload() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_vip;
    }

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
        return false;
    }

    // Grows the front bar to inviteNum / upgradeNum of the background width
    private void startProgressAnimation() {
        if (viewFront == null) return;
        frontLayoutParams = (RelativeLayout.LayoutParams) viewFront.getLayoutParams();
        // Animates the raw count from 0 up to inviteNum over 1000 ms, not a fraction.
        progressAnimator = ValueAnimator.ofFloat(0f, inviteNum);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                // viewBgWidth is read on each frame, so a width captured after the animation
                // starts still applies to later frames. With inviteNum 150, upgradeNum 300 and
                // viewBgWidth 600 the last frame gives 150 / 300 * 600 = 300 pixels. If upgradeNum
                // is 0, the float division gives NaN at 0 (cast to 0) and Infinity after (cast to
                // Integer.MAX_VALUE).
                int width = (int) (value / upgradeNum * viewBgWidth);
                frontLayoutParams.width = width;
                // Guards against viewFront being cleared while the animation still runs.
                if(viewFront == null) return;
                viewFront.setLayoutParams(frontLayoutParams);
            }
        });
        progressAnimator.setDuration(1000).start();
    }

    @Override
    protected void onDestroy() {
        if (progressAnimator != null) {
            // Cancelling before super.onDestroy stops further update callbacks from touching the
            // views.
            progressAnimator.cancel();
            progressAnimator = null;
        }
        super.onDestroy();
    }
}
