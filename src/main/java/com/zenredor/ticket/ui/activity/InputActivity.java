/*
 * Shows the user's earnings and balance figures and routes taps to related screens. Each time the
 * activity resumes, loadData sends two ApiService requests on the io scheduler and pairs their
 * responses. On the main thread, handleResult fills the text views from the earnings map and
 * stores the Alipay account fields from the balance map. The fields balance, alipayNo and realName
 * carry those results to the recharge tap, which chooses between binding an account and
 * withdrawing. A response whose code is 1002 sends the user to LoginActivity with a logout flag.
 */
package com.zenredor.ticket.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import com.zenredor.commonlibrary.AppContext;
import com.zenredor.commonlibrary.BaseActivity;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.ticket.ApiService;
import com.zenredor.ticket.App;
import com.zenredor.ticket.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InputActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_shouyi)
    TextView tvShouyi;
    @BindView(R.id.tv_yugu_today)
    TextView tvYuguToday;
    @BindView(R.id.tv_yugu_now)
    TextView tvYuguNow;
    @BindView(R.id.tv_suc_num_today)
    TextView tvSucNumToday;
    @BindView(R.id.tv_suc_num_now)
    TextView tvSucNumNow;
    @BindView(R.id.tv_last_jiesuan)
    TextView tvLastJiesuan;
    @BindView(R.id.tv_last_yugu)
    TextView tvLastYugu;
    @BindView(R.id.tv_last_suc_num)
    TextView tvLastSucNum;

    /**
     * Balance text from the last earnings response with code 99. It stays null until one arrives,
     * and is then passed as the "balance" extra to whichever screen the recharge tap opens.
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
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input;
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, rather than once in initData, refreshes the figures whenever
        // the user comes back, for example from the withdrawal screen.
        loadData();
    }

    private void loadData() {
        // zip emits once, only after both requests have emitted, and fails as soon as either one
        // fails. The BiFunction fixes the order as earnings at index 0 and balance at index 1, and
        // handleResult reads them by position.
        Observable.zip(
                App.getInstance().getApiClient().create(ApiService.class).getUserEarn(),
                App.getInstance().getApiClient().create(ApiService.class).getBalance(),
                new BiFunction<Map<String, Object>, Map<String, Object>, List<Map<String, Object>>>() {
                    @Override
                    public List<Map<String, Object>> apply(Map<String, Object> earnResult, Map<String, Object> balanceResult) throws Exception {
                        List<Map<String, Object>> results = new ArrayList<>();
                        results.add(earnResult);
                        results.add(balanceResult);
                        return results;
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Map<String, Object>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription goes to addDisposable, and the loading view is shown
                        // before any response arrives; it is hidden only in handleResult.
                        addDisposable(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(List<Map<String, Object>> results) {
                        handleResult(results);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure of either request shows the error view, and its click listener
                        // calls loadData again; this is the retry path, since onReload is empty.
                        showThrowableError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void handleResult(List<Map<String, Object>> results) {
        hideLoading();
        Map<String, Object> earnResult = results.get(0);
        Map<String, Object> aliResult = results.get(1);
        showAccountStats(earnResult);
        // An expired session is reported once, by the earnings response.
        if (!(earnResult.get("code") + "").equals("1002")) {
            // When this call is skipped, alipayNo and realName keep whatever values they already
            // had.
            saveAlipayInfo(aliResult);
        }
    }

    private void showAccountStats(Map<String, Object> map) {
        // Concatenating with "" turns any value into text, so a missing code becomes "null", falls
        // to the last branch and toasts msg.
        String code = map.get("code") + "";
        if (code.equals("99")) {
            Map<String, Object> data = (Map) map.get("data");
            balance = data.get("balance") + "";
            tvBalance.setText("￥" + balance);
            // Counts may arrive in decimal form, and stripping ".0" turns a value printed as
            // "12.0" into "12".
            tvLastSucNum.setText((data.get("lastNum") + "").replace(".0", ""));
            tvSucNumNow.setText((data.get("monthNum") + "").replace(".0", ""));
            tvYuguNow.setText("￥" + data.get("mounthExpectAmount"));
            tvLastJiesuan.setText("￥" + data.get("lastRealAmount"));
            tvLastYugu.setText("￥" + data.get("lastExpectAmount"));
            tvShouyi.setText("￥" + data.get("fundoutAmount"));
            tvSucNumToday.setText((data.get("totalPayedOrder") + "").replace(".0", ""));
            tvYuguToday.setText(data.get("todayPrizeAmount") + "");
        } else if (code.equals("1002")) {
            ToastUtils.showToast(map.get("msg") + "");
            // The login Intent is built from the activity on top of the app's activity stack, and
            // sets the extra "logout" to true.
            startActivity(new Intent(AppContext.getInstance().getActivityStack().getCurrentActivity(), LoginActivity.class).putExtra("logout", true));
        } else {
            ToastUtils.showToast(map.get("msg") + "");
        }
    }

    /**
     * Filled only by a balance response with code 99. An empty or null alipayNo makes the recharge
     * tap open BindAliActivity instead of WithdrawActivity.
     */
    private String alipayNo;
    private String realName;

    private void saveAlipayInfo(Map<String, Object> map) {
        String code = map.get("code") + "";
        if (code.equals("99")) {
            Map<String, Object> data = (Map) map.get("data");
            // alipayNo is cast, so it stays null when the key is absent, which the recharge tap
            // treats as unbound. realName is concatenated, so it becomes "null" instead.
            alipayNo = (String) data.get("alipayNo");
            realName = data.get("realName") + "";
        } else if (code.equals("1002")) {
            ToastUtils.showToast(map.get("msg") + "");
            startActivity(new Intent(AppContext.getInstance().getActivityStack().getCurrentActivity(), LoginActivity.class).putExtra("logout", true));
        } else {
            ToastUtils.showToast(map.get("msg") + "");
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_detail, R.id.ll_rule, R.id.ll_success_today, R.id.ll_success, R.id.ll_success_last, R.id.tv_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_detail:
                startActivity(new Intent(this, CommissionDetailActivity.class));
                break;
            case R.id.ll_rule:
                WebActivity.launch(this, "http://rules.example/html/rules_income_withdrawal.html");
                break;
            case R.id.ll_success_today:
            // The three success rows all open the same order list.
            case R.id.ll_success:
            case R.id.ll_success_last:
                startActivity(new Intent(this, MineOrderActivity.class));
                break;
            case R.id.tv_recharge:
                // TextUtils.isEmpty treats both null and "" as empty, so tapping before the
                // balance response has loaded also leads to BindAliActivity.
                if (TextUtils.isEmpty(alipayNo))
                    startActivity(new Intent(this, BindAliActivity.class).putExtra("balance", balance));
                else
                    startActivity(new Intent(this, WithdrawActivity.class).putExtra("aliAccount", alipayNo)
                            .putExtra("aliName", realName).putExtra("balance", balance));
                break;
        }
    }

    /**
     * Left empty; after a failed load, retrying goes through the listener that loadData passes to
     * showThrowableError.
     */
    @Override
    public void onReload() {

    }

    @Override
    public void onResult(Object o) {

    }
}
