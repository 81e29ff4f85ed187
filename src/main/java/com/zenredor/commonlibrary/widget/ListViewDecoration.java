/*
 * Draws a divider drawable beneath each visible RecyclerView child and reserves matching space
 * under every item. getItemOffsets supplies the gap and onDrawOver paints into it, across the
 * parent's width inside its horizontal padding.
 */
package com.zenredor.commonlibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenredor.commonlibrary.R;

public class ListViewDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public ListViewDecoration(Context context) {
        divider = context.getResources().getDrawable(R.drawable.recycler_divider);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // With only one child on screen no divider is drawn, though its offset below is still
            // reserved.
            if (childCount == 1) return;
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts below the child's bottom margin, inside the gap getItemOffsets
            // reserved.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The gap below each item equals the drawable's intrinsic height, the same height
        // onDrawOver paints.
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }
}
