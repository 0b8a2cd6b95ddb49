/*
 * Horizontal bar of equal-width BottomBarTab items. Each tab's click selects it by the index it
 * had when added. Selection changes go to one OnTabSelectedListener.
 */
package com.example.tomasyb.baselib.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 底部导航栏
 */
public class BottomBar extends LinearLayout {
    private OnTabSelectedListener listener;
    /**
     * -1 means no tab has been added yet.
     */
    private int currentPosition = -1;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        final int position = getChildCount();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(position);
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // The first tab added is selected silently, with no listener callback.
        if (currentPosition < 0) {
            currentPosition = 0;
            tab.setSelected(true);
        }
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int position) {
        // position must index an added tab. From current 0, setCurrentItem(2) deselects tab 0,
        // selects tab 2, then calls onTabSelected(2, 0) and onTabUnselected(0) in that order.
        int pre = currentPosition;
        // Choosing the current tab again only reports a reselect and changes no state.
        if (position == pre) {
            if (listener != null) {
                listener.onTabReselected(position);
            }
            return;
        }
        currentPosition = position;
        if (pre >= 0) {
            getChildAt(pre).setSelected(false);
        }
        getChildAt(position).setSelected(true);
        if (listener != null) {
            listener.onTabSelected(position, pre);
            if (pre >= 0) {
                listener.onTabUnselected(pre);
            }
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
