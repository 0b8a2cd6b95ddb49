/*
 * One filter choice, such as a type, status or year, holding a display name and a key; every field
 * has a setter, so entries can be built or changed on the device as well as read from data.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity;

/**
 * Describe: 类型、状态、年份等筛选项
 */
public class QuestionTypeEntity {

    private String name;
    private String skey;
    private boolean status;//本地选中状态

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSkey() {
        return skey;
    }

    public void setSkey(String skey) {
        this.skey = skey;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
