/*
 * A two-thumb range slider that turns thumb positions into a minimum and maximum price taken from
 * a list of strings. onSizeChanged derives every layout value from the view size and builds the
 * track and thumb rects, so it must run before the first draw. Touch events move leftSeekBallX and
 * rightSeekBallX, rebuild the rects and invalidate. onDraw paints the bar, the labels, the track
 * and the thumbs. Drawing the thumbs also recomputes leftPrice and rightPrice, and after a drag
 * onDraw passes them to DragListener.
 */
package com.zenredor.commonlibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.zenredor.commonlibrary.R;
import com.zenredor.commonlibrary.util.Logger2;

import java.util.List;

/**
 * 滑动取值控件
 * 风格  com.zenredor.commonlibrary.R.style.def_dragview
 * 修改背景颜色 app:seek_bg_color="@color/colorAccent"
 * 修改进度颜色 app:seek_pb_color="@color/mColorBrown"
 * 修改ball填充色 app:seek_ball_solid_color="@color/mColorBrown"
 * 修改ball边框颜色 app:seek_ball_stroke_color="@color/white"
 * 修改文字颜色 app:seek_text_color="@color/red"
 * 修改文字大小 app:seek_text_size="10sp"
 */

public class ATDragView extends View {
    private static final float topRatio = 0.22222222f;//上文字偏移高度和控件高度比
    private static final float bottomRatio = 0.6f;//下文字偏移高度和控件高度比
    private static final int DEFAULT_ALPHA = 125;
    /**
     * Blur radius of the shadow on ballStrokePaint. The shadow only renders because initPaints
     * switches the view to a software layer.
     */
    private static final int SHADOW_RADIUS = 5;
    private DragListener dragListener;
    private List<String> priceList;//价格列表
    private Bitmap ballBitmap;//ball的bitmap
    private Paint trackPaint, textPaint, barPaint, ballPaint, progressPaint, ballStrokePaint, tickPaint;//各种画笔
    private int seekBgColor, seekProgressColor, seekBallSolidColor, seekBallStrokeColor, seekTextColor, seekTextSize;
    private int viewWidth, viewHeight;//控件的宽高
    private float ballRadius;//两个ball的半径
    /**
     * The initial value is overwritten by onSizeChanged, which puts the ball on the left margin.
     */
    private int leftSeekBallX = 69;//左边ball的X坐标
    /**
     * The initial value is overwritten by onSizeChanged, which puts the ball on the right margin.
     */
    private int rightSeekBallX = 905;//右边ball的X坐标
    /**
     * Half the view height. It is the left margin, the x of tick 0, and, as viewWidth -
     * resetLeftX, the right margin.
     */
    private int resetLeftX;//ball复位的X坐标
    /**
     * Holds one of the MovingType constants. ACTION_DOWN sets it, ACTION_MOVE may switch it while
     * the balls overlap, and ACTION_UP clears it.
     */
    private int movingType;//活动类型: 98== 移动右边ball ，99== 移动左边ball ，100== 无
    private int doubleHeight;//控件的双倍高度
    private int topOffset;//上文字的顶部偏移高度
    private int bottomY;//下文字的顶部偏移高度
    /**
     * True from ACTION_DOWN until a move is handled. When the balls overlap, it marks the first
     * move, which decides which ball leaves the stack.
     */
    private boolean isDragging;//是否处于正在拖动的状态中
    /**
     * Set by every handled move and cleared by onDraw after notifying the listener. The
     * notification has to wait for the draw because the prices are only computed while the thumbs
     * are drawn.
     */
    private boolean pricesMoved;//拖动后价格待通知
    private int downX;//ACTION_DOWN时的X坐标
    private Rect textBounds;//文本的外框
    private RectF barRect;//背景的底rect
    private RectF trackRect;//显示滑动效果的中间track
    private RectF leftThumbRect, rightThumbRect;//左边和右边的滑块rect
    /**
     * These stay empty until priceList is set and a thumb has been drawn.
     */
    private String leftPrice = "", rightPrice = "";

    public ATDragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
        // def_dragview is the default style resource. Only attributes that resolve to a value are
        // visited by the loop, so any colour not resolved anywhere stays 0, which is fully
        // transparent.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ATDragView, defStyleAttr, R.style.def_dragview);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = typedArray.getIndex(i);

            if (attr == R.styleable.ATDragView_seek_bg_color) {
                seekBgColor = typedArray.getColor(attr, Color.parseColor("#efefef"));
            } else if (attr == R.styleable.ATDragView_seek_pb_color) {
                seekProgressColor = typedArray.getColor(attr, Color.RED);
            } else if (attr == R.styleable.ATDragView_seek_ball_solid_color) {
                seekBallSolidColor = typedArray.getColor(attr, Color.BLACK);
            } else if (attr == R.styleable.ATDragView_seek_ball_stroke_color) {
                seekBallStrokeColor = typedArray.getColor(attr, Color.BLACK);
            } else if (attr == R.styleable.ATDragView_seek_text_color) {
                seekTextColor = typedArray.getColor(attr, Color.BLACK);
            } else if (attr == R.styleable.ATDragView_seek_text_size) {
                seekTextSize = typedArray.getDimensionPixelSize(attr, 0);
            }
        }
        //获取滑块图片
        ballBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.hdxzxg);

        //获取文字框
        textBounds = new Rect();
        //释放资源
        typedArray.recycle();
        //初始化所有绘制画笔
        initPaints();
    }

    public ATDragView(Context context) {
        // This passes null attrs down to the two-argument constructor, which uses defStyleAttr 0,
        // so every colour comes from def_dragview.
        this(context, null);
    }

    public ATDragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Must run after the constructor has read the attributes, because each paint copies a colour
     * field when it is created. trackPaint and tickPaint are built at draw time instead.
     */
    private void initPaints() {
        //处理阴影
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        //初始化movingType
        movingType = MovingType.NONE;

        //绘制各部分的画笔初始化
        textPaint = createPaint(seekTextColor, seekTextSize, Paint.Style.FILL, 0);
        barPaint = createPaint(seekBgColor, 0, Paint.Style.FILL, 0);
        ballPaint = createPaint(seekBallSolidColor, 0, Paint.Style.FILL, 0);
        progressPaint = createPaint(seekProgressColor, 0, Paint.Style.FILL, 0);
        ballStrokePaint = createPaint(seekBallStrokeColor, 0, Paint.Style.FILL, 0);
        // The shadow is offset 2 px right and down in the stroke colour. Shadow layers on shapes
        // and bitmaps need the software layer set above.
        ballStrokePaint.setShadowLayer(SHADOW_RADIUS, 2, 2, seekBallStrokeColor);
    }

    public int getLeftSeekBallX() {
        return leftSeekBallX;
    }

    public int getResetLeftSeekBallX() {
        return resetLeftX;
    }

    public int getRightSeekBallX() {
        return rightSeekBallX;
    }

    /**
     * This mirrors the left margin. With width 1000 and height 180 it returns 910.
     */
    public int getResetRightSeekBallX() {
        return viewWidth - resetLeftX;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewHeight = h;
        this.viewWidth = w;
        // Worked example with h = 180 and w = 1000: resetLeftX = 90, topOffset = (int)(39.99… +
        // 2.5) = 42, and bottomY = 108.
        this.resetLeftX = viewHeight / 2;//ball复位时的当前X坐标
        // The integer division happens before the conversion to float, so h = 190 gives a radius
        // of 9.0, not 9.5.
        this.ballRadius = viewHeight / 20;//ball的半径
        this.doubleHeight = viewHeight * 2;//view的双倍高度方便计算偏移
        this.topOffset = (int) (viewHeight * topRatio + 2.5f);//上文字的偏移高度
        this.bottomY = (int) (viewHeight * bottomRatio);//下文字的偏移高度

        //初始化两边ball的x值
        this.leftSeekBallX = resetLeftX;
        // Both balls start at the outer margins. With w = 1000 and h = 180 they start at 90 and
        // 910.
        this.rightSeekBallX = viewWidth - resetLeftX;
        // The track rect spans y = h*2/9 to h/3, which is 40 to 60 for h = 180. Each thumb rect is
        // one bitmap wide, centred on its ball, and runs from y = 0 to h/2.
        Log.e("dsds", leftSeekBallX + "," + rightSeekBallX);
        //track的实时主要绘制区域
        trackRect = new RectF(leftSeekBallX, viewHeight * 2 / 9, rightSeekBallX, viewHeight / 3);
        //左边滑块绘制区域
        leftThumbRect = new RectF(leftSeekBallX - ballBitmap.getWidth() / 2, 0, leftSeekBallX + ballBitmap.getWidth() / 2, viewHeight / 2);
        //右边滑块绘制区域
        rightThumbRect = new RectF(rightSeekBallX - ballBitmap.getWidth() / 2, 0, rightSeekBallX + ballBitmap.getWidth() / 2, viewHeight / 2);
    }

    /**
     * The order matters. The track is drawn over the bar and the thumbs over both. The thumb
     * methods compute the prices, so the listener call must come after them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Logger2.d("jc", "ondraw");
        //绘制bar
        drawBar(canvas);
        //绘制价格底文字
        drawPriceTexts(canvas);
        //绘制track
        drawTrack(canvas);
        //绘制左边thumb
        drawLeftThumb(canvas);
        //绘制右边thumb
        drawRightThumb(canvas);
        // The listener fires once per draw that follows a move, not once per touch event. With no
        // listener, pricesMoved simply stays set.
        if (pricesMoved && dragListener != null) {
            Logger2.d("jc", "draglistener");
            pricesMoved = false;
            dragListener.onPriceChanged(leftPrice, rightPrice);
        }
    }

    /**
     * The bar spans the full width in the same vertical band as the track. Its corner radius is
     * h/18, which is 10 px for h = 180.
     */
    private void drawBar(Canvas canvas) {
        barPaint.setColor(seekBgColor);
        canvas.drawRoundRect(new RectF(0, viewHeight / 9 * 2, viewWidth, viewHeight / 3), viewHeight / 18, viewHeight / 18, barPaint);
    }

    /**
     * Draws a grey dot of ballRadius at each tick x, at a quarter of the view height. Needs at
     * least two entries, because the interval divides by count - 1.
     */
    private void drawTicks(Canvas canvas) {
        if (priceList == null) return;
        int count = priceList.size();
        int interval = getTickInterval(count - 1);
        tickPaint = new Paint();
        tickPaint.setColor(Color.parseColor("#c3c5cA"));
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(resetLeftX + interval * i, viewHeight / 4, ballRadius, tickPaint);
        }
    }

    /**
     * Each label is centred on its tick at x = resetLeftX + interval * i. Example: w = 1000,
     * resetLeftX = 90, five entries gives interval 820 / 4 = 205 and ticks at 90, 295, 500, 705
     * and 910.
     */
    private void drawPriceTexts(Canvas canvas) {
        if (priceList == null) return;
        int count = priceList.size();
        int maxIndex = count - 1;
        int interval = getTickInterval(maxIndex);
        for (int i = 0; i < count; i++) {
            String text;
            // Every entry except the last gets a ¥ prefix. The last entry is the "不限" appended by
            // setPriceList.
            if (i != maxIndex) {
                text = "¥" + priceList.get(i);
            } else {
                text = priceList.get(i);
            }
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            // The text bounds from getTextBounds centre the label horizontally. The baseline sits
            // three quarters of the text height below bottomY.
            canvas.drawText(text, resetLeftX + interval * i - textBounds.width() / 2, bottomY + textBounds.height() * 3 / 4, textPaint);
        }
    }

    /**
     * Fills trackRect in a fixed red, between the two ball x positions. A new paint is created on
     * each draw.
     */
    private void drawTrack(Canvas canvas) {
        trackPaint = new Paint();
        trackPaint.setColor(Color.parseColor("#e12c2b"));
        canvas.drawRect(trackRect, trackPaint);
    }

    /**
     * The bitmap is scaled into rightThumbRect. The price is derived from the offset past tick 0.
     * section is the index of the tick at or to the left of the ball, found by integer division by
     * the tick spacing.
     */
    private void drawRightThumb(Canvas canvas) {
        canvas.drawBitmap(ballBitmap, null, rightThumbRect, ballPaint);
        if (priceList == null) return;
        //获取右边滑块的X偏移量
        int difWithX = rightSeekBallX - resetLeftX;

        //获取相邻刻度的距离
        int interval = getTickInterval(priceList.size() - 1);
        //获取所在的区间
        int section = difWithX / interval;
        // Ordinary sections interpolate between neighbouring list values in 20 steps of 5%. With
        // values 100 and 200 and 37% into the section, step = 7 and the price is 135.
        if (section < priceList.size() - 2) {
            //获取到这一段的左值
            int leftvalue = Integer.parseInt(priceList.get(section));
            //获取这一段的右值
            int rightvalue = Integer.parseInt(priceList.get(section + 1));
            //区间内的偏移距离
            int now = (difWithX - section * interval);
            //获得当前的纯偏移值
            float purnow = now * 1.0f / interval;
            //得到的是0-20之间的值
            int step = (int) (purnow / 0.05);
            //强制类型转换
            rightPrice = ((int) (step * 0.05f * (rightvalue - leftvalue) + leftvalue)) + "";
        } else if (section == priceList.size() - 2) {
            //获取到这一段的左值
            int leftvalue = Integer.parseInt(priceList.get(section));
            //获取当前的纯偏移值(分成20份)
            float purnow = (1.0f * (difWithX - section * interval) / interval) * 20;
            // step counts whole twentieths of the last numeric segment, from 0 to 20.
            int step;
            // Up to step 10, each step adds 50 to the last numeric value, so step 10 adds 500.
            if ((step = (int) purnow) <= 10) {
                rightPrice = ((int) (step * 0.05f * 1000 + leftvalue)) + "";
            } else {
                // From step 11 the price jumps. Step 11 adds 11 * 900 - 8500 = 1400, and step 20
                // adds 9500. With a last value of 1000, step 11 gives 2400.
                rightPrice = ((int) (step * 0.05f * 18000 - 8500 + leftvalue)) + "";
            }
        } else if (section == priceList.size() - 1) {
            // A ball at or beyond the last tick reads "不限". For a larger section neither branch
            // runs, and the previous price is kept.
            rightPrice = "不限";
        }
        Logger2.d("jc", "mleftPrice:" + rightPrice);


    }

    /**
     * The logic mirrors drawRightThumb but writes leftPrice.
     */
    private void drawLeftThumb(Canvas canvas) {
        canvas.drawBitmap(ballBitmap, null, leftThumbRect, ballPaint);
        if (priceList == null) return;
        //获取左边滑块的X偏移量
        int difWithX = leftSeekBallX - resetLeftX;

        //获取相邻刻度的距离
        int interval = getTickInterval(priceList.size() - 1);
        //获取所在的区间
        int section = difWithX / interval;
        // The left ball uses the same section rules as the right ball. A left ball parked on the
        // last tick therefore reports "不限" as the minimum.
        if (section < priceList.size() - 2) {
            //获取到这一段的左值
            int leftvalue = Integer.parseInt(priceList.get(section));
            //获取这一段的右值
            int rightvalue = Integer.parseInt(priceList.get(section + 1));
            //区间内的偏移距离
            int now = (difWithX - section * interval);
            //获得当前的纯偏移值
            float purnow = now * 1.0f / interval;
            //得到的是0-20之间的值
            int step = (int) (purnow / 0.05);
            //强制类型转换
            leftPrice = ((int) (step * 0.05f * (rightvalue - leftvalue) + leftvalue)) + "";
        } else if (section == priceList.size() - 2) {
            //获取到这一段的左值
            int leftvalue = Integer.parseInt(priceList.get(section));
            //获取当前的纯偏移值(分成20份)
            int step;
            float purnow = (1.0f * (difWithX - section * interval) / interval) * 20;
            // Same split as for the right ball: 50 per step up to step 10, then step * 900 - 8500
            // added to the segment's left value.
            if ((step = (int) purnow) <= 10) {
                leftPrice = ((int) (step * 0.05f * 1000 + leftvalue)) + "";
            } else {
                leftPrice = ((int) (step * 0.05f * 18000 - 8500 + leftvalue)) + "";
            }
        } else if (section == priceList.size() - 1) {
            leftPrice = "不限";
        }
        Logger2.d("jc", "mleftPrice:" + leftPrice);
    }

    private void drawSelectedBar(Canvas canvas) {
        canvas.drawRect(barRect, barPaint);
    }

    /**
     * Always returns true, even when no ball is hit, so this view keeps receiving the rest of the
     * gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Marks that the next move is the first one after this press. The overlap branch
                // relies on this.
                isDragging = true;
                downX = (int) event.getX();
                movingType = hitTestType(downX);
                Logger2.i("jc", "currentMovingType:" + movingType);
                // The chosen ball jumps to the finger at once, clamped only to its outer margin.
                // The rects are not rebuilt and nothing is redrawn until the next move.
                if (MovingType.LEFT == movingType) {
                    //ACTION_DOWN是左边的ball
                    leftSeekBallX = downX < resetLeftX ? resetLeftX : downX;
                } else if (MovingType.RIGHT == movingType) {
                    //ACTION_DOWN是右边的ball
                    rightSeekBallX = downX > viewWidth - resetLeftX ? viewWidth - resetLeftX : downX;
                }
                break;
            case MotionEvent.ACTION_MOVE:

                int moveX = (int) event.getX();
                if (movingType != MovingType.NONE) {
                    Logger2.i("jc", "move");
                    // Stacked balls: the first move decides which ball leaves the stack, whichever
                    // ball hitTestType chose. Moving right drags the right ball; zero or leftward
                    // movement drags the left ball.
                    if (leftSeekBallX == rightSeekBallX) {
                        if (isDragging) {
                            if (moveX - downX > 0) {
                                movingType = MovingType.RIGHT;
                                rightSeekBallX = moveX > viewWidth - resetLeftX ? viewWidth - resetLeftX : moveX;
                                isDragging = false;
                            } else {
                                movingType = MovingType.LEFT;
                                leftSeekBallX = moveX < resetLeftX ? resetLeftX : moveX;
                                isDragging = false;
                            }
                        } else {
                            // Later moves while the balls are still equal clamp the moving ball
                            // between its outer margin and the other ball.
                            if (MovingType.LEFT == movingType) {
                                if (moveX <= rightSeekBallX && moveX >= resetLeftX) {
                                    leftSeekBallX = moveX;
                                } else if (moveX > rightSeekBallX) {
                                    leftSeekBallX = rightSeekBallX;
                                } else if (moveX < resetLeftX) {
                                    leftSeekBallX = resetLeftX;
                                }
                            }
                            if (MovingType.RIGHT == movingType) {
                                if (moveX >= leftSeekBallX && moveX <= viewWidth - resetLeftX) {
                                    rightSeekBallX = moveX;
                                } else if (moveX < leftSeekBallX) {
                                    rightSeekBallX = leftSeekBallX;
                                } else if (moveX > viewWidth - resetLeftX) {
                                    rightSeekBallX = viewWidth - resetLeftX;
                                }
                            }
                        }

                    } else {
                        // While the balls are apart, a ball stops at the outer end or at the other
                        // ball, after which it stays pinned there.
                        if (MovingType.LEFT == movingType) {
                            // If the left ball passes the right ball it lands on it. Later moves
                            // then go through the overlap branch above, which still lets it back
                            // off toward its margin.
                            if (moveX >= resetLeftX) {
                                leftSeekBallX = moveX - rightSeekBallX >= 0 ? rightSeekBallX : moveX;
                                // Cleared so that a later overlap in this gesture is not taken as
                                // a fresh first move.
                                isDragging = false;
                            } else {
                                leftSeekBallX = resetLeftX;
                                isDragging = false;
                            }
                        } else if (MovingType.RIGHT == movingType) {
                            // The mirror image of the left case: the right ball is clamped to the
                            // right margin and cannot cross the left ball.
                            if (moveX <= viewWidth - resetLeftX) {
                                rightSeekBallX = moveX - leftSeekBallX <= 0 ? leftSeekBallX : moveX;
                                isDragging = false;
                            } else {
                                rightSeekBallX = viewWidth - resetLeftX;
                                isDragging = false;
                            }
                        }

                    }
                    // All three rects are rebuilt from the new positions on every handled move.
                    // The thumbs stay one bitmap wide and centred on their balls.
                    leftThumbRect = new RectF(leftSeekBallX - ballBitmap.getWidth() / 2, 0, leftSeekBallX + ballBitmap.getWidth() / 2, viewHeight / 2);
                    rightThumbRect = new RectF(rightSeekBallX - ballBitmap.getWidth() / 2, 0, rightSeekBallX + ballBitmap.getWidth() / 2, viewHeight / 2);
                    trackRect = new RectF(leftSeekBallX, viewHeight * 2 / 9, rightSeekBallX, viewHeight / 3);
                    Logger2.d("jc", "invalidate");
                    // Prices are recomputed in onDraw, which then reports them to the listener.
                    pricesMoved = true;
                    // Triggers onDraw, which recomputes both prices and then reports them.
                    invalidate();
                }

                break;
            case MotionEvent.ACTION_UP:
                // Ends the gesture, so moves are ignored until the next ACTION_DOWN picks a ball.
                movingType = MovingType.NONE;
                break;
        }
        return true;
    }

    //创建画笔的帮助方法
    private Paint createPaint(int color, int textSize, Paint.Style style, int strokeWidth) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setDither(true);
        paint.setTextSize(textSize);
        paint.setStyle(style);
        // Round caps and joins only affect stroked drawing. Every paint built here uses FILL.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        return paint;
    }

    //获取等分的距离
    private int getTickInterval(int maxIndex) {
        //空出来两边需要减去两边滑块的宽度
        return (viewWidth - resetLeftX * 2) / maxIndex;
    }

    //计算当前位置所在区间起点tick的X
    private int snapToTick(int toX) {
        // The result is measured from x = 0, not from resetLeftX. With interval 205, toX = 450
        // gives 410.
        if (priceList == null) return 0;
        int interval = getTickInterval(priceList.size() - 1);
        return interval * (toX / interval);
    }

    //根据X坐标获取对应的tick值
    private int getTickIndex(int toX) {
        if (priceList == null) return 0;
        // Integer division by the tick spacing. With interval 205, toX = 450 gives index 2.
        return toX / getTickInterval(priceList.size() - 1);
    }

    /**
     * The list is changed in place, so it must be mutable; "不限" is appended only once.
     */
    public void setPriceList(List<String> priceList, DragListener dragListener) {
        this.dragListener = dragListener;
        this.priceList = priceList;
        // The list is appended to in place. The contains check stops repeat calls from adding a
        // second "不限".
        if (!priceList.contains("不限")) priceList.add("不限");
        // The labels appear on the next draw. The listener is only called after a drag, not here.
        invalidate();
    }

    //确定当前移动的Ball的类型，给以下3种情况返回不同的标签
    //98 == 移动右边ball
    //99 == 移动左边ball
    //100 == 无
    private int hitTestType(int downX) {
        Logger2.i("jc", "" + (leftSeekBallX - downX));
        // Balls respond to touches within 50 px. Stacked balls: a touch left of the stack picks
        // LEFT, and a touch on or right of it picks RIGHT. With both balls at 500, downX 480 gives
        // LEFT and downX 500 gives RIGHT.
        if (leftSeekBallX == rightSeekBallX) {
            if (Math.abs(leftSeekBallX - downX) < 50 || Math.abs(rightSeekBallX - downX) < 50) {
                return leftSeekBallX > downX ? MovingType.LEFT : MovingType.RIGHT;
            } else {
                return MovingType.NONE;
            }
        } else if (Math.abs(leftSeekBallX - downX) >= 50 && Math.abs(rightSeekBallX - downX) >= 50) {
            // A touch 50 px or more from both balls selects nothing, and the press is ignored.
            return MovingType.NONE;
        } else
            return Math.abs(leftSeekBallX - downX) - Math.abs(rightSeekBallX - downX) <= 0 ? MovingType.LEFT : MovingType.RIGHT;
    }


    /**
     * Puts both balls back on their margins and rebuilds the rects. pricesMoved is not set, so the
     * listener is not called. postInvalidate allows this call from a non-UI thread.
     */
    public void resetSeekBalls() {
        this.leftSeekBallX = resetLeftX;
        this.rightSeekBallX = viewWidth - resetLeftX;
        leftThumbRect = new RectF(leftSeekBallX - ballBitmap.getWidth() / 2, 0, leftSeekBallX + ballBitmap.getWidth() / 2, viewHeight / 2);
        rightThumbRect = new RectF(rightSeekBallX - ballBitmap.getWidth() / 2, 0, rightSeekBallX + ballBitmap.getWidth() / 2, viewHeight / 2);
        trackRect = new RectF(leftSeekBallX, viewHeight * 2 / 9, rightSeekBallX, viewHeight / 3);
        Logger2.i("jc", "leftSeekBallX:" + leftSeekBallX);
        Logger2.i("jc", "rightSeekBallX:" + rightSeekBallX);
        postInvalidate();
    }

    /**
     * min and max are leftPrice and rightPrice: whole numbers as strings, or "不限".
     */
    public interface DragListener {
        void onPriceChanged(String min, String max);
    }
    /**
     * The positions are used as given, without clamping to the margins or ordering. The prices
     * change on the next draw, but the listener is not called.
     */
    public void setSeekBallPositions(int startX, int endX) {
        this.leftSeekBallX = startX;
        this.rightSeekBallX = endX;
        trackRect = new RectF(leftSeekBallX, viewHeight * 2 / 9, rightSeekBallX, viewHeight / 3);
        leftThumbRect = new RectF(leftSeekBallX - ballBitmap.getWidth() / 2, 0, leftSeekBallX + ballBitmap.getWidth() / 2, viewHeight / 2);
        rightThumbRect = new RectF(rightSeekBallX - ballBitmap.getWidth() / 2, 0, rightSeekBallX + ballBitmap.getWidth() / 2, viewHeight / 2);
        invalidate();
    }
    /**
     * Integer tags that are stored in movingType and returned by hitTestType.
     */
    private static class MovingType {
        private static final int NONE = 100;
        private static final int LEFT = 99;
        private static final int RIGHT = 98;
    }
}
