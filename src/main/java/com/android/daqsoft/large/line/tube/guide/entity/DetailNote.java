/*
 * Holds one law-enforcement record for a team: who checked it, their organ, where it happened and
 * the result key; every field is private and read only through getters.
 */
package com.android.daqsoft.large.line.tube.guide.entity;

/**
 * Describe: 团队的执法记录
 */
public class DetailNote {

    private int id;//执法记录id
    private String createName;//执法人员
    private String createOrgan;//所属机构
    private String address;//执法地点
    private String result;//teamLawResult1 正常 teamLawResult2 异常

    public int getId() {
        return id;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreateOrgan() {
        return createOrgan;
    }

    public String getAddress() {
        return address;
    }

    public String getResult() {
        return result;
    }
}
