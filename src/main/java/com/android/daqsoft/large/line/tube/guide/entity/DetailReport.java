/*
 * Holds one report against a team's guide: reason, reporter, phone and creation time, all exposed
 * read-only; createTime stays a string and is not parsed here.
 */
package com.android.daqsoft.large.line.tube.guide.entity;

/**
 * Describe: 团队的导游举报
 */
public class DetailReport {

    private int id;
    private String content;//举报事由
    private String informant;//举报人
    private String phone;
    private String createTime;

    public int getId() {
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
}
