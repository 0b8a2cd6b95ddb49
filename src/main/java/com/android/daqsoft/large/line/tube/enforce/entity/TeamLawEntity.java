/*
 * Holds one team record in two groups of fields. The upper-case fields from ID to TEMP_NAME have
 * getters and setters, and so does travelAgency. The report fields below them have getters only,
 * so within this class they can only be filled by writing the fields directly.
 */
package com.android.daqsoft.large.line.tube.enforce.entity;

/**
 * Describe: 执法系统团队实体
 */

public class TeamLawEntity {


    private String ID;
    private String NAME;
    private String travelAgency;//组团社
    private String DEPARTURE_CITY_NAME;//出团社名称
    private String DAYS;//天数
    private String TEAM_TYPE;//团队类型
    /**
     * Kept as a string like the other upper-case fields; nothing here converts it to a number.
     */
    private String ROWNUM_;
    private String TEMP_NAME;


    //  团队执法上报使用字段
    int isLaw;//是否执法
    int lid;//查看上报详情用  团队行程单id
    String exceptionType;//异常行为文本
    String teamType;//出游类型
    /**
     * This is separate from the string ID and from lid. Each is read through its own getter, and
     * all three int-based values default to 0.
     */
    int id;//团队行程单id
    String state;//接待状态
    String exceptionTypeName;
    /**
     * This field differs from NAME only in case. getName and getNAME return two independent
     * fields.
     */
    String name;
    String createUser;//上报人
    String lineName;//团队名称
    String teamNo;//团队编号

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getDEPARTURE_CITY_NAME() {
        return DEPARTURE_CITY_NAME;
    }

    public void setDEPARTURE_CITY_NAME(String DEPARTURE_CITY_NAME) {
        this.DEPARTURE_CITY_NAME = DEPARTURE_CITY_NAME;
    }

    public String getDAYS() {
        return DAYS;
    }

    public void setDAYS(String DAYS) {
        this.DAYS = DAYS;
    }

    public String getTEAM_TYPE() {
        return TEAM_TYPE;
    }

    public void setTEAM_TYPE(String TEAM_TYPE) {
        this.TEAM_TYPE = TEAM_TYPE;
    }

    public String getROWNUM_() {
        return ROWNUM_;
    }

    public void setROWNUM_(String ROWNUM_) {
        this.ROWNUM_ = ROWNUM_;
    }

    public String getTEMP_NAME() {
        return TEMP_NAME;
    }

    public void setTEMP_NAME(String TEMP_NAME) {
        this.TEMP_NAME = TEMP_NAME;
    }

    public String getTravelAgency() {
        return travelAgency;
    }

    public void setTravelAgency(String travelAgency) {
        this.travelAgency = travelAgency;
    }

    public String getExceptionTypeName() {
        return exceptionTypeName;
    }

    public int getIsLaw() {
        return isLaw;
    }

    public int getLid() {
        return lid;
    }

    public String getExceptionType() {
        return exceptionType;
    }

    public String getName() {
        return name;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getState() {
        return state;
    }

    public String getTeamType() {
        return teamType;
    }

    public String getLineName() {
        return lineName;
    }

    public String getTeamNo() {
        return teamNo;
    }

    public int getId() {
        return id;
    }
}
