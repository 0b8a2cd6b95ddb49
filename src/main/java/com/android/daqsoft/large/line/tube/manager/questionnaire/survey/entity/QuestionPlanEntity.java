/*
 * Data holder for one questionnaire plan: name, questionnaire name, code, type, distribution type,
 * start and end times as text, skey, an id, a float passing value and four int counts (staus,
 * crippled, audits, entering) plus total. Every field has a getter and setter that only read or
 * store the value.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity;

public class QuestionPlanEntity {

    /**
     * The fields have no access modifier, so code in the same package can read and write them
     * directly without going through the setters.
     */
    int staus;
    int crippled;
    int audits;
    int total;
    int entering;
    String endTime;
    String name;
    String code;
    String distributionType;
    String startTime;
    String skey;
    String type;
    String questionnaireName;
    /**
     * The only float field; the int fields default to 0 and the String fields to null until set.
     */
    float passing;
    int id;

    /**
     * Spelled staus as in the field; its setter, setStaus, sits further down, apart from this
     * getter.
     */
    public int getStaus() {
        return staus;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSkey() {
        return skey;
    }

    public void setSkey(String skey) {
        this.skey = skey;
    }

    public float getPassing() {
        return passing;
    }

    public void setPassing(float passing) {
        this.passing = passing;
    }

    public int getId() {

        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStaus(int staus) {
        this.staus = staus;
    }

    public int getCrippled() {
        return crippled;
    }

    public void setCrippled(int crippled) {
        this.crippled = crippled;
    }

    public int getAudits() {
        return audits;
    }

    public void setAudits(int audits) {
        this.audits = audits;
    }

    public int getEntering() {
        return entering;
    }

    public void setEntering(int entering) {
        this.entering = entering;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDistributionType() {
        return distributionType;
    }

    public void setDistributionType(String distributionType) {
        this.distributionType = distributionType;
    }

    public String getQuestionnaireName() {
        return questionnaireName;
    }

    public void setQuestionnaireName(String questionnaireName) {
        this.questionnaireName = questionnaireName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
