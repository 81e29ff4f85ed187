// Stand-in for the expandable text library's ExpandableTextView: its expand_collapse TextView opens and shuts its expandable_text child.
package com.ms.square.android.expandabletextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpandableTextView extends LinearLayout {
    /**
     * This is fixed at three here and not read from attributes, unlike the library, where
     * maxCollapsedLines sets it.
     */
    private static final int MAX_COLLAPSED_LINES = 3;
    private TextView text;
    private boolean collapsed = true;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        text = findViewById(R.id.expandable_text);
        findViewById(R.id.expand_collapse).setOnClickListener(v -> show(!collapsed));
        show(true);
    }

    public void setText(CharSequence content) {
        text.setText(content);
        show(true);
    }

    private void show(boolean collapsed) {
        this.collapsed = collapsed;
        text.setMaxLines(collapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
    }
}
