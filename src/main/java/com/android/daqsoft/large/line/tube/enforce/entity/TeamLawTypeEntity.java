/*
 * Describes one team type: a key, a name and its nested ConditionEntity options. All three are
 * exposed through getters only. TeamConditionEntity holds a list of these as mType.
 */
package com.android.daqsoft.large.line.tube.enforce.entity;

import java.util.List;

/**
 * Describe: 执法团队类型
 */

public class TeamLawTypeEntity {
    String skey;
    String name;
    List<ConditionEntity> type;

    public String getName() {
        return name;
    }
    public String getSkey() {
        return skey;
    }
    public List<ConditionEntity> getType() {
        return type;
    }
}
