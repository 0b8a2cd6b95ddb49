// Stand-in for Android-PickerView's OptionsPickerView and its Builder (com.bigkoo.pickerview), which no registry
// here serves: a dialog with the caller's layout on top and three linked wheels (level 2 follows level 1, level 3
// follows both); returnData() hands the current picks to the OnOptionsSelectListener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.List;

public class OptionsPickerView {
    private final Builder builder;
    private final Dialog dialog;
    private final LinearLayout content;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<?> items1, items2, items3;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        View custom = LayoutInflater.from(context).inflate(builder.layoutRes, content, false);
        content.addView(custom);
        builder.customListener.customLayout(custom);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setWrapSelectorWheel(false);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        wheels[0].setOnValueChangedListener((p, old, value) -> follow(0, 0));
        wheels[1].setOnValueChangedListener((p, old, value) -> follow(wheels[1].getValue(), 0));
        content.addView(row);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /** Three levels: items of level 2 are lists per level-1 item, those of level 3 lists per level-2 item. */
    public void setPicker(List<?> options1, List<?> options2, List<?> options3) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
        fill(wheels[0], items1, builder.option1);
        follow(builder.option2, builder.option3);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void returnData() {
        builder.listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), content);
    }

    /** Refills the wheels of levels 2 and 3 for the current choice above them. */
    private void follow(int select2, int select3) {
        int o1 = wheels[0].getValue();
        fill(wheels[1], (List<?>) at(items2, o1), select2);
        fill(wheels[2], (List<?>) at((List<?>) at(items3, o1), wheels[1].getValue()), select3);
    }

    private static Object at(List<?> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }

    private static void fill(NumberPicker wheel, List<?> items, int select) {
        int count = items == null ? 0 : items.size();
        String[] names = new String[Math.max(count, 1)];
        names[0] = "";
        for (int i = 0; i < count; i++) {
            // Titles come from String.valueOf here, whereas Android-PickerView takes
            // getPickerViewText() from items that implement its IPickerViewData.
            names[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.max(0, Math.min(select, names.length - 1)));
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private int option1, option2, option3;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        /** The stand-in always shows a dialog at the bottom of the screen. */
        public Builder isDialog(boolean isDialog) {
            return this;
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            this.option1 = option1;
            this.option2 = option2;
            this.option3 = option3;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
