/*
 * Collects feedback text and submits it to the server, then reacts to the response code. A commit
 * click with only whitespace shows a prompt and clears the field. Other text is sent as a JSON
 * body on an IO thread and handled on the main thread. One response code fades a confirmation card
 * in and out and then closes the screen, another opens the login screen, and any other code shows
 * the server message. A failed request offers a retry that resends the same text.
 */
package com.zenredor.ticket.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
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
import com.zenredor.ticket.ApiService;
import com.zenredor.ticket.App;
import com.zenredor.ticket.JsonBody;
import com.zenredor.ticket.R;

import java.util.Map;

/**
 * 意见反馈
 */

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.card_saved)
    CardView cardSaved;
    /**
     * Created on the main thread, so the delayed hide runs on the UI thread where cardSaved may be
     * animated.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initWidget() {
        tvTitle.setText("意见反馈");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onReload() {

    }

    @Override
    protected boolean hasHeader() {
        return false;
    }

    @Override
    protected boolean hasLoading() {
        return false;
    }

    @Override
    protected boolean isSkinEnabled() {
        return false;
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public void onResult(Object result) {

    }

    @OnClick({R.id.tv_back, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_commit:
                String content = et.getText().toString();
                // The blank check uses the trimmed text, but the untrimmed text is what gets
                // submitted; input of only spaces fails the check and the field is emptied.
                if (TextUtils.isEmpty(content.trim())) {
                    ToastUtils.showToast("请先输入您要反馈的问题");
                    et.setText("");
                    return;
                }
                submitFeedback(content);
                break;
        }
    }

    /**
     * 提交意见反馈
     *
     * @param content
     */
    private void submitFeedback(String content) {
        // Keys and values are parallel arrays, so this builds a body with one "content" entry.
        String[] keys = new String[]{"content"};
        String[] values = new String[]{content};
        App.getInstance().getApiClient().create(ApiService.class).putAdvice(new JsonBody(keys, values).toRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is registered with the activity before the progress
                        // message appears, so it can be disposed with the activity.
                        addDisposable(d);
                        showProgressMessage("");
                    }

                    @Override
                    public void onNext(Map<String, Object> result) {
                        handleResponse(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The retry listener captures the same content and calls submitFeedback
                        // again, starting a new request and a new progress message.
                        showThrowableError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                submitFeedback(content);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void handleResponse(Map<String, Object> result) {
        hideLoading();
        // Appending "" turns a missing code into the string "null", which falls through to the
        // message branch; the same applies to a missing msg.
        String code = result.get("code") + "";
        if (code.equals("99")) {
            showSavedCard();
        } else if (code.equals("1002")) {
            ToastUtils.showToast(result.get("msg") + "");
            // The login screen is started from the activity on top of the stack, with the logout
            // flag set; this screen is not finished here.
            startActivity(new Intent(AppContext.getInstance().getActivityStack().getCurrentActivity(), LoginActivity.class).putExtra("logout", true));
        } else {
            ToastUtils.showToast(result.get("msg") + "");
        }
    }

    /**
     * 显示已发布的响应卡片
     */
    private void showSavedCard() {
        cardSaved.setVisibility(View.VISIBLE);
        // The card fades in over 1000 ms and stays opaque because fill-after keeps the final
        // alpha.
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(1000);
        animation.setFillAfter(true);
        cardSaved.startAnimation(animation);
        // The hide runs 1500 ms after the fade-in starts, so the card stays fully visible for
        // about 500 ms before it fades out.
        handler.postDelayed(hideCardRunnable, 1500);
    }

    private Runnable hideCardRunnable = new Runnable() {
        @Override
        public void run() {
            // Fading out takes another 1000 ms, so the activity finishes about 2500 ms after the
            // response arrives.
            AlphaAnimation animation = new AlphaAnimation(1, 0);
            animation.setDuration(1000);
            animation.setFillAfter(true);
            cardSaved.startAnimation(animation);
            // The listener is set after startAnimation, but it is still in place when the
            // animation ends in a later frame, so onAnimationEnd still runs.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // GONE is needed because fill-after only keeps the card invisible; the view
                    // would otherwise still take part in layout until finish completes.
                    cardSaved.setVisibility(View.GONE);
                    finish();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    };
}
