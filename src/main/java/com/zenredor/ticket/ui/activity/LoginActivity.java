/*
 * Drives a sign-in screen that logs in with a phone number and an SMS code. initWidget wires the
 * views and the text watchers that keep the login and get-code buttons in step with the two
 * fields; initData clears the stored token when the screen is opened with the logout extra, and
 * prefills the last number used. Get-code sends a code request and, on success, starts
 * SendCodeTimer, whose ticks set codeCounting so the phone watcher stops toggling that button.
 * Login runs local checks and then asks the server whether the number has an invite code: if it
 * does, loginWithCode stores the token and moves to MainActivity; if not, InviteCodeActivity
 * receives the mobile and the code. Each request runs on the io scheduler, reports on the main
 * thread, and hands its Disposable to addDisposable.
 */
package com.zenredor.ticket.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenredor.commonlibrary.BaseActivity;
import com.zenredor.commonlibrary.storage.PrefsHelper;
import com.zenredor.commonlibrary.util.ValidateUtils;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.util.KeyboardUtils;
import com.zenredor.commonlibrary.widget.status.StatusBarHelper;
import com.zenredor.ticket.ApiService;
import com.zenredor.ticket.App;
import com.zenredor.ticket.JsonBody;
import com.zenredor.ticket.R;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Registers the screen with ARouter, so it can be opened by this path string as well as by an
 * explicit Intent.
 */
@Route(path = "/liveModule/login")
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText etPhone;
    private EditText etCode;
    private TextView btnGetCode;
    private TextView btnLogin;
    /**
     * Starts true, so the agreement counts as accepted until the checkbox icon is tapped. The
     * login click reads it first.
     */
    private boolean agreed = true;
    /**
     * True while SendCodeTimer is ticking; the phone watcher leaves get-code clickability alone
     * while it is set.
     */
    private boolean codeCounting;
    /**
     * Holds the phone watcher's last length check; SendCodeTimer.onFinish reads it to decide
     * whether get-code becomes clickable again.
     */
    private boolean phoneValid;
    private SendCodeTimer sendCodeTimer;
    private boolean isLogout;

    @Override
    protected void initWidget() {
        // The status bar is made transparent, and the fake_status_bar view is sized to its height
        // so the layout below it does not sit under the bar.
        StatusBarHelper.setTransparent(this, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout
                .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarHelper
                .getStatusBarHeight(this));
        findViewCast(R.id.fake_status_bar).setLayoutParams(layoutParams);
        etPhone = (EditText) findViewCast(R.id.et_phone);
        etCode = (EditText) findViewCast(R.id.et_code);
        btnGetCode = (TextView) findViewCast(R.id.btn_get_code);
        btnLogin = (TextView) findViewCast(R.id.btn_login);
        ((TextView) findViewCast(R.id.tv_title)).setText("登录");

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the setText calls in initData and in the
                // clear-icon handler, so those also refresh the icon and button states.
                String phoneNo = etPhone.getText().toString();
                findViewCast(R.id.iv_clear).setVisibility(!TextUtils.isEmpty(phoneNo) ? View
                        .VISIBLE : View.INVISIBLE);
                // Only the length is tested here: 11 characters passes, while 10 characters leaves
                // both buttons disabled. Whether the number is a real mobile number is checked
                // only on click.
                phoneValid = etPhone.getText().toString().length() == 11;
                if (phoneValid && !TextUtils.isEmpty(etCode.getText().toString())) {
                    btnLogin.setEnabled(true);
                    btnLogin.setBackground(ContextCompat.getDrawable(getApplicationContext(), R
                            .drawable.login_enable));
                } else {
                    btnLogin.setEnabled(false);
                    btnLogin.setBackground(ContextCompat.getDrawable(getApplicationContext(), R
                            .drawable.login_disable));
                }
                // While the countdown runs, the button stays unclickable whatever is typed;
                // onFinish applies phoneValid once the countdown ends.
                if (!codeCounting) {
                    if (phoneValid) {
                        btnGetCode.setClickable(true);
                    } else {
                        btnGetCode.setClickable(false);
                    }
                }
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This watcher only checks that the phone field is non-empty, not its length, so a
                // short number plus a code enables login; the login click then rejects it through
                // ValidateUtils.isMobile.
                if (!TextUtils.isEmpty(etPhone.getText().toString()) && !TextUtils.isEmpty
                        (etCode.getText().toString())) {
                    btnLogin.setEnabled(true);
                    btnLogin.setBackground(ContextCompat.getDrawable(getApplicationContext(), R
                            .drawable.login_enable));
                } else {
                    btnLogin.setEnabled(false);
                    btnLogin.setBackground(ContextCompat.getDrawable(getApplicationContext(), R
                            .drawable.login_disable));
                }
            }
        });

        btnGetCode.setOnClickListener(this);
        btnLogin.setOnClickListener(this);

        findViewCast(R.id.tv_back).setOnClickListener((view) -> {
            onBackPressed();
        });

        // Clearing the text fires the phone watcher, which hides this icon and disables both
        // buttons.
        findViewCast(R.id.iv_clear).setOnClickListener((view) -> {
            etPhone.setText("");
        });

        SpannableString spannableString = new SpannableString("我已阅读并同意用户服务协议和隐私政策");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the service agreement page in WebActivity, passing this activity as the
                // context.
                WebActivity.launch(LoginActivity.this, "http://www.app.example/html/agreement_register.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Shows the link text in yellow without an underline; super runs first, so only
                // these two properties differ from the default link style.
                ds.setColor(Color.parseColor("#FFD900"));
                ds.setUnderlineText(false);
            }
        };
        // only the agreement titles after the leading seven characters are clickable
        spannableString.setSpan(clickableSpan, 7, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ((TextView) findViewCast(R.id.tv_xieyi)).setText(spannableString);
        ((TextView) findViewCast(R.id.tv_xieyi)).setMovementMethod(LinkMovementMethod
                .getInstance());
        // The icon is picked from the old value before the flip: when agreed is true, the off icon
        // is shown and agreed becomes false.
        findViewCast(R.id.iv_sel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ImageView) (findViewCast(R.id.iv_sel))).setImageResource(agreed ? R.mipmap
                        .tag_off_v2 : R.mipmap.tag_on_v2);
                agreed = !agreed;
            }
        });
    }

    @Override
    protected void initData() {
        // When opened with logout set to true, the saved token is overwritten with an empty string
        // rather than removed.
        isLogout = getIntent().getBooleanExtra("logout", false);
        if (isLogout) {
            PrefsHelper.put("token", "");
        }
        // Sixty seconds with one-second ticks: a tick at 59 980 ms left shows 59980 / 1000 = 59,
        // so the button reads "59S".
        sendCodeTimer = new SendCodeTimer(60000L, 1000L, btnGetCode);
        // Prefills the number saved by a successful loginWithCode; setting it fires the phone
        // watcher, so a stored 11-character number makes get-code clickable at once.
        etPhone.setText(PrefsHelper.getString("user_mobile", ""));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_code:
                // The click re-validates with ValidateUtils, because clickability only reflects
                // the 11-character length check.
                if (!ValidateUtils.isMobile(etPhone.getText().toString())) {
                    ToastUtils.showToast("请检查手机号码是否正确输入");
                    return;
                }
                KeyboardUtils.hideKeyboard(this);
                sendVerifyCode(etPhone.getText().toString());
                break;
            case R.id.btn_login:
                // The checks run in order (agreement, number, non-empty code), and the first
                // failure shows its toast and stops.
                if (!agreed) {
                    ToastUtils.showToast("请先阅读并同意协议");
                    return;
                }
                if (!ValidateUtils.isMobile(etPhone.getText().toString())) {
                    ToastUtils.showToast("请检查手机号码是否正确输入");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtils.showToast("请先输入验证码");
                    return;
                }
                KeyboardUtils.hideKeyboard(this);
                // Login does not happen here directly; the invite-status request decides whether
                // to log in or move to the invite-code screen.
                checkInviteStatus();
                break;
        }
    }

    private void sendVerifyCode(String phone) {
        // The request runs on an io thread, and its callbacks run on the main thread, where they
        // update views.
        App
                .getComponent()
                .getTicketRepository()
                .getApiService(ApiService.class).getVerifyCode(phone)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onError(final Throwable e) {
                // The retry listener resends to the same phone value captured by this call, not to
                // the current field text.
                showThrowableError(e, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendVerifyCode(phone);
                    }
                });
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Hands the subscription to the base activity's disposable tracking before showing
                // the progress message.
                addDisposable(d);
                showProgressMessage("");
            }

            @Override
            public void onNext(Object o) {
                handleResult((Map) o);
            }

            @Override
            public void onComplete() {
            }

            public void handleResult(Map<String, Object> stringObjectMap) {
                hideLoading();
                // Prefixing "" turns the code into a string, so a numeric 99 and a string "99"
                // both match; a missing code becomes "null" and falls through to the toast.
                if (("" + stringObjectMap.get("code")).equals("99")) {
                    // The countdown starts only on this success code. Any other code shows the
                    // server's msg text and leaves get-code clickable.
                    sendCodeTimer.start();
                } else {
                    ToastUtils.showToast("" + stringObjectMap.get("msg"));
                }
            }

        });
    }

    private void checkInviteStatus() {
        // Mobile and code are read once here, so the invite screen gets the values as they were
        // when login was tapped; the retry calls this method again and re-reads the fields.
        final String mobile = etPhone.getText().toString();
        final String code = etCode.getText().toString();
        App
                .getComponent()
                .getTicketRepository()
                .getApiService(ApiService.class).getInviteStatus(mobile)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onError(final Throwable e) {
                showThrowableError(e, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkInviteStatus();
                    }
                });
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
                showProgressMessage("");
            }

            @Override
            public void onNext(Object o) {
                handleResult((Map) o);
            }

            @Override
            public void onComplete() {
            }

            public void handleResult(Map<String, Object> stringObjectMap) {
                hideLoading();
                if (("" + stringObjectMap.get("code")).equals("99")) {
                    Map<String, Object> map = (Map<String, Object>) stringObjectMap.get
                            ("data");
                    // data.hasInviteCode is unboxed as a Boolean. True logs in at once; false
                    // opens InviteCodeActivity and keeps this screen in the back stack.
                    if ((Boolean) map.get("hasInviteCode")) {
                        loginWithCode();
                    } else {
                        startActivity(new Intent(LoginActivity.this,
                                InviteCodeActivity.class).putExtra("mobile", mobile)
                                .putExtra("code", code));
                    }
                } else {
                    ToastUtils.showToast("" + stringObjectMap.get("msg"));
                }
            }
        });
    }

    private void loginWithCode() {
        final String mobile = etPhone.getText().toString();
        // The keys and values are parallel arrays that JsonBody pairs by index; inviteCode is
        // passed as null on this path.
        String sendKeys[] = {"mobile", "verifyCode", "inviteCode"};
        String sendValues[] = {mobile, etCode.getText().toString(), null};
        App
                .getComponent()
                .getTicketRepository()
                .getApiService(ApiService.class)
                .login(new JsonBody(sendKeys, sendValues).toRequestBody())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onError(final Throwable e) {
                        showThrowableError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loginWithCode();
                            }
                        });
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        showProgressMessage("");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((Map) o);
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void handleResult(Map<String, Object> stringObjectMap) {
                        hideLoading();
                        if (("" + stringObjectMap.get("code")).equals("99")) {
                            Map<String, Object> map = (Map<String, Object>) stringObjectMap.get
                                    ("data");
                            // The token is stored with a "" prefix, so a missing token is saved as
                            // the text "null". The mobile is saved so initData can prefill it next
                            // time.
                            PrefsHelper.put("token", "" + map.get("token"));
                            PrefsHelper.put("user_mobile", mobile);
                            startActivity(new Intent(LoginActivity.this,
                                    MainActivity.class));
                            // Finishing removes the login screen, so going back from MainActivity
                            // does not return here.
                            finish();
                        } else {
                            ToastUtils.showToast("" + stringObjectMap.get("msg"));
                        }
                    }
                });
    }

    @Override
    public void onReload() {

    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public void onResult(Object json) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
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

    /**
     * A non-static inner class, so its callbacks write the activity's codeCounting field and read
     * phoneValid directly.
     */
    private class SendCodeTimer extends CountDownTimer {
        /**
         * Held weakly so the timer does not keep the button view alive; every callback skips its
         * work once the reference is cleared.
         */
        private WeakReference<TextView> buttonRef;

        public SendCodeTimer(long millisInFuture, long countDownInterval, TextView button) {
            super(millisInFuture, countDownInterval);
            buttonRef = new WeakReference<>(button);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (buttonRef.get() != null) {
                buttonRef.get().setClickable(false);
                // Shows the whole seconds left, rounded down, followed by S.
                buttonRef.get().setText(millisUntilFinished / 1000L + "S");
                codeCounting = true;
            }
        }

        @Override
        public void onFinish() {
            if (buttonRef.get() != null) {
                // Shows the retry label, and clickability follows the last phone check, so an
                // edited, invalid number keeps the button disabled.
                buttonRef.get().setText("再次获取");
                codeCounting = false;
                if (phoneValid) {
                    buttonRef.get().setClickable(true);
                } else {
                    buttonRef.get().setClickable(false);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching the button and flags after the activity is
        // destroyed; the null check covers teardown before initData created the timer.
        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
        }
        super.onDestroy();
    }

}
