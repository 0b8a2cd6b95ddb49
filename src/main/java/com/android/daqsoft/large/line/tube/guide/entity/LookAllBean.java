/*
 * Holds all evaluations by one tourist: the tourist's avatar and a list grouped by resource type,
 * each group holding the rated items.
 */
package com.android.daqsoft.large.line.tube.guide.entity;

import java.util.List;

/**
 * Describe: 一位游客的全部评价 (/rest/appTeamEvaluate/findByCid)
 */
public class LookAllBean {

    private String photo;//头像
    private List<ListBean> list;

    public String getPhoto() {
        return photo;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * An English key, not display text; the set here is wider than GuideEvaluate's title
         * types, adding shopping, rest and farm-house groups.
         */
        private String type;//all sencery hotel shoping rest guide travelAgency traffic farmHouse
        private List<DataBean> data;

        public String getType() {
            return type;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String touristName;
            private String time;
            private String name;
            private String content;
            /**
             * Comma-joined image list; an empty string splits into one empty element, so check it
             * before splitting.
             */
            private String url;//图片，逗号分隔
            private int score;//0-5

            public String getTouristName() {
                return touristName;
            }

            public String getTime() {
                return time;
            }

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }

            public String getUrl() {
                return url;
            }

            public int getScore() {
                return score;
            }
        }
    }
}
