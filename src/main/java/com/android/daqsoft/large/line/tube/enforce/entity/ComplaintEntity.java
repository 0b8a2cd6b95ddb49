/*
 * Holds one complaint row for the notice list. getItemType always returns
 * EnforceNoticeAdapter.NOTICE_COMPLAINT, so the adapter gives it the complaint layout and casts it
 * back to this class. The adapter reads reasonDetail as the row title. It reads remark and opdate
 * for the result block, complaintDate for the acceptance time, and querycode to open the detail
 * screen.
 */
package com.android.daqsoft.large.line.tube.enforce.entity;

import com.android.daqsoft.large.line.tube.enforce.adapter.EnforceNoticeAdapter;
import com.example.tomasyb.baselib.adapter.entity.MultiItemEntity;

/**
 * Describe:投诉列表
 */

public class ComplaintEntity implements MultiItemEntity {

    /**
     * Sent as the "code" extra when the complaint row is tapped.
     */
    private String querycode;//代码
    private String companyName;//机构名称
    private String serviceRegion;//行政区划
    private String complaintDate;//受理时间
    private String state;//投诉状态
    /**
     * The adapter checks whether this is non-empty to choose between showing the result block and
     * showing the acceptance time.
     */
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

    private String reasonDetail;//投诉标题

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

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    /**
     * This field exists only here; ComplaintDetailsEntity has no cause field.
     */
    private String cause;//投诉原因

    @Override
    public int getItemType() {
        // This constant is what links the entity to the adapter's complaint branch. Returning any
        // other value would make convert cast the item to a different class.
        return EnforceNoticeAdapter.NOTICE_COMPLAINT;
    }
}
