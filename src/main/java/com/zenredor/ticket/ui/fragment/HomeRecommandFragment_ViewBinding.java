/*
 * Connects the fragment's fields to views in its inflated layout and sends five views' clicks to
 * onViewClicked, then undoes all of it on unbind. The constructor looks up each required view by
 * id, assigns it to the fragment, and keeps its own references to the clickable ones. unbind nulls
 * the fragment's fields and detaches those listeners. The share view gets only a click listener,
 * with no fragment field.
 */
package com.zenredor.ticket.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zenredor.commonlibrary.widget.refreshlayout.Footer.LoadingView;
import com.zenredor.ticket.R;

/**
 * 首页推荐
 */
public class HomeRecommandFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it to detect a second call.
     */
    private HomeRecommandFragment target;

    /**
     * The binder's own references to the clickable views, so unbind can detach their listeners
     * separately from clearing the fragment's fields.
     */
    private View viewTop;
    private View viewRecommand1;
    private View viewRecommand2;
    private View viewRecommand3;
    private View viewShare;

    @UiThread
    public HomeRecommandFragment_ViewBinding(final HomeRecommandFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws IllegalStateException when the id is missing from the layout,
        // and the description string names the field in the message.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
        view = Utils.findRequiredView(source, R.id.iv_recommand1, "field 'ivRecommand1' and method 'onViewClicked'");
        target.ivRecommand1 = Utils.castView(view, R.id.iv_recommand1, "field 'ivRecommand1'", ImageView.class);
        viewRecommand1 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap doesn't open a
        // screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_recommand2, "field 'ivRecommand2' and method 'onViewClicked'");
        target.ivRecommand2 = Utils.castView(view, R.id.iv_recommand2, "field 'ivRecommand2'", ImageView.class);
        viewRecommand2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_recommand3, "field 'ivRecommand3' and method 'onViewClicked'");
        target.ivRecommand3 = Utils.castView(view, R.id.iv_recommand3, "field 'ivRecommand3'", ImageView.class);
        viewRecommand3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerIndicator = Utils.findRequiredViewAsType(source, R.id.recycler_indicator, "field 'recyclerIndicator'", RecyclerView.class);
        target.recyclerClassify = Utils.findRequiredViewAsType(source, R.id.recycler_classify, "field 'recyclerClassify'", RecyclerView.class);
        target.recyclerTodayHotSale = Utils.findRequiredViewAsType(source, R.id.recycler_today_hot_sale, "field 'recyclerTodayHotSale'", RecyclerView.class);
        target.recyclerRecommand = Utils.findRequiredViewAsType(source, R.id.recycler_recommand, "field 'recyclerRecommand'", RecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.footer, "field 'loadingView'", LoadingView.class);
        target.scroller = Utils.findRequiredViewAsType(source, R.id.scroller, "field 'scroller'", NestedScrollView.class);
        target.swiper = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swiper'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClicked'");
        target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
        viewTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        /**
         * 分享
         */
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        // Share gets only a listener; the fragment reaches this view through findView when it
        // loads the share image.
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeRecommandFragment target = this.target;
        // Clearing target before anything else makes a second unbind throw instead of nulling
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.ivRecommand1 = null;
        target.ivRecommand2 = null;
        target.ivRecommand3 = null;
        target.recyclerIndicator = null;
        target.recyclerClassify = null;
        target.recyclerTodayHotSale = null;
        target.recyclerRecommand = null;
        target.loadingView = null;
        target.scroller = null;
        target.swiper = null;
        target.ivTop = null;
        // Listeners are removed through the stored view references, because the fragment's own
        // fields hold none of these views after being nulled above.
        viewRecommand1.setOnClickListener(null);
        viewRecommand1 = null;
        viewRecommand2.setOnClickListener(null);
        viewRecommand2 = null;
        viewRecommand3.setOnClickListener(null);
        viewRecommand3 = null;
        viewTop.setOnClickListener(null);
        viewTop = null;

        viewShare.setOnClickListener(null);
        viewShare = null;
    }
}
