/*
 * Holds the counts and score shown in a guide's personal center. Every getter returns its field
 * unchanged, and every setter stores its argument with no range or sign check. The int fields
 * start at 0 and score starts at null until a setter runs. The fields are package-private, so code
 * in the entity package can also read or write them directly.
 */
package com.android.daqsoft.large.line.tube.guide.entity;

/**
 * 导游个人中心数据
 * 也是一些标记数量
 */
public class GuideMineInfoCountEntity {

    /**
     * A级数量
     */
    int ACount;

    /**
     * 全部数量
     */
    int AllCount;

    /**
     * B级数量
     */
    int BCount;

    /**
     * Held beside ACount and BCount, with the same int type, default of 0 and plain accessors.
     */
    int CCount;

    /**
     * 偏行数量
     */
    int deviateCount;

    /**
     * 得分
     */
    String score;

    /**
     * 投诉个数
     */
    int complantCount;

    /**
     * 紧急个数
     */
    int emerCount;

    /**
     * 申报
     */
    int lawCount;

    /**
     * 待我处理
     */
    int myCreate;

    /**
     * 实战数量
     */
    int PractisingCount;

    /**
     * A plain int with no bounds check, so any value, negative included, is stored as given.
     */
    int stars;

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public int getPractisingCount() {
        return PractisingCount;
    }

    /**
     * The parameter differs from the field only in case, so the assignment reaches the field
     * without this.
     */
    public void setPractisingCount(int practisingCount) {
        PractisingCount = practisingCount;
    }

    public int getMyCreate() {
        return myCreate;
    }

    public void setMyCreate(int myCreate) {
        this.myCreate = myCreate;
    }

    public int getLawCount() {
        return lawCount;
    }

    public void setLawCount(int lawCount) {
        this.lawCount = lawCount;
    }

    public int getEmerCount() {
        return emerCount;
    }

    public void setEmerCount(int emerCount) {
        this.emerCount = emerCount;
    }

    public int getComplantCount() {
        return complantCount;
    }

    public void setComplantCount(int complantCount) {
        this.complantCount = complantCount;
    }

    public int getACount() {
        return ACount;
    }

    public void setACount(int ACount) {
        this.ACount = ACount;
    }

    public int getAllCount() {
        return AllCount;
    }

    /**
     * As with setPractisingCount, the lower-case parameter lets the capitalized field be assigned
     * without this.
     */
    public void setAllCount(int allCount) {
        AllCount = allCount;
    }

    public int getBCount() {
        return BCount;
    }

    public void setBCount(int BCount) {
        this.BCount = BCount;
    }

    public int getCCount() {
        return CCount;
    }

    public void setCCount(int CCount) {
        this.CCount = CCount;
    }

    public int getDeviateCount() {
        return deviateCount;
    }

    public void setDeviateCount(int deviateCount) {
        this.deviateCount = deviateCount;
    }

    /**
     * The score is kept as text, so a caller that needs a number must parse it and handle null or
     * non-numeric values.
     */
    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

}
