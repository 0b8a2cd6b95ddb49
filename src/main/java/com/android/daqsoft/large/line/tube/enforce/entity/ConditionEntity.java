/*
 * Holds one selectable option, such as a filter, an enforcement result or an exception type. Only
 * the selection flag can be changed, through setSelect, so lists can toggle options locally. The
 * key, name and sort number have no setters.
 */
package com.android.daqsoft.large.line.tube.enforce.entity;

/**
 * Describe: 筛选条件、执法结果、异常类型等选项
 */
public class ConditionEntity {

    private String skey;//选项值，提交给服务端
    private String name;//显示名称
    private String simpleName;
    private int sortNo;
    private boolean select;//本地选中状态

    public String getSkey() {
        return skey;
    }

    public String getName() {
        return name;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public int getSortNo() {
        return sortNo;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
