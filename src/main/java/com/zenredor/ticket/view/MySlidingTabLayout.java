/*
 * Draws a horizontally scrolling row of text tabs that stays in step with a ViewPager; the
 * selected tab is coloured and underlined. setViewPager rebuilds the tabs from the titles, links
 * each tap to the pager, and links page selections back to select. select records the index,
 * recolours the tabs, scrolls the chosen tab towards the centre and asks for a redraw.
 * dispatchDraw then paints the underline under the tab at current.
 */
package com.zenredor.ticket.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenredor.commonlibrary.util.DisplayUtils;
import com.zenredor.ticket.R;

/**
 * Scrolling tab strip over a ViewPager: a tapped tab selects its page, a selected page its tab.
 */
public class MySlidingTabLayout extends HorizontalScrollView {
    /**
     * The scroll view's only child, holding one TextView per title in title order.
     */
    private final LinearLayout tabs;
    private final Paint paint = new Paint();
    private final int selectedColor;
    /**
     * Index of the selected tab that dispatchDraw underlines; it starts at 0.
     */
    private int current;

    public MySlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill-viewport here, together with weight 1 on each tab, spreads a few tabs over the full
        // width. When there are many tabs, the row scrolls instead.
        setFillViewport(true);
        tabs = new LinearLayout(context);
        addView(tabs);
        selectedColor = ContextCompat.getColor(context, R.color.colorPrimary);
        paint.setColor(selectedColor);
    }

    public void setViewPager(final ViewPager pager, String[] titles) {
        tabs.removeAllViews();
        int pad = DisplayUtils.dpToPx(getContext(), 10);
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad, pad, pad);
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Brings colour and underline in line with the pager's current page straight away, since
        // onPageSelected fires only on later changes.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        current = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == position ? selectedColor : 0xFF333333);
        }
        View tab = tabs.getChildAt(position);
        // Scrolls so the tab's centre lines up with the strip's centre. For example, a tab at left
        // 900 with width 100, in a strip 600 wide, gives 900 - (600 - 100) / 2 = 650.
        if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabs.getChildAt(current);
        // Draws a bar 6 pixels tall along the bottom edge, from the selected tab's left side to
        // its right side.
        if (tab != null) canvas.drawRect(tab.getLeft(), getHeight() - 6, tab.getRight(), getHeight(), paint);
    }
}
