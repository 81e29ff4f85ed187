/*
 * Animated credit-score gauge: a 210-degree arc whose filled part and centred number animate
 * towards a score passed to setSesameValues. setSesameValues maps the score to a target sweep
 * angle and a level text, then startAnimation runs two animators that update currentSweep and
 * currentScore and request redraws. onDraw reads those fields each frame, drawing the border arc,
 * the coloured progress arc, 71 tick marks, a logo bitmap and the score and level text.
 * onSizeChanged must run before drawing so that viewWidth, viewHeight and center hold the square
 * size produced by onMeasure.
 */
package com.zenredor.commonlibrary.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.zenredor.commonlibrary.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PanelView extends View {
    /**
     * Gap between the padding edge and the gauge arcs; it holds dp until the constructor converts
     * it to pixels.
     */
    private int arcPadding = 25;
    private Paint borderPaint;
    private Paint progressPaint;
    private Paint glowPaint;
    private Paint haloPaint;
    private Paint tickPaint;
    private Paint smallTextPaint;
    private Paint labelTextPaint;
    private Paint scoreTextPaint;
    private Paint levelTextPaint;
    private Paint timeTextPaint;
    private Paint fillPaint;
    private int viewHeight;
    private int viewWidth;
    private float[] coordinates;
    private Bitmap logoBitmap;
    /**
     * Half the view width, used as both the x and the y pivot for rotations, which relies on the
     * view being square.
     */
    private int center;
    private static final int[] gradientColors = {Color.RED, Color.YELLOW, Color.GREEN};
    private int defaultSize = 250;
    String[] levelLabels = {"350", "较差", "550", "中等", "600", "良好", "650", "优秀", "700", "极好", "950"};

    /**
     * Sweep of the progress arc in degrees, from 0 to 210, driven by the sweep animator and read
     * by onDraw.
     */
    private float currentSweep = 0;
    private int currentScore = 0;
    /**
     * Score the next animation counts to, set by setSesameValues.
     */
    private int maxScore = 1000;
    private String creditLevel = "信用分";
    /**
     * Sweep angle that matches maxScore, computed by setSesameValues.
     */
    private float targetSweep = 210f;
    private String evaluationTime = "2016.09.23";

    public PanelView(Context context) {
        this(context, null);
    }

    public PanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel; at density 2, 250 dp gives 500 px.
     */
    public int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public PanelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gslogo);
        // The dp defaults are overwritten with pixel values, so every later read of these fields
        // gets pixels.
        defaultSize = dpToPx(defaultSize);
        arcPadding = dpToPx(arcPadding);
        // 初始化样式
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.BLACK);
        borderPaint.setAlpha(255);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(10);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.WHITE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(20);

        glowPaint = new Paint();
        glowPaint.setAntiAlias(true);
        glowPaint.setColor(Color.WHITE);
        glowPaint.setAlpha(50);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeWidth(25);

        haloPaint = new Paint();
        haloPaint.setAntiAlias(true);
        haloPaint.setColor(Color.WHITE);
        haloPaint.setAlpha(80);

        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setStrokeWidth(3);
        tickPaint.setColor(Color.WHITE);

        smallTextPaint = new Paint();
        smallTextPaint.setAntiAlias(true);
        smallTextPaint.setColor(Color.WHITE);
        smallTextPaint.setTextSize(25);
        smallTextPaint.setAlpha(100);

        labelTextPaint = new Paint();
        labelTextPaint.setAntiAlias(true);
        labelTextPaint.setColor(Color.WHITE);
        labelTextPaint.setTextSize(30);
        labelTextPaint.setAlpha(100);

        scoreTextPaint = new Paint();
        scoreTextPaint.setAntiAlias(true);
        scoreTextPaint.setColor(Color.WHITE);
        scoreTextPaint.setTextSize(140);

        levelTextPaint = new Paint();
        levelTextPaint.setAntiAlias(true);
        levelTextPaint.setColor(Color.WHITE);
        levelTextPaint.setTextSize(65);

        timeTextPaint = new Paint();
        timeTextPaint.setAntiAlias(true);
        timeTextPaint.setColor(Color.WHITE);
        timeTextPaint.setTextSize(30);
        timeTextPaint.setAlpha(100);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAntiAlias(true);

        coordinates = new float[2];
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //widthSize, heightSize是可以转换成px的内容宽度和高度，而不是dp
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width, height;
        if (widthMode == MeasureSpec.EXACTLY) {
            //If the measured width is accurate, use it
            width = widthSize;
        } else {
            width = Math.min(widthSize, defaultSize);
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = Math.min(heightSize, defaultSize);
        }
        // Both dimensions take the width, so the view is always square; in non-exact modes the
        // width is capped at defaultSize.
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The arc is inset by arcPadding beyond the padding, which leaves room outside it for the
        // tick marks drawn near the padding edge.
        RectF rect = new RectF(getPaddingLeft() + arcPadding, getPaddingTop() + arcPadding, viewWidth - (getPaddingRight() + arcPadding),
                viewHeight - (getPaddingBottom() + arcPadding));

        RectF rectArc = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());

        // The track runs from 15 degrees below the left horizontal, over the top, to 15 degrees
        // below the right.
        canvas.drawArc(rect, -195, 210, false, borderPaint);

        canvas.save();
        // Rotating by -90 and starting at -105 puts the progress arc's start at -195, the track's
        // start, so its sweep of 210 times scale equals currentSweep.
        canvas.rotate(-90f, center, center);
        float scale = currentSweep / 210.0f;
        // Up to a third of the sweep (70 degrees) the arc is plain red; at exactly zero it is
        // transparent so nothing shows.
        if (scale <= 1 / 3.0f) {
            if (scale != 0) {
                progressPaint.setColor(gradientColors[0]);
            } else {
                //current为0是不玩色
                progressPaint.setColor(Color.TRANSPARENT);
            }
        } else {
            int[] targetColors;
            // Between one and two thirds the gradient uses red and yellow; beyond that it uses
            // red, yellow and green, copied from the front of gradientColors.
            if (scale <= 2 / 3.0f) {
                targetColors = new int[2];
            } else {
                targetColors = new int[3];
            }
            System.arraycopy(gradientColors, 0, targetColors, 0, targetColors.length);
            float[] positions;
            positions = new float[targetColors.length];
            if (targetColors.length == 2) {
                positions[0] = 0;
                positions[1] = 1 - positions[0];
            } else {
                positions[0] = 0;
                // The yellow stop sits at 70 degrees of the current sweep: at a full 210 sweep it
                // is 70/210, about 0.33, rising toward 0.5 as the sweep shrinks to 140.
                positions[1] = 35 * 2.0f / currentSweep;
                positions[2] = 1 - positions[0] * 2;
            }
            positions[positions.length - 1] = 1.0f;
            // The gradient line runs from near the top-left corner to a point whose x grows with
            // scale, and it mirrors beyond its ends.
            LinearGradient gradient = new LinearGradient(3, 3, (viewWidth - 3) * scale, viewHeight - 3, targetColors, positions, Shader.TileMode.MIRROR);
            progressPaint.setAlpha(255);
            progressPaint.setShader(gradient);
        }
        canvas.drawArc(rect, -105, 210f * scale, false, progressPaint);
        canvas.restore();
        // 画上刻度线
        canvas.save();
        // Each tick is drawn as a vertical line at the top, then the canvas turns 3 degrees;
        // starting at -105 lines the first tick up with the arc's start, and 71 ticks cover 210
        // degrees.
        canvas.rotate(-105, center, center);
        int lineStart = getPaddingLeft();
        // Short ticks span glowPaint's 25 px stroke width, measured from the left padding value;
        // long ticks extend 12 px further at each end.
        int lineStop = (int) (lineStart + glowPaint.getStrokeWidth());
        int margin = (lineStop - lineStart) / 2;
        int outerLineStart = lineStart - margin;
        int outerLineStop = lineStop + margin;
        for (int i = 0; i <= 70; i++) {
            // Long ticks fall at i = 5, 20, 35, 50 and 65, every 45 degrees; for i = 5, 15 - 195 =
            // -180, which Java's % leaves as 0.
            if ((i * 3 - 195) % 45 == 0) {
                canvas.drawLine(center, outerLineStart, center, outerLineStop, tickPaint);
            } else {
                canvas.drawLine(center, lineStart, center, lineStop, tickPaint);
            }
            canvas.rotate(3, center, center);
        }
        canvas.restore();

        canvas.save();
        canvas.rotate(-105, center, center);
        canvas.restore();

        // 画logo
        RectF logoRect;
        // Integer division: for a 600 px view, logoTop is 90 and the logo fills x 225 to 375 and y
        // 120 to 210.
        float logoTop = viewHeight * 3 / 20;
        logoRect = new RectF(viewWidth * 3 / 8, viewHeight / 5, viewWidth * 5 / 8, viewHeight * 7 / 20);
        canvas.drawBitmap(logoBitmap, null, logoRect, new Paint());
        // 画分数
        Rect scoreBounds = new Rect();
        // The bounds come from a fixed three-digit sample, so the baseline stays put as the
        // animated score changes digits.
        String sampleText = "111";
        scoreTextPaint.getTextBounds(sampleText, 0, sampleText.length(), scoreBounds);
        float length = scoreTextPaint.measureText(currentScore + "");
        // The score is centred on its measured width; its baseline sits a quarter of the width
        // down, plus logoTop, plus the sample's height.
        canvas.drawText(currentScore + "", center - length / 2, center / 2 + logoTop + scoreBounds.height(), scoreTextPaint);
        // 画等级
        Rect levelBounds = new Rect();
        levelTextPaint.getTextBounds(creditLevel, 0, creditLevel.length(), levelBounds);
        length = levelTextPaint.measureText(creditLevel);
        // The level text baseline sits below the score baseline by the level text's own height
        // plus 20 px.
        canvas.drawText(creditLevel, center - length / 2, center / 2 + logoTop + levelBounds.height() + scoreBounds.height() + 20, levelTextPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;
        center = w / 2;
    }

    /**
     * 自定义动效果使分数越大动画效果时间越长并且属性动画的时间插值器也不一样。
     */
    public void startAnimation() {
        // The duration grows with the distance from the shown score. From 0 to 950: value -50,
        // 2500/400 = 6, so 2994ms. From 0 to 350, or from 700 down to 350: value -650, so
        // 3000-1056 = 1944ms.
        int value = (Math.abs(maxScore - currentScore) - 1000);
        // When the shown score already equals the target, value is -1000 and the duration is 3000
        // - 2500 = 500 ms.
        int animTime = 3000 - (value * value / 400);
        Log.e("dsds", animTime + "");
        // The sweep eases in and out from its current angle, while the score counts linearly over
        // the same duration; both listeners only set a field and post a redraw.
        ValueAnimator animator = ValueAnimator.ofFloat(currentSweep, targetSweep);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(animTime);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentSweep = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        animator.start();
        ValueAnimator scoreAnimator = ValueAnimator.ofInt(currentScore, maxScore);
        scoreAnimator.setDuration(animTime);
        scoreAnimator.setInterpolator(new LinearInterpolator());
        scoreAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentScore = (int) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        scoreAnimator.start();
    }

    /**
     * 设置分数然后进行动画开始执行
     */
    public void setSesameValues(int sesameValue) {
        // Each band maps linearly onto part of the 210-degree arc; scores up to 350 leave the arc
        // empty.
        if (sesameValue <= 350) {
            maxScore = sesameValue;
            targetSweep = 0;
            creditLevel = "信用较差";
            evaluationTime = "评估时间:" + getCurrentTime();
        } else if (sesameValue <= 550) {
            maxScore = sesameValue;
            // Scores from 350 to 550 cover about 2 to 42 degrees: 450 gives 2 + 100*80/400 = 22.
            targetSweep = 2 + ((sesameValue - 350) * 80) / 400f;
            creditLevel = "信用较差";
            evaluationTime = "评估时间:" + getCurrentTime();
        } else if (sesameValue <= 700) {
            maxScore = sesameValue;
            if ((550 < sesameValue) && (sesameValue <= 600)) {
                creditLevel = "信用中等";
            } else if ((600 < sesameValue) && (sesameValue <= 650)) {
                creditLevel = "信用良好";
            } else {
                creditLevel = "信用优秀";
            }
            // Scores from 550 to 700 span 43 to 163 degrees: 600 gives 43 + 50*120/150 = 83, a
            // scale near 0.40 and so a red-yellow gradient.
            targetSweep = 43 + ((sesameValue - 550) * 120) / 150f;
            evaluationTime = "评估时间:" + getCurrentTime();
        } else if (sesameValue <= 950) {
            maxScore = sesameValue;
            // Scores from 700 to 950 span 170 to 210 degrees, so 950 fills the arc.
            targetSweep = 170 + ((sesameValue - 700) * 40) / 250f;
            creditLevel = "信用极好";
            evaluationTime = "评估时间:" + getCurrentTime();
        } else {
            // Above 950 the arc is full, but the number still counts to the given value.
            maxScore = sesameValue;
            targetSweep = 210;
            creditLevel = "信用极好";
            evaluationTime = "评估时间:" + getCurrentTime();
        }
        // Animation starts from the sweep and score on screen, so a new value animates from the
        // previous one, not from zero.
        startAnimation();
    }

    public String getCurrentTime() {
        // Formats today's date as year.month.day in the default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        return dateFormat.format(new Date());
    }
}
