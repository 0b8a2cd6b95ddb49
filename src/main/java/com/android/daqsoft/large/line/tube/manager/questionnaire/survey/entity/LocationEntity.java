/*
 * Holds a three-level province, city and county tree of names and region codes. QuestionUtils
 * builds one per province from the region JSON. It also builds a placeholder entry that has only a
 * name and a region, so getSub returns null for that entry. Fields are read-only through getters.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity;

import java.util.List;

/**
 * Describe: 省市县 (/rest/region/all)，region 为 6 位编码
 */
public class LocationEntity {

    private String name;
    private String region;
    private List<SubBeanX> sub;//市

    public String getName() {
        return name;
    }

    public String getRegion() {
        return region;
    }

    public List<SubBeanX> getSub() {
        return sub;
    }

    /**
     * Holds the city level, with its own list of counties.
     */
    public static class SubBeanX {
        private String name;
        private String region;
        private List<SubBean> sub;//县

        public String getName() {
            return name;
        }

        public String getRegion() {
            return region;
        }

        public List<SubBean> getSub() {
            return sub;
        }

        /**
         * Holds the county level, with only a name and a region and no further sub list.
         */
        public static class SubBean {
            private String name;
            private String region;

            public String getName() {
                return name;
            }

            public String getRegion() {
                return region;
            }
        }
    }
}
