// Shared body of the stand-ins for FlycoTabLayout's tab views (com.flyco.tablayout), which no registry here
// serves: a row of titles in which a tap selects one and tells the OnTabSelectListener.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public abstract class TabStrip extends LinearLayout {
    static final int COLOR = 0xFF3A8EF6;
    private OnTabSelectListener listener;
    private int current;

    TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(String[] titles) {
        removeAllViews();
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad, pad, pad);
            tab.setOnClickListener(v -> onTabClick(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        current = Math.max(0, Math.min(current, titles.length - 1));
        refresh();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Selects a tab without calling the listener. */
    public void setCurrentTab(int position) {
        current = position;
        refresh();
    }

    private void onTabClick(int position) {
        if (position == current) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        setCurrentTab(position);
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    /**
     * Only setSelected and the title colour mark the selection here, whereas FlycoTabLayout also
     * draws an indicator for the selected tab.
     */
    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == current);
            style(tab, i == current);
        }
    }

    /** Selected: blue title; the others grey. */
    void style(TextView tab, boolean selected) {
        tab.setTextColor(selected ? COLOR : Color.GRAY);
    }
}
