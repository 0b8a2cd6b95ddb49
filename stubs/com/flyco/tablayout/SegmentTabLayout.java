// Stand-in for FlycoTabLayout's SegmentTabLayout (com.flyco.tablayout), which no registry here serves:
// segmented titles in a blue frame, the selected one filled.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SegmentTabLayout extends TabStrip {

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(2, COLOR);
        frame.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        setBackground(frame);
        setPadding(2, 2, 2, 2);
    }

    @Override
    void style(TextView tab, boolean selected) {
        tab.setTextColor(selected ? Color.WHITE : COLOR);
        tab.setBackgroundColor(selected ? COLOR : Color.TRANSPARENT);
    }
}
