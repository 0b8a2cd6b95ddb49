/*
 * Holds the read-only details of one guide report: the reporter and phone, team and route,
 * location, reason, remarks, and the handling state and result. There are no setters. Both voucher
 * fields are single strings of comma-separated entries, and a caller has to split them itself.
 */
package com.android.daqsoft.large.line.tube.enforce.entity;

/**
 * Describe: 导游举报详情
 */
public class GuideReportDetailsEntity {

    /**
     * This id is an int, while the guide-report list rows in GuideReportEntity carry their id as a
     * String.
     */
    private int id;
    private String createName;//举报人
    private String phone;
    private String teamNo;//团队编号
    private String lineName;//线路名称
    private String address;//事发地点
    private String content;//举报事由
    private String remark;//情况补充说明
    private String pictureVoucher;//图片凭证，逗号分隔
    private int isHandle;//0 未处理 1 已处理
    private String handleResult;//处理结果
    private String handleVoucher;//处理凭证，逗号分隔

    public int getId() {
        return id;
    }

    public String getCreateName() {
        return createName;
    }

    public String getPhone() {
        return phone;
    }

    public String getTeamNo() {
        return teamNo;
    }

    public String getLineName() {
        return lineName;
    }

    public String getAddress() {
        return address;
    }

    public String getContent() {
        return content;
    }

    public String getRemark() {
        return remark;
    }

    public String getPictureVoucher() {
        return pictureVoucher;
    }

    public int getIsHandle() {
        return isHandle;
    }

    public String getHandleResult() {
        return handleResult;
    }

    public String getHandleVoucher() {
        return handleVoucher;
    }
}
