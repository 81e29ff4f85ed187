/*
 * Lets the user enter an account and real name and posts them with updateBalance. On code 99 it
 * reopens WithdrawActivity with those values and the balance it was given. Code 1002 shows the
 * server's message and opens LoginActivity with logout set, and any other code only shows the
 * message. The request runs on the io scheduler, its result is handled on the main thread, and the
 * subscription is handed to addDisposable.
 */
package com.zenredor.ticket.ui.activity;

import android.content.Intent;
import android.widget.EditText;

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
 * 绑定支付宝: saves the withdrawal account and real name, then goes on to WithdrawActivity with
 * them and the balance it was given.
 */
public class BindAliActivity extends BaseActivity {
    private EditText etAccount;
    private EditText etName;
    /**
     * Not read here except to be passed on unchanged to WithdrawActivity.
     */
    private String balance;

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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_ali;
    }

    @Override
    protected void initWidget() {
        // aliAccount and aliName come only when an account is being changed.
        balance = getIntent().getStringExtra("balance");
        etAccount = (EditText) findViewCast(R.id.et_account);
        // A missing extra gives null, which leaves the field empty.
        etAccount.setText(getIntent().getStringExtra("aliAccount"));
        etName = (EditText) findViewCast(R.id.et_name);
        etName.setText(getIntent().getStringExtra("aliName"));
        findViewCast(R.id.tv_back).setOnClickListener(v -> finish());
        findViewCast(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {

    }

    private void submit() {
        // Both inputs are trimmed of surrounding spaces and then sent as they are.
        final String account = etAccount.getText().toString().trim();
        final String name = etName.getText().toString().trim();
        // Keys and values are paired by position: alipayNo gets account and realName gets name.
        JsonBody body = new JsonBody(new String[]{"alipayNo", "realName"}, new String[]{account, name});
        App.getInstance().getApiClient().create(ApiService.class).updateBalance(body.toRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The progress indicator stays up until onNext or onError hides it.
                        showProgressMessage("");
                    }

                    @Override
                    public void onNext(Map<String, Object> response) {
                        hideLoading();
                        // Appending "" turns any value into text, so a missing code becomes "null"
                        // and falls through to the last branch.
                        String code = response.get("code") + "";
                        if (code.equals("99")) {
                            // A WithdrawActivity below this one is brought back through onNewIntent.
                            startActivity(new Intent(BindAliActivity.this, WithdrawActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .putExtra("aliAccount", account)
                                    .putExtra("aliName", name)
                                    .putExtra("balance", balance));
                            // Needed when no WithdrawActivity sat below this form for CLEAR_TOP to
                            // remove it; after this, pressing back from the new WithdrawActivity
                            // skips the form.
                            finish();
                        } else if (code.equals("1002")) {
                            ToastUtils.showToast("" + response.get("msg"));
                            // Login is started from whichever activity the stack reports as
                            // current, and this activity stays open beneath it.
                            startActivity(new Intent(AppContext.getInstance().getActivityStack().getCurrentActivity(), LoginActivity.class)
                                    .putExtra("logout", true));
                        } else {
                            ToastUtils.showToast(response.get("msg") + "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // Any failure reported to onError shows one generic toast after the
                        // progress indicator is hidden.
                        ToastUtils.showToast("请求异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onReload() {

    }

    @Override
    public void onResult(Object o) {

    }
}
