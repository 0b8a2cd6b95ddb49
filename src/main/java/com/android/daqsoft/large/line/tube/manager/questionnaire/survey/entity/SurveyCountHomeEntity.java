/*
 * Holds two int counts, crippled and total, with a getter and setter each; nothing checks how the
 * two relate.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity;

public class SurveyCountHomeEntity {
    int crippled;
    int total;

    public int getCrippled() {
        return crippled;
    }

    public void setCrippled(int crippled) {
        this.crippled = crippled;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
