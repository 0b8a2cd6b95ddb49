/*
 * Holds one enforcement record created by the current user, with its route, team number,
 * organising agency and enforcement flag. Nothing can be changed after the object is filled. The
 * result field holds a result key, not a display label.
 */
package com.android.daqsoft.large.line.tube.enforce.entity;

/**
 * Describe: 我创建的执法
 */
public class TeamLawMineCreateEntity {

    private int id;//执法记录id
    private String lineName;//线路名称
    private String teamNo;//团队编号
    private int isLaw;//是否执法
    private String travelAgency;//组团社
    private String result;//teamLawResult1 正常 teamLawResult2 异常

    public int getId() {
        return id;
    }

    public String getLineName() {
        return lineName;
    }

    public String getTeamNo() {
        return teamNo;
    }

    public int getIsLaw() {
        return isLaw;
    }

    public String getTravelAgency() {
        return travelAgency;
    }

    public String getResult() {
        return result;
    }
}
