// Stand-in for AndroidPicker's DatePicker (cn.qqtheme.framework), which no registry here serves: year, month
// and day wheels in a dialog; the listener gets "yyyy", "MM", "dd".
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class DatePicker extends DateWheelPicker {
    private OnYearMonthDayPickListener listener;

    public DatePicker(Activity activity) {
        super(activity, 3);
    }

    /** The wheels always share the width here. */
    public void setUseWeight(boolean useWeight) {
    }

    /** The stand-in keeps the other wheels when one turns, within the range. */
    public void setResetWhileWheel(boolean resetWhileWheel) {
    }

    public void setRangeStart(int year, int month, int day) {
        setDate(start, year, month, day);
    }

    public void setRangeEnd(int year, int month, int day) {
        setDate(end, year, month, day);
    }

    public void setSelectedItem(int year, int month, int day) {
        setDate(values, year, month, day);
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    @Override
    void onPicked() {
        if (listener != null) {
            listener.onDatePicked(String.valueOf(values[0]), pad(values[1]), pad(values[2]));
        }
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
