/*
 * Shows a bottom popup with three text rows built in code and reports the chosen row through
 * DataCallBack; any tap closes the popup. Rows are numbered from 1 in the order shown.
 */
package com.android.daqsoft.large.line.tube.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.tomasyb.baselib.util.SizeUtils;

/**
 * 选择图片来源的底部弹窗：拍照 / 从相册选择 / 取消
 */
public class ChoosePictureWindow {

    /**
     * @param view     弹窗所在界面上的任一控件
     * @param callBack 1 拍照，2 从相册选择；取消不回调
     */
    public static void takePhoto(Activity activity, View view, final DataCallBack callBack) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // Focusable, so the popup takes touches and key presses while it is shown.
        final PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        String[] items = {"拍照", "从相册选择", "取消"};
        for (int i = 0; i < items.length; i++) {
            // Final copy of the 1-based index for the listener: 0, 1 and 2 become 1, 2 and 3.
            final int which = i + 1;
            TextView item = new TextView(activity);
            item.setText(items[i]);
            item.setTextSize(16);
            item.setTextColor(Color.DKGRAY);
            item.setGravity(Gravity.CENTER);
            item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(50)));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // Only 1 and 2 reach the callback; with a null callback the popup just closes.
                    if (which < 3 && callBack != null) {
                        callBack.dataCallBack(which);
                    }
                }
            });
            content.addView(item);
        }
        // A background together with outside touch lets a tap outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public interface DataCallBack {
        void dataCallBack(int i);
    }
}
