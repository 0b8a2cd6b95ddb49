/*
 * One supervisor or surveyor who can be assigned; id and name are read-only, and isUse has a
 * setter so the assigned mark can change locally.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity;

/**
 * Describe: 可分配的督导员、调查员
 */
public class QuestionUserEntity {

    private int id;
    private String name;
    private int isUse;//1 已分配

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }
}
