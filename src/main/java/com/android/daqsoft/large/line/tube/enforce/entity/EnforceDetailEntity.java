package com.android.daqsoft.large.line.tube.enforce.entity;

/**
 * Describe: 投诉详情附件
 */
public class EnforceDetailEntity {

    private int type;//0 图片 1 视频 2 音频

    /**
     * An unset type reads as 0, the picture code, since int defaults to zero.
     */
    public int getType() {
        return type;
    }
}
