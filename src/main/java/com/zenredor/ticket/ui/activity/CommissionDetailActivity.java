/*
 * Shows a commission list and a balance list in one container, with two tab labels that switch
 * between them, and offers a year-month filter that is sent to both lists. initData adds both
 * fragments with the balance one hidden. After that, each tab switch is a transaction that hides
 * both fragments and shows one. currentPage records the visible tab, is saved with the instance
 * state and on restore picks the page again. The same click handler serves back, both tabs and the
 * filter button.
 */
package com.zenredor.ticket.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.zenredor.commonlibrary.BaseActivity;
import com.zenredor.commonlibrary.util.Logger2;
import com.zenredor.commonlibrary.util.KeyboardUtils;
import com.zenredor.ticket.R;
import com.zenredor.ticket.ui.fragment.BalanceDetailFragment;
import com.zenredor.ticket.ui.fragment.CommissionDetailFragment;

import java.text.SimpleDateFormat;

/**
 * 佣金明细
 */

public class CommissionDetailActivity extends BaseActivity {
    @BindView(R.id.tv_commission)
    TextView tvCommission;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    /**
     * transaction is replaced with a fresh one on every switch; after commit it is never used
     * again.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private CommissionDetailFragment commissionFragment;
    private BalanceDetailFragment balanceFragment;
    private TimePickerView datePicker;
    private String selectedMonth;
    private static final String CURRENT_PAGE_KEY = "CURRENT_PAGE";
    /**
     * -1 means no page has been shown yet, 0 means the commission list and 1 means the balance
     * list; the show methods compare against it to skip redundant switches.
     */
    private int currentPage = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commission_detail;
    }

    @Override
    protected void initWidget() {
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void initData() {
        // Both fragments are created up front so a chosen month can be passed to each.
        commissionFragment = new CommissionDetailFragment();
        commissionFragment.setArguments(new Bundle());
        balanceFragment = new BalanceDetailFragment();
        transaction = fragmentManager.beginTransaction();
        // The commission fragment replaces any page restored after a recreation; the balance
        // fragment is added hidden, and its tab shows it.
        transaction.replace(R.id.content, commissionFragment);
        transaction.add(R.id.content, balanceFragment).hide(balanceFragment);
        transaction.commit();
        // The active tab gets the highlight colour and the other tab the muted one; both show
        // methods repeat this pairing.
        tvCommission.setTextColor(Color.parseColor("#ffffc236"));
        tvBalance.setTextColor(Color.parseColor("#57524F"));
        // Marks the commission page as current, so a later showCommissionFragment call returns at
        // once.
        currentPage = 0;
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

    @OnClick({R.id.tv_back, R.id.tv_balance, R.id.tv_commission, R.id.tv_screen})
    public void onViewClicked(View view) {
        // The keyboard is hidden before any click is handled, so it is closed whichever view was
        // tapped.
        KeyboardUtils.hideKeyboard(this);
        switch (view.getId()) {
            case R.id.tv_screen:
                showDatePicker();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_commission:
                showCommissionFragment();
                break;
            case R.id.tv_balance:
                showBalanceFragment();
                break;
        }
    }

    /**
     * 显示时间选择界面
     */
    private void showDatePicker() {
        //选择时间回调
        datePicker = new TimePickerView.Builder(this, (date, v) -> {//年月日时分秒 的显示与否，不设置则默认全部显示
            // The pattern gives a four-digit year, a hyphen and a two-digit month; for example, a
            // date in March comes out as the year followed by "-03".
            selectedMonth = new SimpleDateFormat("yyyy-MM").format(date);
            // Both fragments get the month whatever tab is showing, which relies on initData
            // having created them before the picker can open.
            commissionFragment.setKeyword(selectedMonth);
            balanceFragment.setFilter(selectedMonth);
        }).setType(TimePickerView.Type.YEAR_MONTH).build();
        datePicker.show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger2.d("jc", "onSaveInstanceState");
        // Only the tab index is stored; the fragments themselves are rebuilt by initData.
        outState.putInt(CURRENT_PAGE_KEY, currentPage);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger2.d("jc", "onRestoreInstanceState");
        // An unknown index leaves the page as it is; only 0 and 1 pick a page.
        // The show methods set currentPage themselves and skip when it already matches.
        int savedPage = savedInstanceState.getInt(CURRENT_PAGE_KEY, -1);
        // A saved 0 reaches showCommissionFragment, which returns at once because initData already
        // set currentPage to 0; only a saved 1 switches to the balance page.
        if (savedPage != -1) {
            Logger2.d("jc", "current page:" + savedPage);
            switch (savedPage) {
                case 0:
                    showCommissionFragment();
                    break;
                case 1:
                    showBalanceFragment();
                    break;
            }
        }
    }

    private void showCommissionFragment() {
        // Returning early avoids committing an empty hide-and-show transaction when the tab is
        // already showing.
        if (currentPage == 0) {
            return;
        }
        transaction = fragmentManager.beginTransaction();
        // Both fragments are hidden first, so after commit only the one shown below is visible.
        hideFragments(transaction);
        // The field is null only if initData did not run; the fragment is then added to the
        // container rather than shown.
        if (commissionFragment == null) {
            commissionFragment = new CommissionDetailFragment();
            transaction.add(R.id.content, commissionFragment);
        } else {
            transaction.show(commissionFragment);
        }
        transaction.commit();
        tvCommission.setTextColor(Color.parseColor("#ffffc236"));
        tvBalance.setTextColor(Color.parseColor("#57524F"));
        currentPage = 0;
    }

    private void showBalanceFragment() {
        if (currentPage == 1) {
            return;
        }
        transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        if (balanceFragment == null) {
            balanceFragment = new BalanceDetailFragment();
            transaction.add(R.id.content, balanceFragment);
        } else {
            transaction.show(balanceFragment);
        }
        transaction.commit();
        tvCommission.setTextColor(Color.parseColor("#57524F"));
        tvBalance.setTextColor(Color.parseColor("#ffffc236"));
        currentPage = 1;
    }

    private void hideFragments(FragmentTransaction transaction) {
        // Null checks allow hiding before either fragment exists; hiding one that is already
        // hidden makes no change.
        if (commissionFragment != null) {
            transaction.hide(commissionFragment);
        }
        if (balanceFragment != null) {
            transaction.hide(balanceFragment);
        }
    }
}
