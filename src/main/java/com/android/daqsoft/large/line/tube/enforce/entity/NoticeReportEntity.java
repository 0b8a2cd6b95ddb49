/*
 * Holds one enforcement-exception message as a row in the same multi-type notice list that carries
 * guide reports. It exposes a team itinerary id, route name, team number and creator.
 */
package com.android.daqsoft.large.line.tube.enforce.entity;

import com.android.daqsoft.large.line.tube.enforce.adapter.EnforceNoticeAdapter;
import com.example.tomasyb.baselib.adapter.entity.MultiItemEntity;

/**
 * Describe: 执法异常消息
 */
public class NoticeReportEntity implements MultiItemEntity {

    private int id;//团队行程单id
    private String lineName;//线路名称
    private String teamNo;//团队编号
    private String createUser;//创建人

    public int getId() {
        return id;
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

    @Override
    public int getItemType() {
        // Returns this constant for every instance, which keeps these rows apart from guide-report
        // rows in EnforceNoticeAdapter.
        return EnforceNoticeAdapter.NOTICE_REPORT;
    }
}
