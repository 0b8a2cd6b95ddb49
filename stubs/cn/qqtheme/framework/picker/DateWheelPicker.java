// Shared body of the stand-ins for AndroidPicker's DatePicker and DateTimePicker (cn.qqtheme.framework), which
// no registry here serves: a dialog of number wheels (year, month, day, hour, minute) kept inside the range
// start..end, with 确定 and 取消.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public abstract class DateWheelPicker {
    private static final int[] MIN = {1900, 1, 1, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59};
    private static final String[] UNITS = {"年", "月", "日", "时", "分"};
    private final Activity activity;
    final int[] start, end, values;
    private NumberPicker[] wheels;
    private boolean canceledOnTouchOutside;
    private int topPadding;

    DateWheelPicker(Activity activity, int count) {
        this.activity = activity;
        start = new int[count];
        end = new int[count];
        values = new int[count];
        System.arraycopy(MIN, 0, start, 0, count);
        System.arraycopy(MAX, 0, end, 0, count);
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void show() {
        LinearLayout row = new LinearLayout(activity);
        row.setPadding(0, topPadding, 0, 0);
        wheels = new NumberPicker[values.length];
        for (int i = 0; i < values.length; i++) {
            final int index = i;
            NumberPicker wheel = new NumberPicker(activity);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            wheel.setFormatter(value -> (index == 0 ? String.valueOf(value) : pad(value)) + UNITS[index]);
            wheel.setOnValueChangedListener((picker, old, value) -> {
                values[index] = value;
                update(index + 1);
            });
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        update(0);
        // A centred system alert dialog with 确定 and 取消 buttons under the wheels is used here,
        // whereas AndroidPicker shows its own popup at the bottom of the screen with 取消 and 确定 in
        // a bar above the wheels.
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(row)
                .setPositiveButton("确定", (d, which) -> onPicked())
                .setNegativeButton("取消", null)
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    /** Sets the bounds of the wheels from index from on; a field is bounded by start/end only while all fields before it sit on start/end. */
    private void update(int from) {
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < values.length; i++) {
            if (i >= from) {
                NumberPicker wheel = wheels[i];
                wheel.setMinValue(atStart ? start[i] : MIN[i]);
                wheel.setMaxValue(atEnd ? end[i] : i == 2 ? daysOf(values[0], values[1]) : MAX[i]);
                wheel.setValue(values[i]);
                values[i] = wheel.getValue();
            }
            atStart &= values[i] == start[i];
            atEnd &= values[i] == end[i];
        }
    }

    private static int daysOf(int year, int month) {
        if (month == 2) {
            return year % 4 == 0 && year % 100 != 0 || year % 400 == 0 ? 29 : 28;
        }
        return month == 4 || month == 6 || month == 9 || month == 11 ? 30 : 31;
    }

    static void setDate(int[] fields, int year, int month, int day) {
        fields[0] = year;
        fields[1] = month;
        fields[2] = day;
    }

    static String pad(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /** Called on 确定 with the picks in values. */
    abstract void onPicked();
}
