/*
 * Clips an ImageView's drawing to a rounded rectangle whose corner radius is 8dp, converted to
 * pixels once at construction.
 */
package com.zenredor.commonlibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zenredor.commonlibrary.util.DisplayUtils;

/** An ImageView drawn with rounded corners (8dp). */
public class RoundAngleImageView extends ImageView {
    private final Path path = new Path();
    private final float radius;

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = DisplayUtils.dpToPx(getContext(), 8);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw from the current width and height, so a resized view
        // keeps matching corners.
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // Clipping before super.onDraw makes the image drawing itself respect the rounded corners.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
