/*
 * Holds an operation's result status and message, read through getters. A status field that is not
 * set stays 0.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity;

/**
 * Describe: 操作结果
 */
public class AuditStatusEntity {

    private int status;//1 成功
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
