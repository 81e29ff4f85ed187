/*
 * Binds the views of a MineFragment layout into the fragment's fields and sends taps on seventeen
 * of those views to the fragment's one onViewClicked(View) handler. The constructor looks up each
 * required id in the inflated hierarchy and casts the views that back a typed field. For each
 * clickable view it installs a debouncing listener and keeps the raw view in a private field.
 * unbind reverses all of this: it nulls the fragment's fields, detaches every listener and drops
 * the stored views. unbind may run once per binding; a second call throws.
 */
package com.zenredor.ticket.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenredor.ticket.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment, set to null by unbind. Its being null is how a repeated unbind is
     * detected.
     */
    private MineFragment target;

    /**
     * Each clickable view is kept here only so unbind can remove its listener. The views from
     * tv_copy onward have no field on the fragment, so these references are the only ones the
     * binding holds for them.
     */
    private View ivHeadView;
    private View tvNicknameView;
    private View ivLevelView;
    private View tvYugushouyiView;
    private View copyView;
    private View orderAllView;
    private View orderPaidView;
    private View orderFinishView;
    private View orderShixiaoView;
    private View inviteView;
    private View yuguTodayView;
    private View yugu1View;
    private View jiesuan1View;
    private View fansView;
    private View viewFansView;
    private View tixianView;
    private View darenCardView;

    /**
     * Must run on the main thread after the layout is inflated, with source as its root. If any id
     * is missing, Utils throws at bind time, and the message uses the description string to name
     * the field or method that needed it.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // A scratch variable reused for every view that needs both a field and a click listener.
        View view;
        // Lookup and cast are separate steps because the same view is needed twice: typed for the
        // fragment field, and untyped for the stored reference and the listener.
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
        target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
        ivHeadView = view;
        // Every listener forwards the tapped view itself, so the shared handler can tell the
        // seventeen sources apart only by that view, for example by its id. The debouncing base
        // class ignores further clicks until the main thread re-enables them. That flag is shared
        // by all such listeners, so two quick taps on different views fire only the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onViewClicked'");
        target.tvNickname = Utils.castView(view, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        tvNicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_level, "field 'ivLevel' and method 'onViewClicked'");
        target.ivLevel = Utils.castView(view, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        ivLevelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views are read by the fragment but not clicked. findRequiredViewAsType finds and
        // casts in one call, and no extra reference is kept because there is no listener to undo
        // later.
        target.tvInviteNum = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'tvInviteNum'", TextView.class);
        target.tvYuguToday = Utils.findRequiredViewAsType(source, R.id.tv_yugu_today, "field 'tvYuguToday'", TextView.class);
        target.tvYugu1 = Utils.findRequiredViewAsType(source, R.id.tv_yugu1, "field 'tvYugu1'", TextView.class);
        target.tvJiesuan1 = Utils.findRequiredViewAsType(source, R.id.tv_jiesuan1, "field 'tvJiesuan1'", TextView.class);
        target.cardSaved = Utils.findRequiredViewAsType(source, R.id.card_saved, "field 'cardSaved'", CardView.class);
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
        // Like ivHead, this view is both a typed field and a click source, so it goes through the
        // same two-step lookup and is stored for unbind.
        view = Utils.findRequiredView(source, R.id.tv_yugushouyi, "field 'tvYugushouyi' and method 'onViewClicked'");
        target.tvYugushouyi = Utils.castView(view, R.id.tv_yugushouyi, "field 'tvYugushouyi'", TextView.class);
        tvYugushouyiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvFansAll = Utils.findRequiredViewAsType(source, R.id.tv_fans_all, "field 'tvFansAll'", TextView.class);
        target.tvFansInvite = Utils.findRequiredViewAsType(source, R.id.tv_fans_invite, "field 'tvFansInvite'", TextView.class);
        target.tvFansFanyong = Utils.findRequiredViewAsType(source, R.id.tv_fans_fanyong, "field 'tvFansFanyong'", TextView.class);
        target.rvDaren = Utils.findRequiredViewAsType(source, R.id.rv_daren, "field 'rvDaren'", RecyclerView.class);
        target.rvTools = Utils.findRequiredViewAsType(source, R.id.rv_tools, "field 'rvTools'", RecyclerView.class);
        // From here on, the views are bound only for clicks. The description names just the
        // method, and the fragment receives no field for them.
        view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
        copyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_order_all, "method 'onViewClicked'");
        orderAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_order_paid, "method 'onViewClicked'");
        orderPaidView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_order_finish, "method 'onViewClicked'");
        orderFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_order_shixiao, "method 'onViewClicked'");
        orderShixiaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_invite, "method 'onViewClicked'");
        inviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_yugu_today, "method 'onViewClicked'");
        yuguTodayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_yugu1, "method 'onViewClicked'");
        yugu1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_jiesuan1, "method 'onViewClicked'");
        jiesuan1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onViewClicked'");
        fansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_view_fans, "method 'onViewClicked'");
        viewFansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tixian, "method 'onViewClicked'");
        tixianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_daren, "method 'onViewClicked'");
        darenCardView = view;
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
        MineFragment target = this.target;
        // Guards against a second unbind, which would otherwise run into the stored views that
        // have already been nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so that this binding no longer points at the fragment and cannot be
        // unbound again.
        this.target = null;

        // Nulling the injected fields means the fragment no longer holds views from a destroyed
        // layout. Fragment code that reads these fields after unbind sees null.
        target.ivHead = null;
        target.tvNickname = null;
        target.ivLevel = null;
        target.tvInviteNum = null;
        target.tvYuguToday = null;
        target.tvYugu1 = null;
        target.tvJiesuan1 = null;
        target.cardSaved = null;
        target.tvLogin = null;
        target.tvYugushouyi = null;
        target.tvFansAll = null;
        target.tvFansInvite = null;
        target.tvFansFanyong = null;
        target.rvDaren = null;
        target.rvTools = null;

        // Each anonymous listener captures the final target parameter. Removing the listener
        // breaks the view-to-fragment reference, and nulling the field drops the binding's own
        // hold on the view.
        ivHeadView.setOnClickListener(null);
        ivHeadView = null;
        tvNicknameView.setOnClickListener(null);
        tvNicknameView = null;
        ivLevelView.setOnClickListener(null);
        ivLevelView = null;
        tvYugushouyiView.setOnClickListener(null);
        tvYugushouyiView = null;
        copyView.setOnClickListener(null);
        copyView = null;
        orderAllView.setOnClickListener(null);
        orderAllView = null;
        orderPaidView.setOnClickListener(null);
        orderPaidView = null;
        orderFinishView.setOnClickListener(null);
        orderFinishView = null;
        orderShixiaoView.setOnClickListener(null);
        orderShixiaoView = null;
        inviteView.setOnClickListener(null);
        inviteView = null;
        yuguTodayView.setOnClickListener(null);
        yuguTodayView = null;
        yugu1View.setOnClickListener(null);
        yugu1View = null;
        jiesuan1View.setOnClickListener(null);
        jiesuan1View = null;
        fansView.setOnClickListener(null);
        fansView = null;
        viewFansView.setOnClickListener(null);
        viewFansView = null;
        tixianView.setOnClickListener(null);
        tixianView = null;
        darenCardView.setOnClickListener(null);
        darenCardView = null;
    }
}
