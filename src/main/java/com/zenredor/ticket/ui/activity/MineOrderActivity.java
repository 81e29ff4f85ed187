/*
 * Hosts a single CommissionDetailFragment and lets the user filter it by month. initData copies
 * the page extra into the fragment's arguments and places the fragment in the content container.
 * The screen button then opens a year-month picker, and the chosen month is sent to that same
 * fragment as a yyyy-MM keyword.
 */
package com.zenredor.ticket.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.zenredor.commonlibrary.BaseActivity;
import com.zenredor.commonlibrary.util.KeyboardUtils;
import com.zenredor.ticket.R;
import com.zenredor.ticket.ui.fragment.CommissionDetailFragment;

import java.text.SimpleDateFormat;

public class MineOrderActivity extends BaseActivity {

    private CommissionDetailFragment detailFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    /**
     * Holds the most recently picked month in yyyy-MM form.
     */
    private String selectedMonth;
    private TimePickerView datePicker;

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
    public void onReload() {

    }

    @Override
    protected boolean hasLoading() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_order;
    }

    @Override
    protected void initWidget() {
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void initData() {
        // The page extra defaults to 0 when absent, and it reaches the fragment only through its
        // arguments.
        int index = getIntent().getIntExtra("page", 0);
        detailFragment = new CommissionDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page", index);
        detailFragment.setArguments(bundle);
        transaction = fragmentManager.beginTransaction();
        // The fragment replaces any copy restored after a recreation, so only this one is shown.
        transaction.replace(R.id.content, detailFragment);
        transaction.commit();
    }

    @Override
    public void onResult(Object o) {

    }

    @OnClick({R.id.tv_back, R.id.tv_screen})
    public void onViewClicked(View view) {
        // The keyboard is hidden before either action, so it does not stay open over the picker or
        // the previous screen.
        KeyboardUtils.hideKeyboard(this);
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_screen:
                showDatePicker();
                break;
        }
    }

    private void showDatePicker() {
        // A new picker is built on every tap. Its callback receives the chosen date, formats it as
        // a four-digit year and a two-digit month joined by a hyphen, and passes that text to the
        // fragment.
        datePicker = new TimePickerView.Builder(this, (date, v) -> {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
            selectedMonth = format.format(date);
            // This uses the fragment created in initData, so the filter applies to the instance
            // shown in the content container.
            detailFragment.setKeyword(selectedMonth);
        }).setType(TimePickerView.Type.YEAR_MONTH).build();
        datePicker.show();
    }
}
