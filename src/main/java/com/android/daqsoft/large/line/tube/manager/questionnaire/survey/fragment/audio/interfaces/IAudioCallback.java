/*
 * Callback whose one method receives a path string for showing playback.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.audio.interfaces;

/**
 * 音频回调
 */
public interface IAudioCallback {
    void showPlay(String szPath);
}
