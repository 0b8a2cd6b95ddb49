/*
 * Built only in code, with one constructor taking the icon resource and the title. The two fixed
 * colors are shared by all tabs, and a 24dp icon sits over a 12sp title.
 */
package com.example.tomasyb.baselib.widget.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部栏的一项：图标+标题，选中时变色
 */
public class BottomBarTab extends LinearLayout {
    private static final int COLOR_SELECTED = Color.parseColor("#2D8CF0");
    private static final int COLOR_NORMAL = Color.parseColor("#808695");
    private final ImageView icon;
    private final TextView title;

    public BottomBarTab(Context context, int iconRes, String text) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        icon = new ImageView(context);
        icon.setImageResource(iconRes);
        addView(icon, new LayoutParams(size, size));
        title = new TextView(context);
        title.setText(text);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setGravity(Gravity.CENTER);
        addView(title);
        // Applies the normal colors; it must run after icon and title exist, because the override
        // below uses both.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // setColorFilter with a color paints the icon's visible pixels in that one color, so icons
        // can be supplied in any color.
        icon.setColorFilter(selected ? COLOR_SELECTED : COLOR_NORMAL);
        title.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
    }
}
