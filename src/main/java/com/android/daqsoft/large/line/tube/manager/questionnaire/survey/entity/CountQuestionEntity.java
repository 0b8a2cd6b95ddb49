/*
 * Holds five questionnaire counts by status (retreat, notsubmit, abolish, submit, audited) as
 * ints, each with a plain getter and setter; an unset count reads as 0.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity;

public class CountQuestionEntity {

    private int retreat;
    private int notsubmit;
    private int abolish;
    private int submit;
    private int audited;

    public int getRetreat() {
        return retreat;
    }

    public void setRetreat(int retreat) {
        this.retreat = retreat;
    }

    public int getAudited() {
        return audited;
    }

    public void setAudited(int audited) {
        this.audited = audited;
    }

    public int getNotsubmit() {
        return notsubmit;
    }

    public void setNotsubmit(int notsubmit) {
        this.notsubmit = notsubmit;
    }

    public int getAbolish() {
        return abolish;
    }

    public void setAbolish(int abolish) {
        this.abolish = abolish;
    }

    public int getSubmit() {
        return submit;
    }

    public void setSubmit(int submit) {
        this.submit = submit;
    }
}
