/*
 * Lets each list item report its own row type, which BaseMultiItemQuickAdapter maps to a layout.
 */
package com.example.tomasyb.baselib.adapter.entity;

/**
 * 多类型列表的条目
 */
public interface MultiItemEntity {
    int getItemType();
}
