/*
 * Turns a region code into location names or picker positions by walking
 * MyApplication.getInstance().locationList, where each province entry holds its cities in getSub()
 * and each city holds its counties in its own getSub(). Both methods read the code in three
 * slices: characters 0-2 pick the province, 2-4 the city, and 4 onward the county. A slice of "00"
 * stops the walk at the level above. The list must be loaded first; if it is empty, the methods
 * return an empty string or all-zero positions.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.common;

import com.android.daqsoft.large.line.tube.base.MyApplication;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.LocationEntity;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;

/**
 * 描述 : 地址数据处理类,解析本地数据
 */
public class AddressUtils {


    /**
     * 返回地址
     * 如: region = 451025
     * 返回广西/河池市/天峨县
     */
    public static String regionToAddress(String region) {
        String address = "";
        if (ObjectUtils.isNotEmpty(region)) {
            for (int proIndex = 0; proIndex < MyApplication.getInstance().locationList.size(); proIndex++) {
                LocationEntity locationBeans = MyApplication.getInstance().locationList.get(proIndex);
                // Only the first two characters are compared, so a province coded 450000 matches
                // region 451025. Once a province matches, region needs at least four characters,
                // because the next check reads substring(2, 4).
                if (ObjectUtils.isNotEmpty(locationBeans.getRegion()) && locationBeans.getRegion().substring(0, 2).equals(region.substring(0, 2))) {
                    address = locationBeans.getName();
                    if (!"00".equals(region.substring(2, 4))) {
                        if (ObjectUtils.isNotEmpty(locationBeans.getSub())) {//判断省下面是否有市
                            for (int cityIndex = 0; cityIndex < locationBeans.getSub().size(); cityIndex++) {
                                LocationEntity.SubBeanX locationCityBeans = locationBeans.getSub().get(cityIndex);
                                // For 451025, each city's characters 2-4 are compared with "10",
                                // so every city code needs at least four characters.
                                if (locationCityBeans.getRegion().substring(2, 4).equals(region.substring(2, 4))) {
                                    address = address + "/" +locationCityBeans.getName();
                                    //判断是否有县的同时,缺少以上其中一个条件都不能循环
                                    if (!"00".equals(region.substring(4))) {
                                        if (ObjectUtils.isNotEmpty(locationCityBeans.getSub())) {//判断市下面是否有县
                                            for (int countryIndex = 0; countryIndex < locationCityBeans.getSub().size(); countryIndex++) {
                                                LocationEntity.SubBeanX.SubBean locationSubBeans = locationCityBeans.getSub().get(countryIndex);
                                                // Compares everything from index 4 of both codes, so
                                                // for 451025 the county entry must end in "25". A
                                                // county code of a different length never matches.
                                                if (region.substring(4).equals(locationSubBeans.getRegion().substring(4))) {
                                                    address = address + "/" +locationSubBeans.getName();
                                                }
                                            }
                                        } else {
                                            // A matched city without a county list ends the city
                                            // loop. The address then keeps only the province and
                                            // city names.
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


    /***
     * 根据region,返回位置信息
     * 默认值为0,有其他值则处理
     * 【0--省点击position,1--市点击position,2--县点击position】
     */
    public static int[] addressListPosition(String region) {
        // Unmatched levels stay 0. Slot 0 holds the plain province index. Slots 1 and 2 hold the
        // city and county index plus one, because the picker's city and county columns carry an
        // extra item at position 0. ChoosePicker's selection callback reflects this by subtracting
        // one before it indexes getSub().
        int[] ints = new int[3];
        if (ObjectUtils.isNotEmpty(region)) {
            for (int proIndex = 0; proIndex < MyApplication.getInstance().locationList.size(); proIndex++) {

                LocationEntity locationBeans = MyApplication.getInstance().locationList.get(proIndex);
                if (ObjectUtils.isNotEmpty(locationBeans.getRegion()) && locationBeans.getRegion().substring(0, 2).equals(region.substring(0, 2))) {
                    ints[0] = proIndex;
                    if (!"00".equals(region.substring(2, 4))) {
                        if (ObjectUtils.isNotEmpty(locationBeans.getSub())) {//判断省下面是否有市
                                for (int cityIndex = 0; cityIndex < locationBeans.getSub().size(); cityIndex++) {
                                    LocationEntity.SubBeanX locationCityBeans = locationBeans.getSub().get(cityIndex);
                                    if (locationCityBeans.getRegion().substring(2, 4).equals(region.substring(2, 4))) {
                                        //ccityPosition是从0开始的，所以要+1
                                        ints[1] = (cityIndex + 1);
                                        LogUtils.e("结果cityPosition---" + ints[1] + "," + cityIndex);
                                        //判断是否有县的同时,缺少以上其中一个条件都不能循环
                                        if (!"00".equals(region.substring(4))) {
                                            if (ObjectUtils.isNotEmpty(locationCityBeans.getSub())) {//判断市下面是否有县
                                                for (int countryIndex = 0; countryIndex < locationCityBeans.getSub().size(); countryIndex++) {
                                                    LocationEntity.SubBeanX.SubBean locationSubBeans = locationCityBeans.getSub().get(countryIndex);
                                                    // Unlike regionToAddress, this compares only
                                                    // characters 4-6, so region and every county code
                                                    // need at least six characters.
                                                    if (region.substring(4,6).equals(locationSubBeans.getRegion().substring(4,6))) {
                                                        ints[2] = (countryIndex + 1);
                                                        LogUtils.e("结果countryPosition---" + ints[2] + "," + countryIndex);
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
        // For 451025, with the province at list index 5, city 10 at index 2 and county 25 at index
        // 0, the result is {5, 3, 1}.
        return ints;
    }
}
