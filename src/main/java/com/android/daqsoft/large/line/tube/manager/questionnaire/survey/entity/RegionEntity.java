/*
 * One node of a region tree: sub holds the next level as the same type, and child says whether
 * such a level exists, so selection can descend level by level.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity;

import java.util.List;

/**
 * Describe: 地区选择的一级，region 为 "0" 表示上一级全部
 */
public class RegionEntity {

    private String name;
    private String region;
    private boolean child;//是否有下级
    private List<RegionEntity> sub;

    public String getName() {
        return name;
    }

    public String getRegion() {
        return region;
    }

    public boolean getChild() {
        return child;
    }

    public List<RegionEntity> getSub() {
        return sub;
    }
}
