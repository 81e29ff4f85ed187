/*
 * Shows a static rules screen. initWidget sets its title text, and the back button's click handler
 * finishes the activity. Nothing is loaded, and hasLoading returns false.
 */
package com.zenredor.ticket.ui.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenredor.commonlibrary.BaseActivity;
import com.zenredor.ticket.R;

public class InputRuleActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;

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
        return R.layout.activity_input_rule;
    }

    @Override
    protected void initWidget() {
        tvTitle.setText("收益规则");
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onReload() {

    }

    @Override
    public void onResult(Object o) {

    }
}
