/*
 * Holds a trip template in nested levels: info gives the template header, and tripTypeInfoList has
 * one entry per day. Each day lists its stops in datas, and each stop lists typed trip entries in
 * tripTypes. Every level is read-only through getters; days and stop numbers are ints and the rest
 * is text.
 */
package com.android.daqsoft.large.line.tube.travelagency;

import java.util.List;

/**
 * Describe: 行程模板详情 (/rest/appTeamTravelAgency/checkTemp)
 */
public class TeamplateDetailInfo {

    private InfoBean info;
    /**
     * Each entry carries its own day number alongside its stops.
     */
    private List<TripTypeInfoListBean> tripTypeInfoList;

    public InfoBean getInfo() {
        return info;
    }

    public List<TripTypeInfoListBean> getTripTypeInfoList() {
        return tripTypeInfoList;
    }

    public static class InfoBean {
        private String teamTypeName;//团队类型
        private String tempName;//模板名称
        private String name;//线路名称
        /**
         * Length of the trip as a count; tripTypeInfoList holds the per-day detail.
         */
        private int days;//行程天数
        private String departureCityName;//出发城市
        private String travelAgency;//旅行社
        private String traffic;//大交通
        private String remark;//备注

        public String getTeamTypeName() {
            return teamTypeName;
        }

        public String getTempName() {
            return tempName;
        }

        public String getName() {
            return name;
        }

        public int getDays() {
            return days;
        }

        public String getDepartureCityName() {
            return departureCityName;
        }

        public String getTravelAgency() {
            return travelAgency;
        }

        public String getTraffic() {
            return traffic;
        }

        public String getRemark() {
            return remark;
        }
    }

    /**
     * One day of the trip with its stops.
     */
    public static class TripTypeInfoListBean {
        private int day;//第几天
        private List<DatasBean> datas;

        public int getDay() {
            return day;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        public static class DatasBean {
            private int site;//第几站
            private String destination;//目的地
            private String siteTrip;//站点行程
            /**
             * Typed entries for this stop, each a type label with a name.
             */
            private List<TripTypesBean> tripTypes;

            public int getSite() {
                return site;
            }

            public String getDestination() {
                return destination;
            }

            public String getSiteTrip() {
                return siteTrip;
            }

            public List<TripTypesBean> getTripTypes() {
                return tripTypes;
            }

            /**
             * Leaf of the template tree: a trip type and the name of the item under it.
             */
            public static class TripTypesBean {
                private String type;//行程类型
                private String name;

                public String getType() {
                    return type;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
