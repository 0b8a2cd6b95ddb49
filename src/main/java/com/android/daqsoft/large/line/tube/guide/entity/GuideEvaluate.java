/*
 * Holds a team's tourist evaluation: counts per rating band, per-type score groups in title, and
 * the comment rows in details.
 */
package com.android.daqsoft.large.line.tube.guide.entity;

import java.util.List;

/**
 * Describe: 团队的游客评价 (/rest/appTeamEvaluate/checkEvaluateInfos)，列表都不能为 null
 */
public class GuideEvaluate {

    private int ALLcount;//全部
    private int Acount;//好评
    private int Bcount;//中评
    private int Ccount;//差评
    /**
     * Each entry groups named scores under one resource type, so a type's scores are read as
     * title.get(i).getData().
     */
    private List<TitleBean> title;//各资源的评分
    private List<DetailsBean> details;//评价列表

    public int getALLcount() {
        return ALLcount;
    }

    public int getAcount() {
        return Acount;
    }

    public int getBcount() {
        return Bcount;
    }

    public int getCcount() {
        return Ccount;
    }

    public List<TitleBean> getTitle() {
        return title;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public static class TitleBean {
        /**
         * The type value is an English key, not display text, so labels must be mapped from it.
         */
        private String type;//all travelAgency sencery hotel guide traffic
        private List<DataBean> data;

        public String getType() {
            return type;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String name;
            private int score;//0-5

            public String getName() {
                return name;
            }

            public int getScore() {
                return score;
            }
        }
    }

    /**
     * Unlike GuideCommentEntity.DetailsBean, the avatar is in photo and url is an image list.
     */
    public static class DetailsBean {
        private String touristName;
        private String phone;
        private String time;
        private String content;
        private String photo;//头像
        /**
         * For "1.jpg,2.jpg" a comma split gives two images; an empty string splits into a single
         * empty element.
         */
        private String url;//图片，逗号分隔
        private int score;//0-5

        public String getTouristName() {
            return touristName;
        }

        public String getPhone() {
            return phone;
        }

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }

        public String getPhoto() {
            return photo;
        }

        public String getUrl() {
            return url;
        }

        public int getScore() {
            return score;
        }
    }
}
