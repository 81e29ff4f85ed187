/*
 * Shows the account, name and balance passed in the starting intent, limits the typed amount to
 * that balance, and submits it as a withdrawal request. initWidget and onNewIntent both copy the
 * three extras into fields and labels and clear the amount. The text watcher reads balanceValue on
 * every edit and trims input that exceeds it. A submit click checks the amount and calls
 * submitAmount, which sends it through ApiService.putFundout on an IO thread and handles the reply
 * on the main thread: it finishes on code 99, or opens LoginActivity on code 1002.
 */
package com.zenredor.ticket.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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
import com.zenredor.commonlibrary.util.DecimalInputFilter;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.ticket.ApiService;
import com.zenredor.ticket.App;
import com.zenredor.ticket.JsonBody;
import com.zenredor.ticket.R;

import java.util.Map;

/**
 * @package: com.zenredor.ticket.ui.activity
 * @description: 提现申请
 */

public class WithdrawActivity extends BaseActivity{

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.et_price)
    EditText etPrice;

    /**
     * aliAccount, aliName and balance hold the raw extras so the change-account button can pass
     * them unchanged to BindAliActivity; balance is the string form of balanceValue.
     */
    private String aliAccount;
    private String aliName;
    private String balance;

    @Override
    public void onResult(Object result) {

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
        return false;
    }

    @Override
    protected void initWidget() {
        aliAccount = getIntent().getStringExtra("aliAccount");
        // Concatenating with an empty string makes a missing extra show as the text null instead
        // of passing null to setText.
        tvAccount.setText("" + aliAccount);
        aliName = getIntent().getStringExtra("aliName");
        tvName.setText("" + aliName);
        balance = getIntent().getStringExtra("balance");
        // balanceValue is parsed only when the extra is present; otherwise it stays at its default
        // of 0, so any positive amount typed exceeds it and is trimmed.
        if (!TextUtils.isEmpty(balance)) {
            balanceValue = Double.valueOf(balance);
            tvBalance.setText("" + balance);
            etPrice.setHint("可提现￥" + balance);
        }
        etPrice.setText("");
        etPrice.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ignoreTextChange marks the nested onTextChanged caused by the setText below;
                // that call skips the check and only clears the flag, so each over-limit edit
                // removes at most one character.
                if (!ignoreTextChange) {
                    String money = etPrice.getText().toString();
                    if (!TextUtils.isEmpty(money)) {
                        // Example: with balance 12.5, typing 13 makes inputValue 13, which is
                        // greater than 12.5, so the text becomes 1 and the cursor moves to index
                        // 1, the new end.
                        double inputValue = Double.parseDouble(money);
                        if (inputValue > balanceValue) {
                            if (money.length() > 0) {
                                ignoreTextChange = true;
                                etPrice.setText(new StringBuilder(money).deleteCharAt(
                                        money.length() - 1).toString());
                                // For one-character input the trimmed text is empty, so no
                                // selection is set.
                                if(money.length()>1){
                                    etPrice.setSelection(money.length() - 1);
                                }
                            }
                        }
                    }
                } else {
                    ignoreTextChange = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void onReload() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        aliAccount = intent.getStringExtra("aliAccount");
        tvAccount.setText("" + aliAccount);
        aliName = intent.getStringExtra("aliName");
        tvName.setText("" + aliName);
        balance = intent.getStringExtra("balance");
        // If the new intent has no balance, balanceValue and the balance label keep the values
        // from the earlier intent.
        if (!TextUtils.isEmpty(balance)) {
            balanceValue = Double.valueOf(balance);
            tvBalance.setText("" + balance);
            etPrice.setHint("可提现￥" + balance);
        }
        etPrice.setText("");
    }

    /**
     * balanceValue is the upper bound the watcher enforces; ignoreTextChange is true only between
     * a trim's setText and the nested onTextChanged it triggers.
     */
    private double balanceValue;
    private boolean ignoreTextChange = false;

    @OnClick({R.id.tv_back, R.id.btn_change_account, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_change_account:
                startActivity(new Intent(this,BindAliActivity.class)
                        .putExtra("aliAccount",aliAccount)
                        .putExtra("aliName",aliName)
                        .putExtra("balance",balance));
                break;
            case R.id.btn_submit:
                // Empty text is rejected here, and any value equal to zero, such as 0 or 0.00, is
                // rejected next, before a request is made.
                if (TextUtils.isEmpty(etPrice.getText().toString())) {
                    ToastUtils.showToast("请先输入提现金额");
                    return;
                }
                if (Double.valueOf(etPrice.getText().toString()) == 0) {
                    ToastUtils.showToast("无效的提现金额");
                    return;
                }
                submitAmount(etPrice.getText().toString());
                break;
        }
    }

    private void submitAmount(String amount) {
        // The amount is sent as the exact string the user typed, under the key amount.
        JsonBody body = new JsonBody(new String[]{"amount"}, new String[]{amount});
        App.getInstance().getApiClient().create(ApiService.class).putFundout(body.toRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is handed to addDisposable; the progress message shown
                        // here is hidden in handleResponse, not on the error path.
                        addDisposable(d);
                        showProgressMessage("");
                    }

                    @Override
                    public void onNext(Map<String, Object> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The retry listener resubmits the same amount string.
                        showThrowableError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                submitAmount(amount);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(Map<String, Object> response) {
                        hideLoading();
                        // The code is compared as text, so it must stringify to exactly 99 or
                        // 1002; any other value shows the server's msg and keeps this screen open.
                        String code = response.get("code") + "";
                        if (code.equals("99")) {
                            ToastUtils.showToast("提现申请成功");
                            finish();
                        } else if (code.equals("1002")) {
                            ToastUtils.showToast(""+response.get("msg"));
                            // LoginActivity is started from the activity the app's stack reports
                            // as current, with logout set to true; this screen itself is not
                            // finished.
                            startActivity(new Intent(AppContext.getInstance().getActivityStack().getCurrentActivity(),LoginActivity.class)
                                    .putExtra("logout", true));
                        } else {
                            ToastUtils.showToast(response.get("msg") + "");
                        }

                    }
                });

    }

}
