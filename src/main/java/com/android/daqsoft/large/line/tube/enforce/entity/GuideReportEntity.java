/*
 * Holds one guide report as a row in a multi-type list: its id, reason, reporter, phone, creation
 * time and handling flag. Through MultiItemEntity it tells the shared notice adapter which row
 * layout to use.
 */
package com.android.daqsoft.large.line.tube.enforce.entity;

import com.android.daqsoft.large.line.tube.enforce.adapter.EnforceNoticeAdapter;
import com.example.tomasyb.baselib.adapter.entity.MultiItemEntity;

/**
 * Describe: 导游举报列表
 */
public class GuideReportEntity implements MultiItemEntity {

    private String id;
    private String content;//举报事由
    private String informant;//举报人
    private String phone;
    private String createTime;
    private int isHandle;//0 未处理 1 已处理

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getInformant() {
        return informant;
    }

    public String getPhone() {
        return phone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIsHandle() {
        return isHandle;
    }

    @Override
    public int getItemType() {
        // Returns this constant for every instance, so the adapter renders every guide report the
        // same way, whatever its handling state.
        return EnforceNoticeAdapter.NOTICE_GUIDE_REPORT;
    }
}
