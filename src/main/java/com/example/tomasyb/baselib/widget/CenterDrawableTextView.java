/*
 * Shifts the canvas before the normal draw, so the text and one side icon sit together in the
 * middle of the padded width.
 */
package com.example.tomasyb.baselib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 左图标（靠左对齐时）或右图标（靠右对齐时）与文字一起居中显示的TextView
 */
public class CenterDrawableTextView extends TextView {

    public CenterDrawableTextView(Context context) {
        super(context);
    }

    public CenterDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        int horizontal = getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
        boolean left = drawables[0] != null && horizontal == Gravity.LEFT;
        // With LEFT gravity but no left icon, or with any gravity other than LEFT or RIGHT,
        // nothing is shifted.
        Drawable side = left ? drawables[0] : horizontal == Gravity.RIGHT ? drawables[2] : null;
        if (side != null) {
            float content = getPaint().measureText(getText().toString()) + side.getIntrinsicWidth()
                    + getCompoundDrawablePadding();
            // Half the free space: width 300, paddings 10 each, text 100, icon 24, gap 6 gives
            // (280 - 130) / 2 = 75; content wider than the room gives no shift.
            float offset = (getWidth() - getPaddingLeft() - getPaddingRight() - content) / 2;
            if (offset > 0) {
                canvas.translate(left ? offset : -offset, 0);
            }
        }
        super.onDraw(canvas);
    }
}
