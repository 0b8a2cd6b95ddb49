/*
 * Holds one row of the emergency event list; id identifies the event, and state carries display
 * text rather than a code.
 */
package com.android.daqsoft.large.line.tube.guide.entity;

/**
 * Describe: 应急事件列表
 */
public class EmergencyEntity {

    private int id;
    private String teamName;
    private String eventdate;//事发时间
    private String address;
    private String content;
    /**
     * Compare by exact text, since there is no numeric state here.
     */
    private String state;//状态文字，已处理 / 未处理

    public int getId() {
        return id;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getEventdate() {
        return eventdate;
    }

    public String getAddress() {
        return address;
    }

    public String getContent() {
        return content;
    }

    public String getState() {
        return state;
    }
}
