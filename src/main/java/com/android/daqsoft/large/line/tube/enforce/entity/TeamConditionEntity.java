/*
 * Holds the filter options for a team search as lists of ConditionEntity. The team type list is
 * the exception: it holds TeamLawTypeEntity entries, each of which carries its own nested option
 * list. The lists are held as given, with no copying or checks.
 */
package com.android.daqsoft.large.line.tube.enforce.entity;

import java.util.List;

/**
 * Describe: 团队筛选条件
 */

public class TeamConditionEntity {
    List<ConditionEntity> days;//团队天数
    /**
     * This list has a getter but no setter.
     */
    List<ConditionEntity> year;

    public List<ConditionEntity> getStates() {
        return states;
    }

    public void setStates(List<ConditionEntity> states) {
        this.states = states;
    }

    List<ConditionEntity> states;//接待情况
    /**
     * Its accessors are named getmType and setmType, after the field name as it stands.
     */
    List<TeamLawTypeEntity> mType;// 团队类型
    List<ConditionEntity> lawState; //执法状态

    public List<ConditionEntity> getDays() {
        return days;
    }

    public void setDays(List<ConditionEntity> days) {
        this.days = days;
    }

    public List<ConditionEntity> getYear() {
        return year;
    }

    public void setmType(List<TeamLawTypeEntity> mType) {
        this.mType = mType;
    }

    public List<TeamLawTypeEntity> getmType() {
        return mType;
    }

    public List<ConditionEntity> getLawState() {
        return lawState;
    }

    public void setLawState(List<ConditionEntity> lawState) {
        this.lawState = lawState;
    }

    /**
     * The result includes only states, mType and lawState. The days and year lists do not appear
     * in logged output.
     */
    @Override
    public String toString() {
        return "TeamConditionEntity{" +
                "states=" + states +
                ", mType=" + mType +
                ", lawState=" + lawState +
                '}';
    }
}
