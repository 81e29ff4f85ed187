/*
 * Connects GoodDetailActivity's bound fields to views in its layout and sends clicks on four views
 * to onViewClicked. The two-argument constructor looks up each id under source through
 * findRequiredView or findRequiredViewAsType, which raise an error naming the field when a view is
 * missing or of the wrong type. The one-argument constructor uses the window's decor view as that
 * root. unbind may run only once: it nulls the target's fields, detaches the four listeners and
 * throws on a second call.
 */
package com.zenredor.ticket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zenredor.ticket.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GoodDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks bindings that have already been cleared.
     */
    private GoodDetailActivity target;

    /**
     * Views with click listeners are kept so unbind can remove those listeners later.
     */
    private View viewTvGetTicket;

    private View viewTvShare;

    private View viewLlDetail;

    private View viewTvBack;

    @UiThread
    public GoodDetailActivity_ViewBinding(GoodDetailActivity target) {
        // Searching from the decor view covers the whole window content of the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodDetailActivity_ViewBinding(final GoodDetailActivity target, View source) {
        this.target = target;

        View view;
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
        target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
        target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tv_page_num, "field 'tvPageNum'", TextView.class);
        target.tvTicket = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'tvTicket'", TextView.class);
        target.tvYugu = Utils.findRequiredViewAsType(source, R.id.tv_yugu, "field 'tvYugu'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvTbPrice = Utils.findRequiredViewAsType(source, R.id.tv_tb_price, "field 'tvTbPrice'", TextView.class);
        target.tvYlq = Utils.findRequiredViewAsType(source, R.id.tv_ylq, "field 'tvYlq'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", CircleImageView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        // tv_share is both a field and a click source, so it is found once, cast for the field,
        // and reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
        target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
        viewTvShare = view;
        // The debouncing listener drops a click that comes right after another, so a double tap
        // does not start two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerDetail = Utils.findRequiredViewAsType(source, R.id.recycler_detail, "field 'recyclerDetail'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_get_ticket, "field 'tvGetTicket' and method 'onViewClicked'");
        target.tvGetTicket = Utils.castView(view, R.id.tv_get_ticket, "field 'tvGetTicket'", TextView.class);
        viewTvGetTicket = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.scroller = Utils.findRequiredViewAsType(source, R.id.scroller, "field 'scroller'", NestedScrollView.class);
        target.ivDetail = Utils.findRequiredViewAsType(source, R.id.iv_detail, "field 'ivDetail'", ImageView.class);
        target.tvHongbao1 = Utils.findRequiredViewAsType(source, R.id.tv_hongbao1, "field 'tvHongbao1'", TextView.class);
        target.rlHongbao = Utils.findRequiredViewAsType(source, R.id.rl_hongbao, "field 'rlHongbao'", RelativeLayout.class);
        // tv_back and ll_detail have no field in the activity; only their click listener is
        // attached.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        viewTvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_detail, "method 'onViewClicked'");
        viewLlDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodDetailActivity target = this.target;
        // A second unbind call fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.tvCurrent = null;
        target.tvPageNum = null;
        target.tvTicket = null;
        target.tvYugu = null;
        target.tvPrice = null;
        target.tvTbPrice = null;
        target.tvYlq = null;
        target.tvName = null;
        target.ivShop = null;
        target.tvShopName = null;
        target.tvShare = null;
        target.recyclerDetail = null;
        target.tvGetTicket = null;
        target.scroller = null;
        target.ivDetail = null;
        target.tvHongbao1 = null;
        target.rlHongbao = null;

        // Removing the listeners stops these views from calling back into the activity after
        // unbinding.
        viewTvShare.setOnClickListener(null);
        viewTvShare = null;
        viewTvGetTicket.setOnClickListener(null);
        viewTvGetTicket = null;
        viewTvBack.setOnClickListener(null);
        viewTvBack = null;
        viewLlDetail.setOnClickListener(null);
        viewLlDetail = null;
    }
}
