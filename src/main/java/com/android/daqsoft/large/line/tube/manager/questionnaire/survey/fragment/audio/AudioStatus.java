package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.audio;

/**
 * AudioStatus
 * 录音的五个状态，STATUS_STOP的状态是完全停止状态。
 */
public enum AudioStatus {

    //不在录音
    STATUS_NO_READY,
    //准备就绪
    STATUS_READY,
    //开始录音
    STATUS_START,
    //暂停录音
    STATUS_PAUSE,
    //完全停止
    STATUS_STOP
}
