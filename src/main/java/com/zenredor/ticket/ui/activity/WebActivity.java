/*
 * Shows the address passed in the "url" extra in a WebView with JavaScript and DOM storage turned
 * on. The screen has a back control, and its title line takes the title of each page as it loads.
 * launch builds the intent, and initWidget wires the views and starts the load. Back presses walk
 * the WebView's history before leaving the screen, and onDestroy releases the WebView.
 */
package com.zenredor.ticket.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zenredor.commonlibrary.BaseActivity;
import com.zenredor.ticket.R;

/**
 * A web page under a back button, titled by the page itself.
 */
public class WebActivity extends BaseActivity {
    private WebView webView;

    /**
     * The extra key here must match the one initWidget reads when it calls loadUrl.
     */
    public static void launch(Context context, String url) {
        context.startActivity(new Intent(context, WebActivity.class).putExtra("url", url));
    }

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
        return R.layout.activity_web;
    }

    @Override
    protected void initWidget() {
        final TextView tvTitle = (TextView) findViewCast(R.id.tv_title);
        findViewCast(R.id.tv_back).setOnClickListener(v -> onBackPressed());
        webView = (WebView) findViewCast(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Returns false for addresses beginning with "http", so the WebView loads them itself. Any
        // other scheme is cancelled, and nothing here opens it anywhere else.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links to app schemes (taobao:// and the like) are not loaded in the page.
                return !url.startsWith("http");
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initData() {

    }

    /**
     * Steps back through the page history first, so the activity closes only once the WebView has
     * no earlier page.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base teardown. webView is assigned in initWidget, so
        // that method must have run before this one.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onReload() {

    }

    @Override
    public void onResult(Object o) {

    }
}
