/*
 * Holds a guide's rating summary and the tourists' comments: an overall star value and score,
 * counts per rating band, and the detail rows.
 */
package com.android.daqsoft.large.line.tube.guide.entity;

import java.util.List;

/**
 * Describe: 游客对导游的评价 (/rest/appTeamGuide/getEvaluate)
 */
public class GuideCommentEntity {

    /**
     * A float, so it can hold a fractional star value, whereas each row's score is a whole number.
     */
    private float stars;//星级
    /**
     * Kept as a string, so any arithmetic needs parsing first.
     */
    private String score;//得分
    private int ALLcount;//全部
    private int Acount;//好评
    private int Bcount;//中评
    private int Ccount;//差评
    private List<DetailsBean> details;

    public float getStars() {
        return stars;
    }

    public String getScore() {
        return score;
    }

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

    public List<DetailsBean> getDetails() {
        return details;
    }

    public static class DetailsBean {
        private String touristName;
        private String phone;
        private String content;
        private String time;
        /**
         * Here url is the tourist's avatar; in GuideEvaluate.DetailsBean url holds comma-joined
         * images and photo is the avatar.
         */
        private String url;//头像
        private int score;//0-5

        public String getTouristName() {
            return touristName;
        }

        public String getPhone() {
            return phone;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public String getUrl() {
            return url;
        }

        public int getScore() {
            return score;
        }
    }
}
