/*
 * Lets the current page of a pager be dragged downward to dismiss it. Touches below a 50 px
 * downward threshold go to the normal ViewPager paging. Past the threshold, and when the pager is
 * not already being swiped, the view given to setCurrentShowView is moved, shrunk, and the black
 * background fades. On release, a fast or long vertical drag calls AnimCloseListener.onClose;
 * otherwise the view animates back to its start. dragState runs IDLE → DRAGGING → ANIMATING →
 * IDLE, and touches are refused while it is ANIMATING.
 */
package com.zenredor.commonlibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import android.animation.ValueAnimator;
import com.zenredor.commonlibrary.util.ScreenUtil;

/**
 * 拖拽返回的Viewpager
 */

public class DragViewPager extends ViewPager {
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_ANIMATING = 2;
    public static final String TAG = "DragViewPager";
    public static final float DRAG_THRESHOLD_RATIO = 0.3f;
    public static final int ANIM_DURATION = 300;
    /**
     * Pixels of downward travel from the press before the page starts following the finger.
     */
    public static final int MIN_DRAG_DISTANCE = 50;


    private int dragState = STATE_IDLE;
    private float downRawY;
    private float downRawX;
    /**
     * The last ViewPager scroll state reported by the listener in init.
     */
    private int scrollState;
    private VelocityTracker velocityTracker;
    private float screenHeight;
    private View currentView;
    private AnimCloseListener animCloseListener;

    public interface AnimCloseListener {
        void onReset();

        void onClose(View child);
    }

    public void setAnimCloseListener(AnimCloseListener listener) {
        this.animCloseListener = listener;
    }

    public DragViewPager(Context context) {
        super(context);
        init(context);
    }

    public DragViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        screenHeight = ScreenUtil.getScreenHeight(context);
        setBackgroundColor(Color.BLACK);
        this.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.e(TAG, "onPageScrollStateChanged state:" + state);
                // Kept so that a vertical drag is not started while the pager is mid-swipe.
                scrollState = state;
            }
        });
    }

    public void setCurrentShowView(View v) {
        currentView = v;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Returning false for the press means the rest of that gesture does not reach this view.
        if (dragState == STATE_ANIMATING) {
            // bypass all touch events
            return false;
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                trackVelocity(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release without a vertical drag goes straight to ViewPager.
                if (dragState != STATE_DRAGGING) {
                    break;
                }
                float rawX = ev.getRawX();
                float rawY = ev.getRawY();
                // Dismissal happens at 1500 px/s or more downward, or after more than a quarter of
                // the screen height in either vertical direction (480 px on a 1920 px screen). On
                // dismissal the view stays where it is and the listener decides what to do.
                if (computeYVelocity() >= 1500.0f || Math.abs(rawY - downRawY) > screenHeight / 4) {
                    if (animCloseListener != null) animCloseListener.onClose(currentView);
                    break;
                }
                animateRelease(rawX, rawY);
                break;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev);
                // Positive values mean downward. Upward movement never passes the threshold check,
                // so it cannot start a drag.
                int offsetY = (int) (ev.getRawY() - downRawY);
                if (offsetY <= MIN_DRAG_DISTANCE && dragState != STATE_DRAGGING) {
                    return super.onTouchEvent(ev);
                }
                // Once the pager itself is scrolling, the move falls through to ViewPager and the
                // vertical drag is not started.
                if (scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                    break;
                }
                if (offsetY > MIN_DRAG_DISTANCE || dragState == STATE_DRAGGING) {
                    // intercept MOVE event to sub views
                    updateDragPosition(ev.getRawX(), ev.getRawY());
                    // The event is consumed without calling super, so the pager does not page
                    // while the view is being dragged.
                    return true;
                }

                break;
            default:
                break;
        }

        return super.onTouchEvent(ev);
    }

    /**
     * Animates from the release point back to the down point along a straight line. Y drives the
     * animation when it changed; otherwise X does. Each frame derives the other axis from the same
     * fraction.
     */
    private void animateRelease(final float releaseRawX, final float releaseRawY) {
        dragState = STATE_ANIMATING;
        if (releaseRawY != downRawY) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(releaseRawY, downRawY);
            valueAnimator.setDuration(ANIM_DURATION);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float currentRawY = (float) valueAnimator.getAnimatedValue();
                    float vecRawY = currentRawY - downRawY;
                    // Example: press at (100, 200) and release at (160, 500). At animated Y = 350
                    // the fraction is 0.5, so X = 130.
                    float fraction = vecRawY / (releaseRawY - downRawY);
                    float vecRawX = fraction * (releaseRawX - downRawX);
                    float currentRawX = vecRawX + downRawX;

                    updateDragPosition(currentRawX, currentRawY);
                    // The final frame reports an animated fraction of exactly 1. This clears the
                    // down point and frees touch handling again.
                    if (valueAnimator.getAnimatedFraction() == 1) {
                        // The down point is zeroed and the state returns to idle on the last frame.
                        downRawY = 0;
                        downRawX = 0;
                        dragState = STATE_IDLE;
                    }
                }
            });
            valueAnimator.start();
        } else if (releaseRawX != downRawX) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(releaseRawX, downRawX);
            valueAnimator.setDuration(ANIM_DURATION);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float currentRawX = (float) valueAnimator.getAnimatedValue();
                    float vecRawX = currentRawX - downRawX;
                    float fraction = vecRawX / (releaseRawX - downRawX);
                    float vecRawY = fraction * (releaseRawY - downRawY);
                    float currentRawY = vecRawY + downRawY;

                    updateDragPosition(currentRawX, currentRawY);
                    if (valueAnimator.getAnimatedFraction() == 1) {
                        downRawY = 0;
                        downRawX = 0;
                        dragState = STATE_IDLE;
                    }
                }
            });
            valueAnimator.start();
        } else {
            // No movement to undo, so the pager goes idle immediately and reports a reset.
            dragState = STATE_IDLE;
            if (animCloseListener != null) animCloseListener.onReset();
        }
    }

    /**
     * Does nothing without a current view. During the release animation the state is kept at
     * ANIMATING, so touches stay blocked.
     */
    private void updateDragPosition(float rawX, float rawY) {
        if (currentView == null) {
            return;
        }
        if (dragState != STATE_ANIMATING) dragState = STATE_DRAGGING;
        float offsetX = rawX - downRawX;
        float deltaY = rawY - downRawY;
        float scale = 1.f;
        float alpha = 1.f;

        // Only downward offsets shrink and fade the page. With a 1920 px screen and deltaY 480,
        // scale = 0.75 and alpha = 0.5. Upward offsets only translate the page.
        if (deltaY > 0) {
            // Scale
            scale -= Math.abs(deltaY) / screenHeight;
            alpha -= Math.abs(deltaY) / (screenHeight / 2);
        }
        currentView.setTranslationX(offsetX);
        currentView.setTranslationY(deltaY);
        setupScale(scale);
        setupBackground(alpha);
    }

    private void setupScale(float scale) {

        // The page never shrinks below 30% of its size.
        float scaleFinal = Math.min(Math.max(scale, 0.3f), 1.0f);

        currentView.setScaleX(scaleFinal);
        currentView.setScaleY(scaleFinal);
    }

    private void setupBackground(float alpha) {
        setBackgroundColor(alphaToColor(alpha));
    }

    private int alphaToColor(float alpha) {
        // Builds opaque-to-transparent black in #AARRGGBB form. Alpha 0.5 gives 127, which becomes
        // "7f" and then #7f000000. Values below 16 get a leading 0, so 7 becomes "07".
        String alphaHex = Integer.toHexString((int) (255 * Math.min(1.0f, Math.max(0.0f, alpha))))
                .toLowerCase();
        return Color.parseColor("#" + (alphaHex.length() < 2
                ? "0"
                : "") + alphaHex + "000000");
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private float computeYVelocity() {
        float velocity = 0;
        if (velocityTracker != null) {
            // 1000 makes the velocity units pixels per second.
            velocityTracker.computeCurrentVelocity(1000);
            velocity = velocityTracker.getYVelocity();
            // The tracker is released after each reading, so the next gesture obtains a new one.
            resetVelocityTracker();
        }
        return velocity;
    }

    private void resetVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
