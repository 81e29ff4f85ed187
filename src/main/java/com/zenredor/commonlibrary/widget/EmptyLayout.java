/*
 * Overlay that shows one of three child panels, loading, empty or error, or hides itself, as
 * chosen by setCurrentStatus. The panels come from R.layout.empty_layout, inflated into this
 * FrameLayout. A touch listener consumes every touch so views underneath get none. Clicking the
 * error or empty panel calls the RetryListener.
 */
package com.zenredor.commonlibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.zenredor.commonlibrary.R;

public class EmptyLayout extends FrameLayout implements View.OnClickListener {

    /**
     * 异步加载中
     */
    public static final int STATUS_LOADING = 0;

    /**
     * 异步加载失败
     */
    public static final int STATUS_ERROR = 2;

    /**
     * 异步加载数据为空
     */
    public static final int STATUS_EMPTY = 3;

    /**
     * 隐藏
     */
    public static final int STATUS_HIDE = 4;

    private RelativeLayout errorLayout;
    private RelativeLayout emptyLayout;
    private RelativeLayout loadingLayout;
    private ImageView loadingImage;

    /**
     * The layout starts hidden until a status is set.
     */
    private int currentStatus = STATUS_HIDE;

    public EmptyLayout(@NonNull Context context) {
        this(context, null);
    }

    public EmptyLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // initViews ends by applying the initial STATUS_HIDE, so a new layout hides itself if it
        // is visible.
        initViews(context, attrs);
        //加一个触摸监听,并消耗事件,避免空布局时事件穿透
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    private void initViews(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.empty_layout);
        // Inflating with this as the root attaches the panels to this layout, so v is this view.
        View v = View.inflate(context, R.layout.empty_layout, this);
        errorLayout = v.findViewById(R.id.rl_empty_layout_error);
        emptyLayout = v.findViewById(R.id.rl_empty_layout_empty);
        loadingLayout = v.findViewById(R.id.rl_empty_layout_loading);
        loadingImage = v.findViewById(R.id.iv_empty_loading_image);

        // Both the error panel and the empty panel route clicks to onClick, which retries.
        v.findViewById(R.id.rl_empty_layout_error).setOnClickListener(this);
        v.findViewById(R.id.rl_empty_layout_empty).setOnClickListener(this);
        a.recycle();

        //根据当前状态加载视图
        updateStatusView();

        //加一个触摸监听,并消耗事件,避免空布局时事件穿透
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    /**
     * 设置当前状态
     *
     * @param status 当前状态
     */
    public void setCurrentStatus(int status) {
        // Any int is accepted. A value other than the four constants makes the layout visible but
        // leaves the panels as they were.
        this.currentStatus = status;
        updateStatusView();
    }

    /**
     * 根据当前状态showView
     */
    private void updateStatusView() {
        if (currentStatus != STATUS_HIDE) {
            // Only GONE is switched to VISIBLE. An INVISIBLE layout stays invisible.
            if (this.getVisibility() == GONE) this.setVisibility(VISIBLE);
            switch (currentStatus) {
                case STATUS_LOADING:
                    // The loading animation is loaded into loadingImage each time the loading
                    // status is set.
                    Glide.with(getContext())
                            .load(R.drawable.loading_animation)
                            .into(loadingImage);
                    errorLayout.setVisibility(GONE);
                    emptyLayout.setVisibility(GONE);
                    loadingLayout.setVisibility(VISIBLE);
                    break;
                case STATUS_EMPTY:
                    errorLayout.setVisibility(GONE);
                    loadingLayout.setVisibility(GONE);
                    emptyLayout.setVisibility(VISIBLE);
                    break;
                case STATUS_ERROR:
                    errorLayout.setVisibility(VISIBLE);
                    loadingLayout.setVisibility(GONE);
                    emptyLayout.setVisibility(GONE);
                    break;
            }

        } else {
            // Only VISIBLE is switched to GONE, so an INVISIBLE layout is left unchanged.
            if (this.getVisibility() == VISIBLE) this.setVisibility(GONE);
        }
    }


    @Override
    public void onClick(View v) {
        // Without a listener, a click on either panel does nothing.
        if (retryListener != null) retryListener.onRetry();
    }

    /**
     * 请求数据
     */
    public interface RetryListener {
        void onRetry();
    }

    private RetryListener retryListener;

    public void setOnRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }


}
