/*
 * Holds three report counts, read-only through getters. Each count reads 0 if it was never filled.
 */
package com.android.daqsoft.large.line.tube.enforce.entity;

/**
 * Describe: 团队上报数据统计
 */

public class TeamLawMineCountEntity {
    int myHandle;
    int my;
    int myCreate;

    public int getMyHandle() {
        return myHandle;
    }

    public int getMy() {
        return my;
    }

    public int getMyCreate() {
        return myCreate;
    }
}
