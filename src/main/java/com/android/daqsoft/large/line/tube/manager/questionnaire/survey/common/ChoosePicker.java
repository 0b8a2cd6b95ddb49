/*
 * Opens pickers for a date, a date with time, or a province/city/county address, and hands the
 * choice back through CallBack. The date pickers parse an optional preset string to set their
 * starting wheels, then return the picked values joined into one string with an empty second
 * argument. The address picker first scans the region code against
 * MyApplication.getInstance().locationList to find wheel positions. It then builds a three-column
 * picker over options1Items, options2Items and options3Items, which must be loaded and line up
 * with locationList. Pickers and positions are static, so each call replaces the previous picker
 * and the address positions carry over between calls.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.common;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.base.MyApplication;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.SurveyMainActivity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.LocationEntity;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.example.tomasyb.baselib.base.BaseApplication;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.ToastUtils;

import java.util.Calendar;

public class ChoosePicker {

    /***
     * 省市县相关
     */
    private static OptionsPickerView pvOptions;
    private static DatePicker datePicker;
    private static DateTimePicker dateTimePicker;
    /**
     * These are the address wheel positions. The region scan sets them, and the last confirmed
     * selection overwrites them. Any level a scan does not reach keeps the value from an earlier
     * call, and that value becomes the preset selection. City and county positions count the extra
     * leading item at 0.
     */
    private static int provPosition;
    private static int cityPosition;
    private static int countryPosition;


    /**
     * The first argument is the display text: a date or a slash-joined address. The second is the
     * region code for the address picker and an empty string for the date pickers.
     */
    public interface CallBack {
        /***
         * 回调函数
         *
         * @param entity
         */
        void callBack(String date, String entity);
    }


    /**
     * 日期选择（具体到年-月-日）
     *
     * @param activity
     */
    public static void onYearMonthDayPicker(Activity activity, String date, final CallBack callBack) {
        datePicker = new DatePicker(activity);
        datePicker.setCanceledOnTouchOutside(true);
        datePicker.setUseWeight(true);
        datePicker.setTopPadding(ConvertUtils.toPx(activity, 10));
        // Selectable dates run from 2016-08-29 to 2111-01-11, with months counted from 1.
        datePicker.setRangeEnd(2111, 1, 11);
        datePicker.setRangeStart(2016, 8, 29);
        int year = 0, month = 0, day = 0;
        // A null or empty date preselects today. Calendar.MONTH counts from zero, hence the +1.
        if (!ObjectUtils.isNotEmpty(date)) {
            //获取日历对象
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DATE);
        } else {
            // Expects "yyyy-MM-dd", so "2018-05-06" gives 2018, 5, 6. With fewer than three parts,
            // all three values stay 0. A non-numeric part makes parseInt throw
            // NumberFormatException.
            String[] split = date.split("-");
            if (ObjectUtils.isNotEmpty(split) && split.length >= 3) {
                year = Integer.parseInt(split[0]);
                month = Integer.parseInt(split[1]);
                day = Integer.parseInt(split[2]);
            }
        }
        datePicker.setSelectedItem(year, month, day);
        datePicker.setResetWhileWheel(false);
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                if (callBack != null) {
                    // The values are joined with "-" exactly as the picker passes them.
                    callBack.callBack(year + "-" + month + "-" + day, "");
                }
            }
        });
        // This check reads the activity held by BaseApplication, not the activity argument. The
        // picker shows only while that global activity is not finishing.
        if (!BaseApplication.getInstance().activity.isFinishing()) {
            datePicker.show();
        }

    }

    /**
     * 日期+时间选择（具体到年-月-日 时：分）
     *
     * @param activity    界面
     * @param date        日期
     * @param isCloseTime 是否限制选择的时间不超过当前时间
     */
    public static void onYearMonthDayTimePicker(Activity activity, String date, boolean isCloseTime, final CallBack callBack) {
        dateTimePicker = new DateTimePicker(activity, 3);
        dateTimePicker.setDateRangeStart(2017, 1, 1);
        dateTimePicker.setTimeRangeStart(0, 0);
        // With isCloseTime, the date range ends today and the time range ends at the current hour
        // and minute. Otherwise they end at 2111-01-11 and 23:59.
        if (isCloseTime) {
            Calendar calendar = Calendar.getInstance();
            dateTimePicker.setDateRangeEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
            dateTimePicker.setTimeRangeEnd(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        } else {
            dateTimePicker.setDateRangeEnd(2111, 1, 11);
            dateTimePicker.setTimeRangeEnd(23, 59);
        }

        // hour and minute get no default here; both branches below assign them before
        // setSelectedItem.
        int year = 0, month = 0, day = 0, hour, minute;
        if (!ObjectUtils.isNotEmpty(date)) {
            //获取日历对象
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DATE);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
        } else {
            // A preset without a readable time part selects 00:00.
            hour = 0;
            minute = 0;
            // Expects "yyyy-MM-dd HH:mm". For "2018-05-06 14:30", the dash split gives "2018",
            // "05" and "06 14:30". The space split then gives day 6 and "14:30", and the colon
            // split gives hour 14 and minute 30. If the third part has no space, day stays 0 while
            // year and month are kept.
            String[] split = date.split("-");
            if (ObjectUtils.isNotEmpty(split) && split.length >= 3) {
                year = Integer.parseInt(split[0]);
                month = Integer.parseInt(split[1]);

                String[] splitDate = split[2].split(" ");
                if (ObjectUtils.isNotEmpty(splitDate) && splitDate.length >= 2) {
                    day = Integer.parseInt(splitDate[0]);
                    String[] splitTime = splitDate[1].split(":");
                    if (ObjectUtils.isNotEmpty(splitTime) && splitTime.length >= 2) {
                        hour = Integer.parseInt(splitTime[0]);
                        minute = Integer.parseInt(splitTime[1]);
                    }
                }
            }
        }
        dateTimePicker.setSelectedItem(year, month, day, hour, minute);
        dateTimePicker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                if (callBack != null) {
                    // The text has the form year-month-day hour:minute, built from the strings the
                    // picker passes.
                    callBack.callBack(year + "-" + month + "-" + day + " " + hour + ":" + minute, "");
                    LogUtils.e("结果--" + year + "-" + month + "-" + day + " " + hour + ":" + minute);
                }
            }
        });
        // Unlike onYearMonthDayPicker, this shows without checking whether an activity is
        // finishing.
        dateTimePicker.show();
    }

    /**
     * 选择省市县地址
     *
     * @param region         选择地区的code值[region]
     * @param onCheckedListener 回调【date--选择的地址,entity--选择时region的code值】
     */
    public static void onAddressPicker(String region, final CallBack onCheckedListener) {
        // Runs the same scan as AddressUtils.addressListPosition but writes into the static
        // position fields. An empty region leaves the fields as the last call set them.
        if (ObjectUtils.isNotEmpty(region)) {
            for (int proIndex = 0; proIndex < MyApplication.getInstance().locationList.size(); proIndex++) {
                LocationEntity locationBeans = MyApplication.getInstance().locationList.get(proIndex);
                if (ObjectUtils.isNotEmpty(locationBeans.getRegion()) && locationBeans.getRegion().substring(0, 2).equals(region.substring(0, 2))) {
                    provPosition = proIndex;
                    if (!"00".equals(region.substring(2, 4))) {
                        if (ObjectUtils.isNotEmpty(locationBeans.getSub())) {//判断省下面是否有市
                            for (int cityIndex = 0; cityIndex < locationBeans.getSub().size(); cityIndex++) {
                                LocationEntity.SubBeanX locationCityBeans = locationBeans.getSub().get(cityIndex);
                                if (locationCityBeans.getRegion().substring(2, 4).equals(region.substring(2, 4))) {
                                    //ccityPosition是从下标开始的，所以要+1
                                    cityPosition = (cityIndex + 1);
                                    LogUtils.e("结果cityPosition---" + cityPosition + "," + cityIndex);
                                    //判断是否有县的同时,缺少以上其中一个条件都不能循环
                                    if (!"00".equals(region.substring(4))) {
                                        if (ObjectUtils.isNotEmpty(locationCityBeans.getSub())) {//判断市下面是否有县
                                            for (int countryIndex = 0; countryIndex < locationCityBeans.getSub().size(); countryIndex++) {
                                                LocationEntity.SubBeanX.SubBean locationSubBeans = locationCityBeans.getSub().get(countryIndex);
                                                if (region.substring(4).equals(locationSubBeans.getRegion().substring(4))) {
                                                    countryPosition = (countryIndex + 1);
                                                    LogUtils.e("结果countryPosition---" + countryPosition + "," + countryIndex);
                                                }
                                            }
                                        } else {
                                            break;
                                        }
                                    }

                                }
                            }
                        }
                    }
                }

            }
        }
        // All three option lists must be non-null and non-empty; otherwise no picker is built.
        if (ObjectUtils.isNotEmpty(MyApplication.getInstance().options1Items) && ObjectUtils.isNotEmpty(MyApplication.getInstance().options2Items) &&
                ObjectUtils.isNotEmpty(MyApplication.getInstance().options3Items) &&
                (MyApplication.getInstance().options1Items.size() > 0 && MyApplication.getInstance().options2Items.size() > 0 && MyApplication.getInstance().options3Items.size() > 0)) {
            //条件选择器初始化
            pvOptions = new OptionsPickerView.Builder(MyApplication.getInstance().activity, (options1, options2, options3, v) -> {
                LogUtils.e(options1 + "--" + options2 + "--" + options3);
                String date = "";
                String entity = "";
                provPosition = options1;
                cityPosition = options2;
                countryPosition = options3;

                // Position 0 in each column has no location behind it. A 0 in the province column
                // returns two empty strings, and a 0 in a lower column stops the result at the
                // level above.
                if (options1 == 0) {
                    // 未选择省份，返回空值
                } else if (options2 == 0) {
                    entity = MyApplication.getInstance().locationList.get(options1).getRegion();
                    date = MyApplication.getInstance().options1Items.get(options1);
                } else if (options3 == 0) {
                    // City lists in options2Items have one more leading item than getSub(), so the
                    // name is read at options2 and the region at options2 - 1. For wheels 3, 2, 0,
                    // the region comes from locationList[3].getSub()[1] and the text is
                    // options1Items[3] + "/" + options2Items[3][2].
                    entity = MyApplication.getInstance().locationList.get(options1).getSub().get(options2 - 1).getRegion();
                    date = MyApplication.getInstance().options1Items.get(options1) + "/" +
                            MyApplication.getInstance().options2Items.get(options1).get(options2 );
                } else {
                    // The county column is shifted the same way: its region is read at getSub()
                    // index options3 - 1 and its name at options3Items index options3.
                    entity = MyApplication.getInstance().locationList.get(options1).getSub().get(options2 - 1).getSub().get(options3 - 1).getRegion();
                    date = MyApplication.getInstance().options1Items.get(options1) + "/" +
                            MyApplication.getInstance().options2Items.get(options1).get(options2 ) + "/" +
                            MyApplication.getInstance().options3Items.get(options1).get(options2).get(options3);
                }
                //返回位置信息
                if (onCheckedListener != null) {
                    onCheckedListener.callBack(date, entity);
                }

            })
                    .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            final TextView tvSubmit = v.findViewById(R.id.choose_date_sure);
                            TextView ivCancel = v.findViewById(R.id.choose_date_cancel);
                            tvSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // pvOptions is read at click time, after build() has assigned
                                    // it. returnData passes the current wheel positions to the
                                    // listener above, and then the picker closes.
                                    pvOptions.returnData();
                                    pvOptions.dismiss();
                                }
                            });

                            ivCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancel only dismisses and does not call returnData, so the
                                    // callback and the stored positions stay unchanged.
                                    pvOptions.dismiss();
                                }
                            });
                        }
                    })
                    .isDialog(false)
                    .setSelectOptions(provPosition, cityPosition, countryPosition)
                    .build();
            //三级联动效果
            pvOptions.setPicker(MyApplication.getInstance().options1Items, MyApplication.getInstance().options2Items, MyApplication.getInstance().options3Items);
            pvOptions.show();

        } else {
            // When the option lists are not ready, this call opens no picker; it shows a toast and
            // calls SurveyMainActivity.getAddressInfo() instead.
            ToastUtils.showShortCenter("地区信息异常，请稍后重试");
            SurveyMainActivity.getAddressInfo();
        }
    }


    /**
     * 返回地址
     * 如: region = 451025
     * 返回广西/河池市/天峨县
     */
    public static  String regionToAddress(String region) {
        // Performs the same lookup as AddressUtils.regionToAddress. It returns the province name,
        // then "/city" and "/county" as each slice of the code matches, or an empty string when
        // region is empty or unmatched.
        String address = "";
        if (ObjectUtils.isNotEmpty(region)) {
            for (int proIndex = 0; proIndex < MyApplication.getInstance().locationList.size(); proIndex++) {
                LocationEntity locationBeans = MyApplication.getInstance().locationList.get(proIndex);
                if (ObjectUtils.isNotEmpty(locationBeans.getRegion()) && locationBeans.getRegion().substring(0, 2).equals(region.substring(0, 2))) {
                    address = locationBeans.getName();
                    if (!"00".equals(region.substring(2, 4))) {
                        if (ObjectUtils.isNotEmpty(locationBeans.getSub())) {//判断省下面是否有市
                            for (int cityIndex = 0; cityIndex < locationBeans.getSub().size(); cityIndex++) {
                                LocationEntity.SubBeanX locationCityBeans = locationBeans.getSub().get(cityIndex);
                                if (locationCityBeans.getRegion().substring(2, 4).equals(region.substring(2, 4))) {
                                    address = address + "/" +locationCityBeans.getName();
                                    //判断是否有县的同时,缺少以上其中一个条件都不能循环
                                    if (!"00".equals(region.substring(4))) {
                                        if (ObjectUtils.isNotEmpty(locationCityBeans.getSub())) {//判断市下面是否有县
                                            for (int countryIndex = 0; countryIndex < locationCityBeans.getSub().size(); countryIndex++) {
                                                LocationEntity.SubBeanX.SubBean locationSubBeans = locationCityBeans.getSub().get(countryIndex);
                                                if (region.substring(4).equals(locationSubBeans.getRegion().substring(4))) {
                                                    address = address + "/" +locationSubBeans.getName();
                                                }
                                            }
                                        } else {
                                            break;
                                        }
                                    }

                                }
                            }
                        }
                    }
                }

            }
        }
        return address;
    }
}
