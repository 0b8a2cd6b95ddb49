/*
 * Holds one guide report's details as a flat set of values, with no logic. Most fields have both a
 * getter and a setter. creatTime has only a getter, so within this class it can only be filled by
 * means that write the field directly. The int fields id, isLaw, people and days read 0 when never
 * set, which cannot be told apart from a real zero.
 */
package com.android.daqsoft.large.line.tube.enforce.entity;

/**
 * Describe:导游上报-详情
 */

public class EnforceReportDetailsEntity {
    /**
     * There is no setter for this field, unlike the others.
     */
    private String creatTime;//上报时间
    private int id;//导游上报id
    private String resultName;//上报来源
    private String guideName;//导游名称
    private String account;//导游工号
    /**
     * This is the display text, while exceptionType holds a separate value. The two are stored
     * independently, so nothing here keeps them consistent.
     */
    private String exceptionTypeName;//异常行为
    private String address;//上报地点
    private String exceptionType;
    private String explain;//说明
    private String guideNo;
    /**
     * An int flag with no fixed range in this class. It defaults to 0.
     */
    private int isLaw;
    /**
     * Plain text; nothing in this class parses or splits it.
     */
    private String voucher;//相关凭证
    private String createName;
    private String createOrgan;//所属机构
    private String lineName;//团队名称
    private String travelAgency;//组团社
    private String type;//团队出游方式
    /**
     * The count is an int, so 0 means either zero people or never set.
     */
    private int people;//出游人数
    /**
     * Stored separately from resultName with no link between the two.
     */
    private String result;
    private String teamNo;//团队编号
    /**
     * The count is an int, so 0 means either zero days or never set.
     */
    private int days;//出游天数


    public String getCreatTime() {
        return creatTime;
    }

    public String getResultName() {
        return resultName;
    }

    public void setResultName(String resultName) {
        this.resultName = resultName;
    }

    public String getExceptionTypeName() {
        return exceptionTypeName;
    }

    public void setExceptionTypeName(String exceptionTypeName) {
        this.exceptionTypeName = exceptionTypeName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getExceptionType() {
        return exceptionType;
    }

    public void setExceptionType(String exceptionType) {
        this.exceptionType = exceptionType;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getGuideNo() {
        return guideNo;
    }

    public void setGuideNo(String guideNo) {
        this.guideNo = guideNo;
    }

    public int getIsLaw() {
        return isLaw;
    }

    public void setIsLaw(int isLaw) {
        this.isLaw = isLaw;
    }

    public String getVoucher() {
        return voucher;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }

    public String getCreateOrgan() {
        return createOrgan;
    }

    public void setCreateOrgan(String createOrgan) {
        this.createOrgan = createOrgan;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getTravelAgency() {
        return travelAgency;
    }

    public void setTravelAgency(String travelAgency) {
        this.travelAgency = travelAgency;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPeople() {
        return people;
    }

    public void setPeople(int people) {
        this.people = people;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTeamNo() {
        return teamNo;
    }

    public void setTeamNo(String teamNo) {
        this.teamNo = teamNo;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGuideName() {
        return guideName;
    }

    public void setGuideName(String guideName) {
        this.guideName = guideName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }
}
