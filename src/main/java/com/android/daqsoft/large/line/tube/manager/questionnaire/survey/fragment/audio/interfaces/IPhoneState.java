/*
 * Callback with a single no-argument method, signalled for a phone state change.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.audio.interfaces;

/**
 * 电话状态回调
 */
public interface IPhoneState {
    void phone();
}
