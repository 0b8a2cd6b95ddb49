/*
 * Holds one row of the guide's team-trip list, with the trip id, state code, names and team
 * number.
 */
package com.android.daqsoft.large.line.tube.guide.entity;

/**
 * Describe: 导游的团队行程
 */
public class GuideTeamListEty {

    private int id;//团队行程单id
    /**
     * These codes match the strings GuideTeamTravelActivity sends for each tab.
     */
    private int state;//2 已提交 3 已出团 4 已结束 9 已盖章
    private String name;//团队名称
    private String lineName;//线路名称
    private String teamNo;//团队编号
    private String createUser;

    public int getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public String getName() {
        return name;
    }

    public String getLineName() {
        return lineName;
    }

    public String getTeamNo() {
        return teamNo;
    }

    public String getCreateUser() {
        return createUser;
    }
}
