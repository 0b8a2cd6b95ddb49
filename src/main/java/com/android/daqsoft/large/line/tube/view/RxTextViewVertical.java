/*
 * Shows one line of a string list at a time and, once auto-scroll starts, replaces it every
 * stillTime milliseconds with a slide-up animation. A main-thread Handler drives the cycle by
 * rescheduling itself after each step until stopAutoScroll removes the pending message. currentId
 * is the shared cursor: the handler advances it, setTextList resets it, and the click listener
 * reports it.
 */
package com.android.daqsoft.large.line.tube.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向滚动的文字（公告、头条）：每条停留一段时间后向上滚出，点击时给出当前条的下标
 */
public class RxTextViewVertical extends TextSwitcher implements ViewSwitcher.ViewFactory {

    /**
     * The one message type the handler uses; startAutoScroll and stopAutoScroll remove it by this
     * value.
     */
    private static final int FLAG_SCROLL = 0;
    private final List<String> textList = new ArrayList<>();
    /**
     * -1 means nothing shown yet, so the first tick moves to index 0.
     */
    private int currentId = -1;
    /**
     * Milliseconds each line stays before the next tick.
     */
    private long stillTime = 3000;
    /**
     * Stored here as well as applied, so TextViews created later by makeView get the same style.
     */
    private float textSize = 14;
    private int padding = 2;
    private int textColor = Color.BLACK;
    private OnItemClickListener itemClickListener;

    /**
     * Bound to the main looper, so setText always runs on the UI thread whatever thread started
     * the scroll.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // With an empty list nothing changes, but the loop still reschedules and picks up a
            // list set later.
            if (textList.size() > 0) {
                // Wraps around. Example with 3 lines: 0, 1, 2, 0.
                currentId = (currentId + 1) % textList.size();
                // TextSwitcher.setText puts the text on the hidden child and runs the in and out
                // animations.
                setText(textList.get(currentId));
            }
            // Each tick schedules the next, which keeps the cycle going until its message is
            // removed.
            sendEmptyMessageDelayed(FLAG_SCROLL, stillTime);
        }
    };

    public RxTextViewVertical(Context context) {
        this(context, null);
    }

    /**
     * Views inflated from XML go through this constructor.
     */
    public RxTextViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory calls makeView to create the switcher's two TextViews at once.
        setFactory(this);
        // Default 300 ms slide; setAnimTime can be called again later.
        setAnimTime(300);
    }

    /**
     * 文字大小(sp)、内边距(px)和颜色
     */
    public void setText(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
        // Restyles the views that already exist; views made later take the stored fields in
        // makeView.
        for (int i = 0; i < getChildCount(); i++) {
            style((TextView) getChildAt(i));
        }
    }

    public void setAnimTime(long animDuration) {
        // In animation: moves from one own height below into place.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        // Out animation: moves from place to one own height above, so the text appears to scroll
        // upward.
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setTextStillTime(long time) {
        stillTime = time;
    }

    /**
     * 换一组文字，立即显示第一条
     */
    public void setTextList(ArrayList<String> titles) {
        // The list is copied, so later changes to titles don't reach this view.
        textList.clear();
        textList.addAll(titles);
        // Reset to 0 even for an empty list, so the next tick shows index 0 again once the list
        // has lines.
        currentId = 0;
        if (textList.size() > 0) {
            // setCurrentText changes the text without animation.
            setCurrentText(textList.get(0));
        }
    }

    /**
     * Calling start twice doesn't run two loops, because pending messages are removed first.
     */
    public void startAutoScroll() {
        handler.removeMessages(FLAG_SCROLL);
        handler.sendEmptyMessageDelayed(FLAG_SCROLL, stillTime);
    }

    public void stopAutoScroll() {
        handler.removeMessages(FLAG_SCROLL);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        style(textView);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores clicks before any line exists; the modulo keeps the reported index
                // inside the list.
                if (itemClickListener != null && textList.size() > 0 && currentId >= 0) {
                    itemClickListener.onItemClick(currentId % textList.size());
                }
            }
        });
        return textView;
    }

    /**
     * Text size is in sp because TextView.setTextSize(float) uses that unit.
     */
    private void style(TextView textView) {
        textView.setTextSize(textSize);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(textColor);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
