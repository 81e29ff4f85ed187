/*
 * Settings screen with a fixed title and three click targets: back closes it, the personal-data
 * row opens PersonalSetActivity, and the logout row hands off to LoginActivity. Each BaseActivity
 * hook returns a constant, so no loading view, skin or header is used, only the status bar.
 */
package com.zenredor.ticket.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenredor.commonlibrary.BaseActivity;
import com.zenredor.ticket.R;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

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
    protected boolean hasHeader() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initWidget() {
        tvTitle.setText("设置");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResult(Object o) {

    }

    @Override
    public void onReload() {

    }

    /**
     * One handler serves all three ids, and v.getId() picks the branch; any other id matches no
     * case and does nothing.
     */
    @OnClick({R.id.tv_back, R.id.ll_person_data, R.id.tv_out})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_person_data:
                startActivity(new Intent(SettingActivity.this, PersonalSetActivity.class));
                break;
            case R.id.tv_out:
                logout();
                break;
        }
    }

    // Returns to the login screen in logout mode
    private void logout() {
        // Calling finish() right after startActivity removes this screen from the back stack.
        // LoginActivity decides what the true "logout" extra does.
        startActivity(new Intent(this, LoginActivity.class).putExtra("logout",true));
        finish();
    }
}
