// Stand-in for AndroidPicker's DateTimePicker (cn.qqtheme.framework), which no registry here serves: year,
// month, day, hour and minute wheels (24-hour) in a dialog; the listener gets zero-padded strings.
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class DateTimePicker extends DateWheelPicker {
    private OnYearMonthDayTimePickListener listener;

    /** timeMode: only 24-hour time (3) is used and shown. */
    public DateTimePicker(Activity activity, int timeMode) {
        super(activity, 5);
    }

    public void setDateRangeStart(int year, int month, int day) {
        setDate(start, year, month, day);
    }

    public void setDateRangeEnd(int year, int month, int day) {
        setDate(end, year, month, day);
    }

    public void setTimeRangeStart(int hour, int minute) {
        start[3] = hour;
        start[4] = minute;
    }

    public void setTimeRangeEnd(int hour, int minute) {
        end[3] = hour;
        end[4] = minute;
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        setDate(values, year, month, day);
        values[3] = hour;
        values[4] = minute;
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        this.listener = listener;
    }

    @Override
    void onPicked() {
        if (listener != null) {
            listener.onDateTimePicked(String.valueOf(values[0]), pad(values[1]), pad(values[2]), pad(values[3]), pad(values[4]));
        }
    }

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }
}
