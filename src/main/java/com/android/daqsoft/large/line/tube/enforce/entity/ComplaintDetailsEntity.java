/*
 * Holds every field of one complaint detail, all as plain values with getters and setters and no
 * logic. It carries the same complaint fields as ComplaintEntity, from querycode through
 * cause-free reasonDetail, and adds team, visitor and enforcement fields. It does not implement
 * MultiItemEntity, so it cannot be put in EnforceNoticeAdapter's list.
 */
package com.android.daqsoft.large.line.tube.enforce.entity;

/**
 * Describe: 游客投诉详情
 */

public class ComplaintDetailsEntity {
    String teamId;//行程单id
    /**
     * An int, so it reads 0 whenever it is never set.
     */
    int showType;//是否显示工号
    String lineName;//团队名称
    String visitorVoucher;//游客证件号码
    String name;
    String phone;
    String handleVoucher;//执法证件号码
    String handleState;//执法状态
    String sex;//性别

    /**
     * These fields from querycode to indemnity, plus reasonDetail, repeat ComplaintEntity's fields
     * with the same names. A renamed or added field in one class is not carried over to the other.
     */
    private String querycode;//代码
    private String companyName;//机构名称
    private String serviceRegion;//行政区划
    /**
     * Dates are kept as plain strings and are never parsed here. They are shown in whatever format
     * they were stored in.
     */
    private String complaintDate;//受理时间
    private String state;//投诉状态
    private String remark;//处理状况(欢迎您再次选择我社服务周到热忱，我们将竭诚为您报团出行) 结果描述
    private String complaintNo;//投诉单号;
    private String opdate;//结果反馈时间
    private String indemnity;//经济赔偿

    public String getReasonDetail() {
        return reasonDetail;
    }

    public void setReasonDetail(String reasonDetail) {
        this.reasonDetail = reasonDetail;
    }

    /**
     * The field is declared after its accessors. Java does not depend on the order of
     * declarations, so this has no effect.
     */
    private String reasonDetail;//投诉标题

    public String getHandleState() {
        return handleState;
    }

    public void setHandleState(String handleState) {
        this.handleState = handleState;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHandleVoucher() {
        return handleVoucher;
    }

    public void setHandleVoucher(String handleVoucher) {
        this.handleVoucher = handleVoucher;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getVisitorVoucher() {
        return visitorVoucher;
    }

    public void setVisitorVoucher(String visitorVoucher) {
        this.visitorVoucher = visitorVoucher;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQuerycode() {
        return querycode;
    }

    public void setQuerycode(String querycode) {
        this.querycode = querycode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getServiceRegion() {
        return serviceRegion;
    }

    public void setServiceRegion(String serviceRegion) {
        this.serviceRegion = serviceRegion;
    }

    public String getComplaintDate() {
        return complaintDate;
    }

    public void setComplaintDate(String complaintDate) {
        this.complaintDate = complaintDate;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getComplaintNo() {
        return complaintNo;
    }

    public void setComplaintNo(String complaintNo) {
        this.complaintNo = complaintNo;
    }

    public String getOpdate() {
        return opdate;
    }

    public void setOpdate(String opdate) {
        this.opdate = opdate;
    }

    public String getIndemnity() {
        return indemnity;
    }

    public void setIndemnity(String indemnity) {
        this.indemnity = indemnity;
    }
}
