/*
 * Plain data holder for one questionnaire list row: name, type name, code, start and end times as
 * text, a total, five status counts and a row number. Each field has a getter and setter with no
 * checks, and toString prints every field for logging.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity;

public class QuestionListEntity {

    /**
     * The five status counts use the same names as in CountQuestionEntity; nothing here checks
     * that they add up to total.
     */
    private int retreat;
    private int audited;
    private int notsubmit;
    private int submit;
    private int abolish;
    private String typeName;
    /**
     * The name is kept as written, and getROWNUM_ and setROWNUM_ follow it.
     */
    private int ROWNUM_;
    /**
     * Times are kept as strings; nothing here parses or checks their format.
     */
    private String endTime;
    private String name;
    private String startTime;
    private String code;
    private int total;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getNotsubmit() {
        return notsubmit;
    }

    public void setNotsubmit(int notsubmit) {
        this.notsubmit = notsubmit;
    }

    public int getSubmit() {
        return submit;
    }

    public void setSubmit(int submit) {
        this.submit = submit;
    }

    public int getAudited() {
        return audited;
    }

    public void setAudited(int audited) {
        this.audited = audited;
    }

    public int getRetreat() {
        return retreat;
    }

    public void setRetreat(int retreat) {
        this.retreat = retreat;
    }

    public int getAbolish() {
        return abolish;
    }

    public void setAbolish(int abolish) {
        this.abolish = abolish;
    }

    public int getROWNUM_() {
        return ROWNUM_;
    }

    public void setROWNUM_(int ROWNUM_) {
        this.ROWNUM_ = ROWNUM_;
    }

    /**
     * Prints the fields in a different order from their declarations: name and times first, then
     * code and the counts, with ROWNUM_ last.
     */
    @Override
    public String toString() {
        return "QuestionListEntity{" +
                "name='" + name + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", typeName='" + typeName + '\'' +
                ", code='" + code + '\'' +
                ", total=" + total +
                ", notsubmit=" + notsubmit +
                ", submit=" + submit +
                ", audited=" + audited +
                ", retreat=" + retreat +
                ", abolish=" + abolish +
                ", ROWNUM_=" + ROWNUM_ +
                '}';
    }
}
