/*
 * A fixed page that shows the app's version name and a back button that finishes it. It loads
 * nothing, so initData, onReload and onResult have no work to do.
 */
package com.zenredor.ticket.ui.activity;

import android.widget.TextView;

import com.zenredor.commonlibrary.BaseActivity;
import com.zenredor.ticket.BuildConfig;
import com.zenredor.ticket.R;

/**
 * 关于我们: the app's version under a back button.
 */
public class AboutUsActivity extends BaseActivity {

    /**
     * All four of these BaseActivity hooks return false; the layout provides its own back button.
     */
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
        return R.layout.activity_about_us;
    }

    @Override
    protected void initWidget() {
        ((TextView) findViewCast(R.id.tv_version)).setText("当前版本 " + BuildConfig.VERSION_NAME);
        findViewCast(R.id.tv_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onReload() {

    }

    @Override
    public void onResult(Object o) {

    }
}
