/*
 * Title bar built entirely in code as a RelativeLayout of three white text views, so its sizes and
 * colors are fixed here. ToolbarsBaseActivity creates one per screen and sets its title. Screens
 * use the right-hand menu through setMenuText, setMenuHidden and setMenuListener. Back looks up
 * the hosting activity and finishes it.
 */
package com.example.tomasyb.baselib.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 标题栏：左侧返回（关闭所在Activity），居中标题，右侧菜单
 */
public class HeadView extends RelativeLayout {
    private final TextView back;
    private final TextView title;
    private final TextView menu;
    private OnMenuListener menuListener;

    public HeadView(Context context) {
        this(context, null);
    }

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are dp times the screen density: at density 2, padding is 24 px and the minimum
        // height 96 px.
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        setMinimumHeight((int) (48 * density));
        // A background given through XML attributes is kept; the fixed color applies only when
        // none was set.
        if (getBackground() == null) {
            setBackgroundColor(Color.parseColor("#2D8CF0"));
        }
        back = text(context, "‹ 返回", padding);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view may hold a wrapped context, so the activity is searched for rather than
                // cast; if none is found, the click does nothing.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(back, backParams);

        title = text(context, "", padding);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centered in the whole bar rather than between back and menu, so it stays in the middle
        // whichever side views are visible.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(title, titleParams);

        menu = text(context, "", padding);
        // Gone rather than invisible, so it takes no space until setMenuHidden(true).
        menu.setVisibility(GONE);
        menu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null until setMenuListener is called; clicks before then are dropped.
                if (menuListener != null) {
                    menuListener.onClickMenu(v);
                }
            }
        });
        LayoutParams menuParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        menuParams.addRule(ALIGN_PARENT_RIGHT);
        menuParams.addRule(CENTER_VERTICAL);
        addView(menu, menuParams);
    }

    private static TextView text(Context context, String value, int padding) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private static Activity findActivity(Context context) {
        // Peels ContextWrappers until an Activity appears, so a theme wrapper around the activity
        // is removed in one step; a chain ending at a non-wrapper gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setMenuText(String text) {
        menu.setText(text);
    }

    /**
     * @param show true显示菜单
     */
    public void setMenuHidden(boolean show) {
        menu.setVisibility(show ? VISIBLE : GONE);
    }

    public void setMemuTextColor(int color) {
        menu.setTextColor(color);
    }

    public void setMenuListener(OnMenuListener listener) {
        menuListener = listener;
    }

    /**
     * @param show false隐藏返回
     */
    public void setBackHidden(boolean show) {
        back.setVisibility(show ? VISIBLE : GONE);
    }

    public interface OnMenuListener {
        void onClickMenu(View view);
    }
}
