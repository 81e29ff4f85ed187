/*
 * A TextSwitcher that cycles through a list of strings on a Handler timer and slides each new line
 * in vertically. start() or startWithInterval() resets the shared index and posts one runnable.
 * Each run advances the index, appends a fixed suffix in a separate color, sets the text and
 * reposts itself after interval milliseconds until stop(). makeView supplies the TextViews the
 * switcher alternates between, and their click handler reports the current index to the registered
 * listener. setList must be called before starting, or the runnable returns without reposting.
 */
package com.zenredor.ticket.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.zenredor.ticket.R;

import java.util.List;

/**
 * 自动轮播文字滚动，文字向上滚动
 */
public class AutoScrollTextView extends TextSwitcher implements
        ViewSwitcher.ViewFactory {

    /**
     * Position of the text currently shown. The runnable and the click handler both read it, so a
     * click reports whichever item was set most recently.
     */
    private int index = 0;
    private Handler handler;

    private Runnable scrollRunnable;

    private ScrollAnimation inAnimation;

    private ScrollAnimation outAnimation;

    /**
     * Delay in milliseconds between reposts. It stays at 3000 unless startWithInterval replaces
     * it.
     */
    private int interval = 3000;

    private OnTextClickListener clickListener;

    private Context context;

    private List<String> texts;

    public AutoScrollTextView(Context context) {
        this(context, null);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {

        // 设置产生视图的工厂
        setFactory(this);

        // 设置动画
        inAnimation = createAnimation(true, true);
        // Both animations get the same direction flag, so the incoming text ends where the
        // outgoing text started and the two move together.
        outAnimation = createAnimation(false, true);
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);

        handler = new Handler();
        scrollRunnable = new Runnable() {

            @Override
            public void run() {

                // A null or empty list ends the loop here without reposting, so start must be
                // called again once setList has supplied items.
                if (texts == null || texts.isEmpty()) {
                    return;
                }

                // Index is advanced before display, so start() resetting it to 0 shows element 1
                // first; with one element it wraps back to 0.
                index++;
                if (index == texts.size()) {
                    index = 0;
                }

                updateAnimations();
                // The suffix is three characters, so for an item "ABC" the text becomes six
                // characters long.
                String text = texts.get(index) + "10\u5143";

                SpannableString sp = new SpannableString(text);
                // The span runs from length minus 3 to length, which is indices 3 to 6 in the
                // "ABC" example: exactly the appended suffix.
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD900")),
                        text.length() - 3, text.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                setText(sp);

                // Reposts itself; start() and startWithInterval() remove a pending post first, so
                // only one loop runs.
                handler.postDelayed(scrollRunnable, interval);
            }
        };

        setForegroundGravity(Gravity.CENTER_VERTICAL);

    }

    /**
     * 创建动画
     *
     * @param isIn      是否是 in 动画（true是，false否）
     * @param isForward 是否从下往上开始, true是，false否
     * @return 动画
     */
    private ScrollAnimation createAnimation(boolean isIn, boolean isForward) {
        ScrollAnimation rotation = new ScrollAnimation(isIn, isForward);
        // Each slide takes 1200 ms, which is shorter than the default 3000 ms interval, so each
        // slide finishes before the next text is set.
        rotation.setDuration(1200);
        rotation.setFillAfter(false);
        rotation.setInterpolator(new AccelerateInterpolator());
        return rotation;
    }

    public void setList(List<String> list) {
        texts = list;
    }

    public void start() {
        index = 0;
        handler.removeCallbacks(scrollRunnable);
        handler.post(scrollRunnable);
    }

    public void startWithInterval(int time) {
        // The runnable reads the field on every repost, so the new delay applies from the first
        // repost onward. The first post is immediate.
        interval = time;
        index = 0;
        handler.removeCallbacks(scrollRunnable);
        handler.post(scrollRunnable);
    }

    /**
     * Only the pending post is removed. The index and the shown text stay as they are, and a later
     * start resets the index to 0.
     */
    public void stop() {
        handler.removeCallbacks(scrollRunnable);
    }

    public void setClickLisener(OnTextClickListener clickLisener) {
        this.clickListener = clickLisener;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(12);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        textView.setTextColor(context.getResources().getColor(
                R.color.white));
        textView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(index);
                }
            }
        });
        return textView;
    }

    /**
     * The runnable calls this before each setText, so the two slide animations are reinstalled if
     * anything else replaced them on the switcher.
     */
    public void updateAnimations() {
        if (getInAnimation() != inAnimation) {
            setInAnimation(inAnimation);
        }

        if (getOutAnimation() != outAnimation) {
            setOutAnimation(outAnimation);
        }
    }

    public interface OnTextClickListener {
        void onItemClick(int index);
    }

    /**
     * Vertical slide made by translating a Camera over a distance equal to the height of the
     * enclosing switcher.
     */
    class ScrollAnimation extends Animation {

        /**
         * 是 in 动画（true是，false否）
         */
        private final boolean isIn;
        /**
         * 是否从下往上开始
         */
        private final boolean isForward;
        private Camera camera;
        private float height;
        private float width;

        public ScrollAnimation(boolean isIn, boolean isForward) {
            this.isIn = isIn;
            this.isForward = isForward;
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            // 使用外部控件的宽高
            this.height = AutoScrollTextView.this.getHeight();
            this.width = AutoScrollTextView.this.getWidth();

        }

        @Override
        protected void applyTransformation(float interpolatedTime,
                                           Transformation t) {
            final float centerX = width;
            final float centerY = height;
            final Camera camera = this.camera;
            // The sign flips the slide direction when isForward is false. Both instances in this
            // class pass true.
            final int forword = isForward ? 1 : -1;
            final Matrix matrix = t.getMatrix();

            camera.save();
            if (isIn) {
                // (-height) -> 0
                camera.translate(0.0f, forword * height
                        * (interpolatedTime - 1.0f), 0.0f);
            } else {
                // 0 -> height
                camera.translate(0.0f, forword * height * (interpolatedTime),
                        0.0f);
            }
            camera.getMatrix(matrix);
            camera.restore();

            // Pre- and post-translating by (width, height) makes the camera transform act about
            // the switcher's bottom-right corner rather than the origin.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }

    }
}
