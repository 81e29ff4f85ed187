/*
 * Plain holder of header settings. Each public field has a matching getter, and nothing checks or
 * combines the values.
 */
package com.zenredor.commonlibrary.widget;

import android.view.View;

/** What a page's header shows; BaseActivity.setHeaderConfig and BaseFragment.setHeader read it. */
public class HeaderConfig {
    /**
     * 0 by default, which as an Android color int is fully transparent.
     */
    public int backgroundColor;
    public View customView;
    public Object icon;
    /**
     * 0 by default; Android never assigns 0 as a resource id.
     */
    public int rightIconRes;
    public CharSequence rightText;
    public View.OnClickListener rightClickListener;
    public CharSequence title;
    /**
     * Defaults to false, and the object fields default to null until set.
     */
    public boolean showBack;

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public View getCustomView() {
        return customView;
    }

    public Object getIcon() {
        return icon;
    }

    public int getRightIconRes() {
        return rightIconRes;
    }

    public CharSequence getRightText() {
        return rightText;
    }

    public View.OnClickListener getRightClickListener() {
        return rightClickListener;
    }

    public CharSequence getTitle() {
        return title;
    }

    public boolean isShowBack() {
        return showBack;
    }
}
