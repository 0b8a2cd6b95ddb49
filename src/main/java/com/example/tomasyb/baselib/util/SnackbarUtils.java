/*
 * Returns the text with one foreground color span; start 1, end 3 on "a123" colors "12", and
 * bounds outside the text make setSpan throw.
 */
package com.example.tomasyb.baselib.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 文字着色
 */
public class SnackbarUtils {

    /**
     * 将[start, end)的文字设为color
     */
    public static CharSequence setContentTextColor(String text, int color, int start, int end) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
